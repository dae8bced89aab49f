package lt.allerex.gmj.ui;

/** Thrown on the minimizer thread to end a stopped run */
public class AbortedError extends Error
{
}
