/*
 * Turns one raw BLE advertisement into a device decision and, for accepted devices, into stored
 * state and a callback. run parses the advertisement bytes and then, depending on the scan type,
 * decides validity by name rules, address rules or row counts in the local SQLite tables. If
 * callback, store and context are all present, it merges the result into the shared
 * BluetoothLeDeviceStore, stamps it with the location held in SPreferences, and calls
 * ScannerCallback.onDeviceFound. Valid, non-DFU devices also get a ping row written or refreshed,
 * with rows bucketed by hour per MAC address. Every failure in run and in the helpers is caught
 * and logged, so one bad advertisement never escapes the thread.
 */
package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.torneren.thirdpartysdk.brivotec.sqlite.SqLiteBrivotecDevicePingModel;
import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.config.SPreferences;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDeviceFirmwareDetailsModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDevicePingModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteUnassignedDeviceModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteWhiteListDeviceModel;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

/**
 * One instance carries one scan result; all its inputs arrive through the constructor, and run
 * does the work once on whatever thread executes it.
 */
final class LeScanParser implements Runnable {

    private static final String TAG = LeScanParser.class.getName();

    /**
     * Caller-supplied label written in front of the per-device debug log line, so the log shows
     * which scan path produced the entry.
     */
    private String FROM_TAG = null;
    private BluetoothLeScanner bluetoothLeScanner = null;
    private BluetoothLeDeviceStore mDeviceStore;
    private ScannerCallback mScanInterface;
    private Context context;
    /**
     * Selects the validity rule applied in run; a value with no matching case falls to default and
     * leaves the model's validity untouched.
     */
    private ScanType mScanType;
    private ScanResult scanResult;
    private BluetoothDevice device;
    private int rssi;
    private byte[] scanRecord;
    /**
     * Consulted only by the WhitelistDevices case: when true, a device must appear in the
     * white-list table; when false, that case accepts whatever isValid accepts.
     */
    private boolean isLimitLocation;
    /**
     * Forwarded to isValid only by the SmartAndDFUDevice, SmartDevices, NewDevices and
     * WhitelistDevices cases, while the other isValid calls pass false; it is also forwarded to
     * the store, the SmartDevice constructor and the callback.
     */
    private boolean thirdparty_scan_enable;

    /**
     * Set at the start of run from the parsed record, after the platform name has had the chance
     * to override it; every validity rule reads this value.
     */
    private String deviceName = null;

