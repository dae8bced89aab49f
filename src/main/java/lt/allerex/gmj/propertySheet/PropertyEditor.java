package lt.allerex.gmj.propertySheet;

import javax.swing.JComponent;

/**
 * Component that shows and edits a property; refreshed when the value changes.
 */
public interface PropertyEditor extends PropertyObserver {
    /**
     * Component placed in the sheet for this property.
     */
    JComponent component();
}
