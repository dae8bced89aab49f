package lt.allerex.gmj.analysis;

import lt.allerex.gmj.ResultRepository;

/** Analysis of the results, opened from the Analysis menu */
public interface ResultAnalyzer
{
	/**
	 * ResultFrame keeps the repository given here for later drawing.
	 */
	void prepare(ResultRepository results);

	void dispose();
}
