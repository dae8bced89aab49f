package drm.genetics;

/**
 * Mutation - changes the genome of an individual.
 * <HR>
 */
public interface Mutation
{
  /**
   * @return a mutated copy of the individual
   */
  public Individual mutate (Individual i) ;

  /**
   * Mutates the individual itself.
   */
  public void mutateSame (Individual i) ;
}
