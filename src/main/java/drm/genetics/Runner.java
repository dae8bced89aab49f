package drm.genetics;

import java.util.Collection;

/**
 * Runner - evolves the population of a task, one generation a step.
 * <HR>
 */
public interface Runner
{
  public void init (Task task) ;

  public void start () ;

  public void stop () ;

  /**
   * Breeds the next generation.
   */
  public void step () ;

  public void step (int stepCount) ;

  /**
   * Throws when i is not the index of an individual in the population.
   */
  public Individual getIndividual (int i) throws IndexOutOfBoundsException ;

  public Individual getRandomIndividual () ;

  public void addIndividual (Individual i) ;

  /**
   * The individuals of the population as a collection.
   */
  public Collection accessIndivids () ;

  public int getAge () ;

  public void setMutationProbability (double p) ;

  public void setCrossoverProbability (double p) ;

  public double getMutationProbability () ;

  public double getCrossoverProbability () ;
}
