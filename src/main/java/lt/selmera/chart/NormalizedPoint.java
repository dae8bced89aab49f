package lt.selmera.chart;

/**
 * A point in normalized coordinates (0 - 1 on each axis).
 */
public interface NormalizedPoint {
}
