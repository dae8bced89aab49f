/*
 * Inverts a fraction of an individual's genes in place. mutateSame asks randomNumbers for
 * ceil(percentage × genome length) positions, calls inverse on the gene at each position, and then
 * recomputes the individual's weight.
 */
package drm.genetics.simple;

import drm.genetics.AbstractMutation;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.Inversible;

/**
 * SimpleMutation implements generic inveverse mutation on a Gene class that must conform
 * to Inversible class.
 *
 */
public class SimpleMutation
    extends AbstractMutation
{

    public boolean DEBUG_INVERSE = false;

    public SimpleMutation() {

    }

    /**
     * See AbstractMutation constructor.
     *
     */
    public SimpleMutation( double percentage ) {

        super( percentage );
    }

    /** {@inheritDoc} */
    public void mutateSame( Individual individual ) {

        Gene[] genome = individual.accessGenome();

        // With percentage 0.1 and 25 genes, ceil(2.5) requests 3 positions.
        int[] random = randomNumbers(
            genome.length
            , (int)Math.ceil( this.percentage * genome.length )
        );

        if ( this.DEBUG_INVERSE ) {
            System.out.print("Mutation, inverting: ");

            // Marks each chosen position with 1, so the printed row shows which genes flip.
            int[] dbg = new int[ genome.length ];
            for ( int i = 0 ; i < random.length ; i++ ) dbg[ random[ i ] ] = 1;
            for ( int i = 0 ; i < dbg.length ; i++ ) System.out.print( dbg[ i ] );

            System.out.println();
        }

        // Each selected gene must implement Inversible, or the cast throws ClassCastException.
        for ( int i = 0 ; i < random.length ; i++ )

            ( (Inversible)genome[ random[ i ] ] ).inverse();

        // Runs after all inversions, so the weight reflects the mutated genome.
        individual.updateWeight();
    }
}
