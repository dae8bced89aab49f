package drm.genetics;

/**
 * AbstractTask - holds the mutation, crossover and required weight of a task.
 * <p/>
 */
public abstract class AbstractTask implements Task
{
  protected Mutation mutation = null ;
  protected Crossover crossover = null ;
  /**
   * Default target weight; a run ends once the best individual's weight reaches it.
   */
  protected double minWeight = 1.0 ;

  /**
   * Return the mutation to perform on individuals.
   * </p>
   */
  public Mutation getMutation ()
  {
    return mutation ;
  }
  // end getMutation

  /**
   * Return the crosover to perform on individuals.
   * </p>
   */
  public Crossover getCrossover ()
  {
    return crossover ;
  }
  // end getCrossover

  /**
   * Set the weight of individual that if reached, the job is done..
   * </p>
   */
  public void setRequeredWeight (double weight)
  {
    this.minWeight = weight ;
  }
  // end setRequeredWeight

  /**
   * Return the weight of individual that if reached, the job is done..
   * </p>
   */
  public double getRequeredWeight ()
  {
    return minWeight ;
  }
  // end getRequeredWeight

}
