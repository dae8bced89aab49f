package drm.genetics.advanced;

import drm.genetics.AbstractMutation;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.Inversible;

/**
 * BestSelMutation tries several inverse mutations of an individual and keeps
 * the one that gives the highest weight.
 *
 */
public class BestSelMutation
    extends AbstractMutation
{

    /**
     * Number of mutations tried.
     */
    protected int tries;

    /**
     * See AbstractMutation constructor.
     *
     * @param tries number of mutations tried
     */
    public BestSelMutation( double percentage, int tries ) {

        super( percentage );
        this.tries = tries;
    }

    /** {@inheritDoc} */
    public void mutateSame( Individual individual ) {

        Gene[] genome = individual.accessGenome();

        int[] best = null;
        double bestWeight = Double.NEGATIVE_INFINITY;

        for ( int t = 0 ; t < this.tries ; t++ ) {

            // Number of genes to invert is ceil(percentage * length). Example: 0.1 of 25 genes
            // gives 3.
            int[] random = randomNumbers(
                genome.length
                , (int)Math.ceil( this.percentage * genome.length )
            );

            inverse( genome, random );
            double weight = individual.updateWeight();

            // The first try is always kept, even when its weight is NaN or negative infinity.
            if ( best == null || weight > bestWeight ) {

                best = random;
                bestWeight = weight;
            }

            // inverting again restores the genome for the next try
            inverse( genome, random );
        }

        // With tries of 0 or less, the genome and the weight stay unchanged.
        if ( best == null ) return;

        inverse( genome, best );
        individual.setWeight( bestWeight );
    }

    private static void inverse( Gene[] genome, int[] genes ) {

        for ( int i = 0 ; i < genes.length ; i++ )

            ( (Inversible)genome[ genes[ i ] ] ).inverse();
    }
}
