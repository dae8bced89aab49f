package lt.allerex.gmj.tasks;

/**
 * One row of a knapsack: an object, how many of it, its price and weight.
 */
public class Item {
	private String name;
	private int amount;
	private double price;
	private double weight;

	public Item(String name, int amount, double price, double weight) {
		this.name = name;
		this.amount = amount;
		this.price = price;
		this.weight = weight;
	}

	public String name() {
		return name;
	}

	public int amount() {
		return amount;
	}

	public double price() {
		return price;
	}

	public double weight() {
		return weight;
	}

	/**
	 * Price per weight, for example price 5 and weight 2 give 2.5.
	 */
	public double ratio() {
		// Weight 0 gives Infinity for a positive price and NaN for price 0; no exception is
		// thrown.
		return price / weight;
	}
}
