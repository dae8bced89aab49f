package lt.allerex.gmj;

/** One evaluation: its number, point and value */
public class Result
{
	public int iteration;
	public Point point;
	public IResult value;

	/**
	 * Leaves point and value null and iteration 0.
	 */
	public Result()
	{
	}

	public Result(int iteration, Point point, IResult value)
	{
		this.iteration = iteration;
		this.point = point;
		this.value = value;
	}
}
