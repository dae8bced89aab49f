/*
 * Tests the KnapGen2 knapsack task, whose fx is minus the packed cost, so minimising it with Exkor
 * maximises the value packed. It also covers the analyzer's table and the greedy fill in
 * KnapGen2Individual. Every mutation, crossover and cut setting is tried once, and a seeded random
 * fill checks capacity and cost on 200 genomes.
 */
package lt.allerex.gmj.tasks;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Random;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import drm.genetics.Gene;
import drm.genetics.simple.DoubleGene;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.methods.Exkor;
import lt.allerex.gmj.ui.ResultSet;

public class KnapGen2Test {
    /**
     * Exkor is given the ResultSet while it runs; setResult then stores its returned result.
     */
    static ResultSet run(KnapGen2 task, int iterations) {
        Exkor exkor = new Exkor();
        exkor.iterations = iterations;
        ResultSet results = new ResultSet(exkor, task);
        results.setResult(exkor.run(results, task));
        return results;
    }

    @Test
    public void exkorMinimizesMinusThePackedCost() {
        KnapGen2 task = new KnapGen2();
        ResultSet results = run(task, 12);
        assertTrue(results.resultCount() > 1);
        for (int i = 0; i < results.resultCount(); i++) {
            KnapsackResult r = (KnapsackResult) results.resultAt(i).value;
            // fx must be minus the total cost, below zero because something is packed, with the
            // weight within the task's capacity.
            assertEquals(-r.totalCost(), r.fx(), 1e-9);
            assertTrue(r.fx() < 0);
            assertTrue(r.totalWeight() <= task.totalWeight);
        }
        assertTrue(results.lastResult().value instanceof KnapsackResult);
    }

    @Test
    public void everyOperatorChoiceRuns() {
        KnapGen2 task = new KnapGen2();
        task.totalWeight = 30;
        task.generations = 5;
        // Three mutation types, two crossover types and three cut settings give 18 combinations,
        // each evaluated once at x = (0.9, 0.9).
        for (int m = 0; m < 3; m++)
            for (int c = 0; c < 2; c++)
                for (int cut = 0; cut < 3; cut++) {
                    task.mutationType = m;
                    task.crossoverType = c;
                    task.crossoverCut = cut;
                    Point p = new Point(task.domain());
                    p.x[0] = 0.9;
                    p.x[1] = 0.9;
                    KnapsackResult r = (KnapsackResult) task.f(p);
                    // Each combination must pack at least one item and stay within the capacity of
                    // 30.
                    assertFalse(r.items().isEmpty());
                    assertTrue(r.totalWeight() <= 30);
                }
    }

    @Test
    public void analyzerTabulatesTheBestKnapsack() throws Exception {
        ResultSet results = run(new KnapGen2(), 10);
        KnapsackAnalyzer analyzer = new KnapsackAnalyzer();
        SwingUtilities.invokeAndWait(() -> analyzer.prepare(results));
        KnapsackResult best = null;
        for (int i = 0; i < results.resultCount(); i++) {
            KnapsackResult r = (KnapsackResult) results.resultAt(i).value;
            // the analyzer's rule: the lowest fx, on equal fx the larger total weight
            if (best == null || r.fx() < best.fx() || r.fx() == best.fx() && r.totalWeight() > best.totalWeight())
                best = r;
        }
        int rows = analyzer.table.getRowCount();
        // There is one row per item of the best result, plus a closing total row labelled Viso.
        assertEquals(best.items().size() + 1, rows);
        Item first = best.items().get(0);
        assertEquals(first.name(), analyzer.table.getValueAt(0, 0));
        assertEquals(first.weight(), analyzer.table.getValueAt(0, 3));
        assertEquals("Viso", analyzer.table.getValueAt(rows - 1, 0));
        // The total cell is a formatted string that may use a decimal comma, so the comma is
        // swapped for a point before parsing; the 0.01 tolerance allows for rounding.
        double total = Double.parseDouble(((String) analyzer.table.getValueAt(rows - 1, 3)).replace(',', '.'));
        assertEquals(best.totalWeight(), total, 0.01);
        assertTrue(total <= 50);
        SwingUtilities.invokeAndWait(() -> analyzer.frame.dispose());
    }

    @Test
    public void analyzerWithoutResultsSaysSo() throws Exception {
        ResultSet empty = new ResultSet(new Exkor(), new KnapGen2());
        // prepare on an empty set shows a modal message and blocks, so it runs on its own thread
        // while the test polls for about five seconds for the dialog.
        Thread t = new Thread(() -> new KnapsackAnalyzer().prepare(empty));
        t.start();
        JDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    dialog = (JDialog) w;
        }
        // The option pane is the content pane's first component; its message is read before the
        // dialog is disposed on the event thread.
        JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        assertEquals("No results available", pane.getMessage());
        JDialog shown = dialog;
        SwingUtilities.invokeAndWait(() -> shown.dispose());
        t.join(5000);
    }

    @Test
    public void fillNeverPassesTheCapacity() {
        Random r = new Random(7);
        int n = 30;
        float[] cost = new float[n];
        float[] weight = new float[n];
        double[] ratio = new double[n];
        for (int i = 0; i < n; i++) {
            cost[i] = 1 + r.nextInt(20);
            weight[i] = 1 + r.nextInt(10);
            ratio[i] = cost[i] / weight[i];
        }
        // Seed 7 gives 30 objects with costs 1 to 20 and weights 1 to 10, and the capacity is 25;
        // the seed makes all 200 genomes repeatable.
        KnapGen2Individual ind = new KnapGen2Individual(cost, weight, ratio, n, 25);
        for (int k = 0; k < 200; k++) {
            ind.setGenome(new Gene[] { new DoubleGene(r.nextDouble(), 0, 1),
                    new DoubleGene(r.nextDouble(), 0, 1),
                    new DoubleGene(r.nextDouble(), 0, 1) });
            double packed = ind.updateWeight();
            double w = 0, c = 0;
            for (int i = 0; i < n; i++)
                if (ind.was[i] == 1) {
                    w += weight[i];
                    c += cost[i];
                }
            assertTrue(w <= 25);
            assertEquals(c, packed, 1e-6);
        }
        // all on the best ratio: each round packs the best object left
        ind = new KnapGen2Individual(new float[] { 3, 2, 1 }, new float[] { 1, 1, 1 }, new double[] { 3, 2, 1 }, 3, 10);
        ind.setGenome(new Gene[] { new DoubleGene(0, 0, 1), new DoubleGene(0, 0, 1), new DoubleGene(1, 0, 1) });
        assertEquals(6, ind.updateWeight(), 0);
    }
}
