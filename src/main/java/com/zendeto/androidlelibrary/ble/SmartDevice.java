/*
 * Turns one Bluetooth LE scan result into a device record. The constructor passes the scan to
 * parseSmartDeviceAdvertisement, which branches first on the model's BLE type and then on its
 * numeric device type id. Each branch decodes flag bits and byte fields, rebuilds the device name
 * from the MAC address, and calls generateSerialNumberPrefix, which fills the serial prefix, the
 * hardware numbers, the SmartDeviceType (through findSmartDeviceType) and the display name looked
 * up in local SQLite tables. For several type ids, parseAdvertisement then decodes the
 * manufacturer data into a per-model holder and stores it back on the SmartDeviceModel. Getters
 * read the decoded fields, and writeToParcel and the Parcel constructor copy most of them in one
 * fixed order. Two static helpers decode downloaded byte blocks into a caller's list and share
 * static counters across all calls.
 */
package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.torneren.thirdpartysdk.general.OtherDeviceModel;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.config.RecordType;
import com.zendeto.androidlelibrary.config.SPreferences;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.model.BLETagModel;
import com.zendeto.androidlelibrary.reader.BinaryReader;
import com.zendeto.androidlelibrary.reader.IDataParser;
import com.zendeto.androidlelibrary.sollatek.SollatekDeviceModel;
import com.zendeto.androidlelibrary.sollatek.SollatekFCAx3BB;
import com.zendeto.androidlelibrary.sollatek.SollatekFDE;
import com.zendeto.androidlelibrary.sollatek.SollatekFDEx3;
import com.zendeto.androidlelibrary.sollatek.SollatekFFM2BB;
import com.zendeto.androidlelibrary.sollatek.SollatekFFMB;
import com.zendeto.androidlelibrary.sollatek.SollatekFFX;
import com.zendeto.androidlelibrary.sollatek.SollatekGBR1;
import com.zendeto.androidlelibrary.sollatek.SollatekGBR3;
import com.zendeto.androidlelibrary.sollatek.SollatekGBR4;
import com.zendeto.androidlelibrary.sollatek.SollatekGMC4;
import com.zendeto.androidlelibrary.sollatek.SollatekJEA;
import com.zendeto.androidlelibrary.sqlite.SqLiteDeviceCommand;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDeviceTypeModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteUnassignedDeviceModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteWhiteListDeviceModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;
import uk.co.alt236.bluetoothlelib.device.beacon.BeaconType;
import uk.co.alt236.bluetoothlelib.device.beacon.BeaconUtils;
import uk.co.alt236.bluetoothlelib.device.beacon.ibeacon.IBeaconDevice;
import uk.co.alt236.bluetoothlelib.device.beacon.ibeacon.IBeaconDistanceDescriptor;
import uk.co.alt236.bluetoothlelib.device.beacon.ibeacon.IBeaconUtils;
import uk.co.alt236.bluetoothlelib.util.ByteUtils;

/**
 * A Bluetooth LE device whose many decoded fields are filled once, during construction, from the
 * SmartDeviceModel that came with the scan. Nothing in the class re-parses later, so a newer
 * advertisement needs a new instance. Most fields keep their declared defaults whenever the branch
 * chosen for the device type does not touch them. Callers should check the matching "supported" or
 * "enable" flag before trusting a value such as the battery level, firmware version or GPRS
 * minutes.
 */
public final class SmartDevice extends BluetoothLeDevice {

    /**
     * Android Parcelable factory; createFromParcel delegates to the protected constructor, which
     * reads fields back in exactly the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<SmartDevice> CREATOR = new Parcelable.Creator<SmartDevice>() {
        @Override
        public SmartDevice createFromParcel(Parcel in) {
            return new SmartDevice(in);
        }

        @Override
        public SmartDevice[] newArray(int size) {
            return new SmartDevice[size];
        }
    };
    public static final int MTURecordSize = 240;
    public static final int RecordSize = 16;
    public static final int FFAParameterRecordSize = 20;
    /**
     * Log tag for the Android Log and MyBugfender.Log calls in this class; it is the fully
     * qualified class name.
     */
    private static final String TAG = SmartDevice.class.getName();
    /**
     * Running count of non-empty blocks handed to processListData. It is static, so every instance
     * and every call shares it, and nothing in this class resets it. It only feeds the debug log
     * line.
     */
    private static int position = 0;
    /**
     * Id of the last power-monitor record processListData appended. Zero means none has been seen
     * yet. It is static and shared across every list being filled, so a record id that matches a
     * record from an earlier call still takes the replace path.
     */
    private static int previousRecordId = 0;
    /**
     * Volts derived from bits 2 to 6 of bit field 3 by setBitField3Value. It stays 0.0 when those
     * bits are all clear or when no branch calls that helper.
     */
    private float battery_Voltage = 0.00f;
    private boolean healthEventAvailable = false;
    private boolean pictureAvailable = false;
    private boolean motionEventAvailable = false;
    private boolean takePictureEnable = false;
    private boolean door1OpenStatus = false;
    private boolean standByControlStatus = false;
    private boolean deviceMoving = false;
    private boolean doorTimeout = false;
    private boolean isSmartTagAon = false;
    private int productionStatus = 0;
    private boolean isFreshDevice = false;
    private boolean isAssociated = false;
    private boolean isDissociated = false;
    private boolean isMultiPasswordEnable = false;
    private boolean door2OpenStatus = false;
    private boolean door2Timeout = false;
    private boolean door3OpenStatus = false;
    private boolean door3Timeout = false;
    private boolean door4OpenStatus = false;
    private boolean door4Timeout = false;
    private boolean isMultiDoorEnable = false;
    private boolean isInDeepSleep = false;
    private boolean isTemperatureSensorFaulty = false;
    private boolean isBitField3Supported = false;
    /**
     * Only the branch for type id 59 sets these four flags, from bits 2, 3, 4 and 7 of bit field
     * 3; every other type leaves them false.
     */
    private boolean isCloudActivityOnGoing = false, isCoolerUnderMaintenance = false, noTransaction = false, transactionByValina = false;
    /**
     * SerialNumberPrefix is set by generateSerialNumberPrefix and, after that call, is at least
     * seven characters long. SmartDeviceServerName holds the type name found in the SQLite tables,
     * or null when no table row and no enum constant matched.
     */
    private String SerialNumberPrefix = "", SmartDeviceServerName = "";
    /**
     * deviceTypeId is copied from the model and picks the branch in parseSmartDeviceAdvertisement.
     * The bottle count and distance are read only for SmartShelf devices.
     */
    private int deviceTypeId = 0, noOfBottle = 0, SmartShelfDistanceInMM = 0;
    /**
     * Stays null until findSmartDeviceType matches the serial prefix or a third-party branch
     * assigns a constant. Getters that derive from it fall back to 0 or null.
     */
    private SmartDeviceType smartDeviceType = null;
    /**
     * Only isThisAnIBeacon sets this. When it is null, every beacon getter below returns 0, an
     * empty string or null instead of throwing.
     */
    private IBeaconDevice iBeacon = null;
    private boolean isBatteryStatusEnable = false;
    /**
     * Battery percentage-style value read from an unsigned byte, so 0 to 255. It is meaningful
     * only when isBatteryStatusEnable is true; getBatteryInformation buckets it into health words.
     */
    private int batteryLevel = 0;
    /**
     * gprsStatus is a raw status byte. lastGprsActivityTimeInMinute is a little-endian 16-bit
     * count. enableGprsField tells callers that at least one of the two was read for this device;
     * it is reset to false at the start of each advertisement parse.
     */
    private int gprsStatus = 0;
    private boolean enableGprsField = false;
    private int lastGprsActivityTimeInMinute = 0;
    private int flagsAdvType = 0x01;
    private int UUIDAdvType = 0x07;
    private int manufacturerAdvType = 0xFF;
    private int deviceNameAdvType = 0x09;
    /**
     * Category flags. Some branches set them from the device name through
     * SmartDeviceType.isSmartTag, isSmartVision, isSmartBeacon and isSmartHub; isTempFieldsShow
     * comes from bit 3 of the advertisement info byte.
     */
    private boolean isSmartTAG = false;
    private boolean isSmartVISION = false;
    private boolean isSmartBEACON = false;
    private boolean isSmartHUB = false;
    private boolean isTempFieldsShow = false;
    /**
     * Location values are only set through their setters, never from the advertisement, and are
     * carried through parcelling.
     */
    private double Latitude = 0.00, Longitude = 0.00, LocationAccuracy = 0.00;
    /**
     * Only setCoolerId assigns this, so it stays null unless a caller sets it.
     */
    private String CoolerId = null;

    //Stock Sensor Fields
    private float stockSensorBatteryVoltage = 0.00f;
    /**
     * -1 means the stock sensor service data was too short to hold that slot. Each value slot is
     * paired with a supported flag that is set at the same time.
     */
    private int stockSensorCurrentStockValue1 = -1, stockSensorDistance1 = -1, stockSensorCurrentStockValue2 = -1, stockSensorDistance2 = -1, stockSensorCurrentStockValue3 = -1, stockSensorDistance3 = -1;
    private int stockSensorCurrentStockValue4 = -1, stockSensorDistance4 = -1, stockSensorCurrentStockValue5 = -1, stockSensorDistance5 = -1;
    /**
     * Each flag turns true only when the service data is long enough to reach the stock value of
     * that slot; the matching distance needs two more bytes.
     */
    private boolean isStockOneDistanceAndValueSupported, isStockTwoDistanceAndValueSupported, isStockThreeDistanceAndValueSupported, isStockFourDistanceAndValueSupported, isStockFiveDistanceAndValueSupported;
    /**
     * powerStatus is bit 1 of the advertisement info byte. isComOkay is the inverse of bit 2, so a
     * set bit 2 means communication is not okay.
     */
    private boolean powerStatus, isComOkay;
    /**
     * Held for callers only; it is set through setPassword or restored from a parcel and never
     * parsed from an advertisement.
     */
    private String password;
    /**
     * Number of doors, 1 to 4. Types 45, 52, 59 and 60 decode it from bits 5 and 6 of the
     * advertisement info byte; type 93 sets it to 1 or 2 from the multi-door bit.
     */
    private int smartDoorCount;
    /**
     * Raw signed 16-bit readings taken from the manufacturer data in branches 45, 59 and 60; no
     * scaling is applied here.
     */
    private short temperature1, temperature2;
    private int battery_Count;
    /**
     * Firmware version converted by Utils.getFirmwareVersion from a single service data byte;
     * check isFirmwareVersionSupported before use.
     */
    private float firmwareVersion;
    /**
     * Temperature from a service data byte kept signed, so it spans -128 to 127; check
     * isTemperatureSupported before use.
     */
    private int temperature;
    private int lightStatus;
    private int gprsRssi, gprsBitError;
    private int hwMajor, hwMinor;
    /**
     * The model passed to the constructor. Every native branch reads its advertisement info, alarm
     * status, bit fields and service data from here.
     */
    private SmartDeviceModel mSmartDeviceModel;
    /**
     * For native devices this is derived from the MAC address; third-party branches take it from
     * the name, the MAC address or the whitelist tables.
     */
    private String serialNumber;

    //Accelerometer data
    private boolean mAccelerometerDataAvailable;
    /**
     * Accelerometer axes read as shorts from service data in the branches for type ids 8 and 69;
     * mAccelerometerDataAvailable is false when that service data was absent.
     */
    private int mAccelerometerDataX;
    private int mAccelerometerDataY;
    private int mAccelerometerDataZ;
    private boolean isStockEventAvailable;
    /**
     * Each flag turns true only when the service data in the SmartTag-family path, or the firmware
     * byte in types 53 and 93, was long enough to hold that value.
     */
    private boolean isFirmwareVersionSupported, isTemperatureSupported, isLightStatusSupported;

    /**
     * Rebuilds an instance from a parcel; the read sequence mirrors writeToParcel exactly. Any
     * field missing from both methods comes back with its declared default, for example
     * deviceMoving, productionStatus, the fourth and fifth stock slots and the five stock-support
     * flags.
     */
    protected SmartDevice(Parcel in) {
        super(in);
        healthEventAvailable = in.readByte() != 0;
        pictureAvailable = in.readByte() != 0;
        motionEventAvailable = in.readByte() != 0;
        takePictureEnable = in.readByte() != 0;
        door1OpenStatus = in.readByte() != 0;
        standByControlStatus = in.readByte() != 0;
        doorTimeout = in.readByte() != 0;
        isFreshDevice = in.readByte() != 0;
        isAssociated = in.readByte() != 0;
        isDissociated = in.readByte() != 0;
        isMultiPasswordEnable = in.readByte() != 0;
        door2OpenStatus = in.readByte() != 0;
        door2Timeout = in.readByte() != 0;
        door3OpenStatus = in.readByte() != 0;
        door3Timeout = in.readByte() != 0;
        door4OpenStatus = in.readByte() != 0;
        door4Timeout = in.readByte() != 0;
        isMultiDoorEnable = in.readByte() != 0;
        powerStatus = in.readByte() != 0;
        isComOkay = in.readByte() != 0;
        password = in.readString();
        SerialNumberPrefix = in.readString();
        SmartDeviceServerName = in.readString();
        // The shorts were written as ints, so narrowing them back to short restores the original
        // signed values.
        temperature1 = (short) in.readInt();
        temperature2 = (short) in.readInt();
        hwMajor = in.readInt();
        hwMinor = in.readInt();
        deviceTypeId = in.readInt();
        int tmpSmartDeviceType = in.readInt();
        // -1 is the null marker written by writeToParcel; any other value is an ordinal into
        // SmartDeviceType.values(), so both sides depend on the same constant order.
        this.smartDeviceType = tmpSmartDeviceType == -1 ? null : SmartDeviceType.values()[tmpSmartDeviceType];
        serialNumber = in.readString();
        noOfBottle = in.readInt();
        SmartShelfDistanceInMM = in.readInt();
        // Nested parcelables are read with their own class loader so the framework can instantiate
        // them; they must be read at the same position they were written.
        iBeacon = in.readParcelable(IBeaconDevice.class.getClassLoader());
        isBatteryStatusEnable = in.readByte() != 0;
        batteryLevel = in.readInt();
        battery_Count = in.readInt();
        battery_Voltage = in.readFloat();
        firmwareVersion = in.readFloat();
        lightStatus = in.readInt();
        temperature = in.readInt();
        gprsStatus = in.readInt();
        enableGprsField = in.readByte() != 0;
        lastGprsActivityTimeInMinute = in.readInt();
        gprsRssi = in.readInt();
        gprsBitError = in.readInt();
        flagsAdvType = in.readInt();
        UUIDAdvType = in.readInt();
        manufacturerAdvType = in.readInt();
        deviceNameAdvType = in.readInt();
        mSmartDeviceModel = in.readParcelable(SmartDeviceModel.class.getClassLoader());
        isSmartTAG = in.readByte() != 0;
        isSmartVISION = in.readByte() != 0;
        isSmartBEACON = in.readByte() != 0;
        isSmartHUB = in.readByte() != 0;
        isTempFieldsShow = in.readByte() != 0;
        smartDoorCount = in.readInt();
        Latitude = in.readDouble();
        Longitude = in.readDouble();
        LocationAccuracy = in.readDouble();
        CoolerId = in.readString();
        stockSensorBatteryVoltage = in.readFloat();
        stockSensorCurrentStockValue1 = in.readInt();
        stockSensorDistance1 = in.readInt();
        stockSensorCurrentStockValue2 = in.readInt();
        stockSensorDistance2 = in.readInt();
        stockSensorCurrentStockValue3 = in.readInt();
        stockSensorDistance3 = in.readInt();
        isStockEventAvailable = in.readByte() != 0;
        mAccelerometerDataAvailable = in.readByte() != 0;
        mAccelerometerDataX = in.readInt();
        mAccelerometerDataY = in.readInt();
        mAccelerometerDataZ = in.readInt();
        isCloudActivityOnGoing = in.readByte() != 0;
        isCoolerUnderMaintenance = in.readByte() != 0;
        noTransaction = in.readByte() != 0;
        transactionByValina = in.readByte() != 0;
        // Same order as written in writeToParcel
        isTemperatureSupported = in.readByte() != 0;
        isFirmwareVersionSupported = in.readByte() != 0;
        isLightStatusSupported = in.readByte() != 0;
    }

    /**
     * The base class records the device, RSSI, raw scan record and timestamp first; all decoding
     * then happens through the model, not the raw scanRecord, so the model must already be parsed
     * by the caller.
     */
    public SmartDevice(final Context context, final boolean thirdparty_scan_enable, final BluetoothDevice device, final int rssi, final byte[] scanRecord, final long timestamp, final SmartDeviceModel model) {
        // Must stay the first statement, and it must run before parsing because the parse calls
        // getName, setName and getAddress on the base class.
        super(device, rssi, scanRecord, timestamp);
        this.parseSmartDeviceAdvertisement(context, thirdparty_scan_enable, device, rssi, scanRecord, model);
    }

