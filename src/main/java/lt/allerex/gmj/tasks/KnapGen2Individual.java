/*
 * Scores one knapsack individual by filling the knapsack through repeated randomized picks guided
 * by three genome weights. updateWeight normalizes the three genes, then calculation picks untaken
 * objects one at a time by roulette until a pick would exceed capacity. The total cost of the
 * taken objects becomes the individual's weight. The data arrays are shared by reference with the
 * task and with copies.
 */
package lt.allerex.gmj.tasks;

import drm.genetics.AbstractIndividual;
import drm.genetics.Individual;
import drm.genetics.simple.DoubleGene;

import java.util.Random;

public class KnapGen2Individual extends AbstractIndividual{
	
	protected Random random = new Random();

	protected float[] object_cost;
	protected float[] object_weight;
	protected double[]  object_ratio;
	protected int number_of_objects;
	protected double total_weight;
	/** Objects taken by the last fill: 1 taken, 0 not */
	protected int[] was;
	
	public KnapGen2Individual(float[] object_cost, 
			                  float[] object_weight, 
			                  double[] object_ratio, 
			                  int number_of_objects,
			                  double total_weight) {		
		this.object_cost = object_cost;
		this.object_weight = object_weight;
		this.object_ratio = object_ratio;
		this.number_of_objects = number_of_objects;
		this.total_weight = total_weight;
	}
	
	/**
	 * Each round finds the best-ratio untaken object and the ratio sum of untaken objects. It then
	 * walks the untaken objects, adding weights[0]/remaining, plus weights[1]*ratio/sum, plus
	 * weights[2] for the best one, and takes the first object whose running total exceeds rnd.
	 * Example: with weights (1,0,0) and remaining 4, each untaken object adds 0.25, so rnd 0.6
	 * takes the third untaken object.
	 */
	private double calculation(double[] weights){
		double weight = 0d;
		double cost = 0d;
		double bestratio_value = -1;
		int bestratio_id = 0;
		was = new int[number_of_objects];
		for(int remaining = number_of_objects; remaining > 0; remaining--){
			bestratio_value = -1;
			for(int i = 0; i < number_of_objects; i++){
				if(was[i] == 0 && bestratio_value < object_ratio[i]){
					bestratio_value = object_ratio[i];
					bestratio_id = i;
				}
			}			
			double sum = 0;
			for(int i = 0; i < number_of_objects; i++){
				if(was[i] == 0) sum += object_ratio[i];
			}
			double sum_anti = 1 / sum;
			double rnd = random.nextDouble();
			double val = 0;
			// roulette selection of the next object to put into the knapsack
			for(int i = 0; i < number_of_objects; i++){
				if(was[i] == 0)
					val += (1 / (double) remaining * weights[0]/*in*/) + (sum_anti * weights[1]/*anti*/ * object_ratio[i])+(weights[2]/*best*/*(i == bestratio_id ? 1 : 0));
				// If the running total never exceeds rnd, no object is taken this round, yet
				// remaining still drops by one.
				if(val <= rnd) continue;
				weight += object_weight[i];
				// The first overflowing pick ends the fill, and that object's cost is not added.
				if(weight > total_weight){
					return cost;
				}
				cost += object_cost[i];
				was[i] = 1;
				break;
			}
		}		
		return cost;
	}	
	
	public double updateWeight()
    {
		double[] weights = new double[3];
		double sum = 0;
		for(int i = 0; i < weights.length; i++){
			weights[i] = ((DoubleGene)genome[i]).get();
			sum += weights[i];
		}
		// Scales the weights to sum to 1; genes 0.5, 0.5 and 1.0 become 0.25, 0.25 and 0.5.
		// All-zero genes are left as zeros.
		if(sum != 0){		
			for(int i = 0; i < weights.length; i++){
				weights[i] /= sum;
			}
		}
		// The fill is random, so the same genome can score differently on each call.
		weight = calculation(weights);
	
		return weight;
    }
	
	public Individual copy()
    {
      KnapGen2Individual result = new KnapGen2Individual(object_cost, object_weight, object_ratio, number_of_objects, total_weight);
      result.weight = weight;
      result.accessGenome(getGenome());

		return result;
    }
}
