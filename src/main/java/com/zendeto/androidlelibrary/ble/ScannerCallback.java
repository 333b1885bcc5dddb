package com.zendeto.androidlelibrary.ble;

import android.content.Context;

/**
 * What BluetoothLeScanner reports to the screen or object that started a scan.
 */
public interface ScannerCallback {

    /**
     * A device the scan type accepts was seen (again). The device is already in the store; model
     * is the advertisement's parse result attached to it.
     */
    void onDeviceFound(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, SmartDevice device, Context context, boolean thirdPartyScanEnable, SmartDeviceModel model);

    /**
     * The scan ended.
     */
    void onScanFinished(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, Context context, boolean thirdPartyScanEnable);

    /**
     * The scan could not start or stopped with an error. errorCode is the platform's scan failure
     * code (see BluetoothLeScanner.scanFailureToString), -1 when a legacy scan did not start, or
     * -2 when Bluetooth could not be switched back on.
     */
    void onScanFailed(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, Context context, boolean thirdPartyScanEnable, int errorCode);
}
