package drm.genetics;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeSet;

/**
 * Implements only few methods which should prove usefull for user code.
 * In order to get working a complete Runner you should have a look at:<BR>
 * <BR> see Individual
 * <BR> see Crossover
 * <BR> see Mutation
 */
public abstract class AbstractRunner implements Runner
{

  /**
   Whole population of inidividuals. Automatically sorted.
   */
  protected TreeSet individuals = new TreeSet () ;

  /**
   The random generator for getting statistical values.
   */
  protected Random random = new Random () ;

  /**
   * The steps count that are processed
   * </p>
   */
  protected int stepCount = 0 ;

  /**
   * The task to achieve.
   * </p>
   */
  protected Task task = null ;

  /**
   * The running interrupter.
   * </p>
   */
  protected volatile boolean interupted = false ;

  /**
   * Removes the individual at the given position from the population and returns it.
   * @return the individual at position i
   */
  public Individual getIndividual (int i) throws IndexOutOfBoundsException
  {
    Iterator iter = individuals.iterator () ;
    Individual retval = null ;
    int x ;
    // x counts how many elements have been read minus one, so when x == i, retval is the element
    // at index i and the iterator sits on it for remove().
    for (x = -1 ; iter.hasNext () && x < i ; x++)
      retval = (Individual) iter.next () ;
    if (x == i)
    {
      iter.remove () ;
      return retval ;
    }
    throw new IndexOutOfBoundsException ("index = " + String.valueOf (i)) ;
  }

  /**
   Add nir to this location / population of inhabitants.
   @param i the new one to be added in the population
   */
  public void addIndividual (Individual i)
  {
    individuals.add (i) ;
  }

  /**
   * Get a random double between 0.0 - 1.0 that favors lower numbers.
   * </p>
   */
  protected double getRandomFunction ()
  {
    // The product of two uniform values has density -ln(x), so low values are far more likely. For
    // example, 0.5*0.5 gives 0.25.
    return random.nextDouble () * random.nextDouble () ;
  }

  /**
   * Get a random individual that favors low numbers.
   * </p>
   */
  public Individual getRandomIndividual ()
  {
    // Low indexes hold the heaviest individuals under compareTo, so this favours fitter ones. The
    // individual is also removed from the population.
    int i = (int) (getRandomFunction () * individuals.size ()) ;

    // The clamp keeps the index inside 0..size-1; an empty population still throws.
    return getIndividual (Math.max (0, Math.min (individuals.size () - 1, i))) ;
  }

  /**
   * Use this method in order to initialize the population before using it.
   * Replaces the population with the individuals created by the task.
   @param task the task that creates the initial population
   */
  public void init (Task task)
  {
    this.task = task ;

    Individual[] newList = task.createIndividuals () ;
    // Clearing after the call lets createIndividuals fail without wiping the old population.
    // Individuals that compare as equal collapse into one entry.
    individuals.clear () ;
    for (int i = 0; i < newList.length; i++)
    {
      addIndividual (newList[i]) ;
    }

  }

  /**
   This method should compute steps till task is complete.
   </p>
   */
  public synchronized void start ()
  {
    // first() is the heaviest individual, and the loop runs until it reaches the required weight.
    // It throws if the population is empty.
    while (interupted == false
      && ((Individual) individuals.first ()).getWeight () <
      task.getRequeredWeight ())
      step () ;
    // Resetting the flag lets the next start() run. stop() takes no lock, so it reaches a running
    // loop.
    interupted = false ;
  }

  /**
   This is for interrupting a running task calculation.
   </p>
   */
  public void stop ()
  {
    interupted = true ;
  }

  /**
   * Perform given number of steps.
   * </p>
   *
   * @param stepCount the steps that should be processed.
   */
  public void step (int stepCount)
  {
    for (int i = 0; i < stepCount
      && ((Individual) individuals.first ()).getWeight () <
        task.getRequeredWeight (); i++)
      step () ;
  }

  /**
   * Returns my collection
   * </p>
   */
  public Collection accessIndivids ()
  {
    return individuals ;
  }

  /**
   Returns the number of steps processed.
   */
  public int getAge ()
  { return stepCount ; }
}
