package drm.genetics.simple;

import drm.genetics.AbstractRunner;
import drm.genetics.Individual;

import java.util.Iterator;
import java.util.Vector;

public class SymetricCMRunner
    extends AbstractRunner
{
    protected double mutationProbability   = 0.1;
    /**
     * Crossover and mutation probabilities are kept summing to 1 by the setters.
     */
    protected double crossoverProbability  = 0.9;
    protected double bestPassPercentage    = 0.1;


    public SymetricCMRunner() {


    }

    /** {@inheritDoc} */
    public void setMutationProbability( double p ) {

        this.mutationProbability    = p;
        // Setting mutation always overwrites crossover as its complement.
        this.crossoverProbability   = 1 - this.mutationProbability;
    }

    public void setCrossoverProbability( double p ) {

        // Routed through setMutationProbability so both values stay complementary.
        setMutationProbability( 1.0 - p );
    }


    public double getCrossoverProbability( ) { return this.crossoverProbability; }

    public double getMutationProbability( ) { return this.mutationProbability; }

    /**
     * Set the best pass percentage for genetic algorithm.
     *
     * @param p percentage of individuals that are passed to the next generation
     */
    public void setBestPassPercentage( double p ) { this.bestPassPercentage = p; }


    /**
     * Get the best pass percentage for genetic algorithm.
     *
     */
    public double getBestPassPercentage() { return this.bestPassPercentage; }


    /** {@inheritDoc} */
    public void step() {

        try {
            //the new population
            Vector breed = new Vector( this.individuals.size() );
            int breedSize = breed.size();

            //number of best individuals passed as is to the next generation
            int passSize = (
                (int)Math.ceil(  this.bestPassPercentage * this.individuals.size())
            );

            //pass the best individual
            for ( Iterator it = this.individuals.iterator() ; it.hasNext() && breed.size() < passSize ; ) {

                // Elites are rebuilt as new instances of the same class holding the genome from
                // getGenome and the weight; the class needs a public no-argument constructor or
                // newInstance throws.
                Individual ind = (Individual)it.next();
                Individual nind = (Individual)ind.getClass().newInstance();
                nind.accessGenome( ind.getGenome() );
                nind.setWeight( ind.getWeight() );
                breed.add( nind );
            }

            breedSize = breed.size();

            //pass or mutate and cross the rest
            while ( breedSize < this.individuals.size() ) {

                // A single individual is always mutated, which avoids an endless loop; otherwise
                // each slot is either one mutant or two crossover children, never both.
                if ( this.individuals.size() <= 1 || this.random.nextDouble() < this.mutationProbability ) {

                    Individual first = this.getRandomIndividual();
                    // a copy goes back, so the old population keeps its size
                    this.addIndividual( first.copy() );
                    this.task.getMutation().mutateSame( first );
                    breed.add( first );

                } else {

                    //cross with symetric mutation
                    Individual first =  getRandomIndividual();
                    this.addIndividual( first.copy() );
                    Individual second = getRandomIndividual();
                    this.addIndividual( second.copy() );

                    this.task.getCrossover().crossSame( first , second );

                    breed.add( first );
                    breedSize = breed.size();

                    // The second child is dropped when only one slot remains, keeping the
                    // population size.
                    if ( breedSize < this.individuals.size() ) breed.add( second );
                }

                breedSize = breed.size();
            }

            // Replaced only after the breed is complete; on an exception the old population stays.
            this.individuals.clear();
            this.individuals.addAll( breed );
            this.stepCount++;

        } catch ( Exception e ) {

            e.printStackTrace();
        }
    }
}
