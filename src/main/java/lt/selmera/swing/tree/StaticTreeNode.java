/*
 * Presents a Swing tree node whose children come from the subclass's loadSubtree on the first
 * child query and are then kept for reuse. The parent is fixed at construction.
 */
package lt.selmera.swing.tree;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

public abstract class StaticTreeNode implements TreeNode {
	private TreeNode parent;
	private Vector nodes;
	protected abstract Vector loadSubtree();
	/**
	 * Returns the cached children without loading them, so it yields null until one of the child
	 * queries below has run.
	 */
	public Vector nodes() {
		return nodes;
	}
	private void validateSubtree() {		
		if (getAllowsChildren() && nodes == null) nodes = loadSubtree();
	}
	public TreeNode getChildAt(int i) {
		validateSubtree();
		return (TreeNode) nodes.elementAt(i);
	}
	public int getChildCount() {
		validateSubtree();
		return nodes.size();
	}
	public int getIndex(TreeNode node) {
		validateSubtree();
		return nodes.indexOf(node);
	}
	public Enumeration children() {
		validateSubtree();
		return nodes.elements();
	}
	public boolean isLeaf() {
		validateSubtree();
		return nodes.size() == 0;
	}
	public TreeNode getParent() {
		return parent;
	}
	public boolean getAllowsChildren() {
		return true;
	}
	public StaticTreeNode(TreeNode parent) {
		this.parent = parent;
	}
}
