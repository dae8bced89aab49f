package lt.allerex.gmj;

/** Results of a minimization, as analyzers see them */
public interface ResultRepository
{
	void addObserver(ResultObserver ro);

	void removeObserver(ResultObserver ro);

	int resultCount();

	/**
	 * Index runs from 0 to resultCount - 1, as Spectrum reads the results.
	 */
	Result resultAt(int index);

	int progressResultCount();

	Result progressResultAt(int index);

	Result lastResult();

	Task task();

	Method method();

	double minValue();

	double maxValue();
}
