// Stand-in for the uk.co.alt236 Bluetooth LE library (Bluetooth-LE-Library---Android): the distance
// band an iBeacon's estimated distance falls in.
package uk.co.alt236.bluetoothlelib.device.beacon.ibeacon;

public enum IBeaconDistanceDescriptor {
    IMMEDIATE,
    NEAR,
    FAR,
    UNKNOWN
}
