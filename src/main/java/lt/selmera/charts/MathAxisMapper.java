/*
 * AxisMapper that works in integer pixels over a NormalizedRange; keys are cast to Double.
 */
package lt.selmera.charts;

import lt.selmera.chart.NormalizedRange;

public class MathAxisMapper implements AxisMapper
{
  public String formatKey(Object key) {
    return range.formatPrecise( ((Double)key).doubleValue() );
  }
  public String label(int i) {
    return range.format(range.min() + range.step() * i);
  }
  public int labelCount() { 
    return range.steps(); 
  }
  public int map(int w, Object key) { 
    return range.map(w, ((Double)key).doubleValue()); 
  }
  public int mapLabel(int i, int w) { 
    // Multiplying before dividing keeps pixel precision: width 200 with 5 labels puts label 3 at
    // 600 / 4 = 150.
    return i * w / (labelCount() - 1); 
  }
  public void prepare() { 
    range.normalize(); 
  }
  public void registerKey(Object key) { 
    range.updateRange(((Double)key).doubleValue());
  }

  public NormalizedRange range = new NormalizedRange();
}
