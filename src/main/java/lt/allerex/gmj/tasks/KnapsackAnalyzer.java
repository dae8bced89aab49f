/*
 * Shows, in a Swing window, the items of the best knapsack among the repository's results. prepare
 * first checks that results exist and that the first one carries knapsack composition. It then
 * picks the result with the lowest fx, with ties going to the heavier knapsack, and builds a
 * five-column table over that result's items plus a totals row. This class serves as the frame's
 * window listener so that closing the window disposes the frame.
 */
package lt.allerex.gmj.tasks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.analysis.ResultAnalyzer;

public class KnapsackAnalyzer extends WindowAdapter implements ResultAnalyzer {
	JFrame frame;
	JTable table;
	JPanel panel;
	
	public void prepare(ResultRepository results) {
		// An empty repository only shows a message and opens no window.
		if (results.resultCount() <= 0) {
			JOptionPane.showMessageDialog(null, "No results available");
			return;
		}
		// Only the first result is checked, but the loop below casts every result to
		// KnapsackResult.
		if (!( results.resultAt(0).value instanceof KnapsackResult )) {
			JOptionPane.showMessageDialog(null, "No information about knapsack composition found in the results");
			return;
		}
		Result gmjBestResult = null;
		int count = results.resultCount();
		for (int i = 0; i < count; i++) {
			// A lower fx wins; on equal fx the larger total weight wins. For example, fx -10 with
			// weight 5 loses to fx -10 with weight 7.
			if (( gmjBestResult == null ) || ( gmjBestResult.value.fx() > results.resultAt(i).value.fx() ) || ( results.resultAt(i).value.fx() == gmjBestResult.value.fx() && ((KnapsackResult)results.resultAt(i).value).totalWeight() > ((KnapsackResult)gmjBestResult.value).totalWeight() )) {
				gmjBestResult = results.resultAt(i);
			}
		}
		
		final KnapsackResult best = (KnapsackResult) gmjBestResult.value; 
        
        frame = new JFrame();
        frame.setTitle("Knapsack results");
        frame.addWindowListener(this);
        frame.setSize(600, 300);
        // Closing is left to windowClosing, which disposes the frame.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        
        AbstractTableModel tm = new AbstractTableModel() {
        	public int getColumnCount() { 
        		return 5;
        	}
        	
        	public int getRowCount() { 
        		// One row per item plus a final totals row.
        		return best.items().size() + 1;
        	}
        	
        	public Object getValueAt(int row, int col) {
        		Object val = null;
        		try {
	        		// The last row holds a label, the total cost and the total weight, each
	        		// formatted to two decimals, so 12.5 shows as "12.50"; the other columns are
	        		// empty.
	        		if (row == best.items().size()) {
	        			DecimalFormat df = new DecimalFormat(".00");
	        			switch (col) {
	        				case 0: return "Viso";
	        				case 1: return "";
	        				case 2: return df.format(best.totalCost()); 
	        				case 3: return df.format(best.totalWeight()); 
	        				case 4: return "";
	        			}
	        			return "err";
	        		} else {
	        			Item item = best.items().get(row); 
		        		switch (col) {
		        			case 0: return item.name();
		        			case 1: return item.amount();
		        			case 2: return item.price();
		        			case 3: return item.weight();
		        			// The ".00" pattern keeps no integer digit for values below one, so a
		        			// ratio of 0.5 shows as ".50".
		        			case 4: val = new DecimalFormat(".00").format(item.ratio());
		        				break;
		        			default: val = "???";
		        		}
		        	} 
        		} catch (Exception ex) {
        			return "ex";
        		}
        		return val;
        	}
        	
        	public String getColumnName(int col) {
        		// Indexed directly by column, which matches the five columns 0–4.
        		String[] colNames = new String[] {"Pavadinimas", "Kiekis", "Kaina", "Svoris", "Kaina / Svoris"};
        		return colNames[col];
        	}
        };
        
        table = new JTable(tm);
        JScrollPane scrollPane = new JScrollPane( table );
        table.setPreferredScrollableViewportSize(new Dimension(600, 300));
        panel = new JPanel(new BorderLayout() );
        panel.setOpaque( true );
        panel.add( scrollPane );
        frame.setContentPane( panel );
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
	
	public void windowClosing( WindowEvent we ){
        frame.dispose();
    }
	
	/**
	 * Does nothing; the frame is released only through windowClosing.
	 */
	public void dispose() {
	}

	
}
