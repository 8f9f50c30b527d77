// Stand-in for the Google Maps add-on's GeoPoint, which no registry serves: MapPlot only declares fields of it.
package com.google.android.maps;

/**
 * Empty, unlike the add-on's class, which holds latitude and longitude.
 */
public class GeoPoint {
}
