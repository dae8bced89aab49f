package drm.signal;

/**
 * Connector represent the linkage between elements of the simulation.<br/>
 *
 */
public class Connector
    implements Simulation
{

    /** input of the connector */
    protected AbstractBox in            = null;

    /** output of the connector */
    protected AbstractBox out           = null;

    /** the current signal to transmit */
    protected Signal s                  = null;


    /** changed since last simulation ? */
    protected boolean changed           = false;

    /**
     * Empty constructor, Connectors are not connected.
     *
     */
    public Connector () {

    }


    /**
     * Basic constructor that connect the input with the output.
     *
     * @param in connector input
     *
     * @param out connector output
     */
    public Connector( AbstractBox in , AbstractBox out ) {

        connect( in , out );
    }


    /**
     * Connect this connector to the input with the outpout.
     *
     * @param in connector input
     *
     * @param out connector output
     */
    public void connect( AbstractBox in , AbstractBox out ) {

        // Disconnecting first removes this connector from any boxes it was linked to before.
        disconnect();

        this.in = in;
        this.out = out;


        //connect to input
        if ( this.in != null ) in.addOutput( this );


        //connect to output
        if ( this.out != null ) out.addInput( this );
    }


    /**
     * Disconnect the connector from in and out.
     *
     */
    public void disconnect() {

        // remOutput and remInput use equals, so only the first match is removed.
        if ( this.in != null ) this.in.remOutput( this );
        if ( this.out != null ) this.out.remInput( this );

        this.in = null;
        this.out = null;
    }


    /**
     * Set the transmitted signal.
     *
     * @param s signal to transmit
     */
    public void setSignal( Signal s ) {

        //on ne propage que si différent de déjà en place
        if ( !this.changed )
            if ( this.s != null )   this.changed = !this.s.equals( s );
            else                    this.changed = ( s != null );


        //copy
        if ( s != null )    this.s = s.copy();
        else                this.s = null;
    }


    /**
     * Get the transmitted signal.
     *
     * @return s signal to transmit
     */
    public Signal getSignal() {

        return this.s;
    }


    /**
     * Get the value of the transmitted signal.
     *
     * implementation is equivalent to <code>Signal.getValue()</code>
     *
     * @return s signal to transmit
     */
    public Object getSignalValue() {

        // Throws NullPointerException when no signal is set.
        return this.s.getValue();
    }

    /**
     * Is the signal changed from last simulation?
     */
    public boolean isChanged() {

        return this.changed;
    }


    /**
     * Changed status, should not be used.
     */
    public void setChanged( boolean c ) {

        this.changed = c;
    }


    /** {@inheritDoc} **/
    public Simulation[] simulate() {

        // A change moves on only to the box the connector feeds, and the flag is cleared either
        // way.
        if ( this.changed && this.out != null ) {

            Simulation[] ret = new Simulation[ 1 ];
            ret[ 0 ] = this.out;
            this.changed = false;
            return ret;
        }

        this.changed = false;
        return new Simulation[ 0 ];
    }

    /** {@inheritDoc}  */
    public long getStep() { if ( this.s == null ) return 0; return this.s.getStep(); }


    public String toString() {

        String ret = this.s == null ? "{null" : "{" + this.s.toString();

        return  ret + "," + String.valueOf( this.changed ) + "}";
    }
}
