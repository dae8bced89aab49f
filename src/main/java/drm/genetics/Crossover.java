package drm.genetics;

/**
 * Crossover - exchanges genes between two individuals.
 * <HR>
 */
public interface Crossover
{
  /**
   * @return the new individual made from copies of the parents
   */
  public Individual cross (Individual parent1, Individual parent2) ;

  /**
   * Crosses the two individuals themselves.
   */
  public void crossSame (Individual first, Individual second) ;

  public void setType (int newtype) ;

  /**
   * BestSelCrossover passes its own type on to the SimpleCrossover that makes its cuts.
   */
  public int getType () ;
}
