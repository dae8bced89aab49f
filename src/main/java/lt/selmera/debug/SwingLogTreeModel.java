/*
 * Supplies the tree data and cell drawing for the log dialog. The root LogNode keeps one
 * LogEntryNode per packet, in arrival order, and each entry's children are built from its
 * exception's stack trace, one StackEntryNode per frame line. add and clear change the root's list
 * and then fire the matching model events so a JTree redraws. CellRenderer draws entries as an
 * icon beside the packet text and draws frames in the default plain style.
 */
package lt.selmera.debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;

import lt.selmera.swing.JTextLabel;
import lt.selmera.swing.tree.StaticTreeNode;
import lt.selmera.swing.tree.StringTreeNode;

class SwingLogTreeModel extends DefaultTreeModel {
    
    /**
     * Root of the model: keeps the entries in a Vector in arrival order and has no parent. It
     * reports itself as a non-leaf even when it is empty.
     */
    static class LogNode implements TreeNode {
        Vector log = new Vector();
        
        public void add(ErrorLogEngine.LogPacket packet) {
            log.addElement(new LogEntryNode(this, packet));
        }
        
        public void clear() {
            log.removeAllElements();
        }
                
        public TreeNode getChildAt(int childIndex) {
            return (LogEntryNode)log.elementAt(childIndex);
        }
        
        public int getChildCount() {
            return log.size();
        }
        
        public TreeNode getParent() {
            return null;
        }
        
        public int getIndex(TreeNode node) {
            return log.indexOf(node);
        }
        
        public boolean getAllowsChildren() { return true; }
        public boolean isLeaf() { return false; }
        public Enumeration children() {
            return log.elements();
        }
        
        public String toString() { return "Log"; }
    }
    
    /**
     * One row per packet: its text is the packet's debug text and its children are the stack
     * frames of the packet's exception.
     */
    static class LogEntryNode extends StaticTreeNode {
        ErrorLogEngine.LogPacket packet;
                
        public LogEntryNode(LogNode parent, ErrorLogEngine.LogPacket packet) {
            super(parent);
            this.packet = packet;
        }
        
        public String toString() {
            return packet.debugText();
        }
        
        /**
         * Builds the children from the printed stack trace; a packet without an exception gets
         * none. The first printed line, the exception's own description, is skipped, and only
         * tab-indented lines are kept, so lines such as "Caused by:" are dropped.
         */
        protected Vector loadSubtree() {
            Vector v = new Vector();
            if (packet.exception() == null)
                return v;
            try {
                CharArrayWriter writer = new CharArrayWriter();
                packet.exception().printStackTrace(new PrintWriter(writer));
                writer.close();
            
            
            
                BufferedReader reader = new BufferedReader(new CharArrayReader(writer.toCharArray()));
                String str;
            
                reader.readLine();
                while ((str = reader.readLine()) != null) {
                    if (str.length() == 0)
                        continue;
                    if (str.charAt(0) == '\t') {
                        // A frame printed as a tab and then "at pkg.Cls.run(Cls.java:12)" becomes
                        // "pkg.Cls.run(Cls.java:12)" after trimming and dropping the three
                        // characters "at ".
                        str = str.trim();
                        if (str.length() != 0)
                            str = str.substring(3);
                        else
                            continue;
                        v.addElement(new StackEntryNode(this, str));
                    }
                }
            } catch (IOException io) { }
            return v;
        }
    } 
    
    static class StackEntryNode extends StringTreeNode {
        public StackEntryNode(LogEntryNode parent, String str) {
            super(parent, str);
        }
    }
    
    /**
     * Renders rows by type. Stack frames use the shared default renderer with its icon cleared,
     * entries use this panel with the entry icon and the packet text, and any other value gets the
     * default renderer unchanged. Focus is always passed as false.
     */
    public static class CellRenderer extends JPanel implements TreeCellRenderer {
        /**
         * Loaded from LogEntry.gif, found next to this class on the class path.
         */
        ImageIcon logEntryIcon = new ImageIcon(getClass().getResource("LogEntry.gif"));
        
        public JLabel icon = new JLabel();
        public JTextLabel text = new JTextLabel();
                
        public DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();
        
        public CellRenderer() {
            super(new BorderLayout());
            icon.setIcon(logEntryIcon);
            add("West", icon);
            add("Center", text);
        }
        
        public Component getTreeCellRendererComponent(JTree tree,
                                                      Object value,
                                                      boolean selected,
                                                      boolean expanded,
                                                      boolean leaf,
                                                      int row,
                                                      boolean hasFocus) {                                                      
            if (value instanceof StackEntryNode) {
                defaultRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, false);
                defaultRenderer.setIcon(null);
                return defaultRenderer;
            } else if (value instanceof LogEntryNode) {
                String strng;

                // The panel takes the default renderer's selection colors so that entries match
                // the other rows.
                if (selected) {
                    setForeground(defaultRenderer.getTextSelectionColor());
                    setBackground(defaultRenderer.getBackgroundSelectionColor());
}
                else {
                    setForeground(defaultRenderer.getTextNonSelectionColor());
                    setBackground(defaultRenderer.getBackgroundNonSelectionColor());
                }
                // Deal with the trailing cr-lf
                
                strng = value.toString().trim();
                while (strng.endsWith("\n") || strng.endsWith("\r"))
                    strng = strng.substring(1, strng.length()-1);
                
                text.setText(strng);

                setEnabled(tree.isEnabled());
                
                // Lets the panel lay out again for the new text before it is painted.
                revalidate();
                return this;
            } else {
                return defaultRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, false);
            }
        }
    }
    
    static DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

    SwingLogTreeModel() {
        super(new LogNode());
    }
    
    public void clear() {
        ((LogNode)(getRoot())).clear();
        // The whole model is reloaded because the removals are not reported node by node.
        reload();
    }

    public void add(ErrorLogEngine.LogPacket packet) {
        LogNode l = (LogNode)(getRoot());
        l.add(packet);
        // Reports only the new last child; the fourth packet added gives index 3.
        nodesWereInserted(l, new int[] { l.getChildCount()-1 });
    }    
}
