package lt.allerex.gmj.propertySheet;

/**
 * Told when the value it watches has changed.
 */
public interface PropertyObserver {
    /**
     * Called by the notifier the observer was added to.
     */
    void refreshed();
}
