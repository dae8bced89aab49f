package drm.genetics;

/**
 * Gene - marker for the elements of a genome.
 * <HR>
 */
public interface Gene
{
}
