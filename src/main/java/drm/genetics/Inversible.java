package drm.genetics;

/**
 * Inversible - a gene that can be turned into its opposite.
 * <HR>
 */
public interface Inversible
{
  /**
   * Turns the value into its opposite.
   */
  public void inverse () ;
}
