package drm.genetics;

import java.util.Random;
import java.util.Vector;

// =========================================================================
/**
 AbstractMutation - base Mutation that mutates a copy of the given individual.
 @see AbstractIndividual
 <HR>
 */
public abstract class AbstractMutation implements Mutation
{
  protected Random random = new Random() ;

  /**
   * This is a fraction, not a percent: 0.01 means one gene in a hundred.
   */
  protected double percentage = 0.01 ; // means 1% of genome to mutate

  /**
   * Holds the list 0..popSize-1 and is rebuilt only when popSize changes.
   */
  private Vector randomNumbers = new Vector () ;

  /**
   Default constructor with no parameter.
   <BR> keeps the default percentage of <B>0.01</B>.
   */
  public AbstractMutation ()
  { }

  /**
   Constructor that sets the percentage of genes to mutate. The genes
   concerned by the modification will be selected randomly.
   @param perc the percentage of the genome that will be modified
   */
  public AbstractMutation (double perc)
  {
    setPercentage (perc) ;
  }

  /**
   Change the internal percentage of genes to permute. From now on, the
   following percentage of the genes that form the genome will be modified
   (as values are chosen randomly).
   @param perc the new percentage of the genome that should be modified (some genes won't be changed)
   */
  public void setPercentage (double perc)
  {
    percentage = perc ;
  }

  /**
   Tells how many % of the genes will be subject to mutation.
   @return the percentage of the genome that will be modified
   */
  public double getPercentage ()
  {
    return percentage ;
  }

  /**
   Main request for a mutation. Returns a <B>mutated CLONE</B> of the Individual
   you pass as parameter; the mutation itself is done by <CODE>mutateSame ()</CODE>.
   */
  public Individual mutate (Individual i)
  {
    Individual retval = null ;
    try
    {
      // create similar object to me
      retval = (Individual) i.getClass ().newInstance () ;
      // give him a copy of my internal genome
      retval.accessGenome (i.getGenome ()) ;
      // then find concrete implementation
      mutateSame (retval) ;
    }
    catch (Exception ex)
    { ex.printStackTrace () ; }
    // null if creating the instance failed; mutateSame never sees the caller's individual.
    return retval ;
  }

  /**
   Returns <CODE>nbrResults</CODE> distinct random numbers from the range
   0 .. <CODE>popSize</CODE> - 1.
   */
  protected int[] randomNumbers (int popSize, int nbrResults)
  {
    if (randomNumbers.size () != popSize)
    {
      randomNumbers = new Vector (popSize) ;
      for (int i = 0 ; i < popSize ; i++)
        randomNumbers.add (new Integer (i)) ;
    }

    // Draws from a copy so the cached list stays whole. Each removal prevents duplicates, so
    // nbrResults must not exceed popSize, or nextInt(0) throws.
    Vector alloc = new Vector (randomNumbers) ;
    int[] retval = new int[nbrResults] ;
    for (int i = 0 ; i < nbrResults ; i++)
      retval[i] = ((Integer) alloc.
        remove (random.nextInt (alloc.size ()))).intValue () ;
    return retval ;
  }

}
