package drm.genetics.advanced;

import drm.genetics.AbstractCrossover;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.simple.SimpleCrossover;

/**
 * BestSelCrossover tries several crossovers of two individuals and keeps the
 * pair whose first individual weighs most.
 *
 */
public class BestSelCrossover
    extends AbstractCrossover
{

    /**
     * Number of crossovers tried.
     */
    protected int tries;

    /**
     * @param tries number of crossovers tried
     */
    public BestSelCrossover( int tries ) {

        this.tries = tries;
    }

    /** {@inheritDoc} */
    public void crossSame( Individual first , Individual second ) {

        Gene[] firstGenome = first.getGenome();
        Gene[] secondGenome = second.getGenome();

        // the cuts are made as SimpleCrossover makes them
        SimpleCrossover cross = new SimpleCrossover( this.type );

        Gene[] bestFirst = null;
        Gene[] bestSecond = null;
        double bestWeight = Double.NEGATIVE_INFINITY;
        double secondWeight = 0;

        for ( int t = 0 ; t < this.tries ; t++ ) {

            // Every try starts again from the genomes read before the loop, so the tries do not
            // build on each other.
            first.setGenome( firstGenome );
            second.setGenome( secondGenome );

            cross.crossSame( first, second );
            double weight = first.updateWeight();

            // The first try is always kept, even when its weight is NaN or negative infinity.
            if ( bestFirst == null || weight > bestWeight ) {

                bestFirst = first.getGenome();
                bestSecond = second.getGenome();
                bestWeight = weight;
                // Only the first individual is evaluated; the second keeps the weight it already
                // stored.
                secondWeight = second.getWeight();
            }
        }

        // With tries of 0 or less, both individuals and their weights stay as they were.
        if ( bestFirst == null ) return;

        first.accessGenome( bestFirst );
        first.setWeight( bestWeight );
        second.accessGenome( bestSecond );
        second.setWeight( secondWeight );
    }
}
