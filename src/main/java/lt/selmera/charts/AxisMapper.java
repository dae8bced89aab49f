package lt.selmera.charts;

/**
 * Maps the keys of an axis into pixels and labels the axis.
 */
public interface AxisMapper
{
  String formatKey(Object key);
  String label(int i);
  int labelCount();
  /**
   * Returns a pixel offset within width w, valid only after prepare().
   */
  int map(int w, Object key);
  int mapLabel(int i, int w);
  /** Call after the keys are registered, before mapping */
  void prepare();
  void registerKey(Object key);
}
