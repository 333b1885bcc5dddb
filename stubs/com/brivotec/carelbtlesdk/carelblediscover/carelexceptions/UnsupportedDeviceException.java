// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): thrown when the phone cannot talk
// Bluetooth LE.
package com.brivotec.carelbtlesdk.carelblediscover.carelexceptions;

public class UnsupportedDeviceException extends Exception {

    public UnsupportedDeviceException(String message) {
        super(message);
    }
}
