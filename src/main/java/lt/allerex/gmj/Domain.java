package lt.allerex.gmj;

import lt.allerex.gmj.propertySheet.DoubleEditor;
import lt.allerex.gmj.propertySheet.DoubleRangeProvider;
import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertyManager;
import lt.allerex.gmj.propertySheet.RangeEditor;
import lt.allerex.gmj.propertySheet.SimpleProperty;
import lt.allerex.gmj.propertySheet.SimplePropertyProvider;

/**
 * Box of the search space: bounds and default point of every dimension.
 */
public class Domain
{
	/** Edits one element of a bound or default array */
	protected static class ElementProvider extends SimplePropertyProvider
	{
		private double[] array;
		private int index;

		public Object get()
		{
			// Boxes the current element each time, so the editor sees later changes to the array.
			return new Double(array[index]);
		}

		public void set(Object value)
		{
			array[index] = ((Double) value).doubleValue();
		}

		public ElementProvider(double[] array, int index)
		{
			// Keeps a reference to the array, so an edit changes the domain's own bounds or
			// defaults.
			this.array = array;
			this.index = index;
		}
	}

	public double[] min;
	public double[] max;
	/** Default point */
	public double[] defaults;
	protected String[] names;

	public Domain(String[] names, double[] min, double[] max, double[] defaults)
	{
		// The arrays are kept as given; Point clones defaults, but min and max are shared with the
		// caller.
		this.names = names;
		this.min = min;
		this.max = max;
		this.defaults = defaults;
	}

	/** Dimensions x1..xn, all in [min, max], the default point in the middle */
	protected Domain(int n, double min, double max)
	{
		this(new String[n], new double[n], new double[n], new double[n]);
		for (int i = 0; i < n; i++)
		{
			names[i] = "x" + (i + 1);
			this.min[i] = min;
			this.max[i] = max;
			// Example: min -5 and max 5 give a default of 0.
			defaults[i] = (min + max) / 2;
		}
	}

	public String[] dimensions()
	{
		return names;
	}

	/** Adds a Min / Default / Max row for every dimension */
	public void customize(PropertyManager manager)
	{
		manager.add(new Header("Dimension", new String[] { "Min", "Default", "Max" }));
		for (int i = 0; i < names.length; i++)
		{
			// Min and max are edited through one DoubleRangeProvider; the default is edited
			// directly.
			DoubleRangeProvider range = new DoubleRangeProvider(new ElementProvider(min, i),
					new ElementProvider(max, i));
			manager.add(new SimpleProperty(names[i], new RangeEditor(new DoubleEditor(range.minKeyer),
					new DoubleEditor(new ElementProvider(defaults, i)), new DoubleEditor(range.maxKeyer))));
		}
	}
}
