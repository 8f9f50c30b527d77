/*
 * One point's speed, altitude, coordinates, string timestamp and direction, held as public fields.
 */
package com.solvozo.mttTrial;

class TripLegModel_s {
	public double speed;
	public double altitude;
	public double latitude;
	public double longitude;
	public String TimeStamp;
	public String ourDirection;
}
