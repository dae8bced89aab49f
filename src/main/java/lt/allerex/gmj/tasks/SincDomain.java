/*
 * Uses Domain's short form, giving every axis the same bounds.
 */
package lt.allerex.gmj.tasks;

import lt.allerex.gmj.Domain;

/** 3 dimensions in [0, 6.28] */
public class SincDomain extends Domain {
	public SincDomain() {
		super(3, 0, 6.28);
	}
}
