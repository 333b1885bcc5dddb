package com.torneren.thirdpartysdk.general;

import android.bluetooth.BluetoothDevice;

import com.bugfender.sdk.MyBugfender;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * Helpers of the third-party device support shared by the scanner.
 */
public class OtherUtils {

    private static final String TAG = "OtherUtils";

    /**
     * Removes the bond of every device in the set, so that no device is left paired from an
     * earlier session when a scan starts. removeBond is hidden in BluetoothDevice and is called by
     * reflection, the same way SmartDeviceManager.unbind does. A device that fails is logged and
     * the rest are still unbound; a null set does nothing.
     */
    public static void removeBondedDevices(Set<BluetoothDevice> bondedDevices) {
        if (bondedDevices == null) {
            return;
        }
        for (BluetoothDevice device : bondedDevices) {
            if (device != null) {
                try {
                    Method m = device.getClass().getMethod("removeBond", (Class[]) null);
                    m.invoke(device, (Object[]) null);
                    MyBugfender.Log.d(TAG, "removeBond (Pair) : " + device.getAddress(), 2);
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }
            }
        }
    }
}
