/*
 * Declares the connector operations of a box. Inputs and outputs each form an indexed list that
 * can be replaced whole, set or read at an index, added to, or removed from either by index or by
 * connector.
 */
package drm.signal;

/**
 * BoxConnector represents the connections of a box: its input and output
 * connectors.
 *
 */
public interface BoxConnector
{
    public void setInputs( Connector[] conn );

    public void setOutputs( Connector[] conn );

    public void setInput( int idx, Connector c ) throws ArrayIndexOutOfBoundsException;

    public Connector getInput( int idx ) throws ArrayIndexOutOfBoundsException;

    public Connector[] getInputs();

    public int addInput( Connector c );

    /**
     * Overloaded with the next method: this form takes an index and returns a Connector, while the
     * other takes a Connector and returns a boolean.
     */
    public Connector remInput( int idx ) throws ArrayIndexOutOfBoundsException;

    public boolean remInput( Connector c );

    public void setOutput( int idx, Connector c ) throws ArrayIndexOutOfBoundsException;

    public Connector getOutput( int idx ) throws ArrayIndexOutOfBoundsException;

    public Connector[] getOutputs();

    public int addOutput( Connector c );

    public Connector remOutput( int idx ) throws ArrayIndexOutOfBoundsException;

    public boolean remOutput( Connector c );
}
