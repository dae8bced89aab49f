package drm.genetics;

/**
 * Individual - a genome with its weight (fitness, higher is better).
 * <HR>
 */
public interface Individual extends Comparable
{
  /**
   * BestSelMutation inverts the genes returned here in place and expects updateWeight to see the
   * change.
   */
  public Gene[] accessGenome () ;

  public void accessGenome (Gene[] ng) ;

  public Gene[] getGenome () ;

  public void setGenome (Gene[] ng) ;

  public double getWeight () ;

  public void setWeight (double newwe) ;

  public Individual copy () ;

  /**
   * Evaluates the genome and stores the weight.
   * @return the new weight
   */
  public double updateWeight () ;
}
