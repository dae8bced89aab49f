/*
 * Looks a name up first in its own table and then in the outer environment, so local identifiers
 * hide outer ones of the same name.
 */
package lt.selmera.function;

import java.util.Hashtable;

public class LocalEnvironment implements Environment {

    private Hashtable localIds = new Hashtable();
    private Environment env;
    
    public Identifier identifierWithName(String name) {
        Identifier ret = (Identifier)localIds.get(name);
        return (ret == null)?(env.identifierWithName(name)):ret;
    }
    
    public LocalEnvironment(Environment env, Identifier[] identifiers) {
        int i;
        
        // If two identifiers share a name, the later one in the array replaces the earlier one.
        for (i = 0; i < identifiers.length; i++)
            localIds.put(identifiers[i].name(), identifiers[i]);
        this.env = env;
    }
}
