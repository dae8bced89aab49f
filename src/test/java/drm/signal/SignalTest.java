/*
 * Tests signal flow along a chain of boxes and connectors, where simulate returns the elements to
 * simulate next. Only a changed value moves on, so sending the same value again stops the chain at
 * once. Connectors keep a changed flag that simulate clears.
 */
package drm.signal;

import static org.junit.Assert.*;

import org.junit.Test;

public class SignalTest {
    /** Passes its first input to its outputs */
    static class Pass extends AbstractBox {
        /**
         * The guard skips a box with no inputs or a null input signal, so first, which has no
         * inputs, sends only what the test sets on it.
         */
        protected void update() {
            if (!in.isEmpty() && getInSignal(0) != null)
                setOutSignal(getInSignal(0));
        }
    }

    @Test
    public void changedSignalsArePassedOnAndUnchangedOnesStop() {
        Pass first = new Pass();
        Pass second = new Pass();
        Pass third = new Pass();
        Connector a = new Connector(first, second);
        Connector b = new Connector(second, third);

        SimpleSignal s = new SimpleSignal("x");
        // Step 3, set on the signal, shows up on second, so the step travels with the value.
        s.setStep(3);
        first.setOutSignal(s);
        Simulation[] next = first.simulate();
        assertArrayEquals(new Simulation[] { a }, next);
        assertArrayEquals(new Simulation[] { second }, a.simulate());
        assertArrayEquals(new Simulation[] { b }, second.simulate());
        assertEquals(3, second.getStep());
        assertEquals("x", b.getSignalValue());
        assertArrayEquals(new Simulation[] { third }, b.simulate());

        // the same value again changes nothing
        first.setOutSignal(new SimpleSignal("x"));
        assertEquals(0, first.simulate().length);
        assertEquals(0, a.simulate().length);
    }

    @Test
    public void connectorChangedFlag() {
        Connector c = new Connector();
        c.setSignal(null);
        assertFalse(c.isChanged());
        c.setSignal(new SimpleSignal(1));
        assertTrue(c.isChanged());
        c.simulate();
        assertFalse(c.isChanged());
        c.setSignal(new SimpleSignal(1));
        assertFalse(c.isChanged());
        c.setSignal(new SimpleSignal(2));
        c.setSignal(new SimpleSignal(1));
        // a change stays marked until the connector is simulated
        assertTrue(c.isChanged());
        c.simulate();
        // Null after a simulated 1 counts as a change, while null on a fresh connector did not.
        c.setSignal(null);
        assertTrue(c.isChanged());
    }
}
