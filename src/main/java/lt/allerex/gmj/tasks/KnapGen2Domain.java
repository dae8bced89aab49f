package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

/** Mutation and crossover probabilities of the genetic runner */
public class KnapGen2Domain extends Domain {
	/**
	 * The order must match f, where x[0] is mutation and x[1] is crossover.
	 */
	public KnapGen2Domain() {
		super(new String[] {"Mutation probability", "Crossover probability"}, new double[] {0, 0},
				new double[] {1, 1}, new double[] {0.1, 0.5});
	}
}
