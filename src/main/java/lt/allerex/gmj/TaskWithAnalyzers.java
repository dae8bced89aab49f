package lt.allerex.gmj;

/** Task offering its own result analyzers */
public interface TaskWithAnalyzers extends Task
{
	/**
	 * Returns classes, not instances; Tvarka returns TvarkaAnalyser.
	 */
	Class[] analyzers() throws ClassNotFoundException;
}
