/*
 * Scores a point by running a genetic knapsack search. The point's two coordinates become the
 * runner's mutation and crossover probabilities. The public fields configure a new genetic task on
 * each call of f. The result is minus the best individual's weight, with the objects it packs
 * listed. customize ties each public field to a property editor by the field's name as a string,
 * with the bounds that editor allows.
 */
package lt.allerex.gmj.tasks;

import drm.genetics.simple.SimpleRunner;
import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.ChoiceProperty;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.FieldProvider;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * Fills a knapsack with a genetic algorithm; f is minus the cost packed by the
 * best individual, the point giving the runner's mutation and crossover probabilities.
 */
public class KnapGen2 extends AbstractTask implements TaskWithAnalyzers {
	/**
	 * One domain object, handed out by every call of domain().
	 */
	private KnapGen2Domain domain = new KnapGen2Domain();
	/** Data file: a header line, then "weight cost amount" lines */
	public String dataurl = KnapGen2.class.getResource("knapsack.txt").toString();
	public double totalWeight = 50;
	/** 0 single gene, 1 simple, 2 best selection */
	public int mutationType = 1;
	public double mutationProbability = 0.3;
	public int mutationTries = 3;
	/** 0 simple, 1 best selection */
	public int crossoverType = 0;
	/** 0 single cut, 1 double cut, 2 uniform */
	public int crossoverCut = 0;
	public int crossoverTries = 3;
	/**
	 * Becomes the task's indCount; the editor allows 2 to 100.
	 */
	public int population = 10;
	/**
	 * Number of steps run per call of f; the editor allows 1 to 1000.
	 */
	public int generations = 20;

	public Class[] analyzers() throws ClassNotFoundException {
		return new Class[] {KnapsackAnalyzer.class};
	}

	@Override
	public void customize(PropertyManager manager) {
		manager.add(new DoubleProperty("Total weight", new FieldProvider(this, "totalWeight"), 1, 1000));
		manager.add(new ChoiceProperty("Mutation type", new FieldProvider(this, "mutationType"),
				new String[] {"Single gene", "Simple", "Best selection"}));
		manager.add(new DoubleProperty("Mutation probability", new FieldProvider(this, "mutationProbability"), 0, 1));
		manager.add(new IntProperty("Mutation tries", new FieldProvider(this, "mutationTries"), 1, 100));
		manager.add(new ChoiceProperty("Crossover type", new FieldProvider(this, "crossoverType"),
				new String[] {"Simple", "Best selection"}));
		manager.add(new ChoiceProperty("Crossover cut", new FieldProvider(this, "crossoverCut"),
				new String[] {"Single cut", "Double cut", "Uniform"}));
		manager.add(new IntProperty("Crossover tries", new FieldProvider(this, "crossoverTries"), 1, 100));
		manager.add(new IntProperty("Population", new FieldProvider(this, "population"), 2, 100));
		manager.add(new IntProperty("Generations", new FieldProvider(this, "generations"), 1, 1000));
	}

	public Domain domain() {
		return domain;
	}

	public IResult f(Point point) {
		KnapGen2GenTask task = new KnapGen2GenTask(dataurl, totalWeight, mutationType, mutationProbability,
				mutationTries, crossoverType, crossoverCut, crossoverTries);
		// Set before runner.init receives the task.
		task.indCount = population;
		SimpleRunner runner = new SimpleRunner();
		// Coordinate order matches the domain's names: mutation first, then crossover.
		runner.setMutationProbability(point.x[0]);
		runner.setCrossoverProbability(point.x[1]);
		runner.init(task);
		// Runs all generations before the first individual is read below; with an empty population
		// iterator().next() would throw NoSuchElementException.
		runner.step(generations);
		// The population is sorted heaviest first
		KnapGen2Individual best = (KnapGen2Individual) runner.accessIndivids().iterator().next();
		// getWeight is read only after updateWeight has run on this individual.
		best.updateWeight();

		KnapsackResult result = new KnapsackResult();
		result.value(-best.getWeight());
		for (int i = 0; i < best.number_of_objects; i++) {
			// was[i] == 1 marks object i as packed; its item is named i + 1, so index 0 is listed
			// as "1", each with amount 1.
			if (best.was[i] == 1)
				result.add(new Item(String.valueOf(i + 1), 1, best.object_cost[i], best.object_weight[i]));
		}
		return result;
	}
}
