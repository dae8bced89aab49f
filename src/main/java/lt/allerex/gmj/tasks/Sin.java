/*
 * Defines a two-coordinate test function for the optimizer: multiplier times sin or cos of
 * x0²+x1². A property sheet lets the user edit the multiplier and the function choice, and the
 * Spectrum analyzer is offered for the results.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.propertySheet.ChoiceProperty;
import lt.allerex.gmj.propertySheet.DoubleProperty;
import lt.allerex.gmj.propertySheet.FieldProvider;
import lt.allerex.gmj.propertySheet.PropertyManager;

public class Sin extends AbstractTask implements TaskWithAnalyzers {
	private SinDomain domain = new SinDomain();
    public double multiplier = 1.0;
    /**
     * 0 selects sin and any other value selects cos, so the default of 1 gives cos.
     */
    public int function = 1;
    
	
    public Class[] analyzers() throws ClassNotFoundException {
		// Loaded by name, so a missing class surfaces as ClassNotFoundException.
		return new Class[] {Class.forName("lt.allerex.gmj.analysis.Spectrum")};
	}
    
    @Override
    public void customize(PropertyManager manager){
    	String[] functions = {"sin", "cos"};
    	manager.add(new DoubleProperty("Multiplier", new FieldProvider(this, "multiplier"), 0.1, 1000));
    	manager.add(new ChoiceProperty("Function", new FieldProvider(this, "function"), functions));
    }
    
    
    public Domain domain(){
		return domain;
	}
    

	public IResult f(Point point) {
		// Only x[0] and x[1] are used. Example: with x = (1, 0), multiplier 1 and function 0, the
		// result is sin(1) ≈ 0.841.
		return new SimpleResult(function==0?Math.sin(point.x[0]*point.x[0]+point.x[1]*point.x[1])*multiplier:
						Math.cos(point.x[0]*point.x[0]+point.x[1]*point.x[1])*multiplier);
	}

}
