package lt.selmera.chart;

/**
 * Maps the keys of an axis into 0 - 1 and labels the axis.
 */
public interface AxisMapper {
  /**
   * The result is a fraction of the axis, valid only after prepare().
   */
  double map(Object key);
  double mapLabel(int index);
  int labelCount();
  String label(int index);
  /**
   * @return true if the key widened the axis
   */
  boolean registerKey(Object key);
  /** Call after the keys are registered, before mapping */
  void prepare();
  String formatKey(Object key);
}
