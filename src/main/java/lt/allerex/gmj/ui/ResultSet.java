package lt.allerex.gmj.ui;

import java.util.Vector;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultLogger;
import lt.allerex.gmj.Task;

/** <p>Log object */
public class ResultSet extends ResultNotifyer implements ResultLogger
{
  /** Stored method reference */
  protected Method method;
  /** Stored task reference */
  protected Task task;
  /** Stored last result */
  protected Result lastResult;
  /** Minimizer log */
  protected Vector log = new Vector(1000, 1000);
  /** Progress log */
  protected Vector progressLog = new Vector(1000, 1000);
  /** Current progress */
  protected double progress;
  /** Minimum value */
  protected double minValue;
  /** Maximum value */
  protected double maxValue;

  /** Monitor to notify before blocking, if set */
  Object blockingMonitor = null;

/**
 * The progress threshold starts at Double.MAX_VALUE, so the first logged result normally enters
 * the progress log.
 */
public void startLog()
{
  lastResult = new Result();
  // Reset logs
  log.removeAllElements();
  progressLog.removeAllElements();
  // Set start progress value
  progress = Double.MAX_VALUE;
  // Set start minimal value and maximal value
  minValue = Double.MAX_VALUE;
  // Negative infinity lets the first result set the maximum.
  maxValue = Double.NEGATIVE_INFINITY;
  // Notify observers
  super.fireLogStarted();
}
public void dispose()
{
  // Notify observers
  super.fireLogDisposed();
}
/**
 * The final result is appended to the progress log even when it does not improve on the last
 * entry, and it is tagged with the method's iteration count.
 */
public void setResult(Result result)
{
  // Copy result
  lastResult = result;
  // Insert it as last progress result
  progressLog.addElement(new Result(method.iterations(), result.point, result.value));
  // Notify observers
  super.fireFinalResult();
}
/**
 * The next log() call will notify this monitor and then wait until resume().
 */
public synchronized void blockOn(Object monitor)
{
  blockingMonitor = monitor;
}
public synchronized void resume()
{
  blockingMonitor = null;
  // Wakes the logging thread waiting inside log().
  notify();
}
/**
 * Runs on the minimizer thread with this object's lock held while observers are called. Only a
 * strictly smaller fx() counts as progress, so equal values are not added.
 */
public synchronized void log(Result result)
{
  // Copy last result
  lastResult = result;
  // Add result to log
  log.addElement(result);
  // Track minimal and maximal values
  if (result.value.fx() < minValue) minValue = result.value.fx();
  if (result.value.fx() > maxValue) maxValue = result.value.fx();
  // Append to progress log if result is smaller that progress
  if (result.value.fx() < progress)
  {
    progress = result.value.fx();
    progressLog.addElement(result);
    // Notify observers
    super.fireNewProgressResult();
  }
  // Notify observers about new result
  super.fireNewResult();
  // Gives the GUI thread a chance to run the updates that observers queued.
  Thread.yield();
  // Block on given code if requested
  if (blockingMonitor != null)
  {
    // Notify blocker
    synchronized (blockingMonitor)
    {
      // The monitor is taken while this lock is held: the lock order is this object, then the
      // monitor.
      blockingMonitor.notify();
    }
    // After blocker notification we may have to throw exception
    if (Thread.interrupted()) throw new AbortedError();
    try
    {
      // wait() releases this lock so that resume() can enter; the loop waits again on a wakeup
      // before resume(). An interrupt, before or during the wait, aborts the run with AbortedError.
      while (blockingMonitor != null) wait();
    }
    catch (InterruptedException ex)
    {
      throw new AbortedError();
    }
  }
}
public synchronized Result logAt(int index) { return (Result) log.elementAt(index); }
public Result lastResult() { return lastResult; }
public synchronized int resultCount() { return log.size(); }
public synchronized Result resultAt(int index) { return (Result) log.elementAt(index); }
public synchronized int progressResultCount() { return progressLog.size(); }
public synchronized Result progressResultAt(int index) { return (Result) progressLog.elementAt(index); }
public Task task() { return task; }
public Method method() {return method;}
public double minValue() { return minValue; }
public double maxValue() { return maxValue; }
/** Constructor */
public ResultSet(Method m, Task t)
{
  method = m;
  task = t;
  // No observers exist yet, so this logStarted notification reaches none; observers added later
  // get it only from a later startLog call.
  startLog();
}
}
