/*
 * Test function for the optimizer: the mean of multiplier times sin of each coordinate, leaving
 * out the last coordinate. The multiplier and a one-choice function list can be edited through a
 * property sheet, and results are offered to the Spectrum analyzer.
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

	public class Sinn extends AbstractTask implements TaskWithAnalyzers {

	private SinnDomain domain = new SinnDomain();
	public double multiplier = 1.0;
    public int function = 0;

    public Class[] analyzers() throws ClassNotFoundException {
		return new Class[] {Class.forName("lt.allerex.gmj.analysis.Spectrum")};
	}
    
    @Override
    public void customize(PropertyManager manager){
    	String[] functions = {"( sin[x] ) / n"};
    	// The multiplier is held between 0.1 and 1000 by the property; f ignores the function
    	// field.
    	manager.add(new DoubleProperty("Multiplier", new FieldProvider(this, "multiplier"), 0.1, 1000));
    	manager.add(new ChoiceProperty("Function", new FieldProvider(this, "function"), functions));
    }
    
    public Domain domain(){
		return domain;
	}
    
	/**
	 * Divides by the count of coordinates used, which is one less than the point's length.
	 * Example: x = (0, π/2, π/2, 3) with multiplier 1 gives (0 + 1 + 1) / 3 ≈ 0.667. A
	 * one-coordinate point yields NaN.
	 */
	public IResult f(Point point) {
		double res = 0.0;
		for(int i = 0; i < point.x.length - 1; i++){
			res += Math.sin(point.x[i])*multiplier;
		}
		return new SimpleResult(res / (point.x.length - 1));
	}

}