    /**
     * Only stores the arguments; no parsing or database work happens until run, so construction is
     * cheap enough to do once per advertisement.
     */
    public LeScanParser(String TAG, BluetoothLeScanner bluetoothLeScanner, BluetoothLeDeviceStore deviceStore, ScannerCallback scanInterface,
                        Context context, ScanType type, boolean isLimitLocation, boolean thirdParty, ScanResult result,
                        BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.FROM_TAG = TAG;
        this.bluetoothLeScanner = bluetoothLeScanner;
        this.mDeviceStore = deviceStore;
        this.mScanInterface = scanInterface;
        this.context = context;
        this.mScanType = type;
        this.isLimitLocation = isLimitLocation;
        this.thirdparty_scan_enable = thirdParty;
        this.scanResult = result;
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /**
     * The phases run in a fixed order: parse, classify by scan type, then store and notify. Any
     * exception, including a null device, an unparsable preference value or a database error,
     * drops this one advertisement in the catch at the end.
     */
    @Override
    public void run() {
        try {

            // The parser works from the raw advertisement bytes, and its getBytes output later
            // feeds the BluetoothLeDevice, the SmartDevice and the log line.
            final ScanRecordParsing record = ScanRecordParsing.parseFromBytes(scanRecord);

            // A non-empty name reported by the platform takes precedence over any name parsed from
            // the advertisement; an empty one keeps the parsed name.
            if (!TextUtils.isEmpty(device.getName())) {
                record.setDeviceName(device.getName());
            }

            deviceName = record.getDeviceName();

            SmartDeviceModel smartDeviceModel = new SmartDeviceModel();
            smartDeviceModel.setScanResult(scanResult);
            smartDeviceModel.setScanRecordParsing(record);

            SmartDeviceUtils smartDeviceUtils = new SmartDeviceUtils();

            // Most cases set validity either directly or through SmartDeviceUtils.isValid, which
            // returns the model to keep, so the local variable is reassigned rather than mutated.
            switch (mScanType) {
                // Accepts everything heard, with no name or database check.
                case All:
                    smartDeviceModel.setValidDevice(true);
                    break;
                // Names shorter than four characters leave validity unset. For longer names the
                // first three characters are compared with the DFU prefix, ignoring case; a
                // seven-character name is judged by its first three, while a three-character name
                // is never checked.
                case DfuDevices:
                    if (!TextUtils.isEmpty(deviceName)) {
                        if (deviceName.length() >= 4) {
                            smartDeviceModel.setDFUMode(SmartDeviceType.DFU.getSerialNumberPrefix().equalsIgnoreCase(deviceName.substring(0, 3)));
                            smartDeviceModel.setValidDevice(smartDeviceModel.isDFUMode());
                        }
                    }
                    break;
                case CoolerVendingOnly:

                    // The only call that passes the actual scan type to isValid; all the other
                    // cases pass null.
                    smartDeviceModel = smartDeviceUtils.isValid(context, mScanType, false, scanResult, deviceName, device, rssi, smartDeviceModel);

                    break;
                case SmartVisionInstallation:

                    // Counts unassigned-device rows that have this MAC address and any of the
                    // listed vision type ids; the address is trimmed so stray whitespace cannot
                    // defeat the exact match.
                    long countVision = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND (SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ?)",
                            new String[]{device.getAddress().trim(), "" + SmartDeviceType.SmartVisionV2R1.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartVisionV5R1.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartVisionV6R2.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartVisionV7R1.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.PencilSmartVision.getSmartDeviceTypeId()});

                    if (SDKInsigma.isDebug()) {
                        MyBugfender.Log.e(TAG, "scanToConnect: " + "smartDeviceTypeId" + " countVision => " + countVision, 4);
                    }

                    // Only a device already registered as unassigned with a matching type goes on
                    // to the general isValid check; otherwise it is rejected without calling
                    // isValid.
                    if (countVision > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                // A name with the DFU prefix is accepted at once as a DFU device, bypassing
                // isValid. Every other name, including an empty one or one shorter than four
                // characters, falls through to isValid with the third-party flag.
                case SmartAndDFUDevice:
                    if (!TextUtils.isEmpty(deviceName)) {
                        if (deviceName.length() >= 4) {
                            if (SmartDeviceType.DFU.getSerialNumberPrefix().equalsIgnoreCase(deviceName.substring(0, 3))) {
                                smartDeviceModel.setDFUMode(true);
                                smartDeviceModel.setValidDevice(smartDeviceModel.isDFUMode());
                            } else {
                                smartDeviceModel = smartDeviceUtils.isValid(context, null, thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                            }
                        } else {
                            smartDeviceModel = smartDeviceUtils.isValid(context, null, thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                        }
                    } else {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }
                    break;
                case SmartHubInstallation:


                    // Same pattern as the vision case, but over the hub type ids.
                    long countHub = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND (SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ?)",
                            new String[]{device.getAddress().trim(), "" + SmartDeviceType.SmartHub.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartHub2G.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartHub3G.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartHubCATM.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartHubWifi.getSmartDeviceTypeId()});

                    if (countHub > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case SmartTagInstallation:

                    // Same pattern again, over the tag type ids, with a debug log of the count
                    // first.
                    long countTag = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND (SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR " +
                                    "SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ?)",
                            new String[]{device.getAddress().trim(), "" + SmartDeviceType.SmartTagV2R1.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTagV3R3.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartTag2G.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTagV3R1.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartTag3G.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag4G.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartTag4GV2.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag5GS.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag5G.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartTag3G_V3.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag4G_V3.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag4GS_V3.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartTag5GS_V3.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTag5G_V3.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTagM4G.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SmartTagLoRa.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartTagSwire.getSmartDeviceTypeId()});

                    if (SDKInsigma.isDebug()) {
                        MyBugfender.Log.e(TAG, "scanToConnect: " + "smartDeviceTypeId" + " countTag => " + countTag, 4);
                    }

                    if (countTag > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case SmartBeaconInstallation:

                    // The name must first pass the beacon name test. The database check then looks
                    // for an unassigned row for this MAC whose type is none of the hub ids, the
                    // inverse of the hub case above.
                    if (SmartDeviceType.isSmartBeacon(deviceName)) {

                        long countBeacon = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId != ? AND SmartDeviceTypeId != ? AND SmartDeviceTypeId != ? AND SmartDeviceTypeId != ? AND SmartDeviceTypeId != ?",
                                new String[]{device.getAddress().trim(), "" + SmartDeviceType.SmartHub.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartHub2G.getSmartDeviceTypeId(),
                                        "" + SmartDeviceType.SmartHub3G.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartHubCATM.getSmartDeviceTypeId(), "" + SmartDeviceType.SmartHubWifi.getSmartDeviceTypeId()});

                        if (countBeacon > 0) {
                            smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                        } else {
                            smartDeviceModel.setValidDevice(false);
                        }

                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case ImberaInstallation:

                    // This case and the ones that follow down to FDEInstallation each test a
                    // single type id: at least one unassigned row with this MAC and that type
                    // sends the device to isValid, and none rejects it.
                    long countCMD = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.ImberaCMD.getSmartDeviceTypeId()});

                    if (countCMD > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case FFMBInstallation:

                    long countFFMB = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFFMB.getSmartDeviceTypeId()});

                    if (countFFMB > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case JEAInstallation:

                    long countJEA = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekJEA.getSmartDeviceTypeId()});

                    if (countJEA > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case SmartTrackAONInstallation:

                    long countSmartTrackAON = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SmartTrackAON.getSmartDeviceTypeId()});

                    if (countSmartTrackAON > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case FFXInstallation:

                    long countFFX = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFFX.getSmartDeviceTypeId()});

                    if (countFFX > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case FFM2BBInstallation:

                    long countFFM2BB = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId()});

