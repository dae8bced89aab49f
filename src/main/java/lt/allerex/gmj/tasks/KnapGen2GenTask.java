/*
 * Builds a genetic search task for a knapsack problem. The constructor reads item data from a URL,
 * then picks mutation and crossover operators by integer codes. createIndividuals later seeds a
 * population of knapsack individuals that all receive the cost, weight and ratio arrays filled by
 * input, along with the capacity. Each genome holds three numeric genes in [0,1]; scoring them is
 * left to KnapGen2Individual. The data must be read before createIndividuals runs, since the
 * arrays stay null until input fills them.
 */
package lt.allerex.gmj.tasks;

import drm.genetics.AbstractTask;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.advanced.BestSelCrossover;
import drm.genetics.advanced.BestSelMutation;
import drm.genetics.simple.DoubleGene;
import drm.genetics.simple.SimpleCrossover;
import drm.genetics.simple.SimpleMutation;
import drm.genetics.simple.SingleGeneMutation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;
import java.util.StringTokenizer;

public class KnapGen2GenTask extends AbstractTask {
	
	/**
	 * Population size; createIndividuals raises any value below 2 to 2.
	 */
	protected int indCount = 2;
	protected float[] object_cost;
	protected float[] object_weight;
	/**
	 * Cost divided by weight, with one entry per item copy, the same as the other two arrays.
	 */
	protected double[]  object_ratio;
	/**
	 * Total count of item copies, summed from the amount column, not the number of data lines.
	 */
	protected int number_of_objects;
	/**
	 * Knapsack capacity, compared against the running weight of a fill.
	 */
	protected double total_weight;	
	
	public KnapGen2GenTask(String dataurl, 
			               double total_weight,
			               int mutationType, double mutationProb, int mutationParam,
			               int crossoverType, int crossoverSelection, int crossoverParam
			               ){
		try{
		  this.total_weight = total_weight;
		  // Throws on a malformed URL or a read failure; the catch at the end only reports it, so
		  // the task can come out with unset data or operators.
		  input(dataurl);
		  
		  // Starting at positive infinity means any finite value compares lower.
		  minWeight = Double.POSITIVE_INFINITY;
		  
		  // Code 0 picks single-gene mutation, 1 per-gene mutation with mutationProb, and 2
		  // best-selection mutation with mutationParam; other codes assign nothing here.
		  switch (mutationType)
		  {
		  case 0:
			mutation = new SingleGeneMutation();
		  break;
		  case 1:
		    mutation = new SimpleMutation(mutationProb);
		  break;
		  case 2:
		    mutation = new BestSelMutation(mutationProb, mutationParam);
		  break;
		  }
		    
		  // Code 0 picks simple crossover and 1 best-selection crossover with crossoverParam;
		  // setType below is then called on whichever one was chosen.
		  switch (crossoverType)
		  {
		  case 0:
		    crossover = new SimpleCrossover();
		  break;
		  case 1:
		    crossover = new BestSelCrossover(crossoverParam);
		  break;
		  }
		    
		  // crossover cut type: 1 - single cut, 2 - double cut, -1 - uniform
		  switch (crossoverSelection)
		  {
		  // Selection codes 0, 1 and 2 map in order to the cut types listed in the comment above.
		  case 0:
		    crossover.setType(1);
		  break;
		  case 1:
		    crossover.setType(2);
		  break;
		  case 2:
		    crossover.setType(-1);
		  break;
		  }
	  }catch(Exception e){
		  System.err.println("Failed on Genetics task initialization");
		  e.printStackTrace();
	  }
	}

	public Individual[] createIndividuals()
    {
      // A fixed seed gives the same starting genes on every run with the same indCount.
      Random r = new Random (12345);
      
      if (indCount < 2) indCount = 2;
		
      // Three genes, read by updateWeight as the in, anti and best weights in that order.
      int pointsCount = 3;
      Gene[] points = new Gene[pointsCount];
		
      Individual[] results = new Individual[indCount];
		
      for (int i = 0; i < indCount; i++)
      {
	    for (int j = 0; j < pointsCount; j++)
	      points[j] = new DoubleGene(r.nextDouble(), 0, 1);
			
	    KnapGen2Individual res = new KnapGen2Individual(object_cost, object_weight, object_ratio, number_of_objects, total_weight);
	    res.setGenome(points);
	    results[i] = res;
      }
		
      return results;
    }
	
	/**
	 * Reads the data twice: the first pass sums the amounts to size the arrays, and the second
	 * fills them. After a skipped header, each line is "weight cost amount" separated by
	 * whitespace. For example, the line "2 6 3" adds three copies, each with weight 2, cost 6 and
	 * ratio 3.0.
	 */
	private void input(String datapath) throws MalformedURLException,IOException{
		int object_types = 0;
		number_of_objects = 0;
		URL u = new URL(datapath);
		System.out.println("Reading data from: " + u.getHost() + u.getFile());
		
		URLConnection urlc = u.openConnection();
		System.out.println("Data type: " + urlc.getContentType() + " with size: " + urlc.getContentLength());
		
		InputStream is = urlc.getInputStream();
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		String inputLine;

		in.readLine(); // atmetam pirmaj? eilut?
		while ((inputLine = in.readLine()) != null) {
			StringTokenizer st  = new StringTokenizer( inputLine );
			st.nextToken(); // atmetam svori
			st.nextToken(); // atmetam kaina
			number_of_objects += Integer.valueOf(st.nextToken());
			object_types++;
		} 
		System.out.println("Object types: " + object_types + " and total ammount: " + number_of_objects);
		in.close();
		is.close();
		
		
		object_cost = new float[number_of_objects];
		object_weight = new float[number_of_objects];
		object_ratio = new double[number_of_objects];

		is = u.openConnection().getInputStream();
		in = new BufferedReader(new InputStreamReader(is));

		in.readLine(); // atmetam pirmaj? eilut?
		int object_id = 0;
		while ((inputLine = in.readLine()) != null) {			
			StringTokenizer st  = new StringTokenizer( inputLine );
			float object_weight_i = Float.valueOf(st.nextToken());
			float object_cost_i = Float.valueOf(st.nextToken());		
			int object_ammount_i = Integer.valueOf(st.nextToken());
			for(int object_copies  = 0; object_copies < object_ammount_i; object_copies++ ){
				object_weight[object_id] = object_weight_i;
				object_cost[object_id] = object_cost_i;
				// Float division: a zero weight gives an infinite ratio, or NaN when the cost is
				// also zero.
				object_ratio[object_id] = object_cost_i / object_weight_i;
				object_id++;
			}
		}
		in.close();
		is.close();
		System.out.println("Data ready...");
	}

}
