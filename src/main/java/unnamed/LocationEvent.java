/*
 * One constant per LocationListener callback, named exactly after that method.
 */
package unnamed;

/** The kinds of location events GPSTracker forwards. */
public enum LocationEvent {
	onLocationChanged, onProviderDisabled, onProviderEnabled, onStatusChanged
}
