package drm.genetics.simple;

import drm.genetics.AbstractRunner;
import drm.genetics.Individual;

import java.util.Iterator;
import java.util.Vector;

public class SimpleRunner
    extends AbstractRunner
{
    /**
     * Each of the two selected parents is mutated on its own draw with this probability.
     */
    protected double mutationProbability      = 0.1;
    protected double crossoverProbability     = 0.5;
    protected double bestPassPercentage       = 0.1;

    public boolean DEBUG_BREEDER = false;


    public SimpleRunner() {


    }

    /** {@inheritDoc} */
    public void setMutationProbability( double p ) { this.mutationProbability = p; }

    /** {@inheritDoc} */
    public void setCrossoverProbability( double p ) { this.crossoverProbability = p; }

    /** {@inheritDoc} */
    public double getCrossoverProbability( ) { return this.crossoverProbability; }

    /** {@inheritDoc} */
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

            if ( this.DEBUG_BREEDER ) System.out.print("breed: ");

            //the new population
            Vector breed = new Vector( this.individuals.size() );
            // Always 0 here, since the new Vector is empty.
            int breedSize = breed.size();

            //number of best individuals passed as is to the next generation
            int passSize = (
                (int)Math.ceil(  this.bestPassPercentage * this.individuals.size())
            );

            //pass the best individual
            for ( Iterator it = this.individuals.iterator() ; it.hasNext() && breed.size() < passSize ; ) {

                // Elites are copied so later changes to the selected parents do not alter them.
                breed.add( ( (Individual)it.next() ).copy() );

                if ( this.DEBUG_BREEDER ) System.out.print("E");
            }

            breedSize = breed.size();

            //pass or mutate and cross the rest
            while ( breedSize < this.individuals.size() ) {

                // A lone individual has no partner, so it passes as is.
                if (  this.individuals.size() <= 1 ) {
                    breed.add( this.getRandomIndividual() );
                    breedSize = breed.size();
                    continue;
                }

                //select two individuals; each is taken out and a copy put back, so the old
                //population keeps its size and no individual fills two slots
                Individual first =  this.getRandomIndividual();
                this.addIndividual( first.copy() );
                Individual second = this.getRandomIndividual();
                this.addIndividual( second.copy() );


                if ( this.DEBUG_BREEDER ) System.out.print("[");


                //cross
                if ( this.random.nextDouble() < this.crossoverProbability ) {

                    this.task.getCrossover().crossSame( first, second );

                    if ( this.DEBUG_BREEDER ) System.out.print("C");
                }


                //mutate first
                if ( this.random.nextDouble() < this.mutationProbability ) {

                    this.task.getMutation().mutateSame( first );

                    if ( this.DEBUG_BREEDER ) System.out.print("M");
                }


                //mutate second
                if ( this.random.nextDouble() < this.mutationProbability ) {

                    this.task.getMutation().mutateSame( second );

                    if ( this.DEBUG_BREEDER ) System.out.print("M");
                }


                //add to next population
                breed.add( first );
                breedSize = breed.size();

                // The second child is added only while room is left, so the new population keeps
                // exactly the old size.
                if ( breedSize < this.individuals.size() ) breed.add( second );
                breedSize = breed.size();

                if ( this.DEBUG_BREEDER ) System.out.print("]");
            }

            if ( this.DEBUG_BREEDER ) System.out.println();

            // The old population is replaced only after the whole breed is built, so selection
            // always reads the previous generation.
            this.individuals.clear();
            this.individuals.addAll( breed );
            this.stepCount++;

        } catch ( Exception e ) {

            // Any failure is printed and the population and stepCount are left unchanged.
            e.printStackTrace();
        }
    }
}
