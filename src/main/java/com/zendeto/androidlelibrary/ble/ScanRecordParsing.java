package com.zendeto.androidlelibrary.ble;

import android.os.ParcelUuid;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Parses the raw advertisement (and scan response) bytes of one scan result. The record is a
 * sequence of AD structures, each a length byte, a type byte and length - 1 data bytes; a length
 * of 0 ends the record (the platform pads the scan record with zeros).
 * <p>
 * Kept from the record: the local name (types 0x08 and 0x09), manufacturer specific data (type
 * 0xFF, a 16-bit company id low byte first, then the data) and 16-bit service data (type 0x16, a
 * 16-bit UUID low byte first, then the data). A 16-bit service data UUID such as 0x9E83 is sent as
 * the bytes 83 9E.
 * <p>
 * getManufacturerId, getServiceDataUuid and getLengthOfServiceData describe the last element of
 * their kind in the record; the per-id getters find any of them.
 */
public final class ScanRecordParsing {

    private static final int DATA_TYPE_LOCAL_NAME_SHORT = 0x08;
    private static final int DATA_TYPE_LOCAL_NAME_COMPLETE = 0x09;
    private static final int DATA_TYPE_SERVICE_DATA_16_BIT = 0x16;
    private static final int DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    /**
     * The Bluetooth base UUID 0000xxxx-0000-1000-8000-00805F9B34FB that 16-bit UUIDs stand in.
     */
    private static final long BASE_UUID_MSB_LOW = 0x0000000000001000L;
    private static final long BASE_UUID_LSB = 0x800000805F9B34FBL;

    private final byte[] mBytes;
    private String mDeviceName;
    private final Map<Integer, byte[]> mManufacturerSpecificData = new HashMap<>();
    private final Map<Integer, byte[]> mServiceData = new HashMap<>();
    private int mManufacturerId = -1;
    private int mServiceDataUuid = -1;
    private int mLengthOfServiceData = 0;

    private ScanRecordParsing(byte[] bytes) {
        this.mBytes = bytes;
    }

    /**
     * Parses the raw record. Returns null for null input. A structure whose length runs past the
     * end of the array ends parsing; what was read before it is kept.
     */
    public static ScanRecordParsing parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        ScanRecordParsing record = new ScanRecordParsing(scanRecord);
        int currentPos = 0;
        while (currentPos < scanRecord.length) {
            int length = scanRecord[currentPos++] & 0xFF;
            if (length == 0 || currentPos + length > scanRecord.length) {
                break;
            }
            int fieldType = scanRecord[currentPos] & 0xFF;
            int dataStart = currentPos + 1;
            int dataLength = length - 1;
            switch (fieldType) {
                case DATA_TYPE_LOCAL_NAME_SHORT:
                case DATA_TYPE_LOCAL_NAME_COMPLETE:
                    record.mDeviceName = new String(extractBytes(scanRecord, dataStart, dataLength));
                    break;
                case DATA_TYPE_SERVICE_DATA_16_BIT:
                    if (dataLength >= 2) {
                        int uuid = (scanRecord[dataStart] & 0xFF) | ((scanRecord[dataStart + 1] & 0xFF) << 8);
                        byte[] data = extractBytes(scanRecord, dataStart + 2, dataLength - 2);
                        record.mServiceData.put(uuid, data);
                        record.mServiceDataUuid = uuid;
                        record.mLengthOfServiceData = data.length;
                    }
                    break;
                case DATA_TYPE_MANUFACTURER_SPECIFIC_DATA:
                    if (dataLength >= 2) {
                        int manufacturerId = (scanRecord[dataStart] & 0xFF) | ((scanRecord[dataStart + 1] & 0xFF) << 8);
                        record.mManufacturerSpecificData.put(manufacturerId, extractBytes(scanRecord, dataStart + 2, dataLength - 2));
                        record.mManufacturerId = manufacturerId;
                    }
                    break;
                default:
                    break;
            }
            currentPos += length;
        }
        return record;
    }

    private static byte[] extractBytes(byte[] scanRecord, int start, int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(scanRecord, start, bytes, 0, length);
        return bytes;
    }

    /**
     * The raw record as it was given to parseFromBytes.
     */
    public byte[] getBytes() {
        return mBytes;
    }

    /**
     * The advertised local name, or the name set over it; null when neither exists.
     */
    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        this.mDeviceName = deviceName;
    }

    /**
     * Company id of the last manufacturer specific data element, or -1 when there is none.
     */
    public int getManufacturerId() {
        return mManufacturerId;
    }

    /**
     * Manufacturer specific data (without the company id) for the company id, or null.
     */
    public byte[] getManufacturerSpecificData(int manufacturerId) {
        return mManufacturerSpecificData.get(manufacturerId);
    }

    /**
     * The 16-bit UUID of the last service data element, for example 0x9E83, or -1 when there is
     * none.
     */
    public int getServiceDataUuid() {
        return mServiceDataUuid;
    }

    /**
     * Service data (without the UUID) for a 16-bit service UUID, or null.
     */
    public byte[] getServiceDataUUID(int serviceDataUuid) {
        return mServiceData.get(serviceDataUuid);
    }

    /**
     * Number of data bytes after the UUID in the last service data element, 0 when there is none.
     */
    public int getLengthOfServiceData() {
        return mLengthOfServiceData;
    }

    /**
     * Service data for a full service UUID. Only UUIDs in the Bluetooth base form carry a 16-bit
     * UUID; any other UUID gives null.
     */
    public byte[] getServiceData(ParcelUuid serviceDataUuid) {
        if (serviceDataUuid == null) {
            return null;
        }
        UUID uuid = serviceDataUuid.getUuid();
        long msb = uuid.getMostSignificantBits();
        if ((msb & 0xFFFFFFFFL) != BASE_UUID_MSB_LOW || uuid.getLeastSignificantBits() != BASE_UUID_LSB) {
            return null;
        }
        long shortUuid = msb >>> 32;
        if (shortUuid > 0xFFFF) {
            return null;
        }
        return mServiceData.get((int) shortUuid);
    }
}
