package drm.genetics.simple;

import drm.genetics.Gene;
import drm.genetics.Inversible;

/**
 * Gene holding a double within a range; its inverse mirrors the value within the range.
 */
public class DoubleGene implements Gene, Inversible {

    protected double value;
    protected double min;
    protected double max;

    public DoubleGene( double value, double min, double max ) {

        this.value = value;
        this.min = min;
        this.max = max;
    }

    /**
     * Retrieve gene value.
     *
     */
    public double get() { return this.value; }

    /** {@inheritDoc} */
    public void inverse() { this.value = this.min + this.max - this.value; }

    /** {@inheritDoc} */
    public Gene copy() { return new DoubleGene( this.value, this.min, this.max ); }

    public String toString() { return String.valueOf( this.value ); }
}
