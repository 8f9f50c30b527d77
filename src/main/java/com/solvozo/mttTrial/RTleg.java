/*
 * Plain record of one leg: email, leg number, coordinates, altitude and Date stamp.
 */
package com.solvozo.mttTrial;

import java.util.Date;

class RTleg {
	public String emailaddress;

	public int legnum;
	public double latitude;
	public double longitude;
	public double altitude;
	public Date TStamp;
}
