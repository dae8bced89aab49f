package lt.allerex.gmj.methods;

import lt.allerex.gmj.propertySheet.FieldProvider;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;

/**
 * Properties of the coordinate-wise search.
 */
public abstract class ExkorMethodBase extends MethodBase {
    /**
     * Number of uniformly spaced points on each coordinate.
     */
    public int initialPoints = 5;

    /**
     * Evaluations on each coordinate; 0 means up to 100.
     */
    public int it_w = 0;

    public int initialPoints() {
        return initialPoints;
    }

    public int it_w() {
        return it_w;
    }

    /**
     * Exkor's arrays hold 100 points on a coordinate, so neither value may exceed 100.
     */
    public void customize(PropertyManager pm) {
        super.customize(pm);
        // At least 2 points per coordinate, at most 100.
        pm.add(new IntProperty("Initial points",new FieldProvider(this,"initialPoints"),2,100));
        // 0 stays allowed; it stands for up to 100 evaluations.
        pm.add(new IntProperty("Iterations per coordinate",new FieldProvider(this,"it_w"),0,100));
    }
}
