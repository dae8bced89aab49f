package drm.signal;

/**
 * Signal represents a value passed between the elements of the simulation,
 * with the step it belongs to.
 *
 */
public interface Signal
{
    public void setStep( long s );

    public long getStep();

    public void setValue( Object value );

    public Object getValue();

    /**
     * Egality test between two signal.
     *
     * @param s signal to test
     */
    public boolean equals( Signal s );

    /**
     * Duplicate a signal by copy.
     *
     * @return duplicated signal
     */
    public Signal copy();
}
