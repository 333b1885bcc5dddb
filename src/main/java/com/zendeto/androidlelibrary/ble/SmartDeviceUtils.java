/*
 * Classifies Bluetooth LE scan results as this library's smart devices and builds the time payload
 * sent to them. isValid is the entry point: it first copies any Eddystone UID frame into the
 * model, then filters by MAC address prefix (skipped when the shared static flag is off), then
 * either matches a name prefix and reads 0x9E83 service data or 0xFF3F manufacturer data, or
 * defers to isValidDevice, which decodes manufacturer-specific bytes by a device type id. Devices
 * that are not accepted, and any exception, end in OtherDeviceCheck.isValid with the raw scan
 * record bytes. getCurrentTimeUtc builds a little-endian seconds timestamp, adding a minute offset
 * only for the types listed in isTimeZoneOffsetSupported.
 */
package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.torneren.thirdpartysdk.general.OtherDeviceCheck;
import com.zendeto.androidlelibrary.config.SmartDeviceConfig;
import com.zendeto.androidlelibrary.config.Utils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

/**
 * Stateless apart from the static prefix-check flag; the instance methods that touch a model are
 * synchronized on the instance, so one instance serialises its scans.
 */
public final class SmartDeviceUtils {
    private static final String TAG = SmartDeviceUtils.class.getName();

    private static final byte SMART_DEVICE_ADTYPE = 0x16;
    private static final byte OLD_SMARTDEVICE_ADTYPE = (byte) 0xff;

    /**
     * Frame type that readEddyStoneUID requires in byte 0 of the Eddystone service data; any other
     * frame type is ignored.
     */
    private static final byte TYPE_UID = (byte) 0x00; //Eddystone UID
    private static final byte TYPE_URL = (byte) 0x10; // Eddystone URL
    private static final byte TYPE_TLM = (byte) 0x20; // Eddystone TLM

    // Command service and its notify / command characteristics
    public static final UUID CommandService = UUID.fromString("81469e83-ef6f-42af-b1c6-f339dbdce2ea");
    public static final UUID NotifyCharacteristic = UUID.fromString("8146c201-ef6f-42af-b1c6-f339dbdce2ea");
    public static final UUID CommandCharacteristic = UUID.fromString("8146c203-ef6f-42af-b1c6-f339dbdce2ea");

    public static final int INVALID_POSITION = -1;

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Static, so it is shared by every instance; while true, isValid examines only addresses
     * starting with one of its two prefixes and sends all others straight to the third-party
     * check.
     */
    private static Boolean enableMacAddressPrefixCheck = true;
    /**
     * Text form of the 16-bit service data UUID that the parsing code compares numerically as
     * 0x9E83.
     */
    public static final String CoolerIotSmartDeviceServiceUUID = "9E83";
    public static final int SERVICE_DATA_ADVTYPE = 0x16;

    /**
     * Returns true only for the types listed in the switch; the default branch returns false, so a
     * type that is not listed gets a 4-byte time payload without the offset. The initial true is
     * always overwritten by one of the branches.
     */
    public static boolean isTimeZoneOffsetSupported(SmartDevice smartDevice) {
        boolean isFlagSet = true;
        switch (smartDevice.getSmartDeviceType()) {
            case SmartTag2G:
            case SmartTrackAON:
            case CoolerVending:
            case SmartTag3G:
            case SmartTag4G:
            case SmartTag4GV2:
            case SmartTag5GS:
            case SmartTag5G:
            case SmartTag3G_V3:
            case SmartTag4G_V3:
            case SmartTag4GS_V3:
            case SmartTag5GS_V3:
            case SmartTag5G_V3:
            case SmartTagM4G:
            case SmartTagSwire:
            case SmartBeaconV1R1:
            case SmartVisionV6R2:
            case SmartVisionV7R1:
            case PencilSmartVision:
            case IceCamAON:
            case ImberaCMD:
            case SollatekGBR4:
            case SollatekFFMB:
            case SollatekFFM2BB:
            case SollatekFFX:
            case SollatekFFXY:
            case SollatekFFXV2:
            case SollatekFFXYV2:
            case SollatekGBR3:
            case SollatekJEA:
            case SollatekGBR1:
            case StockSensor:
            case StockSensorIR:
            case SmartHubWifi:
            case SollatekFDE:
            case SmartTrackAON4G:
            case SollatekGMC4:
                isFlagSet = true;
                break;
            default:
                isFlagSet = false;
                break;
        }
        return isFlagSet;
    }

