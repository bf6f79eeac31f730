package app.bpjs.mobile.enhance;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import unnamed.LocationEvent;
import unnamed.ValueListener;

/**
 * Built directly with a caller's context rather than started by the system; onBind returns null.
 * It registers itself for updates and forwards only the event kind to the listener; stopUsingGPS
 * removes that registration.
 */
public class GPSTracker extends Service implements LocationListener{
 
    final Context context;
 
    private boolean gpsEnabled = false;    
    private boolean networkEnabled = false;    
    private boolean locationAvailable = false;
    private Location lastLocation;
 
    private double latitude;
    private double longitude; 
 
    private LocationManager locationManager;
    
    private ValueListener<LocationEvent> listener;
 
    public GPSTracker(Context context, ValueListener<LocationEvent> listener) {
        // Set before getLocation registers this object, since every callback dereferences
        // listener.
        this.listener = listener;
        this.context = context;
        getLocation();
    }   

    /**
     * Function to get the user's current location
     */
    public final Location getLocation() {
		try{		
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
 
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); 
            if (gpsEnabled || networkEnabled) {
                // Becomes true when either provider is enabled, even without a fix yet, and false
                // again when registering for updates fails.
                this.locationAvailable = true;
                if (networkEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            60000L,
                            10.0F, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
                // GPS is registered only when the network provider is off or had no cached fix.
                if (gpsEnabled && lastLocation == null) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            60000L,
                            10.0F, this);
                    Log.d("GPS Enabled", "GPS Enabled");
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
            }		
		}catch(Exception e){
			// Errors such as a SecurityException without location permission are printed and
			// leave the location unavailable; the cached fix is returned, possibly null.
			this.locationAvailable = false;
			e.printStackTrace();
		}
		
		return lastLocation;
    }
     
    /**
      * Function to stop the updates that getLocation registered, when the tracker is discarded
      * */
    public final void stopUsingGPS(){
        if(locationManager != null){
            locationManager.removeUpdates(this);
        }
    }

  /**
      * Function to get latitude
      * */
    public final double getLatitude(){
        if(lastLocation != null){
            // Without any fix this returns 0.0, the field's default.
            latitude = lastLocation.getLatitude();
        }
         
        // return latitude
        return latitude;
    }
     
    /**
      * Function to get longitude
      * */
    public final double getLongitude(){
        if(lastLocation != null){
            longitude = lastLocation.getLongitude();
        }
         
        // return longitude
        return longitude;
    }
     
    /**
      * Function to check GPS/wifi enabled
      * @return boolean
      * */
    public final boolean isLocationAvailable(){
        return this.locationAvailable;
    }
     
    /**
      * Function to show settings alert dialog
      * On pressing Settings button will launch Settings Options
      * */
    public final void showSettingsAlert(){
        // The context must be able to show a dialog window, such as an Activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);      
        alertDialog.setTitle("GPS is settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);
            }
        });
  
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        }
        });
        alertDialog.show();
    }
     
    @Override
    public void onLocationChanged(Location location) {
    	// Only the event kind is passed on. The new Location is not stored, so getLatitude and
    	// getLongitude keep the fix from getLocation.
    	listener.onValue(LocationEvent.onLocationChanged);
    }
 
    @Override
    public void onProviderDisabled(String provider) {
    	listener.onValue(LocationEvent.onProviderDisabled);
    }
 
    @Override
    public void onProviderEnabled(String provider) {
    	listener.onValue(LocationEvent.onProviderEnabled);
    }
 
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    	listener.onValue(LocationEvent.onStatusChanged);
    }
 
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}
