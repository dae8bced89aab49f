package drm.genetics.simple;

import drm.genetics.AbstractCrossover;
import drm.genetics.Gene;
import drm.genetics.Individual;

/**
 * SimpleCrossover implements uniform (flip coin), single point and two points crossover
 * of individuals.
 *
 */
public class SimpleCrossover
    extends AbstractCrossover
{

    public boolean DEBUG_CROSS = false;

    /**
     * Empty constructor.
     *
     */
    public SimpleCrossover() {

    }

    /**
     * See AbstractCrossover constructor
     *
     */
    public SimpleCrossover( int type ) {

        super( type );
    }

    /** {@inheritDoc} */
    public void crossSame( Individual first , Individual second ) {

        // Only the first min genes take part, so the extra genes of the longer genome are never
        // exchanged.
        int min = Math.min(
            first.accessGenome().length,
            second.accessGenome().length
        );

        // tmp is the genome of first as returned by getGenome, and only it is written back to
        // first at the end, while sog is changed in place in second.
        Gene[] tmp  = first.getGenome();
        Gene[] sg   = first.accessGenome();
        Gene[] sog  = second.accessGenome();


        // Filled only when DEBUG_CROSS is set, to print which positions were exchanged.
        int[] crossing = new int[ min ];

        switch ( this.type ) {

            //uniform: interchange each gene on a coin flip
            case -1 :
                for ( int i = 0 ; i < min ; i++ ) {

                    if ( this.random.nextBoolean() ) {

                        // Gene objects are swapped by reference, not cloned.
                        tmp[ i ] = sog[ i ];
                        sog[ i ] = sg[ i ];

                        if ( this.DEBUG_CROSS ) crossing[ i ] = 1;
                    }
                }
            // Any type other than -1, 1 or 2 exchanges nothing but still writes tmp back and
            // updates the weight of second.
            break;

            //single point
            case 1 :
                //get a position of crossing
                int pos = this.random.nextInt(  min  );

                //cross from pos to end
                System.arraycopy(
                    sog, pos                //{0 , 0 , 0 , 2 , 3 , 4}
                    , tmp, pos              //{1 , 1 , 2 , 2 , 2 , 2}
                    , min - pos             //--------------------->
                );                          //{1 , 1 , 0 , 2 , 3 , 4}

                //cross the other part
                System.arraycopy(
                    sg, pos
                    , sog, pos
                    , min - pos
                );

                // With pos drawn in [0, min), at least one gene is always exchanged; pos 0
                // exchanges the whole common part.
                if ( this.DEBUG_CROSS ) {
                    for ( int i = pos ; i < min ; i++ ) crossing[ i ] = 1;
                }


            break;
            //two points
            case 2:
                // Both points are drawn on their own, so they may be equal, which exchanges a
                // single gene.
                int p1 = this.random.nextInt(  min  );
                int p2 = this.random.nextInt(  min  );

                int pmin = Math.min(p1 , p2);
                int pmax = Math.max( p1 , p2);
                // The range includes both ends, e.g. p1 = 4 and p2 = 1 give pmin 1, pmax 4 and
                // rsize 4.
                int rsize = pmax - pmin + 1;

                pos = pmin;

                //cross from pmin to pmax
                System.arraycopy(
                    sog, pos
                    , tmp, pos
                    , rsize
                );

                //cross the other part
                System.arraycopy(
                    sg, pos
                    , sog, pos
                    , rsize
                );

                if ( this.DEBUG_CROSS ) {
                    for ( int i = pos ; i <= pmax ; i++ ) crossing[ i ] = 1;
                }

            break;
        }

        // Prints one digit per common position, 1 where genes were exchanged.
        if ( this.DEBUG_CROSS ) {

            System.out.print("Crossover, crossing: ");
            for ( int i = 0 ; i < crossing.length ; i++ ) System.out.print( crossing[ i ] );
            System.out.println();
        }

        //apply new genome for the first individual
        first.accessGenome( tmp );

        //update second individual
        second.updateWeight();
    }
}
