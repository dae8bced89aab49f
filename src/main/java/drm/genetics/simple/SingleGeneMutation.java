package drm.genetics.simple;

import drm.genetics.AbstractMutation;
import drm.genetics.Gene;
import drm.genetics.Individual;
import drm.genetics.Inversible;

/**
 * SingleGeneMutation implements generic inveverse mutation for a single Gene class on an
 * individual that must conform to Inversible class.
 *
 */
public class SingleGeneMutation
    extends AbstractMutation
{

    public SingleGeneMutation() {

    }

    /** {@inheritDoc} */
    public void mutateSame( Individual individual ) {

        Gene[] genome = individual.accessGenome();

        // Index is in [0, length) for nextDouble below 1.
        int idx = ( (int)(	genome.length * this.random.nextDouble() ) );

        // Guard that keeps idx in range; an empty genome still fails on the access below.
        if ( idx >= genome.length ) idx = 0;

        ( (Inversible)genome[ idx ] ).inverse();

        // the weight must match the new genome
        individual.updateWeight();
    }
}
