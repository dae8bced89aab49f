/*
 * Holds one knapsack solution: the value returned by fx and the list of chosen items. Weight and
 * price totals are summed from that list on each call.
 */
package lt.allerex.gmj.tasks;

import java.util.ArrayList;

import lt.allerex.gmj.IResult;

public class KnapsackResult implements IResult {
	
	private double m_value; 
	private ArrayList<Item> m_items = new ArrayList<Item>();
	
	public double fx() {
        return m_value;
    }
    
    public void value(double value) {
        m_value = value;
    }
	
	public void add(Item item){
		m_items.add(item);
	}
	
	/**
	 * Returns the live list, so changes made through it affect later totals.
	 */
	public ArrayList<Item> items() {
		return m_items;
	}
	
	public double totalWeight() {
		double res = 0.0;
		for (Item i : m_items) {
			res += i.weight();
		}
		return res;
	}
	
	public double totalCost() {
		double res = 0.0;
		for (Item i : m_items) {
			res += i.price();
		}
		return res;
	}
}
