package lt.allerex.gmj.analysis;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.ResultRepository;
import lt.allerex.gmj.Task;
import lt.selmera.awt.MathImageSource;

/**
 * Colour map of the task's function over the first two coordinates (the
 * others at the default point), with the points of the logged results.
 */
public class Spectrum extends ResultFrame
{
	/** Map size in grid cells on each side */
	protected static final int SIZE = 200;

	/** Values of f on the grid, the second coordinate growing upwards */
	protected static class FunctionImage extends MathImageSource
	{
		public FunctionImage(Task task)
		{
			super(SIZE, SIZE);
			Domain d = task.domain();
			// Every coordinate except the first two stays at the domain's default.
			Point p = new Point(d);
			for (int j = 0; j < SIZE; j++)
				for (int i = 0; i < SIZE; i++)
				{
					// Cell centre. Example: min 0, max 10, SIZE 200 and i = 0 give 0.025.
					p.x[0] = d.min[0] + (i + 0.5) * (d.max[0] - d.min[0]) / SIZE;
					// Row 0 is the top of the image, so the second coordinate starts near max.
					p.x[1] = d.max[1] - (j + 0.5) * (d.max[1] - d.min[1]) / SIZE;
					// 200 * 200 = 40000 calls of f, all made inside prepare.
					imageData[j * SIZE + i] = task.f(p).fx();
				}
			refresh();
		}
	}

	protected Domain domain;
	protected Image image;

	/** Draws the map and the result points */
	protected JPanel map = new JPanel()
	{
		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			paintMap(g, getWidth(), getHeight());
		}
	};

	public Spectrum()
	{
		super("Spectrum");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getContentPane().add("Center", map);
	}

	public void prepare(ResultRepository results)
	{
		super.prepare(results);
		domain = results.task().domain();
		image = createImage(new FunctionImage(results.task()));
		// The observer is added only after the image exists, so repaints find a map to draw.
		results.addObserver(this);
		setVisible(true);
	}

	protected void paintMap(Graphics g, int width, int height)
	{
		// Before prepare has built the image, nothing is drawn.
		if (image == null)
			return;
		g.drawImage(image, 0, 0, width, height, this);
		int count = results.resultCount();
		for (int i = 0; i < count; i++)
		{
			double[] x = results.resultAt(i).point.x;
			// The domain's min maps to 0 and its max to width; points outside the domain land
			// outside the panel.
			int px = (int) ((x[0] - domain.min[0]) / (domain.max[0] - domain.min[0]) * width);
			// The y axis is flipped, matching the image rows.
			int py = (int) ((domain.max[1] - x[1]) / (domain.max[1] - domain.min[1]) * height);
			g.setColor(Color.white);
			g.fillOval(px - 3, py - 3, 6, 6);
			g.setColor(Color.black);
			g.drawOval(px - 3, py - 3, 6, 6);
		}
	}

	public void newResult(ResultRepository repository)
	{
		map.repaint();
	}

	/**
	 * Progress results cause no repaint.
	 */
	public void newProgressResult(ResultRepository repository)
	{
	}

	public void finalResult(ResultRepository repository)
	{
		map.repaint();
	}
}
