/*
 * Notifier that holds a single observer: a second addObserver throws an Error, and refresh
 * forwards to that observer, so one must be registered first.
 */
package lt.allerex.gmj.propertySheet;

public abstract class SimplePropertyNotifier implements PropertyNotifier {
    public void addObserver(PropertyObserver obs) {
        if (this.observer != null) {
            throw new Error("SimplePropertyNotifier doesn't support multiple observers");
        }
        
        this.observer = obs;
    }
    
    public void refresh() {
        this.observer.refreshed();
    }

    private PropertyObserver observer = null;
}
