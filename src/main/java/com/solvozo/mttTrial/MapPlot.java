/*
 * Groups one leg's boxed latitude, longitude and altitude with its from and to GeoPoints.
 */
package com.solvozo.mttTrial;

import com.google.android.maps.GeoPoint;

class MapPlot {
	Double legLatitude;
	Double legLongitude;
	Double legAltitude;
	GeoPoint fromPoint;
	GeoPoint toPoint;
}
