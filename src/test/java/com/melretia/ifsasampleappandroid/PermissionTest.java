/*
 * Tests the start-up permission flow of MainActivity in three cases: all permissions granted
 * beforehand, granted when asked, and the camera refused. When permissions are granted, a
 * simulated GPS fix is pushed through the LocationManager shadow and the looper is idled so the
 * listener runs. The test then reads latitude, longitude and accuracy back from SPreferences as
 * strings. A refusal is checked by its toast and by the activity finishing.
 */
package com.melretia.ifsasampleappandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.zendeto.androidlelibrary.config.SPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * MainActivity asks for its runtime permissions when it starts. Once all are granted it starts
 * location updates, whose fixes land in the preferences the SDK stamps on scanned devices; a refusal
 * closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /**
     * The five permissions granted up front; the ask-and-grant test checks that the activity
     * requests the same number.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a GPS-provider fix with the given coordinates and accuracy, stamped with the current
     * time.
     */
    private static Location fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Values are compared as strings, so an accuracy of 8f is expected as "8.0" and a longitude of
     * 151.5 as "151.5".
     */
    private void assertLocationStored(String latitude, String longitude, String accuracy) {
        assertEquals(latitude, SPreferences.getLatitude(app));
        assertEquals(longitude, SPreferences.getLongitude(app));
        assertEquals(accuracy, SPreferences.getAccuracy(app));
    }

    @Test
    public void permissionsAlreadyGranted_locationFixesAreStored() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // No request was made because every permission was already granted.
        assertTrue(shadowOf(activity).getLastRequestedPermission() == null);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(fix(12.5, 77.25, 8f));
        // Delivers the simulated fix to the registered listener before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertLocationStored("12.5", "77.25", "8.0");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void permissionsGrantedWhenAsked_locationFixesAreStored() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the count is compared, not the order of the requested names.
        assertEquals(PERMISSIONS.length, request.requestedPermissions.length);

        shadowOf(app).grantPermissions(PERMISSIONS);
        // The new array is all zeros, which equals PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A negative latitude is stored with its sign, as "-33.75".
        shadowOf(locationManager).simulateLocation(fix(-33.75, 151.5, 20f));
        shadowOf(Looper.getMainLooper()).idle();

        assertLocationStored("-33.75", "151.5", "20.0");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void permissionRefused_appStops() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

        // Every entry starts as PERMISSION_GRANTED, and only CAMERA is set to denied wherever it
        // sits in the request. That single refusal is enough to make the activity toast the camera
        // and finish.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (request.requestedPermissions[i].equals(Manifest.permission.CAMERA)) {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        assertEquals("Permission required: Camera", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
