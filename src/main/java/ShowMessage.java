import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* Rodo pranesima atskirame lange
*/
public class ShowMessage implements ActionListener  {
	/**
	 * Stays null until show() builds a Frame-owned dialog; dispose() resets it to null, so calling
	 * dispose twice is harmless.
	 */
	private Dialog dlg;	// pranesimo langas
	private Component obj;
	private String message = "Message";
	private String title = "Title";
	private boolean modal = false;
	
	/**
	* Uzdaro langa, kai vartotojas ji uzdaro.
	*/
	static class MyWindowCloser extends WindowAdapter {
		Dialog winToClose;
		public void windowClosing(WindowEvent e) {
			winToClose.dispose();
		}
		
		MyWindowCloser(Dialog w) {
			winToClose = w;
		}
	}
	
	
	/**
	* Konstruktorius.
	* @param obj Objektas, kuris sukure forma.
	* @param message Pranesimas..
	* @param title Pranesimo lango antraste.
	* @param modal true, jei taip noretume. Jei false - tai gali nebenaudoti modalinio lango.
	*/
	ShowMessage(Component obj, String message, String title, boolean modal) {
		this.obj = obj;
		this.message = message;
		this.title = title;
		this.modal = modal;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The OK button closes the window but leaves dlg set, so dispose() still calls
		// dlg.dispose() on it once more later.
		if (dlg != null) dlg.dispose();
	}
	
	/**
	* Uzdaro pranesimo langa, jei jis sukurtas.
	*/
	public void dispose() {
		if (dlg == null) return;
		dlg.dispose();
		dlg = null;
	}
	
	/**
	* Parodyti musu pranesimo, kurio buvo paduota konstruktoriui, langa.
	*/
	public void show() {
		// Walks up the containment tree, because an AWT Dialog needs a Frame owner and obj may be
		// any nested component.
		while ((obj != null) && !(obj instanceof Frame)) {
			obj = obj.getParent();
		}
		// With no Frame ancestor obj is null here, and the message goes to the console.
		if (!(obj instanceof Frame)) {
			System.out.println(title+" : "+message);
			return;
		}
		// When modal is true, setVisible below blocks until the dialog is closed.
		dlg = new Dialog((Frame)obj, title, modal);
		dlg.setSize(400, 300);
		Button b = new Button("OK");
		b.addActionListener(this);
		dlg.add(b, BorderLayout.SOUTH);
		// Rows and columns of 0 let the BorderLayout center size the area to the 400x300 dialog.
		TextArea t = new TextArea(message, 0,0, TextArea.SCROLLBARS_VERTICAL_ONLY);
		dlg.add(t, BorderLayout.CENTER);
		dlg.addWindowListener(new MyWindowCloser(dlg));
		dlg.setVisible(true);
	}
}
