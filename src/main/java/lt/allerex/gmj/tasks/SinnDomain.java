/*
 * Builds its axes through Domain's count-and-bounds constructor.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

/** 5 dimensions in [0, 6.28] */
public class SinnDomain extends Domain {
	public SinnDomain() {
		super(5, 0, 6.28);
	}
}
