package lt.allerex.gmj.propertySheet;

/**
 * Takes the properties that tasks and methods offer for editing.
 */
public interface PropertyManager {
    /**
     * Rows appear in the order they are added.
     */
    void add(Property property);
}
