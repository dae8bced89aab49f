/*
 * Reads and writes one public field by reflection. The constructor looks the field up by name on
 * the object's runtime class, get returns its value and set stores a new one.
 */
package lt.allerex.gmj.propertySheet;

import java.lang.reflect.Field;

/**
 * Provider over a public field of an object, read and written by reflection; primitive fields are
 * seen boxed.
 */
public class FieldProvider extends SimplePropertyProvider {
    private Object object;
    private Field field;

    public Object get() {
        try {
            return this.field.get(this.object);
        } catch (IllegalAccessException iae) {
            // get declares no checked exception, so an access failure is raised as an Error.
            throw new Error(iae.toString());
        }
    }

    public void set(Object value) throws InvalidPropertyException {
        try {
            this.field.set(this.object, value);
        } catch (IllegalAccessException iae) {
            throw new InvalidPropertyException(iae.toString());
        } catch (IllegalArgumentException iae) {
            // A wrong value type, such as a Double for an int field, is refused as invalid rather
            // than escaping unchecked.
            throw new InvalidPropertyException("Invalid value type");
        }
    }

    public FieldProvider(Object object, String fieldName) {
        this.object = object;
        try {
            // getField finds public fields only, inherited ones included, and a missing name stops
            // construction with an Error.
            this.field = object.getClass().getField(fieldName);
        } catch (NoSuchFieldException nsfe) {
            throw new Error("No public field " + fieldName);
        }
    }
}
