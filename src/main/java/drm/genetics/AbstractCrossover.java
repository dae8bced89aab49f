package drm.genetics;

import java.util.Random;

/**
 * Base Crossover implementation that crosses copies of two individuals,
 * leaving both parents unmodified.
 * <HR>
 */
public abstract class AbstractCrossover implements Crossover
{

  /**
   * Available to crossSame implementations for their random choices.
   */
  protected Random	random = new Random() ;
  protected int	type = 1 ;

  /**
   * Default constructor with type 1
   */
  public AbstractCrossover () { }

  /**
   * Constructor for crossover with only one type of crossover.
   * @param type the type of crossover, pick from Crossover.TYPE_xxx.
   */
  public AbstractCrossover (int type)
  { setType (type) ; }

  /**
   * Change the type of crossover to one from Crossover.TYPE_xxx
   * @param newtype the type of crossover
   */
  public void setType (int newtype)
  { type = newtype ; }

  /**
   * returns the value with the type of crossover operaated by that object :
   * the returned value is one of Crossover.TYPE_xxx value.
   * @return the type of crossover operated by the object
   */
  public int getType ()
  { return type ; }

  /**
   * Requests that this crossover operates on the twoo individuals passed as
   * parameters. Both parent are unmodified, and hold their initial value.
   * <BR><BR>
   * New instances of the parents' classes receive copies of the parents'
   * genomes and are passed to <CODE>crossSame ()</CODE>; the first of them
   * is returned.
   * @param	parent1	the twoo parents involved in the crossover operation
   * @param	parent2	the twoo parents involved in the crossover operation
   * @return	the new individual created from the first parent after
   * the crossover operation
   */
  public Individual cross (Individual parent1, Individual parent2)
  {
    Individual i1 = null ;
    Individual i2 = null ;
    try
    {
      // Request new individuals of that type
      i1 = (Individual) parent1.getClass ().newInstance () ;
      i2 = (Individual) parent2.getClass ().newInstance () ;

      // Give to both new individuals the genes of the parents
      i1.accessGenome (parent1.getGenome ()) ;
      i2.accessGenome (parent2.getGenome ()) ;

      crossSame (i1, i2) ;
    }
    catch (Exception ex)
    { ex.printStackTrace () ; }
    // Returns null if creating a child failed, and returns a partially crossed child if crossSame
    // threw. The second child is discarded.
    return i1 ;
  }
}
