package drm.signal;

/**
 * BoxSignal represents the signals of a box: read on its inputs, set on its
 * outputs.
 *
 */
public interface BoxSignal
{
    /**
     * Inputs are reached by index; the output is set without one.
     */
    public void setInSignal( int idx, Signal s ) throws ArrayIndexOutOfBoundsException;

    public Signal getInSignal( int idx ) throws ArrayIndexOutOfBoundsException;

    public Object getInValue( int idx ) throws ArrayIndexOutOfBoundsException;

    public Signal[] getInSignals();

    public void setOutSignal( Signal s );

    public void clearSignals();

    /**
     * Set the current step of the box.
     *
     * @param s the step
     */
    public void setStep( long s );
}
