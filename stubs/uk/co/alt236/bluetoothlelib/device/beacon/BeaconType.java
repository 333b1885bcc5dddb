// Stand-in for the uk.co.alt236 Bluetooth LE library (Bluetooth-LE-Library---Android): the kinds of
// beacon a scan record can be.
package uk.co.alt236.bluetoothlelib.device.beacon;

public enum BeaconType {
    NOT_A_BEACON,
    IBEACON
}
