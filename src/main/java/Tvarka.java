import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.StringTokenizer;

import lt.allerex.gmj.AbstractTask;
import lt.allerex.gmj.Domain;
import lt.allerex.gmj.IResult;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.SimpleResult;
import lt.allerex.gmj.TaskWithAnalyzers;
import lt.allerex.gmj.global.GlobalTools;

/**
* Orders the periods of a timetable so that the teachers have as few gaps as possible.
* Rows are teachers, columns periods; a cell holds a lesson letter or X (free).
*/
public class Tvarka extends AbstractTask implements TaskWithAnalyzers
{
	/** Data file name, relative to the code base */
	public String data_url = "tvarka.txt";
	/** Rows (teachers) and columns (periods) */
	public int H;
	public int W;
	/** Fields of the last ordering */
	public char[][] fields;

	/** Fields as read from the data file */
	private char[][] data;
	private Domain domain;
	private static Tvarka last;

/**
 * Reads the timetable: the first line "H W", then H lines of W characters.
 */
public Tvarka() throws IOException {
	BufferedReader in = new BufferedReader(new InputStreamReader(
		new URL(GlobalTools.getCodeBase() + data_url).openStream()));
	StringTokenizer tok = new StringTokenizer(in.readLine());
	H = Integer.parseInt(tok.nextToken());
	W = Integer.parseInt(tok.nextToken());
	data = new char[H][];
	for (int i = 0; i < H; i++) {
		data[i] = in.readLine().toCharArray();
	}
	in.close();
	fields = new char[H][];
	for (int i = 0; i < H; i++) {
		// fields starts as a copy of each row, so rows reached through fields are not the rows in
		// data.
		fields[i] = data[i].clone();
	}
	// Increasing defaults keep the file's order
	String[] names = new String[W];
	double[] min = new double[W];
	double[] max = new double[W];
	double[] defaults = new double[W];
	for (int j = 0; j < W; j++) {
		names[j] = "Period " + (j + 1);
		max[j] = 1;
		// Example for W = 4: 0.125, 0.375, 0.625, 0.875. The values strictly increase inside [0,
		// 1], so sorting the default point gives the file's order.
		defaults[j] = (j + 0.5) / W;
	}
	domain = new Domain(names, min, max, defaults);
	// getTvarka returns the most recently constructed task.
	last = this;
}
public static Tvarka getTvarka() {
	return last;
}
public Class[] analyzers() throws ClassNotFoundException {
	return new Class[] {TvarkaAnalyser.class};
}
public Domain domain() {
	return domain;
}
/**
 * Orders the periods by their coordinates and counts the gaps: the free cells of a row
 * that lie between two of its lessons.
 */
public synchronized IResult f(Point point) {
	Integer[] order = new Integer[W];
	for (int j = 0; j < W; j++) {
		order[j] = new Integer(j);
	}
	final double[] x = point.x;
	// Arrays.sort on objects is stable, so periods with equal coordinates keep their order in the
	// file.
	Arrays.sort(order, new Comparator() {
		public int compare(Object a, Object b) {
			return Double.compare(x[((Integer) a).intValue()], x[((Integer) b).intValue()]);
		}
	});
	char[][] ordered = new char[H][W];
	int gaps = 0;
	for (int i = 0; i < H; i++) {
		int lessons = 0;
		int free = 0;
		for (int j = 0; j < W; j++) {
			ordered[i][j] = data[i][order[j].intValue()];
			if (ordered[i][j] == 'X') {
				free++;
			} else {
				// free cells since the previous lesson are gaps
				if (lessons > 0) gaps += free;
				lessons++;
				free = 0;
			}
		}
	}
	fields = ordered;
	return new SimpleResult(gaps);
}
}
