/*
 * Tests GPSTracker against Robolectric's location shadow, with the GPS provider switched off in
 * setUp so that the network provider decides availability. The tracker reads the last known fix
 * when it is constructed and passes listener callbacks to its consumer as LocationEvent values. It
 * reports no location when both providers are off or when requesting updates throws.
 */
package app.bpjs.mobile.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.ILocationManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.LocationEvent;

@RunWith(RobolectricTestRunner.class)
public class GPSTrackerTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Filled by the tracker's consumer in the order the callbacks arrive.
	 */
	private final List<LocationEvent> events = new ArrayList<>();
	private ShadowLocationManager lm;

	@Before
	public void setUp() {
		// Granted so that location requests are allowed in every test except the one that injects
		// a refusing manager.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
	}

	private static Location fix(double lat, double lon) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	@Test
	public void keepsNetworkFixAndForwardsEventKinds() {
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Set before construction, because the test expects the coordinates to be available right
		// after the constructor.
		lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(-6.2, 106.8));
		GPSTracker tracker = new GPSTracker(app, events::add);
		assertTrue(tracker.isLocationAvailable());
		assertEquals(-6.2, tracker.getLatitude(), 1e-9);
		assertEquals(106.8, tracker.getLongitude(), 1e-9);

		// The new fix reaches the listener as an event, but the tracker's coordinates stay at the
		// fix read at construction, as the assert below expects.
		lm.simulateLocation(fix(1, 2));
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// Idling delivers the callbacks queued on the main looper.
		ShadowLooper.idleMainLooper();
		assertEquals(LocationEvent.onLocationChanged, events.get(0));
		assertTrue(events.contains(LocationEvent.onProviderDisabled));
		assertEquals(-6.2, tracker.getLatitude(), 1e-9);

		tracker.stopUsingGPS();
		// stopUsingGPS must unregister every listener the tracker added.
		assertTrue(lm.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void refusedUpdatesLeaveLocationUnavailable() {
		// Reports every provider enabled but throws SecurityException on each update request, as a
		// manager without location permission would.
		final LocationManager refusing = new LocationManager(app, ReflectionHelpers.createNullProxy(ILocationManager.class)) {
			@Override
			public boolean isProviderEnabled(String provider) {
				return true;
			}

			@Override
			public void requestLocationUpdates(String provider, long time, float distance, LocationListener l) {
				throw new SecurityException("no location permission");
			}
		};
		// Every getSystemService call gets the refusing manager.
		Context noPermission = new ContextWrapper(app) {
			@Override
			public Object getSystemService(String name) {
				return refusing;
			}
		};
		// The exception must be caught during construction and leave the location unavailable.
		assertFalse(new GPSTracker(noPermission, events::add).isLocationAvailable());
	}

	@Test
	public void bothProvidersOffIsUnavailable() {
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		GPSTracker tracker = new GPSTracker(app, events::add);
		assertFalse(tracker.isLocationAvailable());
		// With no fix, the coordinates are exactly 0.0.
		assertEquals(0.0, tracker.getLatitude(), 0);
		assertEquals(0.0, tracker.getLongitude(), 0);
	}

	@Test
	public void settingsAlertOpensLocationSettings() {
		// An activity context, since the alert is shown as a dialog window.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new GPSTracker(activity, events::add).showSettingsAlert();
		// The positive button is expected to start the location source settings screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());
	}
}
