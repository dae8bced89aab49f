/*
 * Tests the genetic-algorithm library with Ranked, a four-gene boolean individual whose weight is
 * the sum of i + 1 over its set genes, so weights run from 0 to 10. The task helper builds
 * populations of all-clear Ranked, with a 0.25 mutation, a two-point crossover and a required
 * weight of positive infinity, which no individual reaches. The tests cover DoubleGene inversion,
 * best-of-n mutation and crossover, stepping, elitism and stopping in both runners, and check that
 * cached weights still agree with recomputed ones after breeding.
 */
package drm.genetics;

import static org.junit.Assert.*;

import java.util.Iterator;
import java.util.Random;

import org.junit.Test;

import drm.genetics.advanced.BestSelCrossover;
import drm.genetics.advanced.BestSelMutation;
import drm.genetics.simple.BooleanGene;
import drm.genetics.simple.DoubleGene;
import drm.genetics.simple.SimpleCrossover;
import drm.genetics.simple.SimpleMutation;
import drm.genetics.simple.SimpleRunner;
import drm.genetics.simple.SingleGeneMutation;
import drm.genetics.simple.SymetricCMRunner;

public class GeneticsTest {
    /** Weight: gene i set adds i + 1 */
    public static class Ranked extends AbstractIndividual {
        public Ranked() {
            genome = new Gene[] { new BooleanGene(false), new BooleanGene(false), new BooleanGene(false),
                    new BooleanGene(false) };
        }

        /**
         * Recomputes the weight from the genes and stores it in weight; tests compare getWeight
         * with this to see that an operator left the stored weight current.
         */
        public double updateWeight() {
            weight = 0;
            for (int i = 0; i < genome.length; i++)
                if (((BooleanGene) genome[i]).get())
                    weight += i + 1;
            return weight;
        }
    }

    /**
     * With all genes set the weight is 1 + 2 + 3 + 4 = 10, and with none it is 0; updateWeight is
     * called so the stored weight matches the genes.
     */
    static Ranked ranked(boolean set) {
        Ranked r = new Ranked();
        for (Gene g : r.accessGenome())
            ((BooleanGene) g).set(set);
        r.updateWeight();
        return r;
    }

    /**
     * Each individual starts with every gene clear and its weight computed; a count of 0 gives an
     * empty population that a test fills by hand.
     */
    static AbstractTask task(int count) {
        AbstractTask task = new AbstractTask() {
            public Individual[] createIndividuals() {
                Individual[] all = new Individual[count];
                for (int i = 0; i < all.length; i++) {
                    all[i] = new Ranked();
                    all[i].updateWeight();
                }
                return all;
            }
        };
        task.mutation = new SimpleMutation(0.25);
        task.crossover = new SimpleCrossover(2);
        task.setRequeredWeight(Double.POSITIVE_INFINITY);
        return task;
    }

    @Test
    public void doubleGeneInverseMirrorsWithinItsRange() {
        // Inverse maps v to min + max - v: 0 + 2 - 0.25 = 1.75, and inverting again gives back
        // 0.25.
        DoubleGene g = new DoubleGene(0.25, 0, 2);
        g.inverse();
        assertEquals(1.75, g.get(), 1e-12);
        g.inverse();
        assertEquals(0.25, g.get(), 1e-12);
    }

    @Test
    public void bestSelMutationKeepsTheHeaviestTry() {
        Ranked r = ranked(false);
        // mutateSame changes r in place, and both the stored and the recomputed weight are
        // checked.
        new BestSelMutation(0.25, 60).mutateSame(r);
        assertEquals(4, r.getWeight(), 0);
        // the other tries were undone: only the last gene is set
        assertEquals(4, r.updateWeight(), 0);
    }

    @Test
    public void bestSelCrossoverKeepsThePairWithTheHeaviestFirst() {
        Ranked first = ranked(false);
        Ranked second = ranked(true);
        BestSelCrossover cross = new BestSelCrossover(60);
        cross.setType(1);
        cross.crossSame(first, second);
        // a cut at 0 moves every gene of second to first
        assertEquals(10, first.getWeight(), 0);
        assertEquals(10, first.updateWeight(), 0);
        // Second receives first's clear genes in exchange, so the weights swap from 0 and 10 to 10
        // and 0.
        assertEquals(0, second.getWeight(), 0);
        assertEquals(0, second.updateWeight(), 0);
    }

    @Test
    public void symetricRunnerStepsBooleanIndividuals() {
        SymetricCMRunner runner = new SymetricCMRunner();
        runner.setMutationProbability(0.5);
        assertEquals(0.5, runner.getCrossoverProbability(), 0);
        runner.init(task(6));
        // step(5) runs five generations and adds five to the age, while the population size and
        // genome length stay the same.
        runner.step(5);
        assertEquals(5, runner.getAge());
        assertEquals(6, runner.accessIndivids().size());
        for (Iterator it = runner.accessIndivids().iterator(); it.hasNext();)
            assertEquals(4, ((Ranked) it.next()).accessGenome().length);
    }

    @Test
    public void bredIndividualsWeighWhatTheirGenesGive() {
        Ranked r = ranked(false);
        new SingleGeneMutation().mutateSame(r);
        double w = r.getWeight();
        assertEquals(w, r.updateWeight(), 0);
        // the heaviest passes as elite, then is picked and mutated
        SymetricCMRunner runner = new SymetricCMRunner();
        runner.setMutationProbability(1);
        runner.setBestPassPercentage(0.5);
        // Every nextDouble draw returns 0, which fixes each random choice the runner makes through
        // it, so the step is repeatable.
        runner.random = new Random() {
            public double nextDouble() { return 0; }
        };
        // task(0) gives an empty population, so the two added individuals, weights 10 and 0, make
        // up all of it; a pass percentage of 0.5 lets one of the two through as elite.
        runner.init(task(0));
        runner.addIndividual(ranked(true));
        runner.addIndividual(ranked(false));
        runner.step();
        for (Object o : runner.accessIndivids()) {
            w = ((Ranked) o).getWeight();
            assertEquals(w, ((Ranked) o).updateWeight(), 0);
        }
    }

    @Test(timeout = 10000)
    public void simpleRunnerKeepsItsPopulationAndStops() throws Exception {
        // of two as heavy, only one comes first
        Ranked a = ranked(false), b = ranked(false);
        assertEquals(-a.compareTo(b), b.compareTo(a));
        SimpleRunner runner = new SimpleRunner();
        runner.init(task(6));
        runner.step(5);
        assertEquals(6, runner.accessIndivids().size());
        // with no elites a lone individual passes on
        runner.setBestPassPercentage(0);
        runner.init(task(1));
        runner.step();
        assertEquals(1, runner.accessIndivids().size());
        // stop reaches a running start
        Thread t = new Thread(runner::start);
        t.start();
        while (runner.getAge() < 10)
            Thread.sleep(1);
        runner.stop();
        t.join();
    }
}