    /**
     * Decodes one downloaded byte block with the caller's IDataParser, choosing the format from
     * the device's SmartDeviceType, and appends the result to list. Power-monitor records are
     * de-duplicated by id so the newest copy wins. Empty or null blocks, and null parse results,
     * add nothing. Any exception is logged and swallowed, so the list keeps whatever was appended
     * before the failure.
     */
    public static void processListData(SmartDevice device, final byte[] scanRecord, final ArrayList<BLETagModel> list, IDataParser mDataParser) {
        try {
            if (scanRecord != null && scanRecord.length != 0) {
                BinaryReader reader = new BinaryReader(scanRecord);
                // Counted before parsing, so the position in the log line also counts blocks that
                // later fail to parse.
                position++;
                if (SDKInsigma.isDebug())
                    Log.e(TAG, "processListData: Position => " + position + " data => " + Utils.bytesToHex(scanRecord));
                // The parser receives the device's current SmartDeviceType, so the type must
                // already be resolved; a null type is passed through unchanged.
                BLETagModel blEtagModel = mDataParser.parse(device.getSmartDeviceType(), reader);
                if (blEtagModel != null) {
                    // The record type index is looked up in RecordType.values(); an index outside
                    // that array throws, and the catch below skips the block.
                    if (RecordType.values()[blEtagModel.getRecordType()] == RecordType.POWER_MONITOR) {
                        // A first record (previous id 0) or a change of id is simply appended and
                        // remembered.
                        if (previousRecordId == 0 || previousRecordId != blEtagModel.getId()) {
                            previousRecordId = blEtagModel.getId();
                            list.add(blEtagModel);
                        } else {
                            BLETagModel alreadyAddedModel = new BLETagModel();
                            // The same id as the previous record: every list entry with that id is
                            // removed and the new record is appended at the end. For example, ids
                            // [4, 7] followed by another 7 leave [4, 7], with the newer 7 in place
                            // of the old one.
                            Iterator<BLETagModel> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getId() == blEtagModel.getId())
                                    iterator.remove();
                            }
                            list.add(blEtagModel);
                            previousRecordId = blEtagModel.getId();
                        }
                    } else {
                        list.add(blEtagModel);
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged through MyBugfender.Log and not rethrown, so one bad block never
            // stops the caller's loop.
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Decodes one hub record into a BLETagModel and appends it. Every record starts with three
     * header bytes and a six-byte MAC address. Ping records then carry RSSI, a sensor count and
     * two 32-bit seen times; other records carry hardware and firmware version bytes. A read that
     * runs past the end of the block throws, is logged, and appends nothing.
     */
    public static void processSmartHubListData(final byte[] scanRecord, final ArrayList<BLETagModel> list, IDataParser mDataParser, boolean isForPingData) {
        try {
            if (scanRecord != null && scanRecord.length != 0) {
                BinaryReader reader = new BinaryReader(scanRecord);

                BLETagModel model = new BLETagModel();
                // These three header bytes are read only to move the reader past them; their
                // values are not stored on the model.
                int deviceType = reader.read();
                int deviceRecordType = reader.read();
                int logRecordCount = reader.read();

                // The six MAC bytes come back as one hex string of twelve characters, which the
                // loop below splits into colon-separated pairs.
                String macAddress = reader.readHex(6);
                String macAddr = "";
                StringBuilder sb = new StringBuilder(macAddress);
                // Walks the hex string two characters at a time, putting a colon before every pair
                // but the first, so "001122334455" becomes "00:11:22:33:44:55".
                for (int i = 0; i < sb.toString().length(); i += 2) {
                    if (macAddr.isEmpty())
                        macAddr = sb.toString().substring(i, i + 2);
                    else
                        macAddr += ":" + sb.toString().substring(i, i + 2);
                }
                if (isForPingData) {
                    // The RSSI is read as an unsigned byte, so 0 to 255; the sensor count on the
                    // next line is read but not stored.
                    int rssiVal = reader.readUnsignedByte();
                    int SensorCount = reader.read();

                    // Both seen times are unsigned 32-bit values held in longs. They are converted
                    // with the device's default time zone, and the raw value is passed to
                    // DateUtils as milliseconds.
                    long lastSeen = reader.readUInt();
                    long firstSeen = reader.readUInt();
                    model.setMacAddress(macAddr);
                    model.setRssiValue(rssiVal);
                    model.setLastSeen(DateUtils.getDateFromMilliseconds(lastSeen, TimeZone.getDefault()));
                    model.setFirstSeen(DateUtils.getDateFromMilliseconds(firstSeen, TimeZone.getDefault()));
                } else {
                    // Non-ping records: one hardware type byte, hardware version and revision, and
                    // then major and minor pairs for the two firmware images, read in that order.
                    int hardwareType = reader.read();
                    int hw_version = (int) reader.read();
                    int hw_revision = reader.read();

                    int nordic_major = reader.read();
                    int nordic_minor = reader.read();

                    int stm_major = reader.read();
                    int stm_minor = reader.read();

                    model.setMacAddress(macAddr);
                    // Type 0 maps to SmartHub, 1 to SmartTag, 2 to SmartVision, 3 to
                    // SmartEnergyMeter, and any other value falls through to SmartBeacon.
                    model.setSmartDeviceTypeText(hardwareType == 0 ? "SmartHub" : hardwareType == 1 ? "SmartTag" : hardwareType == 2 ? "SmartVision" : hardwareType == 3 ? "SmartEnergyMeter" : "SmartBeacon");
                    model.setHwVersion(hw_version);
                    model.setHwRevision(hw_revision);
                    model.setNordicMajor(nordic_major);
                    model.setNordicMinor(nordic_minor);
                    model.setStmMajor(stm_major);
                    model.setStmMinor(stm_minor);
                }

                // Both record kinds reach this append; only the fields set on the model differ.
                list.add(model);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Formats a byte array as a dashed UUID string, placing dashes before indices 4, 6, 8 and 10.
     * For sixteen bytes this gives the 8-4-4-4-12 layout. Hex digits come from
     * Integer.toHexString, so they are lowercase. Shorter arrays simply stop early, and a null
     * array throws.
     */
    public static String calculateUuidString(final byte[] uuid) {
        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < uuid.length; i++) {
            if (i == 4) sb.append('-');
            if (i == 6) sb.append('-');
            if (i == 8) sb.append('-');
            if (i == 10) sb.append('-');

            final int b = ByteUtils.getIntFromByte(uuid[i]);
            // Integer.toHexString drops leading zeros, so values 0 to 15 get a '0' first; 0x0A
            // becomes "0a", not "a".
            if (b <= 0xF) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(b));
        }
        return sb.toString();
    }

    /**
     * Same per-byte lowercase, zero-padded hex as calculateUuidString but with no dashes, so three
     * bytes 0x01, 0xAB, 0x10 give "01ab10".
     */
    public static String formatHexData(final byte[] uuid) {
        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < uuid.length; i++) {
            final int b = ByteUtils.getIntFromByte(uuid[i]);
            if (b <= 0xF) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(b));
        }
        return sb.toString();
    }

    public boolean isStockOneDistanceAndValueSupported() {
        return isStockOneDistanceAndValueSupported;
    }

    public boolean isStockTwoDistanceAndValueSupported() {
        return isStockTwoDistanceAndValueSupported;
    }

    public boolean isStockThreeDistanceAndValueSupported() {
        return isStockThreeDistanceAndValueSupported;
    }

    public boolean isStockFourDistanceAndValueSupported() {
        return isStockFourDistanceAndValueSupported;
    }

    public boolean isStockFiveDistanceAndValueSupported() {
        return isStockFiveDistanceAndValueSupported;
    }

    public int getGprsRssi() {
        return gprsRssi;
    }

    public int getGprsBitError() {
        return gprsBitError;
    }

    public int getSmartDoorCount() {
        return smartDoorCount;
    }

    public short getTemperature1() {
        return temperature1;
    }

    public short getTemperature2() {
        return temperature2;
    }

    /**
     * The stock sensor getters return -1 until the service data for that slot has been read; the
     * matching isStock...Supported flag says whether it was.
     */
    public int getStockSensorCurrentStockValue1() {
        return stockSensorCurrentStockValue1;
    }

    public int getStockSensorDistance1() {
        return stockSensorDistance1;
    }

    public int getStockSensorCurrentStockValue2() {
        return stockSensorCurrentStockValue2;
    }

    public int getStockSensorDistance2() {
        return stockSensorDistance2;
    }

    public int getStockSensorCurrentStockValue3() {
        return stockSensorCurrentStockValue3;
    }

    public int getStockSensorDistance3() {
        return stockSensorDistance3;
    }

    public int getStockSensorCurrentStockValue4() {
        return stockSensorCurrentStockValue4;
    }

    public int getStockSensorDistance4() {
        return stockSensorDistance4;
    }

    public int getStockSensorCurrentStockValue5() {
        return stockSensorCurrentStockValue5;
    }

    public int getStockSensorDistance5() {
        return stockSensorDistance5;
    }

    public boolean isStockEventAvailable() {
        return isStockEventAvailable;
    }

    public void setStockEventAvailable(boolean stockEventAvailable) {
        this.isStockEventAvailable = stockEventAvailable;
    }

    /**
     * The axis getters return the last decoded values; when this is false they keep whatever was
     * set before (0 on a fresh instance).
     */
    public boolean isAccelerometerDataAvailable() {
        return mAccelerometerDataAvailable;
    }

    public int getAccelerometerDataX() {
        return mAccelerometerDataX;
    }

    public int getAccelerometerDataY() {
        return mAccelerometerDataY;
    }

    public int getAccelerometerDataZ() {
        return mAccelerometerDataZ;
    }

    public float getStockSensorBatteryVoltage() {
        return stockSensorBatteryVoltage;
    }

    /**
     * Decodes bit field 2. Bits 0 and 1 give the association state: both clear means fresh, only
     * bit 1 set means associated, only bit 0 set means dissociated, and both set leaves all three
     * false. Bits 2 to 7 carry the multi-password, door 2 and door 3 open and timeout flags, and
     * the multi-door flag. This helper overwrites any of these fields an earlier step set.
     */
    private void setBitField2Value(Byte bitField2) {
        this.isFreshDevice = !isBitSet(bitField2, 0) && !isBitSet(bitField2, 1);
        this.isAssociated = !isBitSet(bitField2, 0) && isBitSet(bitField2, 1);
        this.isDissociated = isBitSet(bitField2, 0) && !isBitSet(bitField2, 1);
        this.isMultiPasswordEnable = isBitSet(bitField2, 2);
        this.door2OpenStatus = isBitSet(bitField2, 3);
        this.door2Timeout = isBitSet(bitField2, 4);
        this.door3OpenStatus = isBitSet(bitField2, 5);
        this.door3Timeout = isBitSet(bitField2, 6);
        this.isMultiDoorEnable = isBitSet(bitField2, 7);
    }

    /**
     * Decodes bit field 3: bit 0 is deep sleep and bit 1 is a faulty temperature sensor. Bits 2 to
     * 6 form a 5-bit voltage code. A non-zero code has 18 added and is divided by ten, so 1 to 31
     * maps to 1.9 to 4.9 volts, and a zero code gives 0.0. It also marks bit field 3 as supported.
     */
    private void setBitField3Value(Byte bitField3) {
        this.isBitField3Supported = true;
        this.isInDeepSleep = isBitSet(bitField3, 0);
        this.isTemperatureSensorFaulty = isBitSet(bitField3, 1);
        // The byte is sign-extended to an int, but mask 0x7C clears bit 7 and the upper bits, so
        // the code is always 0 to 31. For example 0x30 masks to 0x30, shifts to 12, adds 18 to
        // give 30, and yields 3.0 volts.
        int batVol = ((bitField3 & 0x7C) >> 2);
        if (batVol > 0)
            batVol = batVol + 18;
        if (batVol > 0)
            this.battery_Voltage = batVol / 10.0f;
        else
            this.battery_Voltage = 0.0f;
    }

    /**
     * A device whose model was never stored, as happens on the early return for DFU-named devices,
     * reports SMART_DEVICE.
     */
    public BLETYPE getBLEType() {
        return mSmartDeviceModel == null ? BLETYPE.SMART_DEVICE : mSmartDeviceModel.getBletype();
    }

    public OtherDeviceModel getOtherDeviceModel() {
        return mSmartDeviceModel != null ? mSmartDeviceModel.getOtherDeviceModel() : null;
    }

    /**
     * Both the beacon object and its parsed data must exist; isThisAnIBeacon has to run first or
     * this is always false.
     */
    public boolean isIBeacon() {
        return iBeacon != null && iBeacon.getIBeaconData() != null;
    }

    /**
     * With no beacon detected, these getters return 0, an empty UUID or a null descriptor rather
     * than failing.
     */
    public double getAccuracy() {
        return iBeacon == null ? 0 : iBeacon.getAccuracy();
    }

    public int getCalibratedTxPower() {
        return iBeacon == null ? 0 : iBeacon.getCalibratedTxPower();
    }

    public int getMajor() {
        return iBeacon == null ? 0 : iBeacon.getMajor();
    }

    public int getMinor() {
        return iBeacon == null ? 0 : iBeacon.getMinor();
    }

    public String getIbeaconUUID() {
        return iBeacon == null ? "" : iBeacon.getUUID();
    }

    public IBeaconDistanceDescriptor getDistanceDescriptor() {
        return iBeacon == null ? null : iBeacon.getDistanceDescriptor();
    }

    /**
     * Asks BeaconUtils to classify the given device and keeps an IBeaconDevice only when it is an
     * iBeacon. A non-iBeacon result leaves any earlier iBeacon in place. It is synchronized on
     * this instance, and failures are logged and swallowed.
     */
    public synchronized void isThisAnIBeacon(final BluetoothLeDevice deviceType) {
        try {
            final BeaconType type = BeaconUtils.getBeaconType(deviceType);
            if (type == BeaconType.IBEACON) {
                iBeacon = new IBeaconDevice(deviceType);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Works out the serial prefix and hardware numbers from the first ten characters of the name,
     * preferring a matching row from the device type table. It then resolves smartDeviceType and
     * the display name from that prefix. Names shorter than ten characters get fixed default
     * values. The prefix field always ends at least seven characters long, because a missing or
     * short prefix is replaced with seven zeros.
     */
    private SqLiteSmartDeviceTypeModel generateSerialNumberPrefix(Context context, String deviceName, SmartDeviceModel model) {
        SqLiteSmartDeviceTypeModel sqLiteSmartDeviceTypeModel = new SqLiteSmartDeviceTypeModel();
        // The default prefix used when the name is missing or too short, or when the lookup below
        // throws before a prefix is set.
        sqLiteSmartDeviceTypeModel.setSerialNumberPrefix("SBB-ST0000");
        try {
            if (deviceName != null && deviceName.length() >= 10) {
                deviceName = deviceName.substring(0, 10);
                sqLiteSmartDeviceTypeModel.setSerialNumberPrefix(deviceName);
                // The table lookup is filtered by the ten-character prefix, and the first row
                // whose prefix matches ignoring case replaces the default model.
                List<SqLiteSmartDeviceTypeModel> typeModelList = AppConfig.getSqLiteSmartDeviceTypeModel(context, deviceName);
                for (SqLiteSmartDeviceTypeModel deviceTypeModel : typeModelList) {
                    if (deviceTypeModel.getSerialNumberPrefix().equalsIgnoreCase(deviceName)) {
                        sqLiteSmartDeviceTypeModel = deviceTypeModel;
                        break;
                    }
                }

                // No matching row with a reference: the hardware numbers and reference are taken
                // from fixed character positions of the name instead.
                if (TextUtils.isEmpty(sqLiteSmartDeviceTypeModel.getReference())) {
                    sqLiteSmartDeviceTypeModel.setSerialNumberPrefix(deviceName);
                    try {
                        // Character 8 is the hardware major and character 9 the minor, so a name
                        // starting "ABCDEFGH32" gives major 3 and minor 2. A non-digit falls back
                        // to major 2 or minor 1.
                        sqLiteSmartDeviceTypeModel.setHwMajor(Integer.parseInt(deviceName.substring(8, 9)));
                    } catch (NumberFormatException e) {
                        sqLiteSmartDeviceTypeModel.setHwMajor(2);
                        MyBugfender.Log.e(TAG, e);
                    }
                    try {
                        sqLiteSmartDeviceTypeModel.setHwMinor(Integer.parseInt(deviceName.substring(9, 10)));
                    } catch (NumberFormatException e) {
                        sqLiteSmartDeviceTypeModel.setHwMinor(1);
                        MyBugfender.Log.e(TAG, e);
                    }
                    // Characters 4 and 5 become the reference, so "ABCDEFGH32" gives "EF".
                    sqLiteSmartDeviceTypeModel.setReference(deviceName.substring(4, 6));
                }
            } else {
                // Names under ten characters, or null, get the default prefix, hardware 0.0 and
                // reference "ST".
                sqLiteSmartDeviceTypeModel.setSerialNumberPrefix("SBB-ST0000");
                sqLiteSmartDeviceTypeModel.setHwMajor(0);
                sqLiteSmartDeviceTypeModel.setHwMinor(0);
                sqLiteSmartDeviceTypeModel.setReference("ST");
            }

            // These copies are skipped if anything above throws, which leaves the previous
            // hardware numbers in place.
            this.hwMajor = sqLiteSmartDeviceTypeModel.getHwMajor();
            this.hwMinor = sqLiteSmartDeviceTypeModel.getHwMinor();

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        try {
            if (sqLiteSmartDeviceTypeModel != null) {
                SerialNumberPrefix = sqLiteSmartDeviceTypeModel.getSerialNumberPrefix();
            }
            // Seven zeros replace an empty prefix or one of six characters or fewer. This keeps
            // the substring(0, 6) in findSmartDeviceType within range.
            if (TextUtils.isEmpty(SerialNumberPrefix)) {
                SerialNumberPrefix = "0000000";
            } else if (SerialNumberPrefix.length() <= 6) {
                SerialNumberPrefix = "0000000";
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

        // Both calls use the final prefix. findSmartDeviceType does not change this field, because
        // it shortens only its own parameter.
        findSmartDeviceType(SerialNumberPrefix, model);
        SmartDeviceServerName = getSmartDeviceServerName(context, SerialNumberPrefix);
        return sqLiteSmartDeviceTypeModel;
    }

    /**
     * Entry point for decoding, called by the constructor. A DFU-prefixed name returns at once
     * with nothing decoded. Third-party BLE types fill type, serial number and display name from
     * local tables and return. Native devices take their serial number from the MAC address and
     * then pick one branch by device type id. Each branch reads bit flags from the model, rebuilds
     * the name, runs generateSerialNumberPrefix, and for some ids reads GPRS, battery or sensor
     * bytes and calls parseAdvertisement. Any exception is logged and the remaining steps are
     * skipped.
     */
    public void parseSmartDeviceAdvertisement(Context context, boolean thirdparty_scan_enable, BluetoothDevice device, int rssi, byte[] scanRecord, SmartDeviceModel model) {
        try {
            String deviceName = model.getScanRecordParsing().getDeviceName();
            // The scanned name is stored on the base class and read back, so the checks below use
            // whatever the base class keeps.
            setName(deviceName);
            deviceName = getName();
            // Names starting with "DFU" in any case return before the model is stored, so such a
            // device reports SMART_DEVICE from getBLEType and has no decoded fields.
            if (!TextUtils.isEmpty(deviceName) && deviceName.toUpperCase().startsWith("DFU")) {
                return;
            }
            int manufacturerId;
            byte[] manufacturerSpecificData;
            // Cleared on every parse so a branch that reads no GPRS data leaves this flag false.
            enableGprsField = false;

            // Stored before branching because every native branch reads its flags through
            // mSmartDeviceModel.
            setSmartDeviceModel(model);

            // When third-party scanning is off, these BLE types skip their special handling and
            // fall through to the native decoding below.
            if (thirdparty_scan_enable) {
                if (model.getBletype() == BLETYPE.WELLINGTON_DEVICE) {
                    // With no scanned name, the trimmed MAC address becomes both the lookup key
                    // and the serial number.
                    if (deviceName == null)
                        deviceName = device.getAddress().trim();
                    serialNumber = deviceName;

                    // The whitelist entry is found by name. Only the two known type ids are
                    // accepted, and any other id, including 0, falls back to the first type.
                    int deviceTypeId = Utils.getWhiteListDeviceModel(context, deviceName).getSmartDeviceTypeId();
                    if (deviceTypeId == SmartDeviceType.Wellington.getSmartDeviceTypeId()) {
                        this.smartDeviceType = SmartDeviceType.Wellington;
                    } else if (deviceTypeId == SmartDeviceType.WellingtonClick.getSmartDeviceTypeId()) {
                        this.smartDeviceType = SmartDeviceType.WellingtonClick;
                    } else {
                        this.smartDeviceType = SmartDeviceType.Wellington;
                    }

                    // The display name is looked up by the serial number, which for this type is
                    // the name or the MAC address.
                    SmartDeviceServerName = getSmartDeviceServerName(context, serialNumber);
                    return;
                }
                if (model.getBletype() == BLETYPE.THINC_DEVICE) {
                    this.smartDeviceType = SmartDeviceType.ThincBeacon;
                    // This type has a fixed SmartDeviceType; its serial number is derived from the
                    // MAC address, but its display name is looked up by the raw MAC address with
                    // colons.
                    serialNumber = Utils.getMacToSerial(device.getAddress());
                    SmartDeviceServerName = getSmartDeviceServerName(context, device.getAddress());
                    return;
                }

                if (model.getBletype() == BLETYPE.BRIVOTEC_DEVICE) {
                    // The whitelist entry is looked up by MAC; an unknown type id falls back to
                    // BrivotecPJBT.
                    int deviceTypeId = Utils.getWhiteListDeviceModel(context, device.getAddress()).getSmartDeviceTypeId();
                    if (deviceTypeId == SmartDeviceType.BrivotecPJBT.getSmartDeviceTypeId()) {
                        this.smartDeviceType = SmartDeviceType.BrivotecPJBT;
                    } else if (deviceTypeId == SmartDeviceType.BrivotecPJBTM2.getSmartDeviceTypeId()) {
                        this.smartDeviceType = SmartDeviceType.BrivotecPJBTM2;
                    } else if (deviceTypeId == SmartDeviceType.BrivotecIJBT.getSmartDeviceTypeId()) {
                        this.smartDeviceType = SmartDeviceType.BrivotecIJBT;
                    } else if (deviceTypeId == SmartDeviceType.BrivotecIJBTM2.getSmartDeviceTypeId()) {
                        this.smartDeviceType = SmartDeviceType.BrivotecIJBTM2;
                    } else {
                        this.smartDeviceType = SmartDeviceType.BrivotecPJBT;
                    }

                    // The serial number comes from the whitelist or unassigned tables by MAC
                    // address and stays null when neither table has a row.
                    serialNumber = getSmartDeviceSerialNumber(context, device.getAddress());
                    SmartDeviceServerName = getSmartDeviceServerName(context, device.getAddress());
                    return;
                }

                // This type keeps the scanned name as its serial number and display-name key; a
                // null name makes both lookups use null.
                if (model.getBletype() == BLETYPE.NEXO_DEVICE) {
                    this.smartDeviceType = SmartDeviceType.NexoEms100;
                    serialNumber = deviceName;
                    SmartDeviceServerName = getSmartDeviceServerName(context, serialNumber);
                    return;
                }
            }

            // Native devices: the serial number always comes from the MAC address, even though the
            // branches below later rename the device.
            serialNumber = Utils.getMacToSerial(device.getAddress());

            // The id chooses exactly one branch below. An id with no branch of its own goes to the
            // final else, which classifies the device by name and by its resolved SmartDeviceType.
            deviceTypeId = mSmartDeviceModel.getDeviceType();
            // Type 1 reads its flags from the advertisement info byte and door 1 from bit 7 of the
            // alarm status. It calls no parseAdvertisement, because that method has no branch for
            // this id.
            if (deviceTypeId == 1) {
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                pictureAvailable = false;
                motionEventAvailable = false;
                takePictureEnable = false;
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAlarmStatus(), 7);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                isComOkay = !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                doorTimeout = false;

                // An address of null leaves an empty MAC string, which is still passed to
                // Utils.getDeviceNameFromMac.
                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                // The name is rebuilt from the MAC address and the type id and replaces the
                // scanned name, so the serial prefix is derived from this generated name.
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);
            } else if (deviceTypeId == 7) {
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                pictureAvailable = false;
                motionEventAvailable = false;
                takePictureEnable = false;
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAlarmStatus(), 2);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                isComOkay = !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                doorTimeout = false;

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);
                parseAdvertisement(model);
            } else if (deviceTypeId == 6) {
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                pictureAvailable = false;
                motionEventAvailable = false;
                takePictureEnable = false;
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAlarmStatus(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                isComOkay = !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);
                parseAdvertisement(model);
            } else if (deviceTypeId == 2) {
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                pictureAvailable = false;
                motionEventAvailable = false;
                takePictureEnable = false;
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAlarmStatus(), 2);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                isComOkay = !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                doorTimeout = false;

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);
                parseAdvertisement(model);
            } else if (deviceTypeId == 73) {
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                pictureAvailable = false;
                motionEventAvailable = false;
                takePictureEnable = false;
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAlarmStatus(), 2);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                isComOkay = !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                doorTimeout = false;

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                // Here parseAdvertisement runs before generateSerialNumberPrefix, so the
                // SmartDeviceType it passes to Utils.getOperationStatusValue is the value held
                // before this branch resolves the type (null on a fresh instance).
                parseAdvertisement(model);
                generateSerialNumberPrefix(context, deviceName, model);
            } else if (deviceTypeId == 5) {
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                pictureAvailable = false;
                motionEventAvailable = false;
                takePictureEnable = false;
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAlarmStatus(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                isComOkay = !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                doorTimeout = false;

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);
                parseAdvertisement(model);
            } else if (deviceTypeId == 8) {
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                pictureAvailable = false;
                motionEventAvailable = false;
                takePictureEnable = false;
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAlarmStatus(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                isComOkay = !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                doorTimeout = false;
                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);
                manufacturerId = model.getScanRecordParsing().getManufacturerId();
                manufacturerSpecificData = model.getScanRecordParsing().getManufacturerSpecificData(manufacturerId);
                // More than 19 bytes guarantees that index 19 exists. If the manufacturer data is
                // null, this length check throws and the outer catch ends parsing, with the flags
                // above already set.
                if (manufacturerSpecificData.length > 19) {
                    gprsStatus = manufacturerSpecificData[17] & 0XFF;
                    int low = manufacturerSpecificData[18] & 0XFF;
                    int high = manufacturerSpecificData[19] & 0Xff;
                    // Low byte first: low 0x2C (44) and high 0x01 give 256 + 44 = 300 minutes.
                    lastGprsActivityTimeInMinute = (high << 8) + low;
                    enableGprsField = true;
                }

                // The service data is looked up with the manufacturer id as its key. When present,
                // the first three shorts are the X, Y and Z axes.
                byte[] serviceData = model.getScanRecordParsing().getServiceDataUUID(manufacturerId);
                if (serviceData != null) {
                    BinaryReader reader = new BinaryReader(serviceData);
                    this.mAccelerometerDataX = (reader.readShort());
                    this.mAccelerometerDataY = (reader.readShort());
                    this.mAccelerometerDataZ = (reader.readShort());
                    this.mAccelerometerDataAvailable = true;
                } else {
                    this.mAccelerometerDataAvailable = false;
                }
                parseAdvertisement(model);
            } else if (deviceTypeId == 9 || deviceTypeId == 80 || deviceTypeId == 89 || deviceTypeId == 90) {
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                pictureAvailable = false;
                motionEventAvailable = false;
                takePictureEnable = false;
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAlarmStatus(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                isComOkay = !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                doorTimeout = false;

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);
                manufacturerId = model.getScanRecordParsing().getManufacturerId();
                manufacturerSpecificData = model.getScanRecordParsing().getManufacturerSpecificData(manufacturerId);
                if (manufacturerSpecificData.length > 19) {
                    gprsStatus = manufacturerSpecificData[17] & 0XFF;
                    int low = manufacturerSpecificData[18] & 0XFF;
                    int high = manufacturerSpecificData[19] & 0Xff;
                    lastGprsActivityTimeInMinute = (high << 8) + low;
                    enableGprsField = true;
                }
                parseAdvertisement(model);
            } else if (deviceTypeId == 11/*SOLLATEK*/) {
                // Type 11 uses the common flag bits, door 1 on alarm bit 4, and leaves doorTimeout
                // untouched.
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                isComOkay = !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                motionEventAvailable = false;
                pictureAvailable = false;
                takePictureEnable = false;
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAlarmStatus(), 4);//door
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);
                parseAdvertisement(model);
            } else if (deviceTypeId == 45) {
                // Type 45 reads the door count from bits 5 and 6 of the advertisement info byte
                // and the association state and door flags from bit field 2. Temperatures and GPRS
                // come from the manufacturer block.
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                motionEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                isTempFieldsShow = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 3);

                // Exactly one of the four combinations is true, so the count is always set: bits 6
                // and 5 of 00 give 1 door, 01 gives 2, 10 gives 3 and 11 gives 4. Advertisement
                // info 0x60 gives 4.
                boolean door1 = (!isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                boolean door2 = (!isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                boolean door3 = (isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                boolean door4 = (isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                if (door1)
                    smartDoorCount = 1;
                else if (door2)
                    smartDoorCount = 2;
                else if (door3)
                    smartDoorCount = 3;
                else if (door4)
                    smartDoorCount = 4;
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 7);
                // In this layout only bit 0 set means associated and only bit 1 set means
                // dissociated, the reverse of setBitField2Value; both clear is fresh.
                this.isFreshDevice = !isBitSet(mSmartDeviceModel.getBitField2(), 1) && !isBitSet(mSmartDeviceModel.getBitField2(), 0);
                this.isAssociated = !isBitSet(mSmartDeviceModel.getBitField2(), 1) && isBitSet(mSmartDeviceModel.getBitField2(), 0);
                this.isDissociated = isBitSet(mSmartDeviceModel.getBitField2(), 1) && !isBitSet(mSmartDeviceModel.getBitField2(), 0);
                door1OpenStatus = isBitSet(mSmartDeviceModel.getBitField2(), 2);
                doorTimeout = isBitSet(mSmartDeviceModel.getBitField2(), 3);
                door2OpenStatus = isBitSet(mSmartDeviceModel.getBitField2(), 4);
                door2Timeout = isBitSet(mSmartDeviceModel.getBitField2(), 5);
                door3OpenStatus = isBitSet(mSmartDeviceModel.getBitField2(), 6);
                door3Timeout = isBitSet(mSmartDeviceModel.getBitField2(), 7);

                pictureAvailable = false;
                takePictureEnable = false;

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);

                manufacturerId = model.getScanRecordParsing().getManufacturerId();
                manufacturerSpecificData = model.getScanRecordParsing().getManufacturerSpecificData(manufacturerId);
                if (manufacturerSpecificData != null) {
                    try {
                        // The flag is set before reading, so it stays true even when the block is
                        // too short and the read below throws.
                        enableGprsField = true;
                        BinaryReader reader = new BinaryReader(manufacturerSpecificData);
                        // Fields are read in order: six address bytes, a flags byte, a firmware
                        // byte, the two temperatures, seven skipped bytes, the GPRS status and the
                        // activity minutes low byte then high byte.
                        byte[] addressBytes = reader.readByteArray(6);
                        byte flags = (byte) reader.read();
                        byte FW_Major = (byte) reader.read();
                        temperature1 = (short) reader.readShort();
                        temperature2 = (short) reader.readShort();
                        // bytes not used here
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        gprsStatus = reader.read();
                        int low = reader.read();
                        int high = reader.read();
                        lastGprsActivityTimeInMinute = (high << 8) + low;
                    } catch (Exception e) {
                        // A short block ends decoding here; values read before the failure, such
                        // as the temperatures, are kept.
                        MyBugfender.Log.e(TAG, e);
                    }
                }
            } else if (deviceTypeId == 53) {
                // Type 53 takes door, motion, movement and timeout flags from the advertisement
                // info byte and marks the device as always-on. Its bit fields and service data are
                // decoded afterwards.
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                motionEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                deviceMoving = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6);
                doorTimeout = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 7);
                isSmartTagAon = true;

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);
                // The hub flag is decided from the generated name, not from the scanned one.
                isSmartHUB = SmartDeviceType.isSmartHub(deviceName);

