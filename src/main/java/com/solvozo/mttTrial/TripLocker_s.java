/*
 * Wraps a list of TripLegModel_s points, created empty so it is not null at first.
 */
package com.solvozo.mttTrial;

import java.util.ArrayList;

class TripLocker_s {
	public ArrayList<TripLegModel_s> BreadCrums = new ArrayList<TripLegModel_s>();
}
