// Stand-in for the uk.co.alt236 Bluetooth LE library (Bluetooth-LE-Library---Android): the iBeacon
// fields of a scan record, read from its manufacturer-specific data (AD type 0xFF) with Apple's company
// id 0x004C, beacon type 0x02 and length 0x15: a 16-byte proximity UUID, major and minor (big-endian)
// and the calibrated tx power (signed dBm at 1 m).
package uk.co.alt236.bluetoothlelib.device.beacon.ibeacon;

import java.util.Locale;

public class IBeaconManufacturerData {

    private static final int AD_TYPE_MANUFACTURER_SPECIFIC = 0xFF;
    /**
     * Company id 0x004C (little-endian in the record), beacon type 0x02, 0x15 (21) bytes follow.
     */
    private static final int[] IBEACON_PREFIX = {0x4C, 0x00, 0x02, 0x15};
    private static final int IBEACON_DATA_LENGTH = IBEACON_PREFIX.length + 21;

    private final String mUUID;
    private final int mMajor;
    private final int mMinor;
    private final int mCalibratedTxPower;

    private IBeaconManufacturerData(final byte[] data, final int offset) {
        final int uuidStart = offset + IBEACON_PREFIX.length;
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            if (i == 4 || i == 6 || i == 8 || i == 10) {
                sb.append('-');
            }
            sb.append(String.format(Locale.US, "%02x", data[uuidStart + i] & 0xFF));
        }
        mUUID = sb.toString();
        mMajor = ((data[uuidStart + 16] & 0xFF) << 8) | (data[uuidStart + 17] & 0xFF);
        mMinor = ((data[uuidStart + 18] & 0xFF) << 8) | (data[uuidStart + 19] & 0xFF);
        mCalibratedTxPower = data[uuidStart + 20];
    }

    /**
     * Walks the record's AD structures (length, type, data) and reads the first iBeacon manufacturer
     * data; null when there is none. The walk stops at a zero length or a structure that runs past
     * the end of the record.
     */
    public static IBeaconManufacturerData fromScanRecord(final byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        int pos = 0;
        while (pos < scanRecord.length) {
            final int length = scanRecord[pos] & 0xFF;
            if (length == 0 || pos + length >= scanRecord.length) {
                break;
            }
            final int type = scanRecord[pos + 1] & 0xFF;
            final int dataStart = pos + 2;
            if (type == AD_TYPE_MANUFACTURER_SPECIFIC && length - 1 >= IBEACON_DATA_LENGTH
                    && startsWithIBeaconPrefix(scanRecord, dataStart)) {
                return new IBeaconManufacturerData(scanRecord, dataStart);
            }
            pos += length + 1;
        }
        return null;
    }

    private static boolean startsWithIBeaconPrefix(final byte[] data, final int offset) {
        for (int i = 0; i < IBEACON_PREFIX.length; i++) {
            if ((data[offset + i] & 0xFF) != IBEACON_PREFIX[i]) {
                return false;
            }
        }
        return true;
    }

    public String getUUID() {
        return mUUID;
    }

    public int getMajor() {
        return mMajor;
    }

    public int getMinor() {
        return mMinor;
    }

    public int getCalibratedTxPower() {
        return mCalibratedTxPower;
    }
}
