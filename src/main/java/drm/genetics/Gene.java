package drm.genetics;

/**
 * Gene - marker for the elements of a genome.
 * <HR>
 */
public interface Gene
{
  /**
   * @return a new gene with the same value
   */
  public Gene copy () ;
}
