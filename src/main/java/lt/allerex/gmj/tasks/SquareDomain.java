/*
 * Each axis shares one symmetric range via Domain's short constructor.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

/** 4 dimensions in [-1, 1] */
public class SquareDomain extends Domain {
	public SquareDomain() {
		super(4, -1, 1);
	}
}
