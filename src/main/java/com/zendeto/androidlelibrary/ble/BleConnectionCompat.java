package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Build;

/**
 * Opens the GATT connection for SmartDeviceManager. From Android 6.0 the connection is asked for
 * over LE explicitly, so dual-mode devices are not connected over BR/EDR.
 */
public final class BleConnectionCompat {

    /**
     * Connects to the device; autoConnect makes the platform wait for the device to appear instead
     * of failing after the direct connection timeout. Returns the platform's BluetoothGatt, or null
     * when the connection could not be started.
     */
    public BluetoothGatt connectGatt(Context context, BluetoothDevice remoteDevice, boolean autoConnect, BluetoothGattCallback bluetoothGattCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return remoteDevice.connectGatt(context, autoConnect, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
        }
        return remoteDevice.connectGatt(context, autoConnect, bluetoothGattCallback);
    }
}
