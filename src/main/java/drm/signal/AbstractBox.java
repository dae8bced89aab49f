package drm.signal;

import java.util.Iterator;
import java.util.Vector;

/**
 * AbstractBox represents the abstract class that encapsulate signal processing for the
 * various type of simulation object. It provide the way to connect to inputs and outputs
 * and update inner treatment with input.
 *
 */
public abstract class AbstractBox
    implements BoxConnector, BoxSignal, Simulation
{
    /**
     * Both lists hold Connector objects; the index in each list is the port number.
     */
    public Vector in   = new Vector();
    public Vector out  = new Vector();

    protected long step = 0;

    /**
     * Set input connector of the box.
     *
     * @param conn inputs array
     */
    public void setInputs( Connector[] conn ) {

        // Old connectors are dropped from the list but not disconnected, so they keep their own
        // links to this box.
        this.in.clear();
        for ( int i = 0 ; i < conn.length ; i++ ) this.in.add( conn[i] );
    }

    /**
     * Set output connector of the box.
     *
     * @param conn outputs array
     */
    public void setOutputs( Connector[] conn ) {

        this.out.clear();
        for ( int i = 0 ; i < conn.length ; i++ ) this.out.add( conn[ i ] );
    }

    /**
     * Set the value for a specific input signal.
     *
     * @param idx input index
     *
     * @param s signal to set as input
     *
     * @exception ArrayIndexOutOfBoundsException
     */
    public void setInSignal( int idx, Signal s )
        throws ArrayIndexOutOfBoundsException
    {

        ( (Connector)this.in.get( idx ) ).setSignal( s );
    }

    /**
     * Set an input connection to a box.
     *
     * @param idx index of the input
     *
     * @param c Connector to set as input
     *
     * @exception ArrayIndexOutOfBoundsException
     */
    public void setInput( int idx, Connector c )
        throws ArrayIndexOutOfBoundsException
    {

        this.in.set( idx, c );
    }

    /**
     * Get the input connection to this box.
     *
     * @param idx index of the input connector to retrieve
     *
     * @return the connector at idx input index
     */
    public Connector getInput( int idx )
        throws ArrayIndexOutOfBoundsException
    {

        return (Connector)this.in.get( idx );
    }

    /**
     * Get the input connectors of this box.
     *
     * @return Connector array containing inputs
     */
    public Connector[] getInputs() {

        // Returns a new array, so changing it does not change the inputs.
        return (Connector[])this.in.toArray( new Connector[ 0 ] );
    }


    /**
     * Get the output connectors of this box.
     *
     * @return Connector array containing output
     */
    public Connector[] getOutputs() {

        return (Connector[])this.out.toArray( new Connector[ 0 ] );
    }


    /**
     * Add an input connection to a box.
     *
     * @param c Connector to add as input.
     *
     * @return the index of the input
     */
    public int addInput( Connector c ) {

        this.in.add( c );
        // The new input always goes at the end, so its index is the last one.
        return this.in.size() - 1;
    }


    /**
     * Set an output connection to a box.
     *
     * @param idx index of the output
     *
     * @param c Connector to set as output
     *
     * @exception ArrayIndexOutOfBoundsException
     */
    public void setOutput( int idx, Connector c ) throws ArrayIndexOutOfBoundsException {

        this.out.set( idx, c );
    }


    /**
     * Get the output connection of this box.
     *
     * @param idx index of the output connector to retrieve
     *
     * @return the connector at idx output index
     */
    public Connector getOutput( int idx ) throws ArrayIndexOutOfBoundsException {

        return (Connector)this.out.get( idx );
    }


    /**
     * Add an output connection to a box.
     *
     * @param c Connector to add as output
     *
     * @return the index of the output connection
     */
    public int addOutput( Connector c ) {

        this.out.add( c );
        return this.out.size() - 1;
    }


    /**
     * Remove an input connection to a box.
     *
     * @param idx index of the input connector to remove
     *
     * @exception ArrayIndexOutOfBoundsException
     */
    public Connector remInput( int idx ) throws ArrayIndexOutOfBoundsException {

        // Removes only from this box; the connector still refers to it.
        return (Connector)this.in.remove( idx );
    }


    /**
     * Remove an input connection to a box.
     *
     * @param c a connector to remove
     *
     * @return true if the connector has been found and removed, false otherwise
     */
    public boolean remInput( Connector c ) {

        // Removes the first match by equals.
        return this.in.remove( c );
    }


    /**
     * Remove an output connection of a box.
     *
     * @param idx index of the output to remove
     *
     * @exception ArrayIndexOutOfBoundsException
     */
    public Connector remOutput( int idx )
       throws ArrayIndexOutOfBoundsException
    {

        return (Connector)this.out.remove( idx );
    }


    /**
     * Remove an ouput connection to a box.
     *
     * @param c a connector to remove
     *
     * @return true if the connector has been found and removed, false otherwise
     */
    public boolean remOutput( Connector c ) {

        return this.out.remove( c );
    }


    /**
     * Set the value for every output connection of this box.
     *
     * @param s output signal to set
     */
    public void setOutSignal( Signal s ) {

        // The same signal goes to every output, and each connector keeps its own copy.
        for ( Iterator it = this.out.iterator() ; it.hasNext() ; ) {

           ( (Connector)it.next() ).setSignal( s );
        }
    }


    /**
     * Get a specific input signal.
     *
     * @param idx index of the input to retrieve
     *
     * @exception ArrayIndexOutOfBoundsException
     */
    public Signal getInSignal( int idx ) throws ArrayIndexOutOfBoundsException {

        return ( (Connector)this.in.get( idx ) ).getSignal();
    }


    /**
     * Get the value of a specific input signal.
     *
     * @param idx index of input for which the value
     *            has to be retrieved.
     *
     * @exception ArrayIndexOutOfBoundsException
     */
    public Object getInValue( int idx ) throws ArrayIndexOutOfBoundsException {

        return ( (Connector)this.in.get( idx ) ).getSignal().getValue();
    }


    /**
     * Get the input signals.
     *
     * @return a signal Array with all input.
     */
    public Signal[] getInSignals() {

        Signal[] signals = new Signal[ this.in.size() ];
        // Entries are null for inputs that have no signal yet.
        for ( int i = 0 ; i < signals.length ; i++ ) signals[ i ] = ( (Connector)this.in.get( i ) ).getSignal();

        return signals;
    }


    /**
     * Update inner treatment with the input signal of the box.
     * update <b>must</b> set the output signals.
     */
    abstract protected void update();


    /**
     * Set the step of the box to the latest step of its input signals.
     */
    protected void setCurrentStep() {

        // The step only moves forward; inputs without a signal count as step 0.
        for ( Iterator it = this.in.iterator() ; it.hasNext() ; ) {

            Connector c = (Connector)it.next();
            Signal s = c.getSignal();

            long iStep = 0;
            if ( s != null ) iStep = s.getStep();

            if ( iStep > this.step ) this.step = iStep;
        }
    }


    /** {@inheritDoc} */
    public Simulation[] simulate() {

        // The step must be set before update so update can see the current step.
        setCurrentStep();
        update();

        //collect the changed outputs
        Iterator it = out.iterator();
        Vector ch = new Vector();

        while ( it.hasNext() ) {

            Connector c = (Connector)it.next();
            // Only outputs whose signal changed are returned, so propagation stops where nothing
            // changed.
            if ( c.isChanged() ) ch.add( c );
        }

        Simulation[] ret = new Simulation[ ch.size() ];
        // Connectors are Simulations, so the changed outputs are handed on to be simulated next.
        for ( int i = 0 ; i < ret.length ; i++ ) ret[ i ] = (Simulation)ch.get( i );

        return ret;
    }

    /** {@inheritDoc}  */
    public long getStep() { return this.step; }


    /** {@inheritDoc}  */
    public void setStep( long s ) { this.step = s; }

    /**
     * Clear the signal of every output connection of this box.
     */
    public void clearSignals() {

        // Setting null marks an output changed only if it held a signal.
        for ( Iterator it = this.out.iterator() ; it.hasNext() ; ) {

            Connector c = (Connector)it.next();
            c.setSignal( null );
        }
    }
};
