package com.zendeto.androidlelibrary.ifsa;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.torneren.thirdpartysdk.brivotec.sqlite.SqLiteBrivotecDevicePingModel;
import com.zendeto.androidlelibrary.ble.BluetoothLeDeviceStore;
import com.zendeto.androidlelibrary.ble.BluetoothLeScanner;
import com.zendeto.androidlelibrary.ble.BluetoothUtils;
import com.zendeto.androidlelibrary.ble.ScanType;
import com.zendeto.androidlelibrary.ble.ScannerCallback;
import com.zendeto.androidlelibrary.config.SPreferences;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.ifsa.callback.PingCallback;
import com.zendeto.androidlelibrary.reader.BinaryReader;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDevicePingModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InsigmaBluetoothManager {

    // TAG for Log Class.
    private static final String TAG = "InsigmaBluetoothManager";

    // 10 Second interval to generate ping and send to client application.
    private static final long PING_GENERATE_INTERVAL = 1000 * 10;

    private Context context = null;

    private BluetoothLeScanner bluetoothLeScanner = null;

    private PingCallback pingCallback = null;

    private Map<String, Boolean> pingTrackerMap = new HashMap<String, Boolean>();

    private Handler handler;

    /**
     * It will create new Instance of InsigmaBluetoothManager.
     *
     * @param context         - Application context
     * @param scannerCallback interface to get callback from Scanner during scanning.
     * @param pingCallback    interface to receive generated pings; if null, no ping will be sent to client application.
     */
    public InsigmaBluetoothManager(Context context, ScannerCallback scannerCallback, PingCallback pingCallback) {
        this.context = context;
        this.pingCallback = pingCallback;
        handler = new Handler(Looper.getMainLooper());
        bluetoothLeScanner = new BluetoothLeScanner("BluetoothManager", scannerCallback, context, true, false);
    }

    /**
     * Start Scanning all the nearby iFSA devices.
     */
    public synchronized void StartScan() {
        if (bluetoothLeScanner != null && this.context != null) {
            if (!bluetoothLeScanner.isScanning()) {
                pingTrackerMap.clear();
            }
            bluetoothLeScanner.startScanDevice(-1, true, ScanType.SmartDevices);
            getPingsIfAvailable();
        }
    }

    /**
     * Stop Scanning all the nearby iFSA devices
     */
    public synchronized void stopScan() {
        if (bluetoothLeScanner != null && this.context != null) {
            bluetoothLeScanner.stopScanDevice();
            handler.removeCallbacks(PingCallback);
        }
    }

    /**
     * Get a list of nearby Devices
     *
     * @return Will return list of nearby devices.
     */
    public synchronized BluetoothLeDeviceStore getDeviceStore() {
        if (bluetoothLeScanner != null && this.context != null) {
            return bluetoothLeScanner.getDeviceStore();
        }
        return null;
    }

    /**
     * If Bluetooth is ON
     *
     * @return If Bluetooth is ON return true else false.
     */
    public synchronized boolean isBluetoothON() {
        return this.context != null && BluetoothUtils.isBluetoothOn(this.context);
    }

    /**
     * Is Bluetooth Smart supported on device.
     *
     * @return If Bluetooth Smart is available return true else false.
     */
    public synchronized boolean isBluetoothLeSupported() {
        return this.context != null && BluetoothUtils.isBluetoothLeSupported(this.context);
    }

    /**
     * This function will ask user to enable bluetooth, if bluetooth is off.
     */
    public synchronized void askUserToEnableBluetoothIfNeeded(Activity activity) {
        if (activity != null)
            BluetoothUtils.askUserToEnableBluetoothIfNeeded(activity);
    }

    /**
     * get mac address from device serial.
     *
     * @param deviceSerial - device serial.
     * @return - device mac address, if available else 0 as string
     */
    public synchronized String getDeviceSerialToMACAddress(String deviceSerial) {
        try {
            if (!TextUtils.isEmpty(deviceSerial)) {
                return Utils.getMacFormat(Utils.getSerialToMac(Long.parseLong(deviceSerial))).toUpperCase();
            }
        } catch (Exception exp) {
            MyBugfender.Log.e(TAG, exp);
        }
        return "0";
    }

    /**
     * Sets the connection Timeout to connect with particular device.
     *
     * @param DeviceConnectionTimeout - Timeout to connect
     */
    public synchronized void setTimeoutInterval(long DeviceConnectionTimeout) {
        if (context != null) SPreferences.setDeviceConnectionTimeout(context, DeviceConnectionTimeout);
    }

    /**
     * Gets the connection Timeout to connect with any device.
     *
     * @return - Connection Timeout for device.
     */
    public synchronized long getTimeoutInterval() {
        return SPreferences.getDeviceConnectionTimeout(context);
    }

    /**
     * Sets the TX Power Value in Clients HOST system. (Calibrating Device RSSI)
     */
    public synchronized void setCalibratedTXPower(int CalibratedTXPower) {
        if (context != null) SPreferences.setCalibratedTXPower(context, CalibratedTXPower);
    }

    /**
     * Gets the TX Power Value in Clients HOST system. (Calibrating Device RSSI)
     */
    public synchronized int getCalibratedTXPower() {
        return SPreferences.getCalibratedTXPower(context);
    }

    /**
     * Generate pings, it will callback on every 10 seconds.
     */
    private void getPingsIfAvailable() {
        handler.removeCallbacks(PingCallback);
        handler.postDelayed(PingCallback, PING_GENERATE_INTERVAL);
    }

    /**
     * @param pingTracker - ping Tracker Map
     * @param key         - device mac address to check if mac address key is already exist.
     * @return - true if ping tracker has no value for the key, else false.
     */
    private boolean isPingTrackerKeyValueNullOrEmpty(Map<String, ?> pingTracker, String key) {
        return pingTracker.get(key) == null;
    }

    /**
     * Destroy/Release all Objects which used in this Class.
     */
    public void onDestroy() {
        try {
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.onDestroy();
            }
            bluetoothLeScanner = null;
            context = null;
            pingTrackerMap.clear();
            handler.removeCallbacks(PingCallback);
        } catch (Exception exp) {
            MyBugfender.Log.e(TAG, exp);
        }
    }

    private Runnable PingCallback = new Runnable() {
        @Override
        public void run() {
            try {
                SqLiteSmartDevicePingModel sqLiteSmartDevicePingModel = new SqLiteSmartDevicePingModel();
                List<SqLiteSmartDevicePingModel> listPings = sqLiteSmartDevicePingModel.list(context, 20);
                if (listPings.size() > 0) {
                    ByteArrayOutputStream stream;
                    List<SqLiteSmartDevicePingModel> pingList = new ArrayList<>();
                    stream = new ByteArrayOutputStream();
                    byte[] macAddressBytes = Utils.hexToBytes(Utils.getWIFIMacAddress(context));
                    stream.write(macAddressBytes);
                    stream.write(30);
                    for (SqLiteSmartDevicePingModel pingModel : listPings) {
                        if (isPingTrackerKeyValueNullOrEmpty(pingTrackerMap, pingModel.getDeviceMacAddress())) {
                            pingTrackerMap.put(pingModel.getDeviceMacAddress(), true);
                            pingList.add(pingModel);
                            byte[] smartDeviceMac = Utils.hexToBytes(pingModel.getDeviceMacAddress());
                            stream.write(smartDeviceMac);
                            stream.write((byte) pingModel.getRSSI());
                            stream.write((byte) pingModel.getAdvertisementInfo());
                            BinaryReader.writeUInt32(stream, pingModel.getLastSeen());
                            BinaryReader.writeUInt32(stream, pingModel.getFirstSeen());
                            BinaryReader.writeDouble(stream, pingModel.getLatitude());
                            BinaryReader.writeDouble(stream, pingModel.getLongitude());
                            BinaryReader.writeDouble(stream, pingModel.getAccuracy());
                            BinaryReader.writeDouble(stream, pingModel.getFirmwareVersion());
                            stream.write((byte) pingModel.getBatteryLevel());
                        } else {
                            pingModel.delete(context);
                        }
                    }
                    if (pingCallback != null) {
                        listPings.clear();
                        pingCallback.onPingGenerated(stream.toByteArray());
                        for (SqLiteSmartDevicePingModel pingModel : pingList) {
                            pingModel.delete(context);
                        }
                        pingList.clear();
                        MyBugfender.Log.w(TAG, "Ping send to client.", 2);
                    }
                }
                SqLiteBrivotecDevicePingModel sqLiteBrivotecDevicePingModel = new SqLiteBrivotecDevicePingModel();
                List<SqLiteBrivotecDevicePingModel> brivotecPingList = sqLiteBrivotecDevicePingModel.list(context);
                if (pingCallback != null && brivotecPingList.size() > 0) {
                    List<SqLiteBrivotecDevicePingModel> pingList = new ArrayList<>();
                    for (SqLiteBrivotecDevicePingModel pingModel : brivotecPingList) {
                        if (isPingTrackerKeyValueNullOrEmpty(pingTrackerMap, pingModel.getDeviceMacAddress())) {
                            pingTrackerMap.put(pingModel.getDeviceMacAddress(), true);
                            pingList.add(pingModel);
                        } else {
                            pingModel.delete(context);
                        }

                    }
                    brivotecPingList.clear();
                    pingCallback.onBrivotecPingGenerated(new ArrayList<>(pingList));
                    for (SqLiteBrivotecDevicePingModel pingModel : pingList) {
                        pingModel.delete(context);
                    }
                    pingList.clear();
                    MyBugfender.Log.w(TAG, "Brivotec Ping send to client.", 2);
                }
            } catch (Exception exp) {
                MyBugfender.Log.e(TAG, exp);
            }
            handler.postDelayed(PingCallback, PING_GENERATE_INTERVAL);
        }
    };

}
