/*
 * Every axis gets the same bounds through Domain's short form.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

/** 10 dimensions in [0, 6.28] */
public class SinlDomain extends Domain {
	public SinlDomain() {
		super(10, 0, 6.28);
	}
}