                    if (countFFM2BB > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case GBR1Installation:

                    long countGBR1 = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekGBR1.getSmartDeviceTypeId()});

                    if (countGBR1 > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case GBR3Installation:

                    long countGBR3 = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekGBR3.getSmartDeviceTypeId()});

                    if (countGBR3 > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case GBR4Installation:

                    long countGBR4 = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekGBR4.getSmartDeviceTypeId()});

                    if (countGBR4 > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case GMC4Installation:

                    long countGMC4 = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekGMC4.getSmartDeviceTypeId()});

                    if (countGMC4 > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case FDEInstallation:

                    long countFDE = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId = ?", new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFDE.getSmartDeviceTypeId()});

                    if (countFDE > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                // The name must begin with the 3G tag serial prefix. The check is case-sensitive
                // here, unlike the DFU checks above.
                case SmartTAG3G:
                    if (!TextUtils.isEmpty(deviceName))
                        if (deviceName.startsWith(SmartDeviceType.SmartTag3G.getSerialNumberPrefix())) {
                            smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                        } else {
                            smartDeviceModel.setValidDevice(false);
                        }
                    else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case SollatekDevices:

                    // Matches are counted in both the unassigned and the white-list tables with
                    // the same filter, and a hit in either one is enough.
                    long countSollatekFFMB = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND (SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR " +
                                    "SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ?)",
                            new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFFMB.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekGBR1.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekGBR3.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekGBR4.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekFFX.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekFFXV2.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFFXYV2.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekFDE.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekJEA.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFCAx3BB.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekGMC4.getSmartDeviceTypeId()});

                    long countSollatekWhiteList = new SqLiteWhiteListDeviceModel().count(context, " MacAddress = ? AND (SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR " +
                                    "SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ? OR SmartDeviceTypeId = ?)",
                            new String[]{device.getAddress().trim(), "" + SmartDeviceType.SollatekFFMB.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekGBR1.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekGBR3.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekGBR4.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekFFX.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFFXY.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekFFXV2.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFFXYV2.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekFDE.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekJEA.getSmartDeviceTypeId(),
                                    "" + SmartDeviceType.SollatekFCAx3BB.getSmartDeviceTypeId(), "" + SmartDeviceType.SollatekGMC4.getSmartDeviceTypeId()});

                    if ((countSollatekFFMB + countSollatekWhiteList) > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                // Only addresses that begin with one of the two listed prefixes are classified
                // here; any other address leaves validity at the model's default.
                case StockSensorDevices:

                    String MacAddress = device.getAddress().trim();
                    boolean startWithString = (MacAddress.startsWith("1C:CA:E3") || MacAddress.startsWith("48:E6:95"));

                    if (startWithString) {

                        if (TextUtils.isEmpty(deviceName)) {
                            smartDeviceModel.setValidDevice(false);
                        } else {
                            // The name must be longer than seven characters, and its first six,
                            // trimmed and compared ignoring case, must be one of the three
                            // prefixes. For example, SBC-SS-01 has nine characters and prefix
                            // SBC-SS, so it is accepted; a seven-character name is rejected.
                            if (deviceName.length() > 7) {
                                String prefix = deviceName.substring(0, 6).trim();
                                smartDeviceModel.setValidDevice(prefix.equalsIgnoreCase("SBC-SS") || prefix.equalsIgnoreCase("SBC-SI")
                                        || prefix.equalsIgnoreCase("SBC-SG"));
                            } else {
                                smartDeviceModel.setValidDevice(false);
                            }
                        }

                    }

                    break;
                case SmartDevices:

                    smartDeviceModel = smartDeviceUtils.isValid(context, null, thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);

                    break;
                case NewDevices:

                    // Passes to isValid only the one exact MAC address written here; every other
                    // address is rejected.
                    if (device.getAddress().trim().equals("1C:CA:E3:20:00:01")) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }

                    break;
                case WhitelistDevices:

                    if (isLimitLocation) {

                        // Matches either the MAC address or a serial number equal to the device
                        // name. With no name, the text NULL is bound, so the serial column is
                        // compared against that literal and not against an empty string.
                        long countWhiteList = new SqLiteWhiteListDeviceModel().count(context, "MacAddress = ? OR SerialNumber = ?",
                                new String[]{device.getAddress().trim(),
                                        TextUtils.isEmpty(deviceName) ? "NULL" : deviceName});

                        if (countWhiteList > 0) {
                            smartDeviceModel = smartDeviceUtils.isValid(context, null, thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                        } else {
                            smartDeviceModel.setValidDevice(false);
                        }

                    } else {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, thirdparty_scan_enable, scanResult, deviceName, device, rssi, smartDeviceModel);
                    }

                    break;
                // A single-type unassigned check, like the installation cases above.
                case PencilVision_AOn_M95:

                    long countIceCamAON = new SqLiteUnassignedDeviceModel().count(context, " MacAddress = ? AND SmartDeviceTypeId = ?",
                            new String[]{device.getAddress().trim(), "" + SmartDeviceType.IceCamAON.getSmartDeviceTypeId()});

                    if (countIceCamAON > 0) {
                        smartDeviceModel = smartDeviceUtils.isValid(context, null, false, scanResult, deviceName, device, rssi, smartDeviceModel);
                    } else {
                        smartDeviceModel.setValidDevice(false);
                    }
                    break;
                default:
                    break;
            }

            // The classification result is only acted on when there is somewhere to send it;
            // without a callback, store or context, run ends after the switch.
            if (mScanInterface != null && mDeviceStore != null && context != null) {

                // Wraps the advertisement for the iBeacon check and for the store's log filter,
                // stamped with the current time.
                BluetoothLeDevice bluetoothLeDevice = new BluetoothLeDevice(device, rssi, record.getBytes(), System.currentTimeMillis());

                // The store decides whether this address is one to trace; if so, the verdict,
                // RSSI, name, address and hex of the record are logged with the caller tag.
                if (mDeviceStore.getMacAddressListForLog(bluetoothLeDevice)) {
                    MyBugfender.Log.d(TAG, FROM_TAG + " => isValidDevice : " + smartDeviceModel.isValidDevice() + " RSSI : " + rssi + " DeviceName : " + deviceName + " MacAddress : " + device.getAddress().trim() + " ScanRecord : " + Utils.bytesToHex(record.getBytes()), 3);
                }

                if (smartDeviceModel.isValidDevice()) {

                    // The store key depends on the third-party flag, the BLE type the classifier
                    // chose, the trimmed address and the platform name; the same key is used for
                    // both lookup and insert.
                    String smartDeviceUniqueId = mDeviceStore.getSmartDeviceUniqueId(thirdparty_scan_enable, smartDeviceModel.getBletype(), device.getAddress().trim(), device.getName());
                    SmartDevice smartDeviceFromMacAddressList = mDeviceStore.getSmartDevice(smartDeviceUniqueId);

                    if (smartDeviceFromMacAddressList == null) {

                        // First sighting: the device is built from the current reading and the
                        // stored latitude, longitude and accuracy preferences. parseDouble throws
                        // on non-numeric preference text, which aborts this advertisement.
                        smartDeviceFromMacAddressList = new SmartDevice(context, thirdparty_scan_enable, device, rssi, record.getBytes(), System.currentTimeMillis(), smartDeviceModel);
                        smartDeviceFromMacAddressList.setLatitude(Double.parseDouble(SPreferences.getLatitude(context)));
                        smartDeviceFromMacAddressList.setLongitude(Double.parseDouble(SPreferences.getLongitude(context)));
                        smartDeviceFromMacAddressList.setLocationAccuracy(Double.parseDouble(SPreferences.getAccuracy(context)));

                        // The cooler id is looked up in the white list only when the device has
                        // none yet. The name is concatenated with an empty string, so a null name
                        // reaches the lookup as the text null.
                        if (TextUtils.isEmpty(smartDeviceFromMacAddressList.getCoolerId())) {
                            smartDeviceFromMacAddressList.setCoolerId(getCoolerId(context, smartDeviceFromMacAddressList.getAddress().trim(),
                                    "" + smartDeviceFromMacAddressList.getName()));
                        }

                        smartDeviceFromMacAddressList.setSmartDeviceModel(smartDeviceModel);
                        // The iBeacon check uses the raw advertisement wrapper built above, before
                        // the device is added to the store and reported.
                        smartDeviceFromMacAddressList.isThisAnIBeacon(bluetoothLeDevice);
                        mDeviceStore.addDevice(context, thirdparty_scan_enable, smartDeviceFromMacAddressList, smartDeviceModel);
                        mScanInterface.onDeviceFound(bluetoothLeScanner, mDeviceStore, smartDeviceFromMacAddressList, context, thirdparty_scan_enable, smartDeviceModel);
                    } else {

                        // Known device: Eddystone instance and namespace learned earlier are
                        // carried into the new model when it has none, and a non-empty old value
                        // replaces the new one. If either model is null, nothing in this block
                        // runs, so the device is neither updated nor reported, though the ping is
                        // still saved below.
                        SmartDeviceModel tempSmartDeviceModel = smartDeviceFromMacAddressList.getSmartDeviceModel();

                        if (tempSmartDeviceModel != null && smartDeviceModel != null) {

                            if (!TextUtils.isEmpty(tempSmartDeviceModel.getEddyStoneInstance())) {
                                smartDeviceModel.setEddyStoneInstance(tempSmartDeviceModel.getEddyStoneInstance());
                            }

                            if (!TextUtils.isEmpty(tempSmartDeviceModel.getEddyStoneNameSpace())) {
                                smartDeviceModel.setEddyStoneNameSpace(tempSmartDeviceModel.getEddyStoneNameSpace());
                            }

                            smartDeviceFromMacAddressList.isThisAnIBeacon(bluetoothLeDevice);
                            smartDeviceFromMacAddressList.setLatitude(Double.parseDouble(SPreferences.getLatitude(context)));
                            smartDeviceFromMacAddressList.setLongitude(Double.parseDouble(SPreferences.getLongitude(context)));
                            smartDeviceFromMacAddressList.setLocationAccuracy(Double.parseDouble(SPreferences.getAccuracy(context)));
                            // Refreshes the RSSI reading with the current time on the existing
                            // object, rather than replacing the object.
                            smartDeviceFromMacAddressList.updateRssiReading(System.currentTimeMillis(), rssi);

                            if (TextUtils.isEmpty(smartDeviceFromMacAddressList.getCoolerId())) {
                                smartDeviceFromMacAddressList.setCoolerId(getCoolerId(context, smartDeviceFromMacAddressList.getAddress().trim(),
                                        "" + smartDeviceFromMacAddressList.getName()));
                            }

                            // The new model replaces the stored one, and the store and callback
                            // receive the same model instance.
                            smartDeviceFromMacAddressList.setSmartDeviceModel(smartDeviceModel);
                            mDeviceStore.addDevice(context, thirdparty_scan_enable, smartDeviceFromMacAddressList, smartDeviceModel);
                            mScanInterface.onDeviceFound(bluetoothLeScanner, mDeviceStore, smartDeviceFromMacAddressList, context, thirdparty_scan_enable, smartDeviceModel);

                        }

                    }

                    // DFU-mode devices are reported but never produce ping rows.
                    if (!smartDeviceModel.isDFUMode()) {
                        SavePingData(smartDeviceFromMacAddressList);
                    }

                } else {

                    // Rejected advertisement: a device already in the store keeps being refreshed,
                    // while an unknown device is simply ignored.
                    String smartDeviceUniqueId = mDeviceStore.getSmartDeviceUniqueId(thirdparty_scan_enable, smartDeviceModel.getBletype(), device.getAddress().trim(), device.getName());
                    SmartDevice smartDeviceFromMacAddressList = mDeviceStore.getSmartDevice(smartDeviceUniqueId);

                    if (smartDeviceFromMacAddressList != null) {

                        SmartDeviceModel tempSmartDeviceModel = smartDeviceFromMacAddressList.getSmartDeviceModel();

                        if (tempSmartDeviceModel != null && smartDeviceModel != null) {

                            // Here the direction is reversed: non-empty Eddystone values from this
                            // advertisement are written into the stored model, and the stored
                            // model stays the one kept and reported.
                            if (!TextUtils.isEmpty(smartDeviceModel.getEddyStoneInstance())) {
                                tempSmartDeviceModel.setEddyStoneInstance(smartDeviceModel.getEddyStoneInstance());
                            }

                            if (!TextUtils.isEmpty(smartDeviceModel.getEddyStoneNameSpace())) {
                                tempSmartDeviceModel.setEddyStoneNameSpace(smartDeviceModel.getEddyStoneNameSpace());
                            }

                            smartDeviceFromMacAddressList.isThisAnIBeacon(bluetoothLeDevice);
                            smartDeviceFromMacAddressList.setLatitude(Double.parseDouble(SPreferences.getLatitude(context)));
                            smartDeviceFromMacAddressList.setLongitude(Double.parseDouble(SPreferences.getLongitude(context)));
                            smartDeviceFromMacAddressList.setLocationAccuracy(Double.parseDouble(SPreferences.getAccuracy(context)));
                            smartDeviceFromMacAddressList.updateRssiReading(System.currentTimeMillis(), rssi);

                            if (TextUtils.isEmpty(smartDeviceFromMacAddressList.getCoolerId())) {
                                smartDeviceFromMacAddressList.setCoolerId(getCoolerId(context, smartDeviceFromMacAddressList.getAddress().trim(),
                                        "" + smartDeviceFromMacAddressList.getName()));
                            }

                            smartDeviceFromMacAddressList.setSmartDeviceModel(tempSmartDeviceModel);
                            mDeviceStore.addDevice(context, thirdparty_scan_enable, smartDeviceFromMacAddressList, tempSmartDeviceModel);
                            mScanInterface.onDeviceFound(bluetoothLeScanner, mDeviceStore, smartDeviceFromMacAddressList, context, thirdparty_scan_enable, tempSmartDeviceModel);

                        }

                    }

                }

            }

        } catch (
                Exception e) {
            // Catches everything thrown above, so the caller's executor never sees a failure from
            // this thread.
            MyBugfender.Log.e(TAG, e);
        }

    }

    /**
     * Keeps one row per MAC for roughly each hour. The newest row, by FirstSeen, is extended while
     * it is under an hour old; otherwise a new row is inserted. Two tables are used, picked by BLE
     * type, and any other type writes nothing. The method is synchronized on this parser instance.
     */
    private synchronized void SavePingData(SmartDevice smartDeviceFromMacAddressList) {
        try {

            if (smartDeviceFromMacAddressList != null && context != null) {

                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                // Smart devices store times as epoch seconds and RSSI negated, so -70 dBm becomes
                // 70.
                if (smartDeviceFromMacAddressList.getBLEType() == SmartDevice.BLETYPE.SMART_DEVICE) {

                    String MacAddress = smartDeviceFromMacAddressList.getAddress().trim();

                    SqLiteSmartDevicePingModel sqLiteBLEConnectionModel = new SqLiteSmartDevicePingModel();

                    // Loads at most one row, the newest by FirstSeen, for this address.
                    List<SqLiteSmartDevicePingModel> pingModelList = new SqLiteSmartDevicePingModel().load(context,
                            "DeviceMacAddress = ?",
                            new String[]{MacAddress}, 1, "FirstSeen DESC");

                    if (pingModelList.size() > 0) {

                        sqLiteBLEConnectionModel = pingModelList.get(0);
                        long tempFirstSeen = sqLiteBLEConnectionModel.getFirstSeen();
                        // FirstSeen is held in seconds, so it is scaled to milliseconds to match
                        // the current time passed to DateUtils.getHours.
                        long hours = DateUtils.getHours(System.currentTimeMillis(), tempFirstSeen * 1000);

                        // A new ping row starts once the latest one is at least an hour old
                        if (hours >= 1) {

                            // A fresh model object is built so that save inserts a new row instead
                            // of updating the aged one, and the first-seen time comes from the
                            // device's first timestamp.
                            sqLiteBLEConnectionModel = new SqLiteSmartDevicePingModel();

                            sqLiteBLEConnectionModel.setRSSI(-smartDeviceFromMacAddressList.getRssi());
                            sqLiteBLEConnectionModel.setAdvertisementInfo(smartDeviceFromMacAddressList.getAdvertisementInfo());
                            sqLiteBLEConnectionModel.setFirstSeen(smartDeviceFromMacAddressList.getFirstTimestamp() / 1000);
                            sqLiteBLEConnectionModel.setLastSeen(System.currentTimeMillis() / 1000);
                            sqLiteBLEConnectionModel.setData(stream.toByteArray());
                            sqLiteBLEConnectionModel.setLatitude(smartDeviceFromMacAddressList.getLatitude());
                            sqLiteBLEConnectionModel.setLongitude(smartDeviceFromMacAddressList.getLongitude());
                            sqLiteBLEConnectionModel.setAccuracy(smartDeviceFromMacAddressList.getLocationAccuracy());
                            sqLiteBLEConnectionModel.setDeviceMacAddress(MacAddress);
                            sqLiteBLEConnectionModel.setBatteryLevel(smartDeviceFromMacAddressList.getBatteryLevel());
                            sqLiteBLEConnectionModel.setFirmwareVersion(getDeviceFirmwareDetail(context, MacAddress));

                            sqLiteBLEConnectionModel.save(context);

                        } else {

                            // Updating the loaded row leaves its FirstSeen unchanged, so the hour
                            // window keeps being measured from when that row started.
                            sqLiteBLEConnectionModel.setRSSI(-smartDeviceFromMacAddressList.getRssi());
                            sqLiteBLEConnectionModel.setAdvertisementInfo(smartDeviceFromMacAddressList.getAdvertisementInfo());
                            sqLiteBLEConnectionModel.setLastSeen(System.currentTimeMillis() / 1000);
                            sqLiteBLEConnectionModel.setData(stream.toByteArray());
                            sqLiteBLEConnectionModel.setLatitude(smartDeviceFromMacAddressList.getLatitude());
                            sqLiteBLEConnectionModel.setLongitude(smartDeviceFromMacAddressList.getLongitude());
                            sqLiteBLEConnectionModel.setAccuracy(smartDeviceFromMacAddressList.getLocationAccuracy());
                            sqLiteBLEConnectionModel.setDeviceMacAddress(MacAddress);
                            sqLiteBLEConnectionModel.setBatteryLevel(smartDeviceFromMacAddressList.getBatteryLevel());
                            sqLiteBLEConnectionModel.setFirmwareVersion(getDeviceFirmwareDetail(context, MacAddress));

                            sqLiteBLEConnectionModel.save(context);

                        }

                    } else {

                        // No earlier row exists for this address, so a row is started from the
                        // default-constructed model.
                        sqLiteBLEConnectionModel.setRSSI(-smartDeviceFromMacAddressList.getRssi());
                        sqLiteBLEConnectionModel.setAdvertisementInfo(smartDeviceFromMacAddressList.getAdvertisementInfo());
                        sqLiteBLEConnectionModel.setFirstSeen(smartDeviceFromMacAddressList.getFirstTimestamp() / 1000);
                        sqLiteBLEConnectionModel.setLastSeen(System.currentTimeMillis() / 1000);
                        sqLiteBLEConnectionModel.setData(stream.toByteArray());
                        sqLiteBLEConnectionModel.setLatitude(smartDeviceFromMacAddressList.getLatitude());
                        sqLiteBLEConnectionModel.setLongitude(smartDeviceFromMacAddressList.getLongitude());
                        sqLiteBLEConnectionModel.setAccuracy(smartDeviceFromMacAddressList.getLocationAccuracy());
                        sqLiteBLEConnectionModel.setDeviceMacAddress(MacAddress);
                        sqLiteBLEConnectionModel.setBatteryLevel(smartDeviceFromMacAddressList.getBatteryLevel());
                        sqLiteBLEConnectionModel.setFirmwareVersion(getDeviceFirmwareDetail(context, MacAddress));

                        sqLiteBLEConnectionModel.save(context);

                    }

                } else if (smartDeviceFromMacAddressList.getBLEType() == SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {

                    // This table keeps raw RSSI, the serial number, and time stored as formatted
                    // UTC text instead of epoch seconds.
                    String MacAddress = smartDeviceFromMacAddressList.getAddress().trim();

                    SqLiteBrivotecDevicePingModel sqLiteBrivotecDevicePingModel = new SqLiteBrivotecDevicePingModel();

                    List<SqLiteBrivotecDevicePingModel> pingModelList = new SqLiteBrivotecDevicePingModel().load(context,
                            "DeviceMacAddress = ?",
                            new String[]{MacAddress}, 1, "FirstSeen DESC");

                    if (pingModelList.size() > 0) {

                        sqLiteBrivotecDevicePingModel = pingModelList.get(0);
                        // The stored text is parsed back to milliseconds. If parsing fails,
                        // getLongTime returns 0 and the hour check runs against the epoch.
                        long tempFirstSeen = getLongTime(sqLiteBrivotecDevicePingModel.getFirstSeen());
                        long hours = DateUtils.getHours(System.currentTimeMillis(), tempFirstSeen);

                        if (hours >= 1) {

                            sqLiteBrivotecDevicePingModel = new SqLiteBrivotecDevicePingModel();

                            sqLiteBrivotecDevicePingModel.setDeviceSerialNumber(smartDeviceFromMacAddressList.getSerialNumber());
                            sqLiteBrivotecDevicePingModel.setDeviceMacAddress(MacAddress);
                            sqLiteBrivotecDevicePingModel.setRssi(smartDeviceFromMacAddressList.getRssi());
                            // Written with getDateInFormat so that getLongTime can read it back in
                            // the same pattern.
                            sqLiteBrivotecDevicePingModel.setFirstSeen(getDateInFormat(smartDeviceFromMacAddressList.getFirstTimestamp()));
                            sqLiteBrivotecDevicePingModel.setLastSeen(getDateInFormat(System.currentTimeMillis()));
                            sqLiteBrivotecDevicePingModel.setLatitude(smartDeviceFromMacAddressList.getLatitude());
                            sqLiteBrivotecDevicePingModel.setLongitude(smartDeviceFromMacAddressList.getLongitude());
                            sqLiteBrivotecDevicePingModel.setAccuracy(smartDeviceFromMacAddressList.getLocationAccuracy());

                            sqLiteBrivotecDevicePingModel.save(context);

                        } else {

                            // As in the smart-device branch, the existing FirstSeen is kept so the
                            // hour window stays anchored.
                            sqLiteBrivotecDevicePingModel.setDeviceSerialNumber(smartDeviceFromMacAddressList.getSerialNumber());
                            sqLiteBrivotecDevicePingModel.setDeviceMacAddress(MacAddress);
                            sqLiteBrivotecDevicePingModel.setRssi(smartDeviceFromMacAddressList.getRssi());
                            sqLiteBrivotecDevicePingModel.setLastSeen(getDateInFormat(System.currentTimeMillis()));
                            sqLiteBrivotecDevicePingModel.setLatitude(smartDeviceFromMacAddressList.getLatitude());
                            sqLiteBrivotecDevicePingModel.setLongitude(smartDeviceFromMacAddressList.getLongitude());
                            sqLiteBrivotecDevicePingModel.setAccuracy(smartDeviceFromMacAddressList.getLocationAccuracy());

                            sqLiteBrivotecDevicePingModel.save(context);

                        }

                    } else {

                        sqLiteBrivotecDevicePingModel.setDeviceSerialNumber(smartDeviceFromMacAddressList.getSerialNumber());
                        sqLiteBrivotecDevicePingModel.setDeviceMacAddress(MacAddress);
                        sqLiteBrivotecDevicePingModel.setRssi(smartDeviceFromMacAddressList.getRssi());
                        sqLiteBrivotecDevicePingModel.setFirstSeen(getDateInFormat(smartDeviceFromMacAddressList.getFirstTimestamp()));
                        sqLiteBrivotecDevicePingModel.setLastSeen(getDateInFormat(System.currentTimeMillis()));
                        sqLiteBrivotecDevicePingModel.setLatitude(smartDeviceFromMacAddressList.getLatitude());
                        sqLiteBrivotecDevicePingModel.setLongitude(smartDeviceFromMacAddressList.getLongitude());
                        sqLiteBrivotecDevicePingModel.setAccuracy(smartDeviceFromMacAddressList.getLocationAccuracy());

                        sqLiteBrivotecDevicePingModel.save(context);

                    }

                }

            }

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

    }

    /**
     * Parses text produced by getDateInFormat into epoch milliseconds, returning 0 for text that
     * does not match or for a null result.
     */
    private long getLongTime(String timeInDate) {

        long milliseconds = 0;

        try {

            // The pattern, locale and zone must match getDateInFormat exactly. The English locale
            // fixes the AM/PM marker and hh is the 12-hour field, so both must stay in step.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.ENGLISH);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date d = f.parse(timeInDate);

            if (d != null)
                milliseconds = d.getTime();

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

        return milliseconds;

    }

    /**
     * Formats epoch milliseconds as 12-hour UTC text with an AM/PM marker; for example, 0 becomes
     * 1970-01-01 12:00:00 AM.
     */
    private String getDateInFormat(long timeInMillie) {

        Log.i(TAG, "timeIn Mille" + timeInMillie);

        Date date = new Date(timeInMillie);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Log.i(TAG, "timeIn Mille" + sdf.format(date));

        return sdf.format(date);

    }

    /**
     * Returns the cooler id of the first white-list row whose MacAddress or SerialNumber matches,
     * or null when no row matches or the query fails. An empty name is replaced by the text NULL,
     * as in the whitelist scan case.
     */
    private synchronized String getCoolerId(Context context, String MacAddress, String DeviceName) {

        try {

            // Quotes are doubled so the values stay literals inside the SQL text
            List<SqLiteWhiteListDeviceModel> whiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context,
                    String.format("MacAddress = '%s' OR SerialNumber = '%s'",
                            MacAddress.replace("'", "''"),
                            TextUtils.isEmpty(DeviceName) ? "NULL" : DeviceName.replace("'", "''")));

            // A null list and an empty list both fall through to the null return below.
            if (whiteListDeviceModelList != null) {

                if (whiteListDeviceModelList.size() > 0) {

                    SqLiteWhiteListDeviceModel model = whiteListDeviceModelList.get(0);

                    return model.getCoolerId();
                }

            }

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

        return null;
    }

    /**
     * Returns the firmware version of the first detail row for this MAC, parsed as a double, or 0
     * when there is no row or the text does not parse; the ping rows store this number.
     */
    private synchronized double getDeviceFirmwareDetail(Context context, String MacAddress) {

        try {

            List<SqLiteSmartDeviceFirmwareDetailsModel> smartDeviceFirmwareDetailsModel = new SqLiteSmartDeviceFirmwareDetailsModel().load(context,
                    "DeviceMacAddress = ?", new String[]{MacAddress});

            if (smartDeviceFirmwareDetailsModel.size() > 0) {
                return Double.parseDouble(smartDeviceFirmwareDetailsModel.get(0).getFirmwareVersion());
            }

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

        return 0;
    }

}
