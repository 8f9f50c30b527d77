/*
 * Payload that LicenseCheck serializes with Gson: a device identifier and a program label.
 */
package com.solvozo.mttTrial;

public class TrialTimeStamp
{
	public String deviceid;
    public String program;	
}
