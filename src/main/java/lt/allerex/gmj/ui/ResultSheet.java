/*
 * Shows the status of a running minimization as a property sheet by observing a result repository.
 * logStarted keeps the repository and queues setup, which builds label rows, with one row for each
 * dimension name of the task's domain. Each later event reads lastResult on the calling thread and
 * posts the label updates to the Swing event thread. invokeLater keeps posting order, so setup's
 * labels exist before queued updates touch them. logDisposed unregisters the sheet and clears its
 * rows.
 */
package lt.allerex.gmj.ui;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import lt.allerex.gmj.Result;
import lt.allerex.gmj.ResultObserver;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.propertySheet.ComponentPresenter;
import lt.allerex.gmj.propertySheet.Header;
import lt.allerex.gmj.propertySheet.PropertySheet;
import lt.allerex.gmj.propertySheet.SimpleProperty;

/** <p>Internal minimizer status fields</p>
  */
public class ResultSheet extends PropertySheet implements ResultObserver
{

/**
 * The repository is kept so that setup can read the task's dimension names on the event thread.
 */
public void logStarted(ResultRepository set)
{
  // Keep log
  this.set = set;
  // Rebuild property sheet
  SwingUtilities.invokeLater(new Runnable()
      {
      public void run() { ResultSheet.this.setup(); }
      });
}
/**
 * Unregistering here stops this sheet from receiving events from a repository that is being
 * disposed.
 */
public void logDisposed(ResultRepository set)
{
  // Disconnect
  set.removeObserver(this);
  // Clear controls
  SwingUtilities.invokeLater(new Runnable()
      {
      public void run() { ResultSheet.this.removeAll(); }
      });
}
public void newResult(ResultRepository set)
{
  // The result is read now and captured, because the Runnable runs later on the event thread.
  final Result r = set.lastResult();

  // Update values
  SwingUtilities.invokeLater(new Runnable()
      {
      public void run()
      {
      // Iterations are shown one-based, so iteration 0 is shown as "1".
      iteration.setText(String.valueOf(r.iteration + 1));
      }
      });
}
private String format(double val)
{
  // Rounds to 3 decimals, then cuts to 7 characters; for example, 3.14159 gives "3.142" and
  // 12345.6789 gives "12345.6". From ten million up the exponent is kept: 123456789.0 gives
  // "1.23456E8".
  String str = String.valueOf(Math.round(val * 1000.0) / 1000.0);
  // If rounding still gives scientific notation, the unrounded value is used, and the cut below
  // keeps its exponent.
  if (str.indexOf('E') >= 0) str = String.valueOf(val);
  int e = str.indexOf('E') < 0 ? str.length() : str.indexOf('E');
  if (e > 7) str = str.substring(0, 7) + str.substring(e);
  return str;
}
private String format(int val)
{
  return String.valueOf(val);
}
public void newProgressResult(ResultRepository set)
{
final Result r = set.lastResult();

  // Update values
  SwingUtilities.invokeLater(new Runnable()
      {
      public void run()
      {
        value.setText(format(r.value.fx()));
        // Labels are indexed by coordinate, so the point must not have more coordinates than setup
        // created labels.
        for (int i = 0; i < r.point.x.length; i++)
          dimensions[i].setText(format(r.point.x[i]));
        progressIteration.setText(String.valueOf(r.iteration + 1));
      }
      });
}
/**
 * Nothing changes on the final result, so the last progress values stay on screen.
 */
public void finalResult(ResultRepository set)
{
}
/** Sets up property sheet from given result object */
protected void setup()
{
  // Clear current content
  removeAll();
  // Create presentation header
  add(new Header("Property", "Value"));
  progressIteration = new JLabel("", JLabel.CENTER);
  add(new SimpleProperty("Last progress iteration", new ComponentPresenter(progressIteration)));
  iteration = new JLabel("", JLabel.CENTER);
  add(new SimpleProperty("Current Iteration", new ComponentPresenter(iteration)));
  value = new JLabel("", JLabel.CENTER);
  add(new SimpleProperty("F(x)", new ComponentPresenter(value)));
  // Dimension labels follow the domain's name order, which matches the coordinate indexes used in
  // newProgressResult.
  String names[] = set.task().domain().dimensions();
  dimensions = new JLabel[names.length];
  for (int i = 0; i < names.length; i++)
  {
    dimensions[i] = new JLabel("", JLabel.CENTER);
    add(new SimpleProperty(names[i], new ComponentPresenter(dimensions[i])));
  }
  // Update view
  complete();
}
protected ResultRepository set = null;
protected JLabel iteration;
protected JLabel progressIteration;
protected JLabel value;
protected JLabel[] dimensions;
}
