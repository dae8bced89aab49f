/*
 * Represents a fixed leaf in a Swing tree that shows its given text through toString and reports
 * no children.
 */
package lt.selmera.swing.tree;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

public abstract class StringTreeNode implements TreeNode {
	private TreeNode parent;
	private String text;
	public String toString() {return text;}
	public TreeNode getChildAt(int i) {return null;}
	public int getChildCount() {return 0;}
	/**
	 * Returns 0 for any node passed in, even one that is not a child.
	 */
	public int getIndex(TreeNode node) {return 0;}
	public Enumeration children() {return null;}
	public boolean isLeaf() {return true;}
	public TreeNode getParent() {return parent;}
	public boolean getAllowsChildren() {return false;}
	public StringTreeNode(TreeNode parent, String text) {
		this.parent = parent;
		this.text = text;
	}
}
