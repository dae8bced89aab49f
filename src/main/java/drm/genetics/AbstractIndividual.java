package drm.genetics;

// =========================================================================
/**
   Individual - base individual holding a gene array and a weight.
   @see	AbstractCrossover
   <HR>
*/

public abstract class AbstractIndividual implements Individual
{

  /**
   The genes ID array
   @uml.property name="genome"
   */
  protected Gene[] genome = new Gene[0] ;

  /**
   The weight, AKA fitness value
   @uml.property name="weight"
   */
  protected double weight = Double.NEGATIVE_INFINITY ;

  /**
   Access the genome array object.
   WARNING : it's an alias copy, don't modify this array !
   <BR> see <CODE>getGenome ()</CODE> for returning a copy of this array
   @return the object itself that holds the gene array data
   @see Individual#getGenome ()
   */
  public Gene[] accessGenome () { return genome ; }


  /**
   Set the whole table of genes to this body.
   Should be used with great care !
   <BR> see <CODE>getGenome ()</CODE> for getting a copy of this array
   @param	ng	new genes table
   @see	Individual#getGenome ()
   */
  public void accessGenome (Gene[] ng)
  {
    // Stores the caller's array itself; later changes the caller makes to it appear in this
    // individual.
    genome = ng ;
  }


  /**
   Simple default getter for genome. Returns a copy of the internal gene array and of its genes.
   <BR> see <CODE>setGenome ()</CODE> for copying a new genome
   @return a copy of the genome
   @see Individual#setGenome ()
   */
  public Gene[] getGenome ()
  {
    // The genes are copied too, as mutations invert them in place.
    Gene[] retval = new Gene[genome.length] ;
    for (int i = 0 ; i < genome.length ; i++)
      retval[i] = genome[i].copy () ;
    return retval ;
  }
  // end GetGenome

  /**
   Simple default setter for genome. Copies the given array into a new internal gene array.
   <BR> see <CODE> accessGenome ()</CODE> for setting the genome without copying.
   @param ng the genes to be copied for the internal genes
   @see Individual#getGenome ()
   */
  public void setGenome (Gene[] ng)
  {
    genome = new Gene[ng.length] ;
    System.arraycopy (ng, 0, genome, 0, ng.length) ;
  }
  // end setGenome

  /**
   Default comparator implementation. Compares this individual to another by weight.
   @return 0 if o equals this, -1 if this is heavier (or as heavy with the lower identity hash),
   1 otherwise
   */
  public int compareTo (Object o)
  {
    double w1 = getWeight () ;
    double w2 = ((Individual) o).getWeight () ;
    // Orders heavier individuals first, so first() in a sorted set is the best. Equal weights are
    // ordered by identity hash, so of two distinct individuals only one comes first.
    int retval = 1 ;

    if (w1 > w2 || w1 == w2 && System.identityHashCode (this) < System.identityHashCode (o))
      retval = -1 ;

    // Checked last so that equality takes priority over weight. Unless equals is overridden, a
    // TreeSet keeps distinct individuals with equal weight.
    if (o.equals (this))
      retval = 0 ;

    return retval ;
  }


  /**
   gettter for the weight of the thing. It's what holds the fitness
   'higher is better' here...
   @return the weight of the thing.
   */
  public double getWeight ()
  {
    return weight ;
  }


  /**
   setter for the weight of the thing. It's what holds the fitness
   'higher is better' here... For twoo times as good, put twoo times as weight.
   @param newwe the weight to assign
   */
  public void setWeight (double newwe)
  {
    weight = newwe ;
  }


  /**
   simply returns a clone image of me. Needs the = newInstance = method to be
   operational.
   @return a verbatim copy of youself
   */
  public Individual copy ()
  {
    AbstractIndividual retval = null ;
    try
    {
      retval = (AbstractIndividual) this.getClass ().newInstance () ;
      retval.accessGenome (this.getGenome ()) ;
      // The weight is copied directly, so the copy keeps its fitness without being evaluated
      // again.
      retval.weight = this.weight ;
    }
    catch (Exception ex)
    { ex.printStackTrace () ; }
    // null if the class has no accessible no-argument constructor.
    return retval ;
  }

} // class AbstractIndividual
