/*
 * Table from names to identifiers, preloaded with the constants pi and e and the functions sin,
 * cos, abs and ln; an unknown name gives null.
 */
package lt.selmera.function;

import java.util.Hashtable;

public class SimpleEnvironment implements Environment {
    private Hashtable identifiers = new Hashtable();
    
    public Identifier identifierWithName(String name) {
        return (Identifier)(identifiers.get(name));
    }
    
    /**
     * Adding an identifier whose name is already present replaces the old one.
     */
    public void addIdentifier(Identifier i) {
        identifiers.put(i.name(), i);
    }

    public SimpleEnvironment() {
        addIdentifier(new Constant("pi", Math.PI));
        addIdentifier(new Constant("e", Math.E));

        addIdentifier(new StdFunction(StdFunction.SIN));
        addIdentifier(new StdFunction(StdFunction.COS));
        addIdentifier(new StdFunction(StdFunction.ABS));
        addIdentifier(new StdFunction(StdFunction.LOG));
    }

}
