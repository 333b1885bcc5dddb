// Stand-in for the com.iot.codescanner camera barcode/QR scanner library. There is no camera scanner
// here, so a scan request never yields a code: the calling Activity gets its onActivityResult with
// RESULT_CANCELED and no data for the request code it asked with.
package com.iot.codescanner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.content.Intent;

import java.lang.reflect.Method;

public class CodeScannerUtils {

    /**
     * The frame size, scan mode, sound/flash switches, autofocus mode, camera id and prompt describe
     * the scanner screen, which this stand-in does not show. The cancelled result is posted to the
     * main thread, so it arrives after the caller has returned, as a real result would.
     */
    public static void startCodeScanner(final Activity activity, final int requestCode, int frameCornersRadius,
                                        int frameHeight, int frameWidth, String scanMode,
                                        boolean beepOnScan, boolean flashEnabled, AutoFocusMode autoFocusMode,
                                        int cameraId, String prompt) {
        new Handler(Looper.getMainLooper()).post(() -> deliverCancelled(activity, requestCode));
    }

    /**
     * Activity.onActivityResult is protected, so it is called by reflection; the call reaches the
     * activity's own override.
     */
    private static void deliverCancelled(Activity activity, int requestCode) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, Activity.RESULT_CANCELED, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
