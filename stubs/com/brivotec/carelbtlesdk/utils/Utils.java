// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): telling a Brivotec device from its
// advertisement, and the SDK's trace output.
package com.brivotec.carelbtlesdk.utils;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEConstants;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class Utils {

    private static final String TAG = "BrivotecSDK";
    private static final int AD_TYPE_128BIT_UUIDS_INCOMPLETE = 0x06;
    private static final int AD_TYPE_128BIT_UUIDS_COMPLETE = 0x07;

    /**
     * True when the advertisement lists the Brivotec service UUID among its 128-bit service UUIDs
     * (AD types 0x06/0x07, each UUID little-endian as Bluetooth sends it). The device and RSSI do not
     * decide it.
     */
    public static boolean isBrivotecDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        int pos = 0;
        while (pos < scanRecord.length) {
            int length = scanRecord[pos] & 0xFF;
            if (length == 0 || pos + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[pos + 1] & 0xFF;
            if (type == AD_TYPE_128BIT_UUIDS_INCOMPLETE || type == AD_TYPE_128BIT_UUIDS_COMPLETE) {
                for (int start = pos + 2; start + 16 <= pos + 1 + length; start += 16) {
                    ByteBuffer uuidBytes = ByteBuffer.wrap(scanRecord, start, 16).order(ByteOrder.LITTLE_ENDIAN);
                    long leastSignificant = uuidBytes.getLong();
                    long mostSignificant = uuidBytes.getLong();
                    if (BrivotecBLEConstants.SERVICE_UUID.equals(new UUID(mostSignificant, leastSignificant))) {
                        return true;
                    }
                }
            }
            pos += length + 1;
        }
        return false;
    }

    /**
     * The SDK's trace lines; this stand-in writes them to logcat rather than to a file.
     */
    public static void addToFile(String message) {
        Log.d(TAG, message);
    }
}