                // These helpers overwrite the multi-password and association state and the door 2
                // and door 3 flags from the model's bit fields; bit field 3 also sets the battery
                // voltage.
                setBitField2Value(mSmartDeviceModel.getBitField2());
                setBitField3Value(mSmartDeviceModel.getBitField3());

                // Service data needs at least three bytes for the battery byte at index 1. Each
                // further field is read only when the array reaches it: firmware at 4, GPRS status
                // at 5, minutes at 6 and 7, production status at 8.
                if (mSmartDeviceModel.getServiceData() != null && mSmartDeviceModel.getServiceData().length > 2) {
                    batteryLevel = mSmartDeviceModel.getServiceData()[1] & 0xFF;
                    this.isBatteryStatusEnable = true;
                    batteryLevel = mSmartDeviceModel.getServiceData()[1] & 0xFF;
                    if (mSmartDeviceModel.getServiceData().length >= 5) {
                        firmwareVersion = Utils.getFirmwareVersion(mSmartDeviceModel.getServiceData()[4]);
                        isFirmwareVersionSupported = true;
                        if (mSmartDeviceModel.getServiceData().length >= 6) {
                            gprsStatus = mSmartDeviceModel.getServiceData()[5];
                            if (mSmartDeviceModel.getServiceData().length >= 8) {
                                int low = mSmartDeviceModel.getServiceData()[6] & 0XFF;
                                int high = mSmartDeviceModel.getServiceData()[7] & 0Xff;
                                lastGprsActivityTimeInMinute = (high << 8) + low;
                                enableGprsField = true;
                            }
                            if (mSmartDeviceModel.getServiceData().length >= 9) {
                                productionStatus = mSmartDeviceModel.getServiceData()[8];
                            }
                        }
                    }
                }
            } else if (deviceTypeId == 59) {
                // Type 59 has the type 45 layout plus transaction and maintenance flags from bit
                // field 3.
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                motionEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                isTempFieldsShow = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 3);

                boolean door1 = (!isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                boolean door2 = (!isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                boolean door3 = (isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                boolean door4 = (isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                if (door1)
                    smartDoorCount = 1;
                else if (door2)
                    smartDoorCount = 2;
                else if (door3)
                    smartDoorCount = 3;
                else if (door4)
                    smartDoorCount = 4;
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 7);
                this.isFreshDevice = !isBitSet(mSmartDeviceModel.getBitField2(), 1) && !isBitSet(mSmartDeviceModel.getBitField2(), 0);
                this.isAssociated = !isBitSet(mSmartDeviceModel.getBitField2(), 1) && isBitSet(mSmartDeviceModel.getBitField2(), 0);
                this.isDissociated = isBitSet(mSmartDeviceModel.getBitField2(), 1) && !isBitSet(mSmartDeviceModel.getBitField2(), 0);
                door1OpenStatus = isBitSet(mSmartDeviceModel.getBitField2(), 2);
                doorTimeout = isBitSet(mSmartDeviceModel.getBitField2(), 3);
                door2OpenStatus = isBitSet(mSmartDeviceModel.getBitField2(), 4);
                door2Timeout = isBitSet(mSmartDeviceModel.getBitField2(), 5);
                door3OpenStatus = isBitSet(mSmartDeviceModel.getBitField2(), 6);
                door3Timeout = isBitSet(mSmartDeviceModel.getBitField2(), 7);

                pictureAvailable = false;
                takePictureEnable = false;

                isCloudActivityOnGoing = isBitSet(mSmartDeviceModel.getBitField3(), 4);
                isCoolerUnderMaintenance = isBitSet(mSmartDeviceModel.getBitField3(), 7);

                // Bits 3 and 2 of bit field 3 encode the transaction state: 00 sets noTransaction,
                // 01 sets transactionByValina, and any value with bit 3 set leaves both false.
                noTransaction = !isBitSet(mSmartDeviceModel.getBitField3(), 3) && !isBitSet(mSmartDeviceModel.getBitField3(), 2);
                transactionByValina = !isBitSet(mSmartDeviceModel.getBitField3(), 3) && isBitSet(mSmartDeviceModel.getBitField3(), 2);

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);


                manufacturerId = model.getScanRecordParsing().getManufacturerId();
                manufacturerSpecificData = model.getScanRecordParsing().getManufacturerSpecificData(manufacturerId);
                if (manufacturerSpecificData != null) {
                    try {
                        enableGprsField = true;
                        BinaryReader reader = new BinaryReader(manufacturerSpecificData);
                        byte[] addressBytes = reader.readByteArray(6);
                        byte flags = (byte) reader.read();
                        byte FW_Major = (byte) reader.read();
                        temperature1 = (short) reader.readShort();
                        temperature2 = (short) reader.readShort();
                        // bytes not used here
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        gprsStatus = reader.read();
                        int low = reader.read();
                        int high = reader.read();
                        lastGprsActivityTimeInMinute = (high << 8) + low;
                    } catch (Exception e) {
                        MyBugfender.Log.e(TAG, e);
                    }
                }
            } else if (deviceTypeId == 69) {
                // Type 69 repeats the type 8 steps: common flags, GPRS bytes at indices 17 to 19,
                // accelerometer service data, then parseAdvertisement.
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                pictureAvailable = false;
                motionEventAvailable = false;
                takePictureEnable = false;
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAlarmStatus(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                isComOkay = !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                doorTimeout = false;

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);
                manufacturerId = model.getScanRecordParsing().getManufacturerId();
                manufacturerSpecificData = model.getScanRecordParsing().getManufacturerSpecificData(manufacturerId);
                if (manufacturerSpecificData.length > 19) {
                    gprsStatus = manufacturerSpecificData[17] & 0XFF;
                    int low = manufacturerSpecificData[18] & 0XFF;
                    int high = manufacturerSpecificData[19] & 0Xff;
                    lastGprsActivityTimeInMinute = (high << 8) + low;
                    enableGprsField = true;
                }
                byte[] serviceData = model.getScanRecordParsing().getServiceDataUUID(manufacturerId);
                if (serviceData != null) {
                    BinaryReader reader = new BinaryReader(serviceData);
                    this.mAccelerometerDataX = (reader.readShort());
                    this.mAccelerometerDataY = (reader.readShort());
                    this.mAccelerometerDataZ = (reader.readShort());
                    this.mAccelerometerDataAvailable = true;
                } else {
                    this.mAccelerometerDataAvailable = false;
                }
                parseAdvertisement(model);
            } else if (deviceTypeId == 52) {
                // Type 52 uses bit 1 of the advertisement info byte for standby rather than power,
                // and it is the only branch here that sets the SmartTag flag from the generated
                // name.
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                motionEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                this.isSmartTAG = SmartDeviceType.isSmartTag(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);
                boolean door1 = (!isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                boolean door2 = (!isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                boolean door3 = (isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                boolean door4 = (isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                if (door1)
                    smartDoorCount = 1;
                else if (door2)
                    smartDoorCount = 2;
                else if (door3)
                    smartDoorCount = 3;
                else if (door4)
                    smartDoorCount = 4;
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 7);
                this.isFreshDevice = !isBitSet(mSmartDeviceModel.getBitField2(), 1) && !isBitSet(mSmartDeviceModel.getBitField2(), 0);
                this.isAssociated = !isBitSet(mSmartDeviceModel.getBitField2(), 1) && isBitSet(mSmartDeviceModel.getBitField2(), 0);
                this.isDissociated = isBitSet(mSmartDeviceModel.getBitField2(), 1) && !isBitSet(mSmartDeviceModel.getBitField2(), 0);
                door1OpenStatus = isBitSet(mSmartDeviceModel.getBitField2(), 2);
                doorTimeout = isBitSet(mSmartDeviceModel.getBitField2(), 3);

                ScanRecordParsing scanRecordparsing = mSmartDeviceModel.getScanRecordParsing();
                if (scanRecordparsing != null) {
                    // The battery byte is read from the manufacturer data stored under the id 1130
                    // rather than under the model's own manufacturer id.
                    int serviceDataUUID = 1130;
                    byte[] serviceData = scanRecordparsing.getManufacturerSpecificData(serviceDataUUID);
                    // More than 15 bytes are needed for index 14; a missing or shorter block
                    // leaves the battery fields unchanged.
                    if (serviceData != null && serviceData.length > 15) {
                        batteryLevel = serviceData[14] & 0XFF;
                        this.isBatteryStatusEnable = true;
                    }
                }
            } else if (deviceTypeId == 60) {
                // Type 60 has the type 45 layout and additionally sets the hub flag from the
                // generated name.
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                pictureAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                motionEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                isTempFieldsShow = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 3);
                boolean door1 = (!isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                boolean door2 = (!isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                boolean door3 = (isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                boolean door4 = (isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6) && isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5));
                if (door1)
                    smartDoorCount = 1;
                else if (door2)
                    smartDoorCount = 2;
                else if (door3)
                    smartDoorCount = 3;
                else if (door4)
                    smartDoorCount = 4;
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 7);
                this.isFreshDevice = !isBitSet(mSmartDeviceModel.getBitField2(), 1) && !isBitSet(mSmartDeviceModel.getBitField2(), 0);
                this.isAssociated = !isBitSet(mSmartDeviceModel.getBitField2(), 1) && isBitSet(mSmartDeviceModel.getBitField2(), 0);
                this.isDissociated = isBitSet(mSmartDeviceModel.getBitField2(), 1) && !isBitSet(mSmartDeviceModel.getBitField2(), 0);
                door1OpenStatus = isBitSet(mSmartDeviceModel.getBitField2(), 2);
                doorTimeout = isBitSet(mSmartDeviceModel.getBitField2(), 3);
                door2OpenStatus = isBitSet(mSmartDeviceModel.getBitField2(), 4);
                door2Timeout = isBitSet(mSmartDeviceModel.getBitField2(), 5);
                door3OpenStatus = isBitSet(mSmartDeviceModel.getBitField2(), 6);
                door3Timeout = isBitSet(mSmartDeviceModel.getBitField2(), 7);

                // These assignments override the bits read into the two fields above, so for this
                // type both always end false.
                pictureAvailable = false;
                takePictureEnable = false;

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);

                setName(deviceName);
                this.isSmartHUB = SmartDeviceType.isSmartHub(deviceName);

                manufacturerId = model.getScanRecordParsing().getManufacturerId();
                manufacturerSpecificData = model.getScanRecordParsing().getManufacturerSpecificData(manufacturerId);
                if (manufacturerSpecificData != null) {
                    try {
                        enableGprsField = true;
                        BinaryReader reader = new BinaryReader(manufacturerSpecificData);
                        byte[] addressBytes = reader.readByteArray(6);
                        byte flags = (byte) reader.read();
                        byte FW_Major = (byte) reader.read();
                        temperature1 = (short) reader.readShort();
                        temperature2 = (short) reader.readShort();
                        // bytes not used here
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        reader.read();
                        gprsStatus = reader.read();
                        int low = reader.read();
                        int high = reader.read();
                        lastGprsActivityTimeInMinute = (high << 8) + low;
                    } catch (Exception e) {
                        MyBugfender.Log.e(TAG, e);
                    }
                }
            } else if (deviceTypeId == 68) {
                // Types 68, 85 and 72 read all eight advertisement info bits as device flags and
                // the association state from bit field 2 in the setBitField2Value order. The
                // battery byte sits at index 1 of the service data.
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                pictureAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                motionEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                takePictureEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 3);
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                deviceMoving = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6);
                doorTimeout = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 7);

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                this.isSmartVISION = SmartDeviceType.isSmartVision(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);

                // Here only bit 1 set means associated, matching setBitField2Value rather than the
                // type 45 layout.
                this.isFreshDevice = !isBitSet(mSmartDeviceModel.getBitField2(), 0) && !isBitSet(mSmartDeviceModel.getBitField2(), 1);
                this.isAssociated = !isBitSet(mSmartDeviceModel.getBitField2(), 0) && isBitSet(mSmartDeviceModel.getBitField2(), 1);
                this.isDissociated = isBitSet(mSmartDeviceModel.getBitField2(), 0) && !isBitSet(mSmartDeviceModel.getBitField2(), 1);
                this.isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getBitField2(), 2);

                // At least three bytes are required even though only index 1 is read.
                if (mSmartDeviceModel.getServiceData() != null && mSmartDeviceModel.getServiceData().length > 2) {
                    batteryLevel = mSmartDeviceModel.getServiceData()[1] & 0xFF;
                    this.isBatteryStatusEnable = true;
                }
            } else if (deviceTypeId == 85) {
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                pictureAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                motionEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                takePictureEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 3);
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                deviceMoving = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6);
                doorTimeout = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 7);

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                this.isSmartVISION = SmartDeviceType.isSmartVision(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);

                this.isFreshDevice = !isBitSet(mSmartDeviceModel.getBitField2(), 0) && !isBitSet(mSmartDeviceModel.getBitField2(), 1);
                this.isAssociated = !isBitSet(mSmartDeviceModel.getBitField2(), 0) && isBitSet(mSmartDeviceModel.getBitField2(), 1);
                this.isDissociated = isBitSet(mSmartDeviceModel.getBitField2(), 0) && !isBitSet(mSmartDeviceModel.getBitField2(), 1);
                this.isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getBitField2(), 2);

                if (mSmartDeviceModel.getServiceData() != null && mSmartDeviceModel.getServiceData().length > 2) {
                    batteryLevel = mSmartDeviceModel.getServiceData()[1] & 0xFF;
                    this.isBatteryStatusEnable = true;
                }
            } else if (deviceTypeId == 72) {
                // Type 72 adds GPRS bytes at manufacturer data indices 7 to 9, guarded by a length
                // greater than 10.
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                pictureAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                motionEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                takePictureEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 3);
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                deviceMoving = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 6);
                doorTimeout = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 7);

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                this.isSmartVISION = SmartDeviceType.isSmartVision(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);

                this.isFreshDevice = !isBitSet(mSmartDeviceModel.getBitField2(), 0) && !isBitSet(mSmartDeviceModel.getBitField2(), 1);
                this.isAssociated = !isBitSet(mSmartDeviceModel.getBitField2(), 0) && isBitSet(mSmartDeviceModel.getBitField2(), 1);
                this.isDissociated = isBitSet(mSmartDeviceModel.getBitField2(), 0) && !isBitSet(mSmartDeviceModel.getBitField2(), 1);
                this.isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getBitField2(), 2);

                if (mSmartDeviceModel.getServiceData() != null && mSmartDeviceModel.getServiceData().length > 2) {
                    batteryLevel = mSmartDeviceModel.getServiceData()[1] & 0xFF;
                    this.isBatteryStatusEnable = true;
                }
                manufacturerId = model.getScanRecordParsing().getManufacturerId();
                manufacturerSpecificData = model.getScanRecordParsing().getManufacturerSpecificData(manufacturerId);
                if (manufacturerSpecificData.length > 10) {
                    gprsStatus = manufacturerSpecificData[7] & 0XFF;
                    int low = manufacturerSpecificData[8] & 0XFF;
                    int high = manufacturerSpecificData[9] & 0Xff;
                    lastGprsActivityTimeInMinute = (high << 8) + low;
                    enableGprsField = true;
                }
            } else if (deviceTypeId == 61) {
                // Type 61 uses the common flags, door 1 on alarm bit 2 and GPRS bytes at indices
                // 17 to 19. It does not call parseAdvertisement, so its per-model holder is not
                // built here.
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                isComOkay = !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);

                door1OpenStatus = isBitSet(mSmartDeviceModel.getAlarmStatus(), 2);
                pictureAvailable = false;
                motionEventAvailable = false;
                takePictureEnable = false;
                doorTimeout = false;

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);

                manufacturerId = model.getScanRecordParsing().getManufacturerId();
                manufacturerSpecificData = model.getScanRecordParsing().getManufacturerSpecificData(manufacturerId);
                if (manufacturerSpecificData.length > 19) {
                    gprsStatus = manufacturerSpecificData[17] & 0XFF;
                    int low = manufacturerSpecificData[18] & 0XFF;
                    int high = manufacturerSpecificData[19] & 0Xff;
                    lastGprsActivityTimeInMinute = (high << 8) + low;
                    enableGprsField = true;
                }
            } else if (deviceTypeId == 75) {
                // Type 75 has the type 61 layout and then calls parseAdvertisement to build its
                // per-model holder.
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                powerStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                isComOkay = !isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                isMultiPasswordEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);

                door1OpenStatus = isBitSet(mSmartDeviceModel.getAlarmStatus(), 2);
                pictureAvailable = false;
                motionEventAvailable = false;
                takePictureEnable = false;
                doorTimeout = false;

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);

                manufacturerId = model.getScanRecordParsing().getManufacturerId();
                manufacturerSpecificData = model.getScanRecordParsing().getManufacturerSpecificData(manufacturerId);
                if (manufacturerSpecificData.length > 19) {
                    gprsStatus = manufacturerSpecificData[17] & 0XFF;
                    int low = manufacturerSpecificData[18] & 0XFF;
                    int high = manufacturerSpecificData[19] & 0Xff;
                    lastGprsActivityTimeInMinute = (high << 8) + low;
                    enableGprsField = true;
                }
                parseAdvertisement(model);
            } else if (deviceTypeId == 93) {
                // Type 93 reads door, motion, standby and timeout from the advertisement info
                // byte, both bit fields through the helpers, and firmware and GPRS from service
                // data.
                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                motionEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                doorTimeout = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 7);
                pictureAvailable = false;
                takePictureEnable = false;

                String macAddress = "";
                if (getAddress() != null)
                    macAddress = Utils.getRemoveColonMacFormat(getAddress());
                deviceName = Utils.getDeviceNameFromMac(macAddress, deviceTypeId);
                setName(deviceName);
                generateSerialNumberPrefix(context, deviceName, model);

                setBitField2Value(mSmartDeviceModel.getBitField2());
                setBitField3Value(mSmartDeviceModel.getBitField3());

                // The door count depends on the multi-door bit that setBitField2Value just
                // decoded, so these lines must stay in this order.
                this.smartDoorCount = (isMultiDoorEnable == false) ? 1 : 2;

                // The service data is used here without a null check; if it is null, the outer
                // catch ends parsing and the battery and GPRS steps are skipped.
                if (mSmartDeviceModel.getServiceData().length >= 5) {
                    firmwareVersion = Utils.getFirmwareVersion(mSmartDeviceModel.getServiceData()[4]);
                    isFirmwareVersionSupported = true;
                }
                // Battery status is reported as enabled although this branch does not read
                // batteryLevel, so it keeps its previous value.
                this.isBatteryStatusEnable = true;
                manufacturerId = model.getScanRecordParsing().getManufacturerId();
                try {
                    // More than eight bytes are needed: the first four are skipped, then come
                    // firmware, GPRS status, and the activity minutes low byte then high byte.
                    if (mSmartDeviceModel.getServiceData() != null && mSmartDeviceModel.getServiceData().length > 8) {
                        enableGprsField = true;
                        Log.d(TAG, "parseSmartDeviceAdvertisement: Service Data => " + Utils.bytesToHex(mSmartDeviceModel.getServiceData()));
                        BinaryReader reader = new BinaryReader(mSmartDeviceModel.getServiceData());
                        reader.readByteArray(4);

                        isFirmwareVersionSupported = true;
                        firmwareVersion = Utils.getFirmwareVersion(reader.read());
                        gprsStatus = reader.read();
                        int low = reader.read();
                        int high = reader.read();
                        lastGprsActivityTimeInMinute = (high << 8) + low;
                    }
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }
            } else {
                // Any other type id: the category flags come from the scanned name, because this
                // path never rebuilds the name from the MAC address.
                this.isSmartTAG = SmartDeviceType.isSmartTag(deviceName);
                this.isSmartVISION = SmartDeviceType.isSmartVision(deviceName);
                this.isSmartBEACON = SmartDeviceType.isSmartBeacon(deviceName);
                this.isSmartHUB = SmartDeviceType.isSmartHub(deviceName);

                healthEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 0);
                pictureAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 1);
                motionEventAvailable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 2);
                takePictureEnable = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 3);
                door1OpenStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 4);
                standByControlStatus = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 5);
                doorTimeout = isBitSet(mSmartDeviceModel.getAdvertisementInfo(), 7);
                // The prefix comes from the scanned name, so the SmartDeviceType checks below
                // depend on what the device advertised.
                generateSerialNumberPrefix(context, deviceName, model);

                // Each of the four sub-parsers below reads service data only when this UUID equals
                // 0x9E83; any other UUID leaves their fields at defaults.
                int serviceDataUUID = model.getScanRecordParsing().getServiceDataUuid();
                // Stock sensors carry a flag byte, two skipped bytes, a battery byte, and then up
                // to five slots of a one-byte stock value followed by a two-byte distance.
                if (getSmartDeviceType() == SmartDeviceType.StockSensor || getSmartDeviceType() == SmartDeviceType.StockSensorIR) {
                    if (serviceDataUUID == 0x9E83) {

                        byte[] serviceData = model.getScanRecordParsing().getServiceDataUUID(serviceDataUUID);
                        if (serviceData != null) {
                            BinaryReader reader = new BinaryReader(serviceData);

                            byte bitField1 = (byte) reader.read();
                            this.isStockEventAvailable = isBitSet(bitField1, 0);
                            this.door1OpenStatus = isBitSet(bitField1, 4);
                            this.standByControlStatus = isBitSet(bitField1, 5);

                            reader.read();
                            reader.read();
                            // The voltage is (raw >> 2) + 18 divided by ten, so a raw byte of 48
                            // gives (12 + 18) / 10 = 3.0 volts.
                            int batteryVoltage = reader.read();
                            this.stockSensorBatteryVoltage = ((batteryVoltage >> 2) + 18) / 10.0f;

                            // The length gates step by three bytes per slot. Slot n's value needs
                            // 5 + 3(n-1) bytes and its distance two more, so slot 3's value needs
                            // 11 bytes and its distance 13.
                            if (serviceData.length >= 5) {
                                this.stockSensorCurrentStockValue1 = reader.read();
                                this.isStockOneDistanceAndValueSupported = true;
                            }
                            if (serviceData.length >= 7) {
                                this.stockSensorDistance1 = reader.readWord();
                            }
                            if (serviceData.length >= 8) {
                                this.stockSensorCurrentStockValue2 = reader.read();
                                this.isStockTwoDistanceAndValueSupported = true;
                            }
                            if (serviceData.length >= 10) {
                                this.stockSensorDistance2 = reader.readWord();
                            }
                            if (serviceData.length >= 11) {
                                this.stockSensorCurrentStockValue3 = reader.read();
                                this.isStockThreeDistanceAndValueSupported = true;
                            }
                            if (serviceData.length >= 13) {
                                this.stockSensorDistance3 = reader.readWord();
                            }
                            if (serviceData.length >= 14) {
                                this.stockSensorCurrentStockValue4 = reader.read();
                                this.isStockFourDistanceAndValueSupported = true;
                            }
                            if (serviceData.length >= 16) {
                                this.stockSensorDistance4 = reader.readWord();
                            }
                            if (serviceData.length >= 17) {
                                this.stockSensorCurrentStockValue5 = reader.read();
                                this.isStockFiveDistanceAndValueSupported = true;
                            }
                            if (serviceData.length >= 19) {
                                this.stockSensorDistance5 = reader.readWord();
                            }
                        }
                    }
                }


                if (getSmartDeviceType() == SmartDeviceType.SmartShelf) {
                    // A service data length of at least seven bytes is required. The bottle count
                    // is at index 1 and the distance at indices 2 and 3, low byte first.
                    if (model.getScanRecordParsing().getLengthOfServiceData() >= 7) {
                        if (serviceDataUUID == 0x9E83) {
                            byte[] serviceData = model.getScanRecordParsing().getServiceDataUUID(serviceDataUUID);
                            noOfBottle = serviceData[1] & 0xFF;

                            int low = serviceData[2] & 0XFF;
                            int high = serviceData[3] & 0Xff;
                            // Low 0xE8 (232) and high 0x03 give 768 + 232 = 1000 mm.
                            SmartShelfDistanceInMM = (high << 8) + low;
                        }
                    }
                }

                // The tag, beacon and vision models listed here share one service data layout:
                // battery at index 1, bit field 2 at 2, bit field 3 at 3, firmware at 4,
                // temperature at 5 and light status at 6.
                if (getSmartDeviceType() == SmartDeviceType.SmartTag2G ||
                        getSmartDeviceType() == SmartDeviceType.SmartTag3G ||
                        getSmartDeviceType() == SmartDeviceType.SmartTag4G ||
                        getSmartDeviceType() == SmartDeviceType.SmartTag4GV2 ||
                        getSmartDeviceType() == SmartDeviceType.SmartTag5GS ||
                        getSmartDeviceType() == SmartDeviceType.SmartTag5G || getSmartDeviceType() == SmartDeviceType.SmartTag3G_V3
                        || getSmartDeviceType() == SmartDeviceType.SmartTag4G_V3 || getSmartDeviceType() == SmartDeviceType.SmartTag4GS_V3
                        || getSmartDeviceType() == SmartDeviceType.SmartTag5GS_V3 ||
                        getSmartDeviceType() == SmartDeviceType.SmartTag5G_V3 || getSmartDeviceType() == SmartDeviceType.SmartTagM4G ||
                        getSmartDeviceType() == SmartDeviceType.SmartTagSwire ||
                        getSmartDeviceType() == SmartDeviceType.SmartBeaconV1R1 ||
                        getSmartDeviceType() == SmartDeviceType.SmartVisionV6R2 ||
                        getSmartDeviceType() == SmartDeviceType.SmartVisionV7R1) {
                    if (serviceDataUUID == 0x9E83) {
                        byte[] serviceData = model.getScanRecordParsing().getServiceDataUUID(serviceDataUUID);
                        this.isBatteryStatusEnable = true;
                        // Index 1 is read before any length check; if the array is shorter or
                        // null, the outer catch ends parsing.
                        batteryLevel = serviceData[1] & 0XFF;
                        if (serviceData.length >= 3) {
                            setBitField2Value(serviceData[2]);
                            if (serviceData.length >= 4) {
                                setBitField3Value(serviceData[3]);
                            }
                            if (serviceData.length >= 5) {
                                firmwareVersion = Utils.getFirmwareVersion(serviceData[4]);
                                this.isFirmwareVersionSupported = true;
                            }
                            if (serviceData.length >= 6) {
                                // Not masked, so the byte stays signed and temperatures below zero
                                // come out negative.
                                temperature = serviceData[5];
                                this.isTemperatureSupported = true;
                            }
                            if (serviceData.length >= 7) {
                                lightStatus = serviceData[6] & 0xFF;
                                isLightStatusSupported = true;
                            }
                        }
                    }
                }

                // The hub types and the stock gateway read GPRS status at index 1, minutes at
                // indices 2 and 3 low byte first, and bit field 2 at index 5.
                if (getSmartDeviceType() == SmartDeviceType.SmartHub2G || getSmartDeviceType() == SmartDeviceType.SmartHub3G || getSmartDeviceType() == SmartDeviceType.SmartHubCATM || (getSmartDeviceType() == SmartDeviceType.StockGateway)) {
                    if (model.getScanRecordParsing().getLengthOfServiceData() >= 7) {
                        if (serviceDataUUID == 0x9E83) {
                            byte[] serviceData = model.getScanRecordParsing().getServiceDataUUID(serviceDataUUID);
                            gprsStatus = serviceData[1] & 0XFF;

                            int low = serviceData[2] & 0XFF;
                            int high = serviceData[3] & 0Xff;
                            lastGprsActivityTimeInMinute = (high << 8) + low;
                            setBitField2Value(serviceData[5]);
                        }
                        // This is set whenever the service data is long enough, even when the UUID
                        // did not match and nothing was read.
                        enableGprsField = true;
                    }

                    if (getSmartDeviceType() == SmartDeviceType.StockGateway) {
                        // The gateway also reads its GPRS RSSI and bit error from indices 6 and 7
                        // once the service data is at least eleven bytes long.
                        if (model.getScanRecordParsing().getLengthOfServiceData() >= 11) {
                            if (serviceDataUUID == 0x9E83) {
                                byte[] serviceData = model.getScanRecordParsing().getServiceDataUUID(serviceDataUUID);
                                gprsRssi = serviceData[6] & 0XFF;
                                gprsBitError = serviceData[7] & 0XFF;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in any branch is logged and ends parsing; fields set before the failure
            // keep their new values.
            MyBugfender.Log.e(TAG, e);
        }
    }


    /**
     * Maps a serial prefix to a SmartDeviceType. It first compares the whole prefix with each
     * constant's prefix in order, and the first equal one wins. It then compares the first six
     * characters with four more constants, and a match there overrides the earlier result. With no
     * match, the field keeps its previous value. Empty prefixes are ignored.
     */
    private void findSmartDeviceType(String SerialNumberPrefix, SmartDeviceModel model) {
        try {
            if (!TextUtils.isEmpty(SerialNumberPrefix)) {
                if (SerialNumberPrefix.equals(SmartDeviceType.ImberaCMD.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.ImberaCMD;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekGBR4.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekGBR4;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekFCAx3BB.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekFCAx3BB;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekFFMB.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekFFMB;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekFFM2BB.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekFFM2BB;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekFFX.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekFFX;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekFFXY.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekFFXY;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekFFXV2.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekFFXV2;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekFFXYV2.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekFFXYV2;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekGBR1.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekGBR1;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekGBR3.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekGBR3;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekJEA.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekJEA;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekFDE.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekFDE;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekFDEx3.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekFDEx3;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SollatekGMC4.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SollatekGMC4;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartBeaconV1R1.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartBeaconV1R1;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTagV2R1.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTagV2R1;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTagV3R3.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTagV3R3;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTag2G.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTag2G;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTagV3R1.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTagV3R1;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTag3G.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTag3G;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTag4G.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTag4G;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTag4GV2.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTag4GV2;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTag5GS.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTag5GS;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTag5G.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTag5G;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTag3G_V3.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTag3G_V3;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTag4G_V3.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTag4G_V3;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTag4GS_V3.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTag4GS_V3;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTag5GS_V3.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTag5GS_V3;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTag5G_V3.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTag5G_V3;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTagM4G.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTagM4G;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTagSwire.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTagSwire;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartVisionV2R1.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartVisionV2R1;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartVisionV5R1.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartVisionV5R1;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartVisionV6R2.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartVisionV6R2;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartVisionV7R1.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartVisionV7R1;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartHub.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartHub;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartHub2G.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartHub2G;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartHub3G.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartHub3G;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartHubCATM.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartHubCATM;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTrackAON.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTrackAON;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTagLoRa.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTagLoRa;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartBeaconMINEW.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartBeaconMINEW;
                else if (SerialNumberPrefix.equals(SmartDeviceType.StockSensor.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.StockSensor;
                else if (SerialNumberPrefix.equals(SmartDeviceType.StockSensorIR.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.StockSensorIR;
                else if (SerialNumberPrefix.equals(SmartDeviceType.StockGateway.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.StockGateway;
                else if (SerialNumberPrefix.equals(SmartDeviceType.CoolerVending.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.CoolerVending;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartHubWifi.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartHubWifi;
                else if (SerialNumberPrefix.equals(SmartDeviceType.PencilSmartVision.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.PencilSmartVision;
                else if (SerialNumberPrefix.equals(SmartDeviceType.IceCamAON.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.IceCamAON;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTagAON.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTagAON;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartTrackAON4G.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartTrackAON4G;
                else if (SerialNumberPrefix.equals(SmartDeviceType.IceCamVision.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.IceCamVision;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartHub4G.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartHub4G;

                // Only the local parameter is shortened; the field with the same name is left
                // unchanged. The caller guarantees at least seven characters, so this substring
                // stays in range.
                SerialNumberPrefix = SerialNumberPrefix.substring(0, 6);
                if (SerialNumberPrefix.equals(SmartDeviceType.SmartEnergyMeter.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartEnergyMeter;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartController.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartController;
                else if (SerialNumberPrefix.equals(SmartDeviceType.Eddystone.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.Eddystone;
                else if (SerialNumberPrefix.equals(SmartDeviceType.SmartShelf.getSerialNumberPrefix()))
                    this.smartDeviceType = SmartDeviceType.SmartShelf;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    public boolean isHealthEventAvailable() {
        return healthEventAvailable;
    }

    /**
     * Returns the picture flag, which only the vision-type branches and the fallback branch ever
     * set from bit 1.
     */
    public boolean isImageDataAvailable() {
        return pictureAvailable;
    }

    public boolean isMotionEventAvailable() {
        return motionEventAvailable;
    }

    public Boolean isTakePictureEnable() {
        return takePictureEnable;
    }

    public boolean isSmartTagAon() {
        return isSmartTagAon;
    }

    public int getProductionStatus() {
        return productionStatus;
    }

    /**
     * Door 1 only; doors 2 and 3 have their own getters below.
     */
    public boolean isDoorOpen() {
        return this.door1OpenStatus;
    }

    public Boolean isStandByControlStatus() {
        return standByControlStatus;
    }

    public Boolean isPowerStatus() {
        return powerStatus;
    }

    /**
     * True when bit 2 of the advertisement info byte was clear in the branches that read it; false
     * by default.
     */
    public boolean isCommunicationOkay() {
        return isComOkay;
    }

    public boolean isDoorTimeout() {
        return doorTimeout;
    }

    public boolean isDeviceMoving() {
        return deviceMoving;
    }

    public boolean isFreshDevice() {
        return isFreshDevice;
    }

    public boolean isAssociated() {
        return isAssociated;
    }

    public boolean isDissociated() {
        return isDissociated;
    }

    public boolean isMultiPasswordEnable() {
        return isMultiPasswordEnable;
    }

    public boolean isDoor2Open() {
        return door2OpenStatus;
    }

    public boolean isDoor2Timeout() {
        return this.door2Timeout;
    }

    public boolean isDoor3Open() {
        return door3OpenStatus;
    }

    public boolean isDoor3Timeout() {
        return door3Timeout;
    }

    public boolean isMultiDoorEnable() {
        return isMultiDoorEnable;
    }

    public boolean isBitField3Supported() {
        return isBitField3Supported;
    }

    public boolean isInDeepSleep() {
        return isInDeepSleep;
    }

    public boolean isTemperatureSensorFaulty() {
        return isTemperatureSensorFaulty;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Buckets batteryLevel: above 75 is ExcellentHealth, 51 to 75 GoodHealth, 26 to 50 FairHealth
     * and 0 to 25 PoorHealth. A negative level returns an empty string. A level of 80 gives
     * ExcellentHealth.
     */
    public String getBatteryInformation() {
        String batteryStatus = "";
        if (batteryLevel > 75) {
            batteryStatus = "ExcellentHealth";
        } else if (batteryLevel <= 75 && batteryLevel > 50) {
            batteryStatus = "GoodHealth";
        } else if (batteryLevel <= 50 && batteryLevel > 25) {
            batteryStatus = "FairHealth";
        } else if (batteryLevel <= 25 && batteryLevel >= 0) {
            batteryStatus = "PoorHealth";
        }
        return batteryStatus;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLocationAccuracy() {
        return LocationAccuracy;
    }

    public void setLocationAccuracy(double locationAccuracy) {
        LocationAccuracy = locationAccuracy;
    }

    public String getCoolerId() {
        return CoolerId;
    }

    public void setCoolerId(String coolerId) {
        CoolerId = coolerId;
    }

    public int getBattery_Count() {
        return battery_Count;
    }

    public float getBattery_Voltage() {
        return battery_Voltage;
    }

    public float getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public boolean isFirmwareVersionSupported() {
        return isFirmwareVersionSupported;
    }

    public boolean isTemperatureSupported() {
        return isTemperatureSupported;
    }

    public boolean isLightStatusSupported() {
        return isLightStatusSupported;
    }

    public int getGprsStatus() {
        return gprsStatus;
    }

    public void setGprsStatus(int gprsStatus) {
        this.gprsStatus = gprsStatus;
    }

    public boolean getEnableGprsField() {
        return enableGprsField;
    }

    public void setEnableGprsField(boolean enableGprsField) {
        this.enableGprsField = enableGprsField;
    }

    public int getLastGprsActivityTimeInMinute() {
        return lastGprsActivityTimeInMinute;
    }

    public void setLastGprsActivityTimeInMinute(int lastGprsActivityTimeInMinute) {
        this.lastGprsActivityTimeInMinute = lastGprsActivityTimeInMinute;
    }

    /**
     * Reads straight from the stored model and returns 0 when no model was stored.
     */
    public byte getAdvertisementInfo() {
        return mSmartDeviceModel == null ? (byte) 0x00 : mSmartDeviceModel.getAdvertisementInfo();
    }

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public SmartDeviceType getSmartDeviceType() {
        return this.smartDeviceType;
    }

    /**
     * Returns 0 when the type was never resolved.
     */
    public int getSmartDeviceTypeId() {
        SmartDeviceType smartDeviceType = getSmartDeviceType();
        return smartDeviceType != null ? smartDeviceType.getSmartDeviceTypeId() : 0;
    }

    /**
     * Prefers the name found in the SQLite tables. Otherwise it returns the name of the first enum
     * constant whose id equals this device's type id, or null when none matches.
     */
    public String getDeviceTypeName() {
        if (!TextUtils.isEmpty(SmartDeviceServerName))
            return SmartDeviceServerName;

        int length = SmartDeviceType.values().length;
        for (int i = 0; i < length; i++) {
            SmartDeviceType type = SmartDeviceType.values()[i];
            if (getSmartDeviceTypeId() == type.getSmartDeviceTypeId()) {
                return type.getDeviceType();
            }
        }
        return null;
    }

    /**
     * Maps a distance in metres to the library's distance descriptor and returns its text form.
     */
    public String getRSSIRange(double distance_in_meter) {
        return IBeaconUtils.getDistanceDescriptor(distance_in_meter).toString();
    }

    /**
     * Uses the calibrated TX power saved in preferences and the base class's running average RSSI
     * to estimate distance with IBeaconUtils.calculateAccuracy.
     */
    public double getDistanceInMeter(Context context) {
        return getDistanceInMeter(SPreferences.getCalibratedTXPower(context));
    }

    private double getDistanceInMeter(int calibratedPower) {
        return IBeaconUtils.calculateAccuracy(calibratedPower, getRunningAverageRssiAccurate());
    }

    public String getSerialNumberPrefix() {
        return SerialNumberPrefix;
    }

    public Integer getHardwareMajor() {
        return hwMajor;
    }

    public Integer getHardwareMinor() {
        return hwMinor;
    }

    /**
     * Major plus a tenth of minor, so major 3 and minor 2 give 3.2; a minor of 12 would give 4.2.
     */
    public float getHardwareVersion() {
        return (float) (hwMajor + (hwMinor / 10.0));
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isBatteryStatusEnable() {
        return this.isBatteryStatusEnable;
    }

    public boolean isSmartTAG() {
        return this.isSmartTAG;
    }

    public boolean isSmartVISION() {
        return this.isSmartVISION;
    }

    public boolean isSmartBEACON() {
        return this.isSmartBEACON;
    }

    public boolean isSmartHUB() {
        return this.isSmartHUB;
    }

    public boolean isTempFieldsShow() {
        return this.isTempFieldsShow;
    }

    public Integer getNoOfBottle() {
        return noOfBottle;
    }

    public Integer getSmartShelfDistanceInMM() {
        return SmartShelfDistanceInMM;
    }

    public SmartDeviceModel getSmartDeviceModel() {
        return mSmartDeviceModel;
    }

    public void setSmartDeviceModel(SmartDeviceModel model) {
        this.mSmartDeviceModel = model;
    }

    /**
     * Smart devices report events when the health or motion flag is set. Devices of the
     * whitelist-based type report them when the last download recorded in the whitelist is more
     * than 20 minutes old. Every other BLE type, or a missing whitelist row, returns false.
     */
    public boolean isEventDataAvailable() {
        if (getBLEType() == BLETYPE.SMART_DEVICE) {
            if (isHealthEventAvailable() || isMotionEventAvailable())
                return true;
        } else if (getBLEType() == BLETYPE.BRIVOTEC_DEVICE) {
            // The whitelist row is looked up by the device name through the application context
            // held by SDKInsigma.
            SqLiteWhiteListDeviceModel model = Utils.getWhiteListDeviceModel(SDKInsigma.getContext(), getName());
            if (model != null) {
                long differenceInMinutes = DateUtils.getMinutesDifference(System.currentTimeMillis(), model.getLastDownloadTime());
                if (differenceInMinutes > 20) {
                    return true;
                } else {
                    MyBugfender.Log.i(TAG, "Brivotec Device : " + getAddress() + " Last Download Difference : " + differenceInMinutes);
                }
            }
        }
        return false;
    }

    public boolean isCloudActivityOnGoing() {
        return this.isCloudActivityOnGoing;
    }

    public boolean isCoolerUnderMaintenance() {
        return this.isCoolerUnderMaintenance;
    }

    public boolean isNoTransaction() {
        return this.noTransaction;
    }

    public boolean isTransactionByValina() {
        return this.transactionByValina;
    }

    public String getSmartDeviceServerName() {
        return this.SmartDeviceServerName;
    }

    // Doubles single quotes so the value can be placed inside a quoted SQL literal
    private static String escapeSqlValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Resolves a display name for a serial number or MAC address. It takes the type id from the
     * whitelist table, or from the unassigned table when the whitelist has no id, then reads that
     * id's name from the device type table. If the table has no name, it falls back to the enum's
     * type text. Null means nothing matched or a lookup threw. It is synchronized on this
     * instance.
     */
    private synchronized String getSmartDeviceServerName(Context context, String SerialNumber) {
        try {
            String escapedSerialNumber = escapeSqlValue(SerialNumber);
            SqLiteWhiteListDeviceModel whiteListDeviceModel = new SqLiteWhiteListDeviceModel();
            // One key is matched against both the SerialNumber and MacAddress columns, so either
            // form of identifier finds the row; only the first row is used.
            List<SqLiteWhiteListDeviceModel> modelList = whiteListDeviceModel.load(context.getApplicationContext(), String.format("SerialNumber = '%s' OR MacAddress = '%s'", escapedSerialNumber, escapedSerialNumber));
            int deviceTypeId = 0;
            if (modelList != null && modelList.size() > 0) {
                whiteListDeviceModel = modelList.get(0);
                if (whiteListDeviceModel != null)
                    deviceTypeId = whiteListDeviceModel.getSmartDeviceTypeId();
            }
            if (deviceTypeId == 0) {
                SqLiteUnassignedDeviceModel unassignedDeviceModel = new SqLiteUnassignedDeviceModel();
                List<SqLiteUnassignedDeviceModel> unassignedDeviceModelList = unassignedDeviceModel.load(context.getApplicationContext(), String.format("SerialNumber = '%s' OR MacAddress = '%s'", escapedSerialNumber, escapedSerialNumber));
                if (unassignedDeviceModelList != null && unassignedDeviceModelList.size() > 0) {
                    unassignedDeviceModel = unassignedDeviceModelList.get(0);
                    if (unassignedDeviceModel != null) {
                        deviceTypeId = unassignedDeviceModel.getSmartDeviceTypeId();
                    }
                }
            }

            SqLiteSmartDeviceTypeModel trackeoDeviceType = new SqLiteSmartDeviceTypeModel();
            // This lookup runs even when the id is still 0, so a type table row with id 0 would
            // supply the name.
            List<SqLiteSmartDeviceTypeModel> deviceTypeModelList = trackeoDeviceType.load(context.getApplicationContext(), String.format("SmartDeviceTypeId = %s", deviceTypeId));
            if (deviceTypeModelList != null && deviceTypeModelList.size() > 0) {
                trackeoDeviceType = deviceTypeModelList.get(0);
                if (trackeoDeviceType != null) {
                    return trackeoDeviceType.getName();
                }
            }

            // Used only when the type table had no row: the first enum constant with this id
            // supplies its type text.
            if (deviceTypeId != 0) {
                int length = SmartDeviceType.values().length;
                for (int i = 0; i < length; i++) {
                    SmartDeviceType type = SmartDeviceType.values()[i];
                    if (deviceTypeId == type.getSmartDeviceTypeId()) {
                        return type.getDeviceType();
                    }
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return null;
    }

    /**
     * True when at least one command row for this MAC address has ExecutedAt equal to 0. The
     * address is passed without colons as a bound argument. A null context or a failing query
     * returns false.
     */
    public synchronized boolean isRemoteCommandsAvailable(Context context) {
        try {
            if (context != null) {
                SqLiteDeviceCommand sqLiteAlarmCommand = new SqLiteDeviceCommand();
                long count = sqLiteAlarmCommand.count(context, "ExecutedAt = 0 and MacAddress = ?", new String[]{Utils.getRemoveColonMacFormat(getAddress())});
                if (count > 0)
                    return true;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return false;
    }

    /**
     * True when any whitelist row matches the MAC address or the device name, passed as bound
     * arguments. A null name becomes the string "null" through the concatenation. A null context
     * or a failing query returns false.
     */
    public synchronized boolean isDeviceInWhiteList(Context context) {
        try {
            if (context != null) {
                SqLiteWhiteListDeviceModel whiteListDeviceModel = new SqLiteWhiteListDeviceModel();
                List<SqLiteWhiteListDeviceModel> deviceModelList = whiteListDeviceModel.load(context, " MacAddress = ? OR SerialNumber = ?", new String[]{getAddress(), getName() + ""});
                if (deviceModelList != null && deviceModelList.size() > 0)
                    return true;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return false;
    }


    /**
     * Looks up a serial number by MAC address, first in the whitelist table and then in the
     * unassigned table when the first gives none or an empty one. It returns null when neither has
     * one or a query throws.
     */
    private final synchronized String getSmartDeviceSerialNumber(Context context, String MacAddress) {
        String SerialNumber = null;
        try {
            String escapedMacAddress = escapeSqlValue(MacAddress);
            SqLiteWhiteListDeviceModel whiteListDeviceModel = new SqLiteWhiteListDeviceModel();
            List<SqLiteWhiteListDeviceModel> modelList = whiteListDeviceModel.load(context.getApplicationContext(), String.format("MacAddress = '%s'", escapedMacAddress));
            if (modelList != null && modelList.size() > 0) {
                whiteListDeviceModel = modelList.get(0);
                if (whiteListDeviceModel != null)
                    SerialNumber = whiteListDeviceModel.getSerialNumber();
            }
            if (TextUtils.isEmpty(SerialNumber)) {
                SqLiteUnassignedDeviceModel unassignedDeviceModel = new SqLiteUnassignedDeviceModel();
                List<SqLiteUnassignedDeviceModel> unassignedDeviceModelList = unassignedDeviceModel.load(context.getApplicationContext(), String.format("MacAddress = '%s'", escapedMacAddress));
                if (unassignedDeviceModelList != null && unassignedDeviceModelList.size() > 0) {
                    unassignedDeviceModel = unassignedDeviceModelList.get(0);
                    if (unassignedDeviceModel != null)
                        SerialNumber = unassignedDeviceModel.getSerialNumber();
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return SerialNumber;
    }

    /**
     * Decodes the manufacturer data of the type ids that have a branch here into a new per-model
     * holder and stores it on the given model. Every layout starts with six address bytes, a flags
     * byte and a firmware byte, which are skipped. The remaining bytes are read in a fixed order
     * per model. Ids without a branch still receive an empty holder. A short block throws, is
     * logged, and leaves the model's previous holder in place.
     */
    private void parseAdvertisement(SmartDeviceModel advertisement_input) {
        try {
            if (advertisement_input != null) {
                int manufacturerId = advertisement_input.getScanRecordParsing().getManufacturerId();
                byte[] manufacturerSpecificData = advertisement_input.getScanRecordParsing().getManufacturerSpecificData(manufacturerId);
                BinaryReader reader = new BinaryReader(manufacturerSpecificData);
                byte[] addressData = reader.readByteArray(6);
                byte flags = (byte) reader.read();
                byte fw_major = (byte) reader.read();

                // A new holder is created on every call, so the model ends up with only the
                // readings from this advertisement.
                SollatekDeviceModel sollatekDeviceModel = new SollatekDeviceModel();

                if (advertisement_input.getDeviceType() == 7) {//sollatek_GBR1
                    SollatekGBR1 sollatekGBR1 = new SollatekGBR1();
                    sollatekGBR1.setProbOneTemp(reader.readTwoByteShort());
                    sollatekGBR1.setProbTwoTemp(reader.readTwoByteShort());

                    byte bytexa3_5 = (byte) reader.read();
                    byte bytexa3_6 = (byte) reader.read();

                    Utils.combineToBytes(bytexa3_5, bytexa3_6);
                    // The alarm count is the number of set bits in both alarm bytes, so 0x05 and
                    // 0x01 give 2 + 1 = 3.
                    int alarmCount = Utils.countBits(bytexa3_5) + Utils.countBits(bytexa3_6);
                    sollatekGBR1.setAlarmCount(alarmCount);

                    boolean probOneFaulty = BinaryReader.isBitSet(bytexa3_5, 0);
                    boolean probTwoFaulty = BinaryReader.isBitSet(bytexa3_5, 1);
                    boolean doorOpen = BinaryReader.isBitSet(bytexa3_5, 2);
                    sollatekGBR1.setProbOneFaulty(probOneFaulty);
                    sollatekGBR1.setProbTwoFaulty(probTwoFaulty);
                    sollatekGBR1.setDoorOpen(doorOpen);

                    // A two-byte word is read, but the cast keeps only its low eight bits for the
                    // output flags and the mode nibble.
                    byte bytexa3_7 = (byte) reader.readWord();
                    boolean compressorStatus = BinaryReader.isBitSet(bytexa3_7, 0);
                    boolean heaterStatus = BinaryReader.isBitSet(bytexa3_7, 1);
                    boolean fanStatus = BinaryReader.isBitSet(bytexa3_7, 2);
                    boolean lightStatus = BinaryReader.isBitSet(bytexa3_7, 3);
                    sollatekGBR1.setCompressorStatus(compressorStatus);
                    sollatekGBR1.setHeaterStatus(heaterStatus);
                    sollatekGBR1.setFanStatus(fanStatus);
                    sollatekGBR1.setLightStatus(lightStatus);

                    // upper nibble holds the operation mode
                    int x = (int) (((bytexa3_7 & 0xF0) >> 4));
                    // For example an output byte of 0xA3 gives mode 10, which
                    // Utils.getOperationStatusValue turns into text using this device's
                    // SmartDeviceType.
                    String operationStatus = Utils.getOperationStatusValue(this.smartDeviceType, x);
                    sollatekGBR1.setOperationStatus(operationStatus);
                    sollatekDeviceModel.setSollatekGBR1(sollatekGBR1);
                } else if (advertisement_input.getDeviceType() == 6) {//Sollatek_GBR3
                    // The layout shared with types 5, 8, 9, 11 and 69: two signed temperatures,
                    // two more readings cut down to bytes, input voltage, two alarm bytes, an
                    // operation byte and an output byte.
                    SollatekGBR3 sollatekGBR3 = new SollatekGBR3();
                    short regulationTemp = (short) reader.readShort();
                    sollatekGBR3.setRegulationTemp(regulationTemp);

                    short defrostTemp = (short) reader.readShort();
                    sollatekGBR3.setDefrostTemp(defrostTemp);

                    // These two readings are read as two-byte values but narrowed to byte, so only
                    // their low eight bits are kept, as signed values from -128 to 127.
                    byte condenserProbTemp = (byte) reader.readShort();
                    sollatekGBR3.setCondenserProbTemp(condenserProbTemp);

                    byte ambientProbTemp = (byte) reader.readShort();
                    sollatekGBR3.setAmbientProbTemp(ambientProbTemp);

                    int inputVoltage = reader.read();
                    sollatekGBR3.setInputVoltage(inputVoltage);

                    byte alarmByte1 = (byte) reader.read();
                    // Alarm byte 1 holds the regulation, defrost, condenser and ambient probe
                    // faults in bits 0 to 3, and door open, door alarm and door malfunction in
                    // bits 4 to 6.
                    boolean regulationFaulty = BinaryReader.isBitSet(alarmByte1, 0);
                    boolean defrostFaulty = BinaryReader.isBitSet(alarmByte1, 1);
                    boolean condesnerFaulty = BinaryReader.isBitSet(alarmByte1, 2);
                    boolean ambientFaulty = BinaryReader.isBitSet(alarmByte1, 3);
                    boolean doorOpen = BinaryReader.isBitSet(alarmByte1, 4);
                    boolean doorAlarm = BinaryReader.isBitSet(alarmByte1, 5);
                    boolean doorMalfunction = BinaryReader.isBitSet(alarmByte1, 6);
                    sollatekGBR3.setRegulationFaulty(regulationFaulty);
                    sollatekGBR3.setDefrostFaulty(defrostFaulty);
                    sollatekGBR3.setCondenserFaulty(condesnerFaulty);
                    sollatekGBR3.setAmbientFaulty(ambientFaulty);
                    sollatekGBR3.setDoorOpen(doorOpen);
                    sollatekGBR3.setDoorAlarm(doorAlarm);
                    sollatekGBR3.setDoorMalfunction(doorMalfunction);

                    byte alarmByte2 = (byte) reader.read();
                    // Alarm byte 2 holds input voltage high and low in bits 0 and 1 and condenser
                    // temperature high and low in bits 3 and 4; bit 2 is not read.
                    boolean alarmVoltageHigh = BinaryReader.isBitSet(alarmByte2, 0);
                    boolean alarmVoltageLow = BinaryReader.isBitSet(alarmByte2, 1);
                    boolean condenserTempHigh = BinaryReader.isBitSet(alarmByte2, 3);
                    boolean condenserTempLow = BinaryReader.isBitSet(alarmByte2, 4);
                    sollatekGBR3.setInputVoltageHigh(alarmVoltageHigh);
                    sollatekGBR3.setInputVoltageLow(alarmVoltageLow);
                    sollatekGBR3.setCondenserTempHigh(condenserTempHigh);
                    sollatekGBR3.setCondenserTempLow(condenserTempLow);

                    int alarmCount = Utils.countBits(alarmByte1) + Utils.countBits(alarmByte2);
                    sollatekGBR3.setAlarmCount(alarmCount);

                    byte OperationByte = (byte) reader.read();
                    StringBuilder opStatus = new StringBuilder();
                    // Bits 3 to 7 give the status code, and the mask drops the sign extension of
                    // the shift. Bits 0 and 1 give the mode, and bit 2 selects night or day. For
                    // 0x2D: mode 1 appends "- ECO", bit 2 is set so "- Night Mode" follows, and
                    // code 5 is appended last.
                    int evStatus = ((OperationByte >> 3) & 0x1F);
                    int opMode = ((OperationByte) & 0x03);

                    if (opMode == 0x00) {
                        opStatus.append("- Normal");
                    } else if (opMode == 0x01) {
                        opStatus.append("- ECO");
                    } else if (opMode == 0x0A) {
                        opStatus.append("- Superfrost");
                    }
                    boolean dayNightStatus = BinaryReader.isBitSet(OperationByte, 2);
                    if (dayNightStatus) {
                        opStatus.append("- Night Mode");
                    } else {
                        opStatus.append("- Day Mode");
                    }

                    String evStatusStr = Utils.getOperationStatusValue(this.smartDeviceType, evStatus);
                    opStatus.append("- " + evStatusStr);
                    sollatekGBR3.setOperationStatus(opStatus.toString());

                    byte outputByte = (byte) reader.read();
                    // The output byte holds compressor, evaporator, condenser, lights and heater
                    // in bits 0 to 4.
                    boolean compressorIsOn = BinaryReader.isBitSet(outputByte, 0);
                    boolean evaporatorIsOn = BinaryReader.isBitSet(outputByte, 1);
                    boolean condenserIsOn = BinaryReader.isBitSet(outputByte, 2);
                    boolean lightsIsOn = BinaryReader.isBitSet(outputByte, 3);
                    boolean heaterIsOn = BinaryReader.isBitSet(outputByte, 4);
                    sollatekGBR3.setCompressorIsOn(compressorIsOn);
                    sollatekGBR3.setEvaporatorIsOn(evaporatorIsOn);
                    sollatekGBR3.setCondenserIsOn(condenserIsOn);
                    sollatekGBR3.setLightsIsOn(lightsIsOn);
                    sollatekGBR3.setHeaterIsOn(heaterIsOn);
                    sollatekDeviceModel.setSollatekGBR3(sollatekGBR3);
                } else if (advertisement_input.getDeviceType() == 2) {//Sollatek_GBR4
                    // Type 2 merges its two alarm bytes and its two output bytes with
                    // Utils.combineToBytes, then casts each result to byte, so only the low eight
                    // bits drive the counts and flags.
                    SollatekGBR4 sollatekGBR4 = new SollatekGBR4();
                    sollatekGBR4.setProbOneTemp(reader.readTwoByteShort());
                    sollatekGBR4.setProbTwoTemp(reader.readTwoByteShort());

                    byte bytexa3_5 = (byte) reader.read();
                    byte bytexa3_6 = (byte) reader.read();
                    byte byteComb = (byte) Utils.combineToBytes(bytexa3_6, bytexa3_5);

                    int alarmCount = Utils.countBits(byteComb);
                    sollatekGBR4.setAlarmCount(alarmCount);

                    boolean prob1Faulty = BinaryReader.isBitSet(byteComb, 0);
                    boolean prob2Faulty = BinaryReader.isBitSet(byteComb, 1);
                    boolean doorOpen = BinaryReader.isBitSet(byteComb, 2);
                    sollatekGBR4.setProb1Faulty(prob1Faulty);
                    sollatekGBR4.setProb2Faulty(prob2Faulty);
                    sollatekGBR4.setDoorOpen(doorOpen);

                    byte bytexa3_7 = (byte) reader.read();
                    byte bytexa3_8 = (byte) reader.read();

                    byte byteOutputStatus = (byte) Utils.combineToBytes(bytexa3_8, bytexa3_7);

                    boolean compressorStatus = BinaryReader.isBitSet(byteOutputStatus, 0);
                    boolean heaterStatus = BinaryReader.isBitSet(byteOutputStatus, 1);
                    boolean fanStatus = BinaryReader.isBitSet(byteOutputStatus, 2);
                    boolean lightStatus = BinaryReader.isBitSet(byteOutputStatus, 3);
                    sollatekGBR4.setCompressorStatus(compressorStatus);
                    sollatekGBR4.setHeaterStatus(heaterStatus);
                    sollatekGBR4.setFanStatus(fanStatus);
                    sollatekGBR4.setLightStatus(lightStatus);

                    int x = (int) (((byteOutputStatus & 0xF0) >> 4));
                    String operationStatus = Utils.getOperationStatusValue(this.smartDeviceType, x);
                    sollatekGBR4.setOperationStatus(operationStatus);

                    sollatekDeviceModel.setSollatekGBR4(sollatekGBR4);
                } else if (advertisement_input.getDeviceType() == 5) {//SOLLATEK_FFMB
                    // Type 5 follows the shared two-temperature layout step for step; only the
                    // holder class differs.
                    SollatekFFMB sollatekFFMB = new SollatekFFMB();
                    short regolationTemp = (short) reader.readShort();
                    sollatekFFMB.setRegulationTemp(regolationTemp);

                    short deFrostTemp = (short) reader.readShort();
                    sollatekFFMB.setDefrostTemp(deFrostTemp);

                    byte condenserProbTemp = (byte) reader.readShort();
                    sollatekFFMB.setCondenserProbTemp(condenserProbTemp);

                    byte ambientProbTemp = (byte) reader.readShort();
                    sollatekFFMB.setAmbientProbTemp(ambientProbTemp);

                    int inputVoltage = reader.read();
                    sollatekFFMB.setInputVoltage(inputVoltage);

                    byte alarmByte1 = (byte) reader.read();
                    boolean regolationFaulty = BinaryReader.isBitSet(alarmByte1, 0);
                    boolean defrostFaulty = BinaryReader.isBitSet(alarmByte1, 1);
                    boolean condesnerFaulty = BinaryReader.isBitSet(alarmByte1, 2);
                    boolean ambient = BinaryReader.isBitSet(alarmByte1, 3);
                    boolean doorOpen = BinaryReader.isBitSet(alarmByte1, 4);
                    boolean doorAlarm = BinaryReader.isBitSet(alarmByte1, 5);
                    boolean doorDisabled = BinaryReader.isBitSet(alarmByte1, 6);

                    sollatekFFMB.setRegulationFaulty(regolationFaulty);
                    sollatekFFMB.setDefrostFaulty(defrostFaulty);
                    sollatekFFMB.setCondenserFaulty(condesnerFaulty);
                    sollatekFFMB.setAmbientFaulty(ambient);
                    sollatekFFMB.setDoorOpen(doorOpen);
                    sollatekFFMB.setDoorAlarm(doorAlarm);
                    sollatekFFMB.setDoorMalfunction(doorDisabled);

                    byte alarmByte2 = (byte) reader.read();
                    boolean alarmVoltageHigh = BinaryReader.isBitSet(alarmByte2, 0);
                    boolean alarmVoltageLow = BinaryReader.isBitSet(alarmByte2, 1);
                    boolean alarmConderserHigh = BinaryReader.isBitSet(alarmByte2, 3);
                    boolean alarmConderserLow = BinaryReader.isBitSet(alarmByte2, 4);

                    sollatekFFMB.setInputVoltageHigh(alarmVoltageHigh);
                    sollatekFFMB.setInputVoltageLow(alarmVoltageLow);
                    sollatekFFMB.setCondenserTempHigh(alarmConderserHigh);
                    sollatekFFMB.setCondenserTempLow(alarmConderserLow);

                    sollatekFFMB.setAlarmCount(Utils.countBits(alarmByte1) + Utils.countBits(alarmByte2));

                    byte OperationByte = (byte) reader.read();
                    int opMode = ((OperationByte) & 0x03);
                    StringBuilder opStatus = new StringBuilder();
                    if (opMode == 0x00) {
                        opStatus.append("- Normal");
                    } else if (opMode == 0x01) {
                        opStatus.append("- ECO");
                    } else if (opMode == 0x0A) {
                        opStatus.append("- Superfrost");
                    }

                    boolean dayNightStatus = BinaryReader.isBitSet(OperationByte, 2);
                    if (dayNightStatus) {
                        opStatus.append("- Night Mode");
                    } else {
                        opStatus.append("- Day Mode");
                    }
                    int evStatus = ((OperationByte >> 3) & 0x1F);
                    String evStatusStr = Utils.getOperationStatusValue(this.smartDeviceType, evStatus);
                    opStatus.append("- " + evStatusStr);
                    sollatekFFMB.setOperationStatus(opStatus.toString());

                    byte outputStatus = (byte) reader.read();
                    boolean compressorIsOn = BinaryReader.isBitSet(outputStatus, 0);
                    boolean evaporatorIsOn = BinaryReader.isBitSet(outputStatus, 1);
                    boolean condenserIsOn = BinaryReader.isBitSet(outputStatus, 2);
                    boolean lightsIsOn = BinaryReader.isBitSet(outputStatus, 3);
                    boolean heaterIsOn = BinaryReader.isBitSet(outputStatus, 4);

                    sollatekFFMB.setCompressorIsOn(compressorIsOn);
                    sollatekFFMB.setEvaporatorIsOn(evaporatorIsOn);
                    sollatekFFMB.setCondenserIsOn(condenserIsOn);
                    sollatekFFMB.setLightsIsOn(lightsIsOn);
                    sollatekFFMB.setHeaterIsOn(heaterIsOn);

                    sollatekDeviceModel.setSollatekFFMB(sollatekFFMB);
                } else if (advertisement_input.getDeviceType() == 8) {//SOLLATEK_FFM2BB
                    // Type 8 first reads accelerometer axes from the service data under 0x9e83
                    // with a second reader, then decodes the manufacturer data in the shared
                    // layout.
                    SollatekFFM2BB sollatekFFM2BB = new SollatekFFM2BB();
                    byte[] serviceData = advertisement_input.getScanRecordParsing().getServiceDataUUID(0x9e83);
                    if (serviceData != null) {
                        BinaryReader reader2 = new BinaryReader(serviceData);
                        short accelerometerData = (short) reader2.readShort();
                        short accelerometerData2 = (short) reader2.readShort();
                        short accelerometerData3 = (short) reader2.readShort();
                        sollatekFFM2BB.setAccelerometerX(accelerometerData);
                        sollatekFFM2BB.setAccelerometerY(accelerometerData2);
                        sollatekFFM2BB.setAccelerometerZ(accelerometerData3);
                        sollatekFFM2BB.setAccelerometerDataAvailable(true);
                    } else {
                        sollatekFFM2BB.setAccelerometerDataAvailable(false);
                    }
                    // The main reader is untouched by the service data step, so it still starts
                    // right after the firmware byte.
                    short regolationTemp = (short) reader.readShort();
                    sollatekFFM2BB.setRegulationTemp(regolationTemp);

                    short deFrostTemp = (short) reader.readShort();
                    sollatekFFM2BB.setDefrostTemp(deFrostTemp);

                    byte condenserProbTemp = (byte) reader.readShort();
                    sollatekFFM2BB.setCondenserProbTemp(condenserProbTemp);

                    byte ambientProbTemp = (byte) reader.readShort();
                    sollatekFFM2BB.setAmbientProbTemp(ambientProbTemp);
                    int inputVoltage = reader.read();
                    sollatekFFM2BB.setInputVoltage(inputVoltage);

                    byte alarmByte1 = (byte) reader.read();
                    boolean regolationFaulty = BinaryReader.isBitSet(alarmByte1, 0);
                    boolean defrostFaulty = BinaryReader.isBitSet(alarmByte1, 1);
                    boolean condesnerFaulty = BinaryReader.isBitSet(alarmByte1, 2);
                    boolean ambient = BinaryReader.isBitSet(alarmByte1, 3);
                    boolean doorOpen = BinaryReader.isBitSet(alarmByte1, 4);
                    boolean doorAlarm = BinaryReader.isBitSet(alarmByte1, 5);
                    boolean doorDisabled = BinaryReader.isBitSet(alarmByte1, 6);

                    sollatekFFM2BB.setRegulationFaulty(regolationFaulty);
                    sollatekFFM2BB.setDefrostFaulty(defrostFaulty);
                    sollatekFFM2BB.setCondenserFaulty(condesnerFaulty);
                    sollatekFFM2BB.setAmbientFaulty(ambient);
                    sollatekFFM2BB.setDoorOpen(doorOpen);
                    sollatekFFM2BB.setDoorAlarm(doorAlarm);
                    sollatekFFM2BB.setDoorMalfunction(doorDisabled);

                    byte alarmByte2 = (byte) reader.read();
                    boolean alarmVoltageHigh = BinaryReader.isBitSet(alarmByte2, 0);
                    boolean alarmVoltageLow = BinaryReader.isBitSet(alarmByte2, 1);
                    boolean alarmConderserHigh = BinaryReader.isBitSet(alarmByte2, 3);
                    boolean alarmConderserLow = BinaryReader.isBitSet(alarmByte2, 4);

                    sollatekFFM2BB.setInputVoltageHigh(alarmVoltageHigh);
                    sollatekFFM2BB.setInputVoltageLow(alarmVoltageLow);
                    sollatekFFM2BB.setCondenserTempHigh(alarmConderserHigh);
                    sollatekFFM2BB.setCondenserTempLow(alarmConderserLow);

                    sollatekFFM2BB.setAlarmCount(Utils.countBits(alarmByte1) + Utils.countBits(alarmByte2));

                    byte OperationByte = (byte) reader.read();
                    int opMode = ((OperationByte) & 0x03);
                    StringBuilder opStatus = new StringBuilder();
                    if (opMode == 0x00) {
                        opStatus.append("- Normal");
                    } else if (opMode == 0x01) {
                        opStatus.append("- ECO");
                    } else if (opMode == 0x0A) {
                        opStatus.append("- Superfrost");
                    }

                    boolean dayNightStatus = BinaryReader.isBitSet(OperationByte, 2);
                    if (dayNightStatus) {
                        opStatus.append("- Night Mode");
                    } else {
                        opStatus.append("- Day Mode");
                    }
                    int evStatus = ((OperationByte >> 3) & 0x1F);
                    String evStatusStr = Utils.getOperationStatusValue(this.smartDeviceType, evStatus);
                    opStatus.append("- " + evStatusStr);
                    sollatekFFM2BB.setOperationStatus(opStatus.toString());

                    byte outputStatus = (byte) reader.read();
                    boolean compressorIsOn = BinaryReader.isBitSet(outputStatus, 0);
                    boolean evaporatorIsOn = BinaryReader.isBitSet(outputStatus, 1);
                    boolean condenserIsOn = BinaryReader.isBitSet(outputStatus, 2);
                    boolean lightsIsOn = BinaryReader.isBitSet(outputStatus, 3);
                    boolean heaterIsOn = BinaryReader.isBitSet(outputStatus, 4);

                    sollatekFFM2BB.setCompressorIsOn(compressorIsOn);
                    sollatekFFM2BB.setEvaporatorIsOn(evaporatorIsOn);
                    sollatekFFM2BB.setCondenserIsOn(condenserIsOn);
                    sollatekFFM2BB.setLightsIsOn(lightsIsOn);
                    sollatekFFM2BB.setHeaterIsOn(heaterIsOn);

                    sollatekDeviceModel.setSollatekFFM2BB(sollatekFFM2BB);
                } else if (advertisement_input.getDeviceType() == 9) {//SOLLATEK_FFX
                    // Type 9 uses the shared layout unchanged.
                    SollatekFFX sollatekFFX = new SollatekFFX();
                    short regolationTemp = (short) reader.readShort();
                    sollatekFFX.setRegulationTemp(regolationTemp);

                    short defrostTemp = (short) reader.readShort();
                    sollatekFFX.setDefrostTemp(defrostTemp);

                    byte condenserProbTemp = (byte) reader.readShort();
                    sollatekFFX.setCondenserProbTemp(condenserProbTemp);

                    byte ambientProbTemp = (byte) reader.readShort();
                    sollatekFFX.setAmbientProbTemp(ambientProbTemp);

                    int inputVoltage = reader.read();
                    sollatekFFX.setInputVoltage(inputVoltage);

                    byte alarmByte1 = (byte) reader.read();
                    boolean regolationFaulty = BinaryReader.isBitSet(alarmByte1, 0);
                    boolean defrostFaulty = BinaryReader.isBitSet(alarmByte1, 1);
                    boolean condesnerFaulty = BinaryReader.isBitSet(alarmByte1, 2);
                    boolean ambient = BinaryReader.isBitSet(alarmByte1, 3);
                    boolean doorOpen = BinaryReader.isBitSet(alarmByte1, 4);
                    boolean doorAlarm = BinaryReader.isBitSet(alarmByte1, 5);
                    boolean doorDisabled = BinaryReader.isBitSet(alarmByte1, 6);

                    sollatekFFX.setRegulationFaulty(regolationFaulty);
                    sollatekFFX.setDefrostFaulty(defrostFaulty);
                    sollatekFFX.setCondenserFaulty(condesnerFaulty);
                    sollatekFFX.setAmbientFaulty(ambient);
                    sollatekFFX.setDoorOpen(doorOpen);
                    sollatekFFX.setDoorAlarm(doorAlarm);
                    sollatekFFX.setDoorMalfunction(doorDisabled);

                    byte alarmByte2 = (byte) reader.read();
                    boolean alarmVoltageHigh = BinaryReader.isBitSet(alarmByte2, 0);
                    boolean alarmVoltageLow = BinaryReader.isBitSet(alarmByte2, 1);
                    boolean alarmConderserHigh = BinaryReader.isBitSet(alarmByte2, 3);
                    boolean alarmConderserLow = BinaryReader.isBitSet(alarmByte2, 4);

                    sollatekFFX.setInputVoltageHigh(alarmVoltageHigh);
                    sollatekFFX.setInputVoltageLow(alarmVoltageLow);
                    sollatekFFX.setCondenserTempHigh(alarmConderserHigh);
                    sollatekFFX.setCondenserTempLow(alarmConderserLow);

                    sollatekFFX.setAlarmCount(Utils.countBits(alarmByte1) + Utils.countBits(alarmByte2));

                    byte OperationByte = (byte) reader.read();
                    int opMode = ((OperationByte) & 0x03);
                    StringBuilder opStatus = new StringBuilder();
                    if (opMode == 0x00) {
                        opStatus.append("- Normal");
                    } else if (opMode == 0x01) {
                        opStatus.append("- ECO");
                    } else if (opMode == 0x0A) {
                        opStatus.append("- Superfrost");
                    }

                    boolean dayNightStatus = BinaryReader.isBitSet(OperationByte, 2);
                    if (dayNightStatus) {
                        opStatus.append("- Night Mode");
                    } else {
                        opStatus.append("- Day Mode");
                    }
                    int evStatus = ((OperationByte >> 3) & 0x1F);
                    String evStatusStr = Utils.getOperationStatusValue(this.smartDeviceType, evStatus);
                    opStatus.append("- " + evStatusStr);
                    sollatekFFX.setOperationStatus(opStatus.toString());

                    byte outputStatus = (byte) reader.read();
                    boolean compressorIsOn = BinaryReader.isBitSet(outputStatus, 0);
                    boolean evaporatorIsOn = BinaryReader.isBitSet(outputStatus, 1);
                    boolean condenserIsOn = BinaryReader.isBitSet(outputStatus, 2);
                    boolean lightsIsOn = BinaryReader.isBitSet(outputStatus, 3);
                    boolean heaterIsOn = BinaryReader.isBitSet(outputStatus, 4);

                    sollatekFFX.setCompressorIsOn(compressorIsOn);
                    sollatekFFX.setEvaporatorIsOn(evaporatorIsOn);
                    sollatekFFX.setCondenserIsOn(condenserIsOn);
                    sollatekFFX.setLightsIsOn(lightsIsOn);
                    sollatekFFX.setHeaterIsOn(heaterIsOn);

                    sollatekDeviceModel.setSollatekFFX(sollatekFFX);
                } else if (advertisement_input.getDeviceType() == 11) {//SOLLATEK_JEA
                    // Type 11 uses the shared layout unchanged.
                    SollatekJEA sollatekJEA = new SollatekJEA();
                    short regolationTemp = (short) reader.readShort();
                    sollatekJEA.setRegulationTemp(regolationTemp);

                    short deFrostTemp = (short) reader.readShort();
                    sollatekJEA.setDefrostTemp(deFrostTemp);

                    byte condenserProbTemp = (byte) reader.readShort();
                    sollatekJEA.setCondenserProbTemp(condenserProbTemp);

                    byte ambientProbTemp = (byte) reader.readShort();
                    sollatekJEA.setAmbientProbTemp(ambientProbTemp);
                    int inputVoltage = reader.read();
                    sollatekJEA.setInputVoltage(inputVoltage);

                    byte alarmByte1 = (byte) reader.read();
                    boolean regolationFaulty = BinaryReader.isBitSet(alarmByte1, 0);
                    boolean defrostFaulty = BinaryReader.isBitSet(alarmByte1, 1);
                    boolean condesnerFaulty = BinaryReader.isBitSet(alarmByte1, 2);
                    boolean ambient = BinaryReader.isBitSet(alarmByte1, 3);
                    boolean doorOpen = BinaryReader.isBitSet(alarmByte1, 4);
                    boolean doorAlarm = BinaryReader.isBitSet(alarmByte1, 5);
                    boolean doorDisabled = BinaryReader.isBitSet(alarmByte1, 6);

                    sollatekJEA.setRegulationFaulty(regolationFaulty);
                    sollatekJEA.setDefrostFaulty(defrostFaulty);
                    sollatekJEA.setCondenserFaulty(condesnerFaulty);
                    sollatekJEA.setAmbientFaulty(ambient);
                    sollatekJEA.setDoorOpen(doorOpen);
                    sollatekJEA.setDoorAlarm(doorAlarm);
                    sollatekJEA.setDoorMalfunction(doorDisabled);

                    byte alarmByte2 = (byte) reader.read();
                    boolean alarmVoltageHigh = BinaryReader.isBitSet(alarmByte2, 0);
                    boolean alarmVoltageLow = BinaryReader.isBitSet(alarmByte2, 1);
                    boolean alarmCondeNserHigh = BinaryReader.isBitSet(alarmByte2, 3);
                    boolean alarmCondenserLow = BinaryReader.isBitSet(alarmByte2, 4);

                    sollatekJEA.setInputVoltageHigh(alarmVoltageHigh);
                    sollatekJEA.setInputVoltageLow(alarmVoltageLow);
                    sollatekJEA.setCondenserTempHigh(alarmCondeNserHigh);
                    sollatekJEA.setCondenserTempLow(alarmCondenserLow);

                    sollatekJEA.setAlarmCount(Utils.countBits(alarmByte1) + Utils.countBits(alarmByte2));

                    byte OperationByte = (byte) reader.read();
                    int opMode = ((OperationByte) & 0x03);
                    StringBuilder opStatus = new StringBuilder();
                    if (opMode == 0x00) {
                        opStatus.append("- Normal");
                    } else if (opMode == 0x01) {
                        opStatus.append("- ECO");
                    } else if (opMode == 0x0A) {
                        opStatus.append("- Superfrost");
                    }

                    boolean dayNigth = BinaryReader.isBitSet(OperationByte, 2);
                    if (dayNigth) {
                        opStatus.append("- Night Mode");
                    } else {
                        opStatus.append("- Day Mode");
                    }
                    int evStatus = ((OperationByte >> 3) & 0x1F);
                    String evStatusStr = Utils.getOperationStatusValue(this.smartDeviceType, evStatus);
                    opStatus.append("- " + evStatusStr);
                    sollatekJEA.setOperationStatus(opStatus.toString());

                    byte outputStatus = (byte) reader.read();
                    boolean compressorIsOn = BinaryReader.isBitSet(outputStatus, 0);
                    boolean evaporatorIsOn = BinaryReader.isBitSet(outputStatus, 1);
                    boolean condenserIsOn = BinaryReader.isBitSet(outputStatus, 2);
                    boolean lightsIsOn = BinaryReader.isBitSet(outputStatus, 3);
                    boolean heaterIsOn = BinaryReader.isBitSet(outputStatus, 4);

                    sollatekJEA.setCompressorIsOn(compressorIsOn);
                    sollatekJEA.setEvaporatorIsOn(evaporatorIsOn);
                    sollatekJEA.setCondenserIsOn(condenserIsOn);
                    sollatekJEA.setLightsIsOn(lightsIsOn);
                    sollatekJEA.setHeaterIsOn(heaterIsOn);
                    sollatekDeviceModel.setSollatekJEA(sollatekJEA);
                } else if (advertisement_input.getDeviceType() == 69/*SOLLATEK_GMC4*/) {
                    // Type 69 uses the shared layout unchanged.
                    SollatekGMC4 gmc4 = new SollatekGMC4();
                    short regulationTemp = (short) reader.readShort();
                    gmc4.setRegulationTemp(regulationTemp);

                    short deFrostTemp = (short) reader.readShort();
                    gmc4.setDefrostTemp(deFrostTemp);

                    byte condenserProbTemp = (byte) reader.readShort();
                    gmc4.setCondenserProbTemp(condenserProbTemp);

                    byte ambientProbTemp = (byte) reader.readShort();
                    gmc4.setAmbientProbTemp(ambientProbTemp);

                    int inputVoltage = reader.read();
                    gmc4.setInputVoltage(inputVoltage);

                    byte alarmByte1 = (byte) reader.read();
                    boolean regolationFaulty = BinaryReader.isBitSet(alarmByte1, 0);
                    boolean defrostFaulty = BinaryReader.isBitSet(alarmByte1, 1);
                    boolean condesnerFaulty = BinaryReader.isBitSet(alarmByte1, 2);
                    boolean ambient = BinaryReader.isBitSet(alarmByte1, 3);
                    boolean doorOpen = BinaryReader.isBitSet(alarmByte1, 4);
                    boolean doorAlarm = BinaryReader.isBitSet(alarmByte1, 5);
                    boolean doorDisabled = BinaryReader.isBitSet(alarmByte1, 6);

                    gmc4.setRegulationFaulty(regolationFaulty);
                    gmc4.setDefrostFaulty(defrostFaulty);
                    gmc4.setCondenserFaulty(condesnerFaulty);
                    gmc4.setAmbientFaulty(ambient);
                    gmc4.setDoorOpen(doorOpen);
                    gmc4.setDoorAlarm(doorAlarm);
                    gmc4.setDoorMalfunction(doorDisabled);

                    byte alarmByte2 = (byte) reader.read();
                    boolean alarmVoltageHigh = BinaryReader.isBitSet(alarmByte2, 0);
                    boolean alarmVoltageLow = BinaryReader.isBitSet(alarmByte2, 1);
                    boolean alarmCondeNserHigh = BinaryReader.isBitSet(alarmByte2, 3);
                    boolean alarmCondenserLow = BinaryReader.isBitSet(alarmByte2, 4);

                    gmc4.setInputVoltageHigh(alarmVoltageHigh);
                    gmc4.setInputVoltageLow(alarmVoltageLow);
                    gmc4.setCondenserTempHigh(alarmCondeNserHigh);
                    gmc4.setCondenserTempLow(alarmCondenserLow);

                    gmc4.setAlarmCount(Utils.countBits(alarmByte1) + Utils.countBits(alarmByte2));

                    byte OperationByte = (byte) reader.read();
                    int opMode = ((OperationByte) & 0x03);
                    StringBuilder opStatus = new StringBuilder();
                    if (opMode == 0x00) {
                        opStatus.append("- Normal");
                    } else if (opMode == 0x01) {
                        opStatus.append("- ECO");
                    } else if (opMode == 0x0A) {
                        opStatus.append("- Superfrost");
                    }

                    boolean dayNigth = BinaryReader.isBitSet(OperationByte, 2);
                    if (dayNigth) {
                        opStatus.append("- Night Mode");
                    } else {
                        opStatus.append("- Day Mode");
                    }
                    int evStatus = ((OperationByte >> 3) & 0x1F);
                    String evStatusStr = Utils.getOperationStatusValue(this.smartDeviceType, evStatus);
                    opStatus.append("- " + evStatusStr);
                    gmc4.setOperationStatus(opStatus.toString());

                    byte outputStatus = (byte) reader.read();
                    boolean compressorIsOn = BinaryReader.isBitSet(outputStatus, 0);
                    boolean evaporatorIsOn = BinaryReader.isBitSet(outputStatus, 1);
                    boolean condenserIsOn = BinaryReader.isBitSet(outputStatus, 2);
                    boolean lightsIsOn = BinaryReader.isBitSet(outputStatus, 3);
                    boolean heaterIsOn = BinaryReader.isBitSet(outputStatus, 4);

                    gmc4.setCompressorIsOn(compressorIsOn);
                    gmc4.setEvaporatorIsOn(evaporatorIsOn);
                    gmc4.setCondenserIsOn(condenserIsOn);
                    gmc4.setLightsIsOn(lightsIsOn);
                    gmc4.setHeaterIsOn(heaterIsOn);
                    sollatekDeviceModel.setSollatekGMC4(gmc4);
                } else if (advertisement_input.getDeviceType()
                        == 61/*SOLLATEK_FDE*/) {
                    // Types 61, 75 and 73 share a layout: two temperatures, two alarm bytes and a
                    // two-byte output word of which the low eight bits are used.
                    SollatekFDE sollatekFDE = new SollatekFDE();
                    sollatekFDE.setProbOneTemp(reader.readTwoByteShort());
                    sollatekFDE.setProbTwoTemp(reader.readTwoByteShort());

                    byte bytexa3_5 = (byte) reader.read();
                    byte bytexa3_6 = (byte) reader.read();

                    // The combined alarm value is cast to byte before its bits are counted, so
                    // only its low eight bits contribute to the count.
                    int alarmCount = Utils.combineToBytes(bytexa3_5, bytexa3_6);
                    sollatekFDE.setAlarmCont(Utils.countBits((byte) alarmCount));

                    boolean prob1Faulty = BinaryReader.isBitSet(bytexa3_5, 0);
                    boolean prob2Faulty = BinaryReader.isBitSet(bytexa3_5, 1);
                    boolean doorOpen = BinaryReader.isBitSet(bytexa3_5, 2);
                    // Door disabled is bit 7 of the second alarm byte, while the probe faults and
                    // door open are bits 0 to 2 of the first.
                    boolean DoorDisabled = BinaryReader.isBitSet(bytexa3_6, 7);
                    sollatekFDE.setProbOneFaulty(prob1Faulty);
                    sollatekFDE.setProbTwoFaulty(prob2Faulty);
                    sollatekFDE.setDoorOpen(doorOpen);
                    sollatekFDE.setDoorDisabled(DoorDisabled);
                    byte bytexa3_7 = (byte) reader.readWord();

                    boolean compressorStatus = BinaryReader.isBitSet(bytexa3_7, 0);
                    // In this layout bit 1 is the fan and bit 2 the heater, the reverse of the
                    // type 7 and type 2 layouts.
                    boolean heaterStatus = BinaryReader.isBitSet(bytexa3_7, 2);
                    boolean fanStatus = BinaryReader.isBitSet(bytexa3_7, 1);
                    boolean lightStatus = BinaryReader.isBitSet(bytexa3_7, 3);
                    sollatekFDE.setCompressorStatus(compressorStatus);
                    sollatekFDE.setHeaterStatus(heaterStatus);
                    sollatekFDE.setFanStatus(fanStatus);
                    sollatekFDE.setLightStatus(lightStatus);

                    int x = (((bytexa3_7 & 0xF0) >> 4));
                    String evStatusStr = Utils.getOperationStatusValue(this.smartDeviceType, x);
                    sollatekFDE.setOperationStatus(evStatusStr);
                    sollatekDeviceModel.setSollatekFDE(sollatekFDE);
                } else if (advertisement_input.getDeviceType() == 75/*SOLLATEK_FDEx3*/) {
                    // Type 75 matches the type 61 layout byte for byte.
                    SollatekFDEx3 sollatekFDEx3 = new SollatekFDEx3();
                    sollatekFDEx3.setProbOneTemp(reader.readTwoByteShort());
                    sollatekFDEx3.setProbTwoTemp(reader.readTwoByteShort());

                    byte bytexa3_5 = (byte) reader.read();
                    byte bytexa3_6 = (byte) reader.read();

                    int alarmCount = Utils.combineToBytes(bytexa3_5, bytexa3_6);
                    sollatekFDEx3.setAlarmCont(Utils.countBits((byte) alarmCount));

                    boolean prob1Faulty = BinaryReader.isBitSet(bytexa3_5, 0);
                    boolean prob2Faulty = BinaryReader.isBitSet(bytexa3_5, 1);
                    boolean doorOpen = BinaryReader.isBitSet(bytexa3_5, 2);
                    boolean DoorDisabled = BinaryReader.isBitSet(bytexa3_6, 7);
                    sollatekFDEx3.setProbOneFaulty(prob1Faulty);
                    sollatekFDEx3.setProbTwoFaulty(prob2Faulty);
                    sollatekFDEx3.setDoorOpen(doorOpen);
                    sollatekFDEx3.setDoorDisabled(DoorDisabled);
                    byte bytexa3_7 = (byte) reader.readWord();

                    boolean compressorStatus = BinaryReader.isBitSet(bytexa3_7, 0);
                    boolean heaterStatus = BinaryReader.isBitSet(bytexa3_7, 2);
                    boolean fanStatus = BinaryReader.isBitSet(bytexa3_7, 1);
                    boolean lightStatus = BinaryReader.isBitSet(bytexa3_7, 3);
                    sollatekFDEx3.setCompressorStatus(compressorStatus);
                    sollatekFDEx3.setHeaterStatus(heaterStatus);
                    sollatekFDEx3.setFanStatus(fanStatus);
                    sollatekFDEx3.setLightStatus(lightStatus);

                    int x = (((bytexa3_7 & 0xF0) >> 4));
                    String evStatusStr = Utils.getOperationStatusValue(this.smartDeviceType, x);
                    sollatekFDEx3.setOperationStatus(evStatusStr);
                    sollatekDeviceModel.setSollatekFDEx3(sollatekFDEx3);
                } else if (advertisement_input.getDeviceType() == 73/*SOLLATEK_FCAx3BB*/) {
                    // Type 73 matches the type 61 layout; its operation status text depends on
                    // whatever SmartDeviceType is set when this runs.
                    SollatekFCAx3BB sollatekFCAx3BB = new SollatekFCAx3BB();
                    sollatekFCAx3BB.setProbOneTemp(reader.readTwoByteShort());
                    sollatekFCAx3BB.setProbTwoTemp(reader.readTwoByteShort());

                    byte bytexa3_5 = (byte) reader.read();
                    byte bytexa3_6 = (byte) reader.read();

                    int alarmCount = Utils.combineToBytes(bytexa3_5, bytexa3_6);
                    sollatekFCAx3BB.setAlarmCont(Utils.countBits((byte) alarmCount));

                    boolean probOneFaulty = BinaryReader.isBitSet(bytexa3_5, 0);
                    boolean probTwoFaulty = BinaryReader.isBitSet(bytexa3_5, 1);
                    boolean doorOpen = BinaryReader.isBitSet(bytexa3_5, 2);
                    boolean DoorDisabled = BinaryReader.isBitSet(bytexa3_6, 7);
                    sollatekFCAx3BB.setProb1Faulty(probOneFaulty);
                    sollatekFCAx3BB.setProb2Faulty(probTwoFaulty);
                    sollatekFCAx3BB.setDoorOpen(doorOpen);
                    sollatekFCAx3BB.setDoorDisabled(DoorDisabled);
                    byte bytexa3_7 = (byte) reader.readWord();

                    boolean compressorStatus = BinaryReader.isBitSet(bytexa3_7, 0);
                    boolean heaterStatus = BinaryReader.isBitSet(bytexa3_7, 2);
                    boolean fanStatus = BinaryReader.isBitSet(bytexa3_7, 1);
                    boolean lightStatus = BinaryReader.isBitSet(bytexa3_7, 3);
                    sollatekFCAx3BB.setCompressorStatus(compressorStatus);
                    sollatekFCAx3BB.setHeaterStatus(heaterStatus);
                    sollatekFCAx3BB.setFanStatus(fanStatus);
                    sollatekFCAx3BB.setLightStatus(lightStatus);

                    int x = (((bytexa3_7 & 0xF0) >> 4));
                    String evStatusStr = Utils.getOperationStatusValue(this.smartDeviceType, x);
                    sollatekFCAx3BB.setOperationStatus(evStatusStr);
                    sollatekDeviceModel.setSollatekFCAx3BB(sollatekFCAx3BB);
                }
                // Stored back on the model passed in, which is the same object as
                // mSmartDeviceModel when called from this class, so callers read the holder from
                // there.
                advertisement_input.setSollatekDeviceModel(sollatekDeviceModel);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Promotes the byte to an int and tests one bit. For example (byte) 0x90 with bit 7 becomes
     * 0xFFFFFF90 & 0x80, which is non-zero, so the result is true despite the sign extension.
     */
    private static boolean isBitSet(byte b, int bit) {
        return (b & (1 << bit)) != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.healthEventAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pictureAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.motionEventAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.takePictureEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.door1OpenStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.standByControlStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.doorTimeout ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFreshDevice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAssociated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDissociated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMultiPasswordEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.door2OpenStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.door2Timeout ? (byte) 1 : (byte) 0);
        dest.writeByte(this.door3OpenStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.door3Timeout ? (byte) 1 : (byte) 0);
        dest.writeByte(this.door4OpenStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.door4Timeout ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMultiDoorEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.powerStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isComOkay ? (byte) 1 : (byte) 0);
        dest.writeString(this.password);
        dest.writeString(this.SerialNumberPrefix);
        dest.writeString(this.SmartDeviceServerName);
        // The shorts are widened to ints, which the reader narrows back without loss.
        dest.writeInt(this.temperature1);
        dest.writeInt(this.temperature2);
        dest.writeInt(this.hwMajor);
        dest.writeInt(this.hwMinor);
        dest.writeInt(this.deviceTypeId);
        // The enum is stored by ordinal, with -1 standing for null, so the reader depends on the
        // same SmartDeviceType constant order.
        dest.writeInt(this.smartDeviceType == null ? -1 : this.smartDeviceType.ordinal());
        dest.writeString(this.serialNumber);
        dest.writeInt(this.noOfBottle);
        dest.writeInt(this.SmartShelfDistanceInMM);
        // Nested parcelables are written with the same flags and restored with their own class
        // loaders on the read side.
        dest.writeParcelable(this.iBeacon, flags);
        dest.writeByte(this.isBatteryStatusEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.batteryLevel);
        dest.writeInt(this.battery_Count);
        dest.writeFloat(this.battery_Voltage);
        dest.writeFloat(this.firmwareVersion);
        dest.writeInt(this.lightStatus);
        dest.writeInt(this.temperature);
        dest.writeInt(this.gprsStatus);
        dest.writeByte(this.enableGprsField ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lastGprsActivityTimeInMinute);
        dest.writeInt(this.gprsRssi);
        dest.writeInt(this.gprsBitError);
        dest.writeInt(this.flagsAdvType);
        dest.writeInt(this.UUIDAdvType);
        dest.writeInt(this.manufacturerAdvType);
        dest.writeInt(this.deviceNameAdvType);
        dest.writeParcelable(this.mSmartDeviceModel, flags);
        dest.writeByte(this.isSmartTAG ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSmartVISION ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSmartBEACON ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSmartHUB ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTempFieldsShow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.smartDoorCount);
        dest.writeDouble(this.Latitude);
        dest.writeDouble(this.Longitude);
        dest.writeDouble(this.LocationAccuracy);
        dest.writeString(this.CoolerId);
        dest.writeFloat(this.stockSensorBatteryVoltage);
        dest.writeInt(this.stockSensorCurrentStockValue1);
        dest.writeInt(this.stockSensorDistance1);
        dest.writeInt(this.stockSensorCurrentStockValue2);
        dest.writeInt(this.stockSensorDistance2);
        dest.writeInt(this.stockSensorCurrentStockValue3);
        dest.writeInt(this.stockSensorDistance3);
        dest.writeByte(this.isStockEventAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAccelerometerDataAvailable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mAccelerometerDataX);
        dest.writeInt(this.mAccelerometerDataY);
        dest.writeInt(this.mAccelerometerDataZ);
        dest.writeByte(this.isCloudActivityOnGoing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCoolerUnderMaintenance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.noTransaction ? (byte) 1 : (byte) 0);
        dest.writeByte(this.transactionByValina ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTemperatureSupported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFirmwareVersionSupported ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLightStatusSupported ? (byte) 1 : (byte) 0);
    }

    /**
     * Source kinds for a scanned device, read from the model. SMART_DEVICE selects the native
     * decoding and is also the default when no model is stored. The other constants select the
     * early-return third-party branches in parseSmartDeviceAdvertisement, and one of them also
     * gets the download-age check in isEventDataAvailable.
     */
    public enum BLETYPE {
        SMART_DEVICE,
        WELLINGTON_DEVICE,
        THINC_DEVICE,
        BRIVOTEC_DEVICE,
        NEXO_DEVICE,
    }
}
