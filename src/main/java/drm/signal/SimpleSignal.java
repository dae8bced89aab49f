package drm.signal;

/**
 * SimpleSignal represent a basic implementation of the Signal interface.
 *
 */
public class SimpleSignal
    implements Signal
{

    /** the value of the signal */
    protected Object value = null;

    /** since when the step */
    protected long step = 0;


    /**
     * Constructor, initialize a null signal.
     *
     */
    public SimpleSignal() {

    }

    /**
     * Constructor.
     *
     */
    public SimpleSignal( Object value ) {

        setValue( value );
    }


    /**
     * Set the current step for the signal.
     *
     * @param s
     */
    public void setStep( long s ) { this.step = s; }


    /**
     * Get th current step of the signal/process.
     *
     * @return a long representing the current step
     */
    public long getStep() { return this.step; }


    /**
     * Increase the step counter of the signal.
     *
     * @return a long
     */
    public long incStep() { return ( this.step += 1 ); }


    /**
     * Set the value of the signal.
     *
     * @param value the value of the signal
     */
    public void setValue( Object value ) { this.value = value; }


    /**
     * Get the value of the signal
     *
     * @return the value of the signal
     */
    public Object getValue() { return this.value; }


    /**
     * Egality test between two signal.
     *
     * @param s signal to test
     */
    public boolean equals( Signal s ) {

        // Compares values only, so two signals with different steps are equal when their values
        // are equal.
        if ( s == null ) return false;
        else if ( this.value == null ) return s.getValue() == null;
        else return this.value.equals( s.getValue() );

    }

 
    /**
     * Duplicate a signal by copy, using a new instance of the same class.
     *
     * @return duplicated signal
     */
    public Signal copy() {

        Signal ret = null;

        try {

            // Needs a public no-argument constructor; on failure it prints the error and returns
            // null.
            ret = (Signal)this.getClass().newInstance();
            ret.setStep( this.step );
            // The value object is shared by reference, not duplicated.
            ret.setValue( this.value );

        } catch ( Exception e ) {

            e.printStackTrace();
        }

        return ret;
    }

    public String toString() {

        String sv = "null";
        if ( this.value != null ) sv = this.value.toString();
        return "step:" + String.valueOf( this.step ) + ",value:" + sv;
    }

}
