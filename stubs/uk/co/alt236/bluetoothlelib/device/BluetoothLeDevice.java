// Stand-in for the uk.co.alt236 Bluetooth LE library (Bluetooth-LE-Library---Android): one scanned BLE
// device with its raw scan record, the time it was first and last seen, its current RSSI and a short RSSI
// history for a running average. The SDK sets the name from the advertisement and reads the running
// average unrounded (a double).
package uk.co.alt236.bluetoothlelib.device;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayDeque;

public class BluetoothLeDevice implements Parcelable {

    /**
     * How many of the latest RSSI readings the running average covers.
     */
    private static final int MAX_RSSI_LOG_SIZE = 10;

    private final BluetoothDevice mDevice;
    private final byte[] mScanRecord;
    private final long mFirstTimestamp;
    private final ArrayDeque<Integer> mRssiLog = new ArrayDeque<>();
    private String mName;
    private int mCurrentRssi;
    private long mCurrentTimestamp;

    public BluetoothLeDevice(final BluetoothDevice device, final int rssi, final byte[] scanRecord, final long timestamp) {
        mDevice = device;
        mScanRecord = scanRecord;
        mFirstTimestamp = timestamp;
        updateRssiReading(timestamp, rssi);
    }

    /**
     * A copy of another device's state, for the views that read the same scan differently (iBeacon).
     */
    protected BluetoothLeDevice(final BluetoothLeDevice device) {
        mDevice = device.mDevice;
        mScanRecord = device.mScanRecord;
        mFirstTimestamp = device.mFirstTimestamp;
        mRssiLog.addAll(device.mRssiLog);
        mName = device.mName;
        mCurrentRssi = device.mCurrentRssi;
        mCurrentTimestamp = device.mCurrentTimestamp;
    }

    /**
     * Reads what writeToParcel wrote, in the same order.
     */
    protected BluetoothLeDevice(final Parcel in) {
        mDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        mScanRecord = in.createByteArray();
        mFirstTimestamp = in.readLong();
        mName = in.readString();
        mCurrentRssi = in.readInt();
        mCurrentTimestamp = in.readLong();
        final int logSize = in.readInt();
        for (int i = 0; i < logSize; i++) {
            mRssiLog.addLast(in.readInt());
        }
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public String getAddress() {
        return mDevice.getAddress();
    }

    /**
     * The name the SDK set (from the advertisement); until one is set, the name the platform reports.
     */
    public String getName() {
        return mName != null ? mName : mDevice.getName();
    }

    public void setName(final String name) {
        mName = name;
    }

    public byte[] getScanRecord() {
        return mScanRecord;
    }

    public int getRssi() {
        return mCurrentRssi;
    }

    public long getFirstTimestamp() {
        return mFirstTimestamp;
    }

    /**
     * The time of the latest RSSI reading.
     */
    public long getTimestamp() {
        return mCurrentTimestamp;
    }

    /**
     * Records a new reading: it becomes the current RSSI and joins the history, which keeps the
     * latest MAX_RSSI_LOG_SIZE readings.
     */
    public synchronized void updateRssiReading(final long timestamp, final int rssiReading) {
        mCurrentRssi = rssiReading;
        mCurrentTimestamp = timestamp;
        mRssiLog.addLast(rssiReading);
        while (mRssiLog.size() > MAX_RSSI_LOG_SIZE) {
            mRssiLog.removeFirst();
        }
    }

    /**
     * The mean of the readings in the history, not rounded: readings -60 and -65 give -62.5.
     */
    public synchronized double getRunningAverageRssiAccurate() {
        long sum = 0;
        for (int reading : mRssiLog) {
            sum += reading;
        }
        return (double) sum / mRssiLog.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(mDevice, flags);
        dest.writeByteArray(mScanRecord);
        dest.writeLong(mFirstTimestamp);
        dest.writeString(mName);
        dest.writeInt(mCurrentRssi);
        dest.writeLong(mCurrentTimestamp);
        dest.writeInt(mRssiLog.size());
        for (int reading : mRssiLog) {
            dest.writeInt(reading);
        }
    }
}
