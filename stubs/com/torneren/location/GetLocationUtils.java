// Stand-in for the torneren location helper library (com.torneren.location.GetLocationUtils). It takes
// location updates from the platform LocationManager and stores each fix where the SDK reads the
// phone's position: the latitude, longitude and accuracy preferences of
// com.zendeto.androidlelibrary.config.SPreferences. It needs the location permission to be granted
// before onCreate (the app creates it from CPCallback.isGranted).
package com.torneren.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.zendeto.androidlelibrary.config.SPreferences;

public class GetLocationUtils implements LocationListener {

    static final int LOCATION_SETTINGS_REQUEST_CODE = 4322;
    private static final long MIN_UPDATE_INTERVAL_MS = 5000;

    private final Activity activity;
    private final Context context;
    /**
     * Also told of each fix when given; may be null.
     */
    private final LocationListener listener;
    private final boolean useGps;
    private final boolean useNetwork;
    /**
     * When none of the chosen providers is on, opens the location settings screen once so the user
     * can turn location on; the updates start when the user comes back.
     */
    private final boolean askToEnableLocation;
    private boolean settingsShown = false;
    private final LocationManager locationManager;

    public GetLocationUtils(Activity activity, LocationListener listener, boolean useGps, boolean useNetwork, boolean askToEnableLocation) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.listener = listener;
        this.useGps = useGps;
        this.useNetwork = useNetwork;
        this.askToEnableLocation = askToEnableLocation;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Stores the newest last-known fix of the chosen providers, then starts the updates.
     */
    @SuppressLint("MissingPermission")
    public void onCreate() {
        Location newest = null;
        for (String provider : providers()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (newest != null) {
            saveLocation(newest);
        }
        LocationUpdateRequest();
    }

    /**
     * (Re)registers for updates from each chosen provider that is on. Registering again replaces the
     * earlier registration, so calling it from every onResume is safe.
     */
    @SuppressLint("MissingPermission")
    public void LocationUpdateRequest() {
        locationManager.removeUpdates(this);
        boolean registered = false;
        for (String provider : providers()) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_UPDATE_INTERVAL_MS, 0f, this, Looper.getMainLooper());
                registered = true;
            }
        }
        if (!registered && askToEnableLocation && !settingsShown) {
            settingsShown = true;
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_SETTINGS_REQUEST_CODE);
        }
    }

    /**
     * Back from the location settings screen: start the updates if location is on now.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOCATION_SETTINGS_REQUEST_CODE) {
            LocationUpdateRequest();
        }
    }

    private String[] providers() {
        if (useGps && useNetwork) {
            return new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        } else if (useNetwork) {
            return new String[]{LocationManager.NETWORK_PROVIDER};
        }
        return new String[]{LocationManager.GPS_PROVIDER};
    }

    private void saveLocation(Location location) {
        SPreferences.setLatitude(context, String.valueOf(location.getLatitude()));
        SPreferences.setLongitude(context, String.valueOf(location.getLongitude()));
        SPreferences.setAccuracy(context, String.valueOf(location.getAccuracy()));
    }

    @Override
    public void onLocationChanged(Location location) {
        saveLocation(location);
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
