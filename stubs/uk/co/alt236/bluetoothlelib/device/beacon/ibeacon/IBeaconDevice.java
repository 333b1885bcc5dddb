// Stand-in for the uk.co.alt236 Bluetooth LE library (Bluetooth-LE-Library---Android): a scanned device
// read as an iBeacon, with its UUID, major, minor and calibrated tx power from the scan record and its
// distance estimated from the RSSI readings.
package uk.co.alt236.bluetoothlelib.device.beacon.ibeacon;

import android.os.Parcel;
import android.os.Parcelable;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

public class IBeaconDevice extends BluetoothLeDevice {

    public static final Parcelable.Creator<IBeaconDevice> CREATOR = new Parcelable.Creator<IBeaconDevice>() {
        @Override
        public IBeaconDevice createFromParcel(Parcel in) {
            return new IBeaconDevice(in);
        }

        @Override
        public IBeaconDevice[] newArray(int size) {
            return new IBeaconDevice[size];
        }
    };

    private final IBeaconManufacturerData mIBeaconData;

    /**
     * Throws IllegalArgumentException when the device's scan record carries no iBeacon data; check
     * with BeaconUtils.getBeaconType first.
     */
    public IBeaconDevice(final BluetoothLeDevice device) {
        super(device);
        mIBeaconData = IBeaconManufacturerData.fromScanRecord(getScanRecord());
        if (mIBeaconData == null) {
            throw new IllegalArgumentException("Device " + device.getAddress() + " is not an iBeacon");
        }
    }

    /**
     * The iBeacon fields are read again from the parcelled scan record.
     */
    protected IBeaconDevice(final Parcel in) {
        super(in);
        mIBeaconData = IBeaconManufacturerData.fromScanRecord(getScanRecord());
    }

    public IBeaconManufacturerData getIBeaconData() {
        return mIBeaconData;
    }

    public String getUUID() {
        return mIBeaconData.getUUID();
    }

    public int getMajor() {
        return mIBeaconData.getMajor();
    }

    public int getMinor() {
        return mIBeaconData.getMinor();
    }

    public int getCalibratedTxPower() {
        return mIBeaconData.getCalibratedTxPower();
    }

    /**
     * Estimated distance in metres from the calibrated tx power and the running-average RSSI.
     */
    public double getAccuracy() {
        return IBeaconUtils.calculateAccuracy(getCalibratedTxPower(), getRunningAverageRssiAccurate());
    }

    public IBeaconDistanceDescriptor getDistanceDescriptor() {
        return IBeaconUtils.getDistanceDescriptor(getAccuracy());
    }
}
