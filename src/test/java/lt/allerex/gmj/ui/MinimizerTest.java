/*
 * Runs Minimizer threads and ResultSet logging without the interface. The director counts
 * completion and state-change callbacks, and SlowSin keeps runs slow enough to pause. waitFor
 * joins for up to 20 s and fails if the thread still lives.
 */
package lt.allerex.gmj.ui;

import static org.junit.Assert.*;

import org.junit.Test;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Result;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.methods.Exkor;
import lt.allerex.gmj.tasks.Sinc;

public class MinimizerTest {
    int completed;
    int stateChanges;

    /**
     * JUnit builds a new instance for each test, so both counts start at zero every time.
     */
    MinimizerDirector director = new MinimizerDirector() {
        public void minimizationComplete() {
            completed++;
        }

        public void minimizerStateChanged() {
            stateChanges++;
        }
    };

    static void waitFor(Thread t) throws InterruptedException {
        t.join(20000);
        assertFalse(t.isAlive());
    }

    @Test
    public void runEndsByItselfWithTheFinalResult() throws Exception {
        Exkor exkor = new Exkor();
        exkor.iterations = 40;
        ResultSet results = new ResultSet(exkor, new GMJTest.SlowSin());
        // The Minimizer is itself the thread: startMinimizer starts it and waitFor joins it.
        Minimizer m = new Minimizer(director, results);
        m.startMinimizer();
        waitFor(m);
        // A run left to finish calls minimizationComplete exactly once.
        assertEquals(1, completed);
        int progress = results.progressResultCount();
        // the final result closes the progress log, tagged with the method's iteration count
        assertEquals(40, results.progressResultAt(progress - 1).iteration);
        assertEquals(results.minValue(), results.lastResult().value.fx(), 0);

        // a second run numbers its evaluations from 0 again
        Minimizer again = new Minimizer(director, results);
        again.startMinimizer();
        waitFor(again);
        int count = results.resultCount();
        assertEquals(count - 1, results.resultAt(count - 1).iteration);
    }

    @Test
    public void exkorSearchesAScaledFunctionAlike() {
        // the Wiener parameter scales with the function, so the stopping rule does not
        int[] counts = new int[2];
        for (int i = 0; i < 2; i++) {
            Sinc task = new Sinc();
            // Multipliers 0.1 and 10 scale the function a hundredfold apart. exkor.run executes on
            // this thread, with no Minimizer.
            task.multiplier = i == 0 ? 0.1 : 10;
            Exkor exkor = new Exkor();
            ResultSet results = new ResultSet(exkor, task);
            results.setResult(exkor.run(results, task));
            counts[i] = results.resultCount();
        }
        assertEquals(counts[0], counts[1]);
    }

    @Test
    public void pauseHoldsResumeGoesOnStopAborts() throws Exception {
        Exkor exkor = new Exkor();
        exkor.iterations = 1500;
        ResultSet results = new ResultSet(exkor, new GMJTest.SlowSin());
        Minimizer m = new Minimizer(director, results);
        m.startMinimizer();
        Thread.sleep(50);
        m.suspendMinimizer();
        assertTrue(m.isSuspended());
        Thread.sleep(50);
        // The count is read 50 ms after pausing, so an evaluation already under way can finish
        // first.
        int held = results.resultCount();
        Thread.sleep(100);
        assertEquals(held, results.resultCount());
        // WAITING, rather than the TIMED_WAITING of SlowSin's sleep, shows the paused thread sits
        // in an untimed wait.
        assertEquals(Thread.State.WAITING, m.getState());

        m.resumeMinimizer();
        assertFalse(m.isSuspended());
        Thread.sleep(100);
        assertTrue(results.resultCount() > held);

        m.stopMinimizer();
        waitFor(m);
        assertEquals(0, completed);
        // Start, pause, resume and stop bring three state-change callbacks. Because the run was
        // aborted, there is no completion.
        assertEquals(3, stateChanges);
    }

    @Test
    public void stopWhilePausedAborts() throws Exception {
        Exkor exkor = new Exkor();
        exkor.iterations = 1500;
        Minimizer m = new Minimizer(director, new ResultSet(exkor, new GMJTest.SlowSin()));
        m.startMinimizer();
        Thread.sleep(50);
        m.suspendMinimizer();
        Thread.sleep(50);
        // Stop must also end a paused thread, again without a completion callback.
        m.stopMinimizer();
        waitFor(m);
        assertEquals(0, completed);
    }

    @Test
    public void progressLogKeepsOnlyStrictImprovements() {
        GMJTest.SlowSin task = new GMJTest.SlowSin();
        ResultSet results = new ResultSet(new Exkor(), task);
        // Values 3, 1, 1, 2, -1 give progress entries at iterations 0, 1 and 4. The repeated 1 and
        // the worse 2 are not strict improvements.
        double[] values = { 3, 1, 1, 2, -1 };
        for (int i = 0; i < values.length; i++)
            results.log(new Result(i, new Point(task.domain()), new SimpleResult(values[i])));
        assertEquals(5, results.resultCount());
        assertEquals(3, results.progressResultCount());
        assertEquals(1, results.progressResultAt(1).iteration);
        assertEquals(4, results.progressResultAt(2).iteration);
        assertEquals(-1, results.minValue(), 0);
        assertEquals(3, results.maxValue(), 0);
    }
}
