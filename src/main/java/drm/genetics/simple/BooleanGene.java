package drm.genetics.simple;

import drm.genetics.Gene;
import drm.genetics.Inversible;

/**
 * Basic boolean gene with basic inverse option.
 */
public class BooleanGene implements Gene, Inversible {

    /**
     * A new gene starts as true unless a value is given to the constructor.
     */
    protected boolean value  = true;

    /**
     * Empty constructor
     *
     */
    public BooleanGene() {

    }

    /**
     * Constructor with initial value of the gene
     *
     */
    public BooleanGene( boolean value ) {

        this.set( value );
    }

    /**
     * Set gene value.
     *
     */
    public void set( boolean value ) {

        this.value = value;
    }


    /**
     * Retrieve gene value.
     *
     */
    public boolean get() { return this.value; }

    /** {@inheritDoc} */
    public void inverse() { this.value = !this.value; }

    /** {@inheritDoc} */
    public Gene copy() { return new BooleanGene( this.value ); }

    /**
     * Prints as "true" or "false".
     */
    public String toString() { return String.valueOf( this.value ); }
};
