package com.zendeto.androidlelibrary.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bugfender.sdk.MyBugfender;

/**
 * Bluetooth adapter helpers shared by the scanner, the connection manager and the app. The adapter
 * is kept once found, until onDestroy.
 */
public final class BluetoothUtils {

    private static final String TAG = BluetoothUtils.class.getName();

    /**
     * Request code of the "enable Bluetooth" request sent by askUserToEnableBluetoothIfNeeded.
     */
    private static final int REQUEST_ENABLE_BT = 2001;

    private static BluetoothAdapter mBluetoothAdapter = null;

    private BluetoothUtils() {
    }

    /**
     * The device's Bluetooth adapter from the BluetoothManager service, or null when the device
     * has none. With refresh set the adapter is looked up again instead of reusing the kept one.
     */
    public static synchronized BluetoothAdapter getBluetoothAdapter(Context context, boolean refresh) {
        if (mBluetoothAdapter == null || refresh) {
            final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        }
        return mBluetoothAdapter;
    }

    /**
     * True when the device has an adapter and it is switched on.
     */
    public static boolean isBluetoothOn(Context context) {
        final BluetoothAdapter adapter = getBluetoothAdapter(context, false);
        return adapter != null && adapter.isEnabled();
    }

    /**
     * True when the device declares the Bluetooth LE feature.
     */
    public static boolean isBluetoothLeSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * When the device supports Bluetooth LE but Bluetooth is off, asks the user through the system
     * dialog to switch it on. The answer is not waited for.
     */
    public static void askUserToEnableBluetoothIfNeeded(Activity activity) {
        try {
            if (isBluetoothLeSupported(activity) && !isBluetoothOn(activity)) {
                final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Forgets the kept adapter.
     */
    public static synchronized void onDestroy() {
        mBluetoothAdapter = null;
    }
}
