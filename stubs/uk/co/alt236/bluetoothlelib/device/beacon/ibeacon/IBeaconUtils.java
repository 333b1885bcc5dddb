// Stand-in for the uk.co.alt236 Bluetooth LE library (Bluetooth-LE-Library---Android): distance
// estimates from a beacon's calibrated tx power (RSSI at 1 m) and a received RSSI.
package uk.co.alt236.bluetoothlelib.device.beacon.ibeacon;

public class IBeaconUtils {

    private static final double DISTANCE_THRESHOLD_IMMEDIATE = 0.5;
    private static final double DISTANCE_THRESHOLD_NEAR = 3.0;

    /**
     * Estimated distance in metres; -1 when the RSSI is 0 (no reading). Uses the usual log-distance
     * fit: with ratio = rssi / txPower, ratio^10 below 1, else 0.89976 * ratio^7.7095 + 0.111. An RSSI
     * equal to the tx power gives about 1 m; weaker signals give more.
     */
    public static double calculateAccuracy(final int txPower, final double rssi) {
        if (rssi == 0) {
            return -1.0;
        }
        final double ratio = rssi / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        }
        return 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
    }

    /**
     * UNKNOWN for a negative distance, IMMEDIATE under 0.5 m, NEAR under 3 m, FAR beyond.
     */
    public static IBeaconDistanceDescriptor getDistanceDescriptor(final double accuracy) {
        if (accuracy < 0) {
            return IBeaconDistanceDescriptor.UNKNOWN;
        }
        if (accuracy < DISTANCE_THRESHOLD_IMMEDIATE) {
            return IBeaconDistanceDescriptor.IMMEDIATE;
        }
        if (accuracy < DISTANCE_THRESHOLD_NEAR) {
            return IBeaconDistanceDescriptor.NEAR;
        }
        return IBeaconDistanceDescriptor.FAR;
    }
}
