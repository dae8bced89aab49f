package lt.selmera.function;

import java.util.Hashtable;

public class SimpleEnvironment implements Environment {
    private Hashtable identifiers = new Hashtable();
    
    public Identifier identifierWithName(String name) {
        return (Identifier)(identifiers.get(name));
    }
    
    /**
     * A later identifier with the same name replaces the earlier one.
     */
    public void addIdentifier(Identifier i) {
        identifiers.put(i.name(), i);
    }

    public SimpleEnvironment() {
        // Predefines pi, e, sin, cos, abs and ln; lookups of any other name return null.
        addIdentifier(new Constant("pi", 3.14159265358979323846d));
        addIdentifier(new Constant("e", 2.7182818284590452354d));

        addIdentifier(new StdFunction(StdFunction.SIN));
        addIdentifier(new StdFunction(StdFunction.COS));
        addIdentifier(new StdFunction(StdFunction.ABS));
        addIdentifier(new StdFunction(StdFunction.LOG));
    }

}
