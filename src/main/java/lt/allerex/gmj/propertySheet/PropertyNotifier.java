package lt.allerex.gmj.propertySheet;

/**
 * Source of refresh notifications.
 */
public interface PropertyNotifier {
    void addObserver(PropertyObserver obs);

    /**
     * Tells the observers that the value changed.
     */
    void refresh();
}
