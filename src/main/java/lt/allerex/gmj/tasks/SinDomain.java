/*
 * Passes Domain parallel arrays with one entry per axis: names, lower bounds, upper bounds and
 * start.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

/** Two dimensions in [-2, 2], starting at (1, 1) */
public class SinDomain extends Domain {
	public SinDomain() {
		super(new String[] {"x1", "x2"}, new double[] {-2, -2}, new double[] {2, 2}, new double[] {1, 1});
	}
}