    /**
     * Result is 4 bytes of Unix seconds, little-endian, followed by 2 more bytes for types that
     * support an offset, giving 4 or 6 bytes. If an exception occurs, the bytes already written
     * are returned, so the result may also be shorter.
     */
    public static final byte[] getCurrentTimeUtc(SmartDevice smartDevice) {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        try {
            // get current utc time
            int timeStamp = (int) (System.currentTimeMillis() / 1000);
            ByteBuffer b = ByteBuffer.allocate(4);
            b.order(ByteOrder.LITTLE_ENDIAN);
            b.putInt(timeStamp); // integer should be of 4 bytes
            header.write(b.array());

            if (isTimeZoneOffsetSupported(smartDevice)) {
                // get timezone offset in Minutes and check if it is in DST
                Calendar cal = Calendar.getInstance();
                // Adds the zone's standard offset and the current daylight-saving offset, both in
                // milliseconds, so the value is the local offset at this moment.
                int mOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
                int timeZoneOffset = mOffset / (60 * 1000); // convert milliseconds to minutes
                byte[] offset = new byte[2];
                // Writes the minute offset as a little-endian 16-bit two's-complement value:
                // UTC+5:30 gives 19800000 ms, then 330 min = 0x014A, then bytes 0x4A 0x01; UTC-5
                // gives -300, then bytes 0xD4 0xFE.
                offset[0] = (byte) (timeZoneOffset & 0xff);
                offset[1] = (byte) ((timeZoneOffset >> 8) & 0xff);
                header.write(offset);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return header.toByteArray();
    }

    /**
     * Passing false makes isValid treat every address as a candidate for the checks below.
     */
    public static void setMacAddressPrefixCheck(boolean isMacAddressPrefixCheck) {
        enableMacAddressPrefixCheck = isMacAddressPrefixCheck;
    }

    /**
     * Expects an Eddystone UID frame: byte 0 is the frame type, byte 1 is skipped, bytes 2 to 11
     * are the namespace and bytes 12 to 17 are the instance, both stored as lowercase hex. Data
     * shorter than 18 bytes throws inside the loops, and the exception is caught and logged.
     */
    private void readEddyStoneUID(String address, SmartDeviceModel localObject, ScanRecordParsing parsing) {
        if (localObject != null && parsing != null) {
            try {
                byte[] serviceData = parsing.getServiceData(SmartDeviceConfig.EDDYSTONE_UID_SERVICE);
                if (serviceData == null)
                    return;
                String namespace = "";
                String namespaceUuid = "";
                String instance = "";
                if (serviceData.length > 0) {
                    if (serviceData[0] != TYPE_UID) {
                        return;
                    }
                    // Each byte becomes two hex digits, for example 0x0A becomes "0a", so the
                    // namespace is 20 characters long and the instance is 12.
                    for (int i = 2; i < 12; i++) {
                        namespace += String.format("%02x", serviceData[i]);
                        if (i == 6) {
                            namespaceUuid += "-0000-0000-0000-";
                        }
                        namespaceUuid += String.format("%02x", serviceData[i]);
                    }
                    for (int i = 12; i < 18; i++) {
                        instance += String.format("%02x", serviceData[i]);
                    }

                    // Reached only after both loops finish, so a truncated frame stores neither
                    // value.
                    localObject.setEddyStoneNameSpace(namespace);
                    localObject.setEddyStoneInstance(instance);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
    }


    /**
     * Checks whether the scanned device is a valid AON device. Devices that do not qualify are passed on to the
     * third-party device check.
     *
     * @return the model of the scanned device
     */

    public synchronized SmartDeviceModel isValid(Context context, ScanType scanType, boolean thirdparty_scan_enable, ScanResult finalScanResult, String scanRecordDeviceName, BluetoothDevice device, int rssi, SmartDeviceModel paralocalObjectBLE) {

        // Any exception here, such as a null address or missing parsing data, is logged and falls
        // through to the third-party check at the end.
        try {

            String deviceAddress = device.getAddress().trim();

            // Eddystone data is copied for every scanned device, before the address filter, so
            // even rejected devices may carry it.
            readEddyStoneUID(deviceAddress, paralocalObjectBLE, paralocalObjectBLE.getScanRecordParsing());

            // only devices with a known MAC address prefix are checked here, unless the prefix check is disabled
            boolean isAON = !enableMacAddressPrefixCheck || deviceAddress.startsWith("1C:CA:E3") || deviceAddress.startsWith("48:E6:95");
            if (isAON) {
                // With no advertised name, only the manufacturer-specific data can identify the
                // device.
                if (TextUtils.isEmpty(scanRecordDeviceName)) {

                    isValidDevice(scanType, false, deviceAddress, paralocalObjectBLE);

                    if (!paralocalObjectBLE.isValidDevice()) {
                        return OtherDeviceCheck.isValid(context, scanType, thirdparty_scan_enable, finalScanResult, scanRecordDeviceName, device, rssi, paralocalObjectBLE.getScanRecordParsing().getBytes(), paralocalObjectBLE);
                    } else {
                        return paralocalObjectBLE;
                    }

                }
                // Uses at most the first three characters, trimmed: "ABCDEF" gives "ABC", and "AB"
                // stays "AB".
                String deviceName = scanRecordDeviceName.length() < 3 ? scanRecordDeviceName.trim() : scanRecordDeviceName.substring(0, 3).trim();

                if (Arrays.asList(SmartDeviceType.getValidDevice()).indexOf(deviceName) != -1) {
                    boolean serviceExist = false;
                    // Device type is set to 0 here; on this name-based path nothing sets it again.
                    resetFlag(paralocalObjectBLE);

                    // The repeated lookup always succeeds at this point, so serviceExist simply
                    // means scanType is null. Any non-null scan type therefore goes to the
                    // third-party check.
                    if (scanType == null && Arrays.asList(SmartDeviceType.getValidDevice()).indexOf(deviceName) > -1) {
                        serviceExist = true;
                    }
                    // Only a full name of exactly 18 characters is accepted by name; other lengths
                    // are handed to the third-party check.
                    if (scanRecordDeviceName.length() == 18 && serviceExist) {
                        // The first byte of the matched payload becomes the advertisement info. An
                        // empty payload throws at index 0, and the catch then routes the device to
                        // the third-party check.
                        int manufacturerSpecificFlag = paralocalObjectBLE.getScanRecordParsing().getServiceDataUuid();
                        if (manufacturerSpecificFlag == 0x9E83) {
                            byte[] serviceData = paralocalObjectBLE.getScanRecordParsing().getServiceDataUUID(manufacturerSpecificFlag);
                            paralocalObjectBLE.setServiceData(serviceData);
                            paralocalObjectBLE.setAdvertisementInfo(serviceData[0]);
                            paralocalObjectBLE.setValidDevice(true);
                        } else if (manufacturerSpecificFlag == 0xFF3F) {
                            byte[] manufacturerSpecificBytes = paralocalObjectBLE.getScanRecordParsing().getManufacturerSpecificData(manufacturerSpecificFlag);
                            paralocalObjectBLE.setAdvertisementInfo(manufacturerSpecificBytes[0]);
                            paralocalObjectBLE.setValidDevice(true);
                        } else {
                            return OtherDeviceCheck.isValid(context, scanType, thirdparty_scan_enable, finalScanResult, scanRecordDeviceName, device, rssi, paralocalObjectBLE.getScanRecordParsing().getBytes(), paralocalObjectBLE);
                        }
                        // Both accepted branches return the model marked valid, without consulting
                        // the manufacturer-data decoder.
                        return paralocalObjectBLE;

                    } else {
                        return OtherDeviceCheck.isValid(context, scanType, thirdparty_scan_enable, finalScanResult, scanRecordDeviceName, device, rssi, paralocalObjectBLE.getScanRecordParsing().getBytes(), paralocalObjectBLE);
                    }

                } else {

                    // A name prefix that is not in the valid list gets the same manufacturer-data
                    // test as a device with no name.
                    isValidDevice(scanType, false, deviceAddress, paralocalObjectBLE);

                    if (!paralocalObjectBLE.isValidDevice()) {
                        return OtherDeviceCheck.isValid(context, scanType, thirdparty_scan_enable, finalScanResult, scanRecordDeviceName, device, rssi, paralocalObjectBLE.getScanRecordParsing().getBytes(), paralocalObjectBLE);
                    } else {
                        return paralocalObjectBLE;
                    }

                }

            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

        // Reached when the address prefix is rejected or an exception was caught.
        return OtherDeviceCheck.isValid(context, scanType, thirdparty_scan_enable, finalScanResult, scanRecordDeviceName, device, rssi, paralocalObjectBLE.getScanRecordParsing().getBytes(), paralocalObjectBLE);
    }

    private synchronized void resetFlag(SmartDeviceModel paralocalObjectBLE) {
        paralocalObjectBLE.setDeviceType(0);
    }

    /**
     * Acts only on manufacturer ids 0x5678, 0x0437 and 0x046A; any other id leaves the model
     * untouched. The caller's isValidDevice argument, always false in this class, is the fallback
     * result, and byte 6 of the manufacturer data is the device type id.
     */
    private synchronized void isValidDevice(ScanType scanType, boolean isValidDevice, String deviceAddress, SmartDeviceModel paralocalObjectBLE) {
        try {
            int manufacturerSpecificFlag = paralocalObjectBLE.getScanRecordParsing().getManufacturerId();
            // known smart device manufacturer ids
            if (manufacturerSpecificFlag == 0x5678 || manufacturerSpecificFlag == 0x0437 || manufacturerSpecificFlag == 0x046A) {

                byte[] manufacturerSpecificBytes = paralocalObjectBLE.getScanRecordParsing().getManufacturerSpecificData(manufacturerSpecificFlag);
                boolean isValid = isValidDevice;

                // Data shorter than 7 bytes has no type id, so isValid keeps the fallback value
                // and the device is not marked valid here.
                if (manufacturerSpecificBytes.length >= 7) {
                    // Masking makes the id unsigned, so byte 0xC8 gives 200 rather than -56.
                    int id = (manufacturerSpecificBytes[6] & 0xFF);
                    paralocalObjectBLE.setDeviceType(id);
                    isValid = true;
                    Log.d(TAG, "isValidDevice: manufacturerSpecificData => " + Utils.bytesToHex(manufacturerSpecificBytes) + " deviceTypeId => " + id);

                    // With no scan type, the first chain reads alarm status or bit fields at
                    // per-type offsets, each behind a length guard. For example, id 1 with 16
                    // bytes takes its alarm status from byte 15; with 15 bytes the status is left
                    // unset, but the device stays valid.
                    if (scanType == null) {

                        if (id == 1) {

                            if (manufacturerSpecificBytes.length > 15) {
                                paralocalObjectBLE.setAlarmStatus(manufacturerSpecificBytes[15]);
                            }

                        } else if (id == 7) {

                            if (manufacturerSpecificBytes.length > 12) {
                                paralocalObjectBLE.setAlarmStatus(manufacturerSpecificBytes[12]);
                            }

                        } else if (id == 6) {

                            if (manufacturerSpecificBytes.length > 13) {
                                paralocalObjectBLE.setAlarmStatus(manufacturerSpecificBytes[13]);
                            }

                        } else if (id == 2) {

                            if (manufacturerSpecificBytes.length > 12) {
                                paralocalObjectBLE.setAlarmStatus(manufacturerSpecificBytes[12]);
                            }

                        } else if (id == 5) {

                            if (manufacturerSpecificBytes.length > 13) {
                                paralocalObjectBLE.setAlarmStatus(manufacturerSpecificBytes[13]);
                            }

                        } else if (id == 8) {

                            if (manufacturerSpecificBytes.length > 13) {
                                paralocalObjectBLE.setAlarmStatus(manufacturerSpecificBytes[13]);
                            }

                        } else if (id == 9 || id == 80 || id == 89 || id == 90) {

                            if (manufacturerSpecificBytes.length > 13) {
                                paralocalObjectBLE.setAlarmStatus(manufacturerSpecificBytes[13]);
                            }

                        } else if (id == 45) {

                            // Bit field 2 comes from byte 16, so at least 17 bytes are needed.
                            if (manufacturerSpecificBytes.length > 16)
                                paralocalObjectBLE.setBitField2(manufacturerSpecificBytes[16]);

                        } else if (id == 52) {
                            if (manufacturerSpecificBytes.length > 16)
                                paralocalObjectBLE.setBitField2(manufacturerSpecificBytes[15]);

                        } else if (id == 11) {

                            if (manufacturerSpecificBytes.length > 13) {
                                paralocalObjectBLE.setAlarmStatus(manufacturerSpecificBytes[13]);
                            }

                        } else if (id == 69) {

                            if (manufacturerSpecificBytes.length > 13) {
                                paralocalObjectBLE.setAlarmStatus(manufacturerSpecificBytes[13]);
                            }

                        } else if (id == 60) {

                            if (manufacturerSpecificBytes.length > 16)
                                paralocalObjectBLE.setBitField2(manufacturerSpecificBytes[16]);

                        } else if (id == 61) {

                            if (manufacturerSpecificBytes.length > 12) {
                                paralocalObjectBLE.setAlarmStatus(manufacturerSpecificBytes[12]);
                            }

                        } else if (id == 73) {

                            if (manufacturerSpecificBytes.length > 12) {
                                paralocalObjectBLE.setAlarmStatus(manufacturerSpecificBytes[12]);
                            }

                        } else if (id == 75) {

                            if (manufacturerSpecificBytes.length > 12) {
                                paralocalObjectBLE.setAlarmStatus(manufacturerSpecificBytes[12]);
                            }

                        } else if (id == 93) {

                            // this device type carries its data in the 0x9E83 service data
                            int serviceDataUuid = paralocalObjectBLE.getScanRecordParsing().getServiceDataUuid();
                            if (serviceDataUuid == 0x9E83) {
                                byte[] serviceData = paralocalObjectBLE.getScanRecordParsing().getServiceDataUUID(serviceDataUuid);
                                paralocalObjectBLE.setServiceData(serviceData);
                                paralocalObjectBLE.setAdvertisementInfo(serviceData[0]);
                                paralocalObjectBLE.setBitField2(serviceData[2]);
                                paralocalObjectBLE.setBitField3(serviceData[3]);
                            }
                        } else {

                            // Ids not listed above fall back to false here. Ids 68, 72, 53 and 85
                            // also pass through this branch, but the second chain sets them valid
                            // again.
                            isValid = isValidDevice;

                        }

                        // The second chain always runs after the first when scan type is null, so
                        // its service-data or byte-7 values are written after the first chain's
                        // values.
                        if (id == 68) {
                            int serviceDataUuid = paralocalObjectBLE.getScanRecordParsing().getServiceDataUuid();
                            // Service data needs at least 3 bytes here; a shorter payload throws
                            // before the device can be marked valid.
                            if (serviceDataUuid == 0x9E83) {
                                byte[] serviceData = paralocalObjectBLE.getScanRecordParsing().getServiceDataUUID(serviceDataUuid);
                                paralocalObjectBLE.setServiceData(serviceData);
                                paralocalObjectBLE.setAdvertisementInfo(serviceData[0]);
                                paralocalObjectBLE.setBitField2(serviceData[2]);
                            }
                            isValid = true;
                        } else if (id == 72) {
                            // Advertisement info comes from byte 7. Bit fields come from bytes 8
                            // and 9, but only when the data is longer than 16 bytes.
                            setAdvertisementByte(paralocalObjectBLE, manufacturerSpecificBytes, 7);
                            if (manufacturerSpecificBytes.length > 16) {
                                paralocalObjectBLE.setBitField2(manufacturerSpecificBytes[8]);
                                paralocalObjectBLE.setBitField3(manufacturerSpecificBytes[9]);
                            }
                            isValid = true;
                        } else if (id == 53) {
                            int serviceDataUuid = paralocalObjectBLE.getScanRecordParsing().getServiceDataUuid();
                            if (serviceDataUuid == 0x9E83) {
                                byte[] serviceData = paralocalObjectBLE.getScanRecordParsing().getServiceDataUUID(serviceDataUuid);
                                paralocalObjectBLE.setServiceData(serviceData);
                                paralocalObjectBLE.setAdvertisementInfo(serviceData[0]);
                                paralocalObjectBLE.setBitField2(serviceData[2]);
                                paralocalObjectBLE.setBitField3(serviceData[3]);
                            }
                            isValid = true;
                        } else if (id == 85) {
                            parseVisionData(paralocalObjectBLE);
                            isValid = true;
                        } else if (id != 93) {
                            setAdvertisementByte(paralocalObjectBLE, manufacturerSpecificBytes, 7);
                        }
                    } else {

                        // With a scan type set, the only accepted case is id 59 under
                        // CoolerVendingOnly. It reads bit field 3 from byte 15 and bit field 2
                        // from byte 16, both only with at least 17 bytes.
                        if (id == 59 && scanType == ScanType.CoolerVendingOnly) {

                            if (manufacturerSpecificBytes.length > 16)
                                paralocalObjectBLE.setBitField3(manufacturerSpecificBytes[15]);
                            if (manufacturerSpecificBytes.length > 16)
                                paralocalObjectBLE.setBitField2(manufacturerSpecificBytes[16]);
                            isValid = true;
                        } else {
                            isValid = isValidDevice;
                        }
                        // The advertisement byte is still recorded for rejected ids, so a model
                        // can carry advertisement info without being marked valid.
                        if (id != 93) {
                            setAdvertisementByte(paralocalObjectBLE, manufacturerSpecificBytes, 7);
                        }
                    }
                }

                // This method only ever sets the valid flag to true; a rejected device keeps
                // whatever flag the model already had.
                if (!TextUtils.isEmpty(deviceAddress) && isValid) {
                    paralocalObjectBLE.setValidDevice(true);
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Skips the write when the array has no byte at position: for position 7, a 7-byte array
     * leaves the advertisement info unchanged.
     */
    private void setAdvertisementByte(SmartDeviceModel paralocalObjectBLE, byte[] manufacturerSpecificBytes, int position) {
        if (manufacturerSpecificBytes.length > position) {
            paralocalObjectBLE.setAdvertisementInfo(manufacturerSpecificBytes[position]);
        }
    }

    /**
     * Reads bytes 0 and 2 of the 0x9E83 service data, so it needs at least 3 bytes. A shorter
     * payload throws into isValidDevice's catch, and any other service UUID leaves the model as it
     * was.
     */
    private void parseVisionData(SmartDeviceModel paralocalObjectBLE) {
        int serviceDataUuid = paralocalObjectBLE.getScanRecordParsing().getServiceDataUuid();
        if (serviceDataUuid == 0x9E83) {
            byte[] serviceData = paralocalObjectBLE.getScanRecordParsing().getServiceDataUUID(serviceDataUuid);
            paralocalObjectBLE.setServiceData(serviceData);
            paralocalObjectBLE.setAdvertisementInfo(serviceData[0]);
            paralocalObjectBLE.setBitField2(serviceData[2]);
        }
    }


}
