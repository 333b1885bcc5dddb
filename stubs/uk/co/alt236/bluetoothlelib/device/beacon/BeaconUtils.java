// Stand-in for the uk.co.alt236 Bluetooth LE library (Bluetooth-LE-Library---Android): tells from a
// device's scan record what kind of beacon it is.
package uk.co.alt236.bluetoothlelib.device.beacon;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;
import uk.co.alt236.bluetoothlelib.device.beacon.ibeacon.IBeaconManufacturerData;

public class BeaconUtils {

    /**
     * IBEACON when the scan record carries Apple's iBeacon manufacturer data, NOT_A_BEACON otherwise.
     */
    public static BeaconType getBeaconType(final BluetoothLeDevice device) {
        return IBeaconManufacturerData.fromScanRecord(device.getScanRecord()) != null
                ? BeaconType.IBEACON : BeaconType.NOT_A_BEACON;
    }
}
