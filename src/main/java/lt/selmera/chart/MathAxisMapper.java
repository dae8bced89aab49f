/*
 * Adapts a NormalizedRange to AxisMapper for numeric keys. registerKey widens the range and
 * prepare normalizes it; map, label and mapLabel then read it.
 */
package lt.selmera.chart;

public class MathAxisMapper implements AxisMapper {
  public MathAxisMapper(double min, double max) {
    this.range = new NormalizedRange(min, max);  
  }

  public MathAxisMapper() {
    this.range = new NormalizedRange();  
  }
  public double map(Object key) {
    return range.map(((Number)key).doubleValue());
  }
  public double mapLabel(int index) { 
    // A single label sits at the centre, 0.5. Otherwise labels are spread evenly, so 5 labels put
    // index 2 at 2/4 = 0.5.
    return labelCount() == 1 ? 0.5 : ((double)index / (labelCount() - 1)); 
  }
  public int labelCount() {
    return range.steps(); 
  }
  public String label(int index) {
    return range.format(range.min() + range.step() * index);
  }
  public boolean registerKey(Object key) {
    return range.updateRange(((Number)key).doubleValue());
  }
  public void prepare() { 
    range.normalize();
  }
  /**
   * Provides key for tips.
   * @param key Key of X data
   * @return Key formatted for tips.
   */
  public String formatKey(Object key) {
    return range.formatPrecise(((Number)key).doubleValue());
  }
  
  public NormalizedRange range;
}
