package drm.signal;

/**
 * Simulation represents an element of the simulation that can be simulated.
 *
 */
public interface Simulation
{
    /**
     * Simulate the element.
     *
     * @return the elements to simulate next
     */
    public Simulation[] simulate();

    /**
     * Get the current step of the element.
     *
     * @return a long representing the current step
     */
    public long getStep();
}
