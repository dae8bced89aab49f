package lt.allerex.gmj.ui;

/** Told by the minimizer thread about its state */
public interface MinimizerDirector
{
	/** The run has ended by itself */
	void minimizationComplete();

	/** The run was paused or resumed */
	void minimizerStateChanged();
}
