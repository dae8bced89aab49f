package drm.genetics;

/**
 * Task - what a runner evolves: the first population, the operators and the
 * weight that ends the job.
 * <HR>
 */
public interface Task
{
  public Individual[] createIndividuals () ;

  public Mutation getMutation () ;

  public Crossover getCrossover () ;

  /**
   * Weight that ends the job; higher weights are better.
   */
  public double getRequeredWeight () ;

  public void setRequeredWeight (double weight) ;
}
