/*
 * Bundles three strings, KMLEmail, KMLBreadCrums and KMLtripName, all assigned by the constructor
 * and left publicly writable.
 */
package com.solvozo.mttTrial;

class KMLArguments {
	public String KMLEmail;
	public String KMLBreadCrums;
	public String KMLtripName;
	public KMLArguments(String inKMLEmail, String inKMLBreadCrums,
			String inKMLtripName) {
		super();
		this.KMLEmail = inKMLEmail;
		this.KMLBreadCrums = inKMLBreadCrums;
		this.KMLtripName = inKMLtripName;
	}
}
