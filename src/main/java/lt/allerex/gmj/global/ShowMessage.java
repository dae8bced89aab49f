/*
 * Shows a message either in an AWT dialog or on the console. show() walks up from the given
 * component to the nearest Frame, then builds a 400x300 dialog on it with the text in a scrollable
 * area and an OK button. With no Frame ancestor it prints "title : message" to standard output
 * instead. The OK button and the window-close handler both dispose the dialog.
 */
package lt.allerex.gmj.global;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ShowMessage implements ActionListener {
    private Dialog dlg;
    private Component obj;
    private String message = "Message";
    private String title = "Title";
    private boolean modal = false;
    /**
     * An AWT Dialog does nothing when its close box is pressed, so this listener disposes the
     * dialog it was given.
     */
    static class MyWindowCloser extends WindowAdapter {
        Dialog winToClose;
        public void windowClosing(WindowEvent e) {
            winToClose.dispose();
        }
        MyWindowCloser(Dialog winToClose) {                         
            this.winToClose = winToClose;
        }
    }
    /**
     * Only stores the arguments; no dialog exists until show() runs.
     */
    ShowMessage(Component obj, String message, String title, boolean modal) {
        this.obj = obj;
        this.message = message;
        this.title = title;
        this.modal = modal;
    }          
    public void actionPerformed(ActionEvent event) {
        if(dlg != null) {
            dlg.dispose();
        }
    }

    public void dispose() {
        if(dlg == null) {
            return;
        }
        // Clearing the reference after disposing makes later calls return early.
        dlg.dispose();
        dlg = null;
    }
    public void show() {
        // Walks up from obj, replacing the field, until a Frame is found; with no Frame ancestor
        // the message goes to the console.
        while(true) {
            if(obj instanceof Frame) {
                break;
            }
            if(obj == null) {
                break;
            } else {
                obj = obj.getParent();
            }
        }
        // The walk stops either on a Frame or on null, and null fails this test, which sends the
        // message to the console.
        if(obj instanceof Frame) {
            dlg = new Dialog((Frame)obj, title, modal);
            dlg.setSize(400,300);
            Button btn = new Button("OK");               
            btn.addActionListener(this);
            // "South" and "Center" are BorderLayout constraints, the Dialog's default layout: the
            // button sits below and the text area fills the rest.
            dlg.add(btn, "South");
            TextArea area = new TextArea(message, 0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
            dlg.add(area,"Center");
            dlg.addWindowListener(new MyWindowCloser(dlg)); 
            dlg.setVisible(true);
        }else{
            System.out.println(title+" : "+message);
        }
    }

}
