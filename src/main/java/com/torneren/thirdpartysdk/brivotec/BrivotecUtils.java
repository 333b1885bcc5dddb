/*
 * Runs one BLE session with a Brivotec device through the vendor SDK and reports the outcome to
 * whichever callback onCreate registered. onCreate must come first, because it stores the context
 * and main-thread handler that Connect and the steps rely on. Connect builds access data from a
 * whitelist record, creates the manager and device, and asks for a connection. The SDK's connected
 * event starts a chain of 500 ms handler steps: local notification, remote notification, enabling
 * operations, a password write for types other than 0, then a log read or an immediate connected
 * report. SDK tasks report back through brivotecBLEStatusListener, which also answers the SDK's
 * questions about context, device, access and which task is running. A successful read is saved
 * and followed by a timestamp write, and every ending path disconnects, so the disconnect event
 * reports the final state.
 */
package com.torneren.thirdpartysdk.brivotec;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEListener;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEManager;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEStatusListener;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLEDevice;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLEFirmware;
import com.brivotec.carelbtlesdk.carelblediscover.carelexceptions.UnsupportedDeviceException;
import com.brivotec.carelbtlesdk.tasks.ReadLogTask;
import com.brivotec.carelbtlesdk.tasks.WritePasswordTask;
import com.brivotec.carelbtlesdk.tasks.WriteTimestampTask;
import com.brivotec.carelbtlesdk.utils.BrivotecDeviceAccess;
import com.torneren.thirdpartysdk.brivotec.callback.BrivotecCallback;
import com.torneren.thirdpartysdk.brivotec.callback.BrivotecSDKCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.sqlite.SqLiteWhiteListDeviceModel;

import java.io.File;

/**
 * Connects to one Brivotec BLE device and steps it through notification setup, operation enabling, an
 * optional password write, log download and a timestamp write. Progress goes to whichever of the
 * two callbacks is registered. The steps are chained through mHandler with 500 ms gaps.
 */
public class BrivotecUtils {

    /**
     * Returns the context stored by onCreate; brivotecBLEStatusListener hands it to the SDK tasks,
     * and it stays null until onCreate runs.
     */
    private Context getContext() {
        return context;
    }

    /**
     * Built afresh by each Connect from the whitelist record, holding the access token, a type
     * code from 0 to 3 and, for types 1 to 3, the default password; writeEnableOpBT branches on
     * that type.
     */
    private BrivotecDeviceAccess brivotecDeviceAccess = null;
    /**
     * Passed to ReadLogTask, and null when the record has no stored event time. saveFinalDownload
     * writes a newer value to the whitelist, but this field keeps the old one until the next
     * Connect.
     */
    private String lastEventsAndStatsTimestamp = null;
    private BrivotecBLEManager brivotecBLEManager = null;
    /**
     * Static, so every instance of this class shares one device reference; a Connect or connected
     * event in one instance replaces the device the others use.
     */
    private static BrivotecBLEDevice brivotecBLEDevice;
    /**
     * These three flags are what onBrivotecConnectionStateChanged reports. Connect resets them to
     * not downloaded, not connected and failed, and the success paths clear the failed flag.
     */
    private boolean isDataDownloaded = false;
    private boolean isConnected = false;
    private boolean isConnectionFailed = false;
    private Context context = null;
    private BrivotecCallback brivotecCallback = null;
    private BrivotecSDKCallback brivotecSDKCallback = null;
    private SmartDevice smartDevice = null;
    /**
     * Bound in onCreate to the main looper, so every chained step runs on the main thread. It is
     * null before onCreate, which is why each post checks it first.
     */
    private Handler mHandler;
    /**
     * When false, the chain stops once operations are enabled and the password is written, and it
     * reports a connection; dataDownload can start the read later.
     */
    private boolean autoLogDownload = false;
    /**
     * Set only by a successful saveFinalDownload and reported by setWriteTimestampTaskResponse;
     * both fields start empty and Connect does not reset them.
     */
    private String SavedJsonFilePath = "";
    private String SavedLastEventsAndStatsTimestamp = "";

    // region Device Connection Callback Methods
    public void onCreate(Context context, boolean autoLogDownload, BrivotecCallback brivotecCallback) {
        try {
            MyBugfender.Log.d("BRIVOTEC_BLE_DEMO", "onCreate", 2);
            this.context = context;
            this.autoLogDownload = autoLogDownload;
            // Uses the application context's main looper, so steps run on the main thread
            // whichever thread calls onCreate.
            mHandler = new Handler(context.getApplicationContext().getMainLooper());
            this.brivotecCallback = brivotecCallback;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreate(Context context, boolean autoLogDownload, BrivotecSDKCallback brivotecSDKCallback) {
        try {
            MyBugfender.Log.d("BRIVOTEC_BLE_DEMO", "onCreate", 2);
            this.context = context;
            this.autoLogDownload = autoLogDownload;
            mHandler = new Handler(context.getApplicationContext().getMainLooper());
            this.brivotecSDKCallback = brivotecSDKCallback;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the callbacks before closing the connection, so any disconnect event that follows
     * reports to no one. Removing handler messages stops pending chain steps, including the retry
     * loops.
     */
    public void onDestroy() {
        MyBugfender.Log.d("BRIVOTEC_BLE_DEMO", "onDestroy", 2);

        brivotecCallback = null;
        brivotecSDKCallback = null;

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        stopWritePasswordTask();
        stopReadLogTask();
        stopWriteTimestampTask();

        if (brivotecBLEDevice != null) {
            brivotecBLEDevice.closeConnection();
        }
        // Only the manager is dropped; the static device reference and mHandler remain set.
        brivotecBLEManager = null;
    }

    /**
     * Reads the whitelist record and smartDevice's type before any null check, so both must be
     * non-null. A type outside the four listed gets no type code or password on the new access
     * object.
     */
    public void Connect(final SmartDevice smartDevice, SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel) {
        MyBugfender.Log.d("BRIVOTEC_BLE_DEMO", "Connect", 3);

        if (!TextUtils.isEmpty(sqLiteWhiteListDeviceModel.getLastRecordEventTime())) {
            lastEventsAndStatsTimestamp = sqLiteWhiteListDeviceModel.getLastRecordEventTime();
        } else {
            lastEventsAndStatsTimestamp = null;
        }

        brivotecDeviceAccess = new BrivotecDeviceAccess();
        brivotecDeviceAccess.setAccessToken(sqLiteWhiteListDeviceModel.getAccessToken());

        // Example: BrivotecPJBT gets type 0 and no password, so writeEnableOpBT later skips the
        // password write and posts the read step directly.
        if (smartDevice.getSmartDeviceType() == SmartDeviceType.BrivotecPJBT) {
            brivotecDeviceAccess.setDeviceType(0);
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.BrivotecPJBTM2) {
            brivotecDeviceAccess.setDeviceType(1);
            brivotecDeviceAccess.setPassword(sqLiteWhiteListDeviceModel.getDefaultPassword());
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.BrivotecIJBT) {
            brivotecDeviceAccess.setDeviceType(2);
            brivotecDeviceAccess.setPassword(sqLiteWhiteListDeviceModel.getDefaultPassword());
        } else if (smartDevice.getSmartDeviceType() == SmartDeviceType.BrivotecIJBTM2) {
            brivotecDeviceAccess.setDeviceType(3);
            brivotecDeviceAccess.setPassword(sqLiteWhiteListDeviceModel.getDefaultPassword());
        }

        this.smartDevice = smartDevice;
        isDataDownloaded = false;
        isConnected = false;
        // Starts as failed, so any report made before enabling operations succeeds, such as the
        // exception paths below or an early disconnect, tells the callback the connection failed.
        isConnectionFailed = true;

        try {
            // Creating the manager registers both listeners. An UnsupportedDeviceException is
            // reported the same way as a failed connection and ends the attempt.
            brivotecBLEManager = new BrivotecBLEManager(context, brivotecBLEListener, brivotecBLEStatusListener);
        } catch (UnsupportedDeviceException e) {
            MyBugfender.Log.w("BRIVOTEC_BLE_DEMO", "This device does not support BT protocol", 3);
            if (brivotecCallback != null) {
                brivotecCallback.onBrivotecConnectionStateChanged(smartDevice, isDataDownloaded, isConnected, isConnectionFailed);
            }
            if (brivotecSDKCallback != null) {
                brivotecSDKCallback.onBrivotecDisconnected(smartDevice);
            }
            return;
        }

        // brivotecBLEManager was created successfully here, but with no Bluetooth device nothing is
        // reported to either callback.
        if (smartDevice != null && smartDevice.getDevice() != null) {
            brivotecBLEDevice = new BrivotecBLEDevice();
            brivotecBLEDevice.setDevice(smartDevice.getDevice());
            brivotecBLEDevice.setBrivotecBLEManager(brivotecBLEManager);

            try {
                // Only an InterruptedException is handled here; the chain goes on only when the
                // listener's onSupportedDeviceConnected fires.
                brivotecBLEDevice.connect(1000);
            } catch (InterruptedException e) {
                MyBugfender.Log.e("BRIVOTEC_BLE_DEMO", e, 3);

                if (brivotecCallback != null) {
                    brivotecCallback.onBrivotecConnectionStateChanged(smartDevice, isDataDownloaded, isConnected, isConnectionFailed);
                }
                if (brivotecSDKCallback != null) {
                    brivotecSDKCallback.onBrivotecDisconnected(smartDevice);
                }
            }
        }
    }

    /**
     * Only asks for a disconnect; flags and callbacks are handled in onDeviceDisconnected.
     */
    public void disconnect() {
        if (brivotecBLEDevice != null) {
            brivotecBLEDevice.disconnect();
        }
    }

    private BrivotecBLEListener brivotecBLEListener = new BrivotecBLEListener() {

        @Override
        public void onSupportedDeviceConnected(BrivotecBLEDevice device) {
            MyBugfender.Log.e("BRIVOTEC_BLE_DEMO", "onSupportedDeviceConnected", 3);
            // Status 2 is set here and 1 on disconnect. These values belong to the SDK's
            // BrivotecBLEDevice.
            device.setStatus(2);
            // Replaces the shared static reference with the device the SDK reports; the chained
            // steps and the status listener use it from here on.
            brivotecBLEDevice = device;

            if (mHandler != null) {
                // First 500 ms step of the chain; if onCreate never ran, mHandler is null and the
                // chain never starts.
                mHandler.postDelayed(enableLocalRXNotifRunnable, 500);
            }
        }

        @Override
        public void onDeviceDisconnected(BrivotecBLEDevice device) {
            // Every path that ends the session (failed enabling, failed password, a finished or
            // failed download, the timestamp response) calls disconnect and relies on this event
            // to report. Removing all handler messages stops pending steps and the retry loops.
            MyBugfender.Log.e("BRIVOTEC_BLE_DEMO", "onDeviceDisconnected", 3);

            device.setStatus(1);

            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }

            stopWritePasswordTask();
            stopReadLogTask();
            stopWriteTimestampTask();

            // The other flags keep whatever the session set, so after a saved download the report
            // carries downloaded true and failed false.
            isConnected = false;

            if (brivotecCallback != null) {
                brivotecCallback.onBrivotecConnectionStateChanged(smartDevice, isDataDownloaded, isConnected, isConnectionFailed);
            }
            if (brivotecSDKCallback != null) {
                brivotecSDKCallback.onBrivotecDisconnected(smartDevice);
            }
        }
    };

    /**
     * Retries every 500 ms with no limit until the SDK reports success; only removing handler
     * messages, on disconnect or onDestroy, stops it. If the device is null, the chain stops
     * without any report.
     */
    private Runnable enableLocalRXNotifRunnable = new Runnable() {
        @Override
        public void run() {
            if (brivotecBLEDevice != null) {
                boolean isNotifEnabled = brivotecBLEDevice.enableLocalRXNotif();
                MyBugfender.Log.e("BRIVOTEC_BLE_DEMO", "enableLocalRXNotif Success : " + isNotifEnabled, 3);

                if (isNotifEnabled) {
                    if (mHandler != null) {
                        mHandler.postDelayed(enableRemoteRXNotifRunnable, 500);
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.postDelayed(enableLocalRXNotifRunnable, 500);
                    }
                }
            }
        }
    };

    /**
     * Same retry pattern as the local step; success moves on to enabling operations.
     */
    private Runnable enableRemoteRXNotifRunnable = new Runnable() {
        @Override
        public void run() {
            if (brivotecBLEDevice != null) {
                boolean isNotifEnabled = brivotecBLEDevice.enableRemoteRXNotif();
                MyBugfender.Log.e("BRIVOTEC_BLE_DEMO", "enableRemoteRXNotif Success : " + isNotifEnabled, 3);

                if (isNotifEnabled) {
                    if (mHandler != null) {
                        mHandler.postDelayed(writeEnableOpBTRunnable, 500);
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.postDelayed(enableRemoteRXNotifRunnable, 500);
                    }
                }
            }
        }
    };

    private Runnable writeEnableOpBTRunnable = new Runnable() {
        @Override
        public void run() {
            writeEnableOpBT();
        }
    };

    /**
     * Does nothing when neither callback is registered, which leaves the device connected with the
     * chain halted. Type 0 goes straight to the read step, and every other type writes the
     * password first.
     */
    private void writeEnableOpBT() {
        MyBugfender.Log.e("BRIVOTEC_BLE_DEMO", "writeEnableOpBT", 3);

        if (brivotecCallback != null || brivotecSDKCallback != null) {
            // 1000 is the success status returned by enableOperations
            boolean success = brivotecBLEDevice != null
                    && ((Integer) brivotecBLEDevice.enableOperations(brivotecDeviceAccess).first).intValue() == 1000;

            if (success) {
                MyBugfender.Log.e("BRIVOTEC_BLE_DEMO", "Read/Write Operations enabled successful", 3);

                if (mHandler != null) {
                    if (brivotecDeviceAccess.getDeviceType() == 0) {
                        mHandler.postDelayed(startReadLogTaskRunnable, 500);
                    } else {
                        mHandler.postDelayed(startWritePasswordTaskRunnable, 500);
                    }
                }
            } else {
                MyBugfender.Log.e("BRIVOTEC_BLE_DEMO", "Read/Write Operations enabled failed", 3);

                // Marks the failure before disconnecting, so the disconnect event reports a failed
                // connection.
                isConnectionFailed = true;

                if (brivotecBLEDevice != null) {
                    brivotecBLEDevice.disconnect();
                }
            }
        }
    }

    private Runnable startWritePasswordTaskRunnable = new Runnable() {
        @Override
        public void run() {
            writePasswordBT();
        }
    };

    /**
     * Reached after operations are enabled for type 0, or after a successful password write for
     * the other types.
     */
    private Runnable startReadLogTaskRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoLogDownload) {
                startReadLogTask();
            } else {
                isDataDownloaded = false;
                // This is the only place isConnected becomes true, so isDeviceConnected returns
                // true only on the manual-download path.
                isConnected = true;
                isConnectionFailed = false;

                if (brivotecCallback != null) {
                    brivotecCallback.onBrivotecConnectionStateChanged(smartDevice, isDataDownloaded, isConnected, isConnectionFailed);
                }
                if (brivotecSDKCallback != null) {
                    brivotecSDKCallback.onBrivotecConnected(smartDevice);
                }
            }
        }
    };
    // endregion

    // region Download Data Callback Methods
    private boolean isWritePassword = false;
    private WritePasswordTask writePasswordTask = null;

    /**
     * Guarded by the task field, so a second call while a write is running does nothing. The flag
     * is set before execution so the SDK's isWritePassword query sees it, and
     * setWritePasswordTaskResponse clears both.
     */
    public void writePasswordBT() {
        if (writePasswordTask == null) {
            isWritePassword = true;
            writePasswordTask = new WritePasswordTask(brivotecBLEStatusListener, brivotecDeviceAccess.getPassword());
            writePasswordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Clears the flag so the listener's query reports no write, and nulls the field so a later
     * write can start.
     */
    private void stopWritePasswordTask() {
        if (writePasswordTask != null && !writePasswordTask.isCancelled()) {
            isWritePassword = false;
            writePasswordTask.cancel(true);
            writePasswordTask = null;
        }
    }

    /**
     * Public entry point for manual download mode. It does nothing while a read is running and
     * needs a prior Connect to have built brivotecDeviceAccess.
     */
    public void dataDownload() {
        startReadLogTask();
    }

    /**
     * The SDK reads this and the other is* flags through brivotecBLEStatusListener while a task runs.
     */
    private boolean isReadLog = false;
    private ReadLogTask readLogTask = null;

    private void startReadLogTask() {
        if (readLogTask == null) {
            isReadLog = true;
            // Passes the last stored event time, or null when the record had none; the result
            // comes back through setReadLogTaskResponse.
            readLogTask = new ReadLogTask(brivotecBLEStatusListener, brivotecDeviceAccess, true, true, false, lastEventsAndStatsTimestamp);
            readLogTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void stopReadLogTask() {
        if (readLogTask != null && !readLogTask.isCancelled()) {
            isReadLog = false;
            readLogTask.cancel(true);
            readLogTask = null;
        }
    }

    private boolean isWriteTimestamp = false;
    private WriteTimestampTask writeTimestampTask = null;

    private void startWriteTimestampTask() {
        if (writeTimestampTask == null) {
            isWriteTimestamp = true;
            // Seconds since the epoch narrowed to int; for example, 1,700,000,000,000 ms becomes
            // 1,700,000,000 s, which fits in an int.
            int timestamp = (int) (System.currentTimeMillis() / 1000L);
            writeTimestampTask = new WriteTimestampTask(brivotecBLEStatusListener, timestamp);
            writeTimestampTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void stopWriteTimestampTask() {
        if (writeTimestampTask != null && !writeTimestampTask.isCancelled()) {
            isWriteTimestamp = false;
            writeTimestampTask.cancel(true);
            writeTimestampTask = null;
        }
    }

    /**
     * The SDK tasks call back through this object. Only the read-log, password-write and
     * timestamp-write members act or track state, because this class starts only those three
     * tasks; the other queries return false or null.
     */
    private BrivotecBLEStatusListener brivotecBLEStatusListener = new BrivotecBLEStatusListener() {

        @Override
        public void updateStatus(String message) {
        }

        @Override
        public Context getContext() {
            return BrivotecUtils.this.getContext();
        }

        @Override
        public BrivotecBLEDevice getDevice() {
            return brivotecBLEDevice;
        }

        @Override
        public BrivotecDeviceAccess getBrivotecDeviceAccess() {
            return brivotecDeviceAccess;
        }

        @Override
        public void setReadSetpointTaskResponse(boolean status, String setpointHex) {
        }

        @Override
        public void setWriteSetpointTaskResponse(boolean status) {
        }

        @Override
        public boolean isReadSetpoint() {
            return false;
        }

        @Override
        public boolean isWriteSetpoint() {
            return false;
        }

        @Override
        public void setReadTempTaskResponse(boolean status, String data) {
        }

        @Override
        public boolean isReadTemp() {
            return false;
        }

        @Override
        public BrivotecBLEFirmware getSelectedFirmware() {
            return null;
        }

        @Override
        public void setFWFlashStatus(boolean status) {
        }

        @Override
        public void updateLog(String message) {
        }

        @Override
        public void clearLog() {
        }

        @Override
        public void saveDownload(String file) {
        }

        // Clearing the flag and field first lets a later dataDownload start a new read, whatever
        // saveFinalDownload then does.
        @Override
        public void setReadLogTaskResponse(boolean status, long startTime, long endTime, String jsonFilePath, String lastEventsAndStatsTimestamp) {
            isReadLog = false;
            readLogTask = null;

            saveFinalDownload(status, startTime, endTime, jsonFilePath, lastEventsAndStatsTimestamp);
        }

        @Override
        public boolean isReadLog() {
            return isReadLog;
        }

        @Override
        public void setWritePasswordTaskResponse(boolean status) {
            MyBugfender.Log.e("BRIVOTEC_BLE_DEMO", "Write Password success : " + status, 3);

            isWritePassword = false;
            writePasswordTask = null;

            if (mHandler != null) {
                if (status) {
                    mHandler.postDelayed(startReadLogTaskRunnable, 500);
                } else {
                    isDataDownloaded = false;
                    isConnectionFailed = false;
                    if (brivotecBLEDevice != null) {
                        brivotecBLEDevice.disconnect();
                    }
                }
            }
        }

        @Override
        public boolean isWritePassword() {
            return isWritePassword;
        }

        @Override
        public void setWriteNewPasswordTaskResponse(boolean status) {
        }

        @Override
        public boolean isWriteNewPassword() {
            return false;
        }

        @Override
        public void setRefreshEEPROMTaskResponse(boolean status) {
        }

        @Override
        public boolean isRefreshEEPROM() {
            return false;
        }

        @Override
        public void setWriteTimestampTaskResponse(boolean status) {
            isWriteTimestamp = false;
            writeTimestampTask = null;

            // Reports the path and timestamp saved by saveFinalDownload whatever the write status
            // is. Only the SDK callback is told here; the disconnect then reports to both.
            if (brivotecSDKCallback != null) {
                brivotecSDKCallback.onBrivotecEventJSON(smartDevice, SavedJsonFilePath, SavedLastEventsAndStatsTimestamp);
            }

            if (brivotecBLEDevice != null) {
                brivotecBLEDevice.disconnect();
            }
        }

        @Override
        public boolean isWriteTimestamp() {
            return isWriteTimestamp;
        }

        @Override
        public void setResetLogsTaskResponse(boolean status) {
        }

        @Override
        public boolean isResetLogs() {
            return false;
        }

        @Override
        public void setWriteTimezoneTaskResponse(boolean status) {
        }

        @Override
        public boolean isWriteTimezone() {
            return false;
        }

        @Override
        public void setReadTimezoneTaskResponse(boolean status, String data) {
        }

        @Override
        public boolean isReadTimezone() {
            return false;
        }

        @Override
        public void setReadRTCFailTaskResponse(boolean status, byte[] bytes) {
        }

        @Override
        public boolean isReadRTCFail() {
            return false;
        }

        @Override
        public void setReadTimestampTaskResponse(boolean status, long timestamp) {
        }

        @Override
        public boolean isReadTimestamp() {
            return false;
        }

        @Override
        public void onProgressUpdate(boolean overwriteLastLine, String message) {
            if (brivotecCallback != null) {
                brivotecCallback.onBrivotecCoolerMessage(smartDevice, message);
            }
            if (brivotecSDKCallback != null) {
                brivotecSDKCallback.onBrivotecCoolerMessage(smartDevice, message);
            }
        }

        @Override
        public void debugLog(String TAG, int LOG_LEVEL, String message, Exception e) {
            // Log levels: 1 debug, 2 info, 3 warning, 4 error
            if (LOG_LEVEL == 1) {
                MyBugfender.Log.d(TAG, message, 3);
            } else if (LOG_LEVEL == 2) {
                MyBugfender.Log.i(TAG, message, 3);
            } else if (LOG_LEVEL == 3) {
                MyBugfender.Log.w(TAG, message, 3);
            } else if (LOG_LEVEL == 4) {
                // An exception takes precedence over the message, and an error with neither an
                // exception nor a message is dropped.
                if (e != null) {
                    MyBugfender.Log.e(TAG, e, 3);
                } else if (!TextUtils.isEmpty(message)) {
                    MyBugfender.Log.e(TAG, message, 3);
                }
            } else {
                MyBugfender.Log.d(TAG, message, 3);
            }
        }
    };

    /**
     * Synchronized, and called from setReadLogTaskResponse. On success it saves the path and
     * timestamp for the later report, updates the whitelist entry by address, starts the timestamp
     * write and returns without disconnecting. A failure, a missing context, device or address, or
     * an exception all fall through to the disconnect below.
     */
    private synchronized void saveFinalDownload(boolean status, long startTime, long endTime, String jsonFilePath, String lastEventsAndStatsTimestamp) {
        try {
            if (context != null && smartDevice != null && smartDevice.getAddress() != null) {
                if (status) {
                    SavedJsonFilePath = jsonFilePath;
                    SavedLastEventsAndStatsTimestamp = lastEventsAndStatsTimestamp;
                    // The file size is only logged; a missing file logs 0 bytes.
                    File file = new File(jsonFilePath);
                    long fileSizeByte = 0;

                    if (file.exists()) {
                        fileSizeByte = file.length();
                    }

                    Utils.setWhitelistLastRecordEventTime(context, smartDevice.getAddress().trim(), lastEventsAndStatsTimestamp);
                    Utils.setWhitelistLastDownloadTime(context, smartDevice.getAddress(), System.currentTimeMillis());

                    MyBugfender.Log.d("BRIVOTEC_BLE_DEMO", "Brivotec Save File Byte : " + fileSizeByte + " LastEventsAndStatsTimestamp : " + lastEventsAndStatsTimestamp + " Elapsed Time : " + (endTime - startTime) + " ms", 3);

                    isDataDownloaded = true;
                    isConnectionFailed = false;

                    // The timestamp write's response then reports the saved path and disconnects,
                    // which ends the session.
                    startWriteTimestampTask();

                    return;
                } else {
                    // With a null context, device or address this branch is skipped, so the flags
                    // keep their earlier values when the disconnect reports.
                    isDataDownloaded = false;
                    isConnectionFailed = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (brivotecBLEDevice != null) {
            brivotecBLEDevice.disconnect();
        }
    }
    // endregion

    public boolean isDeviceConnected() {
        // Reflects only the flag set in the manual-download path and cleared on disconnect.
        return isConnected;
    }

    public BrivotecBLEDevice getBrivotecBLEDevice() {
        // Returns the shared static reference, which may come from another instance or from a
        // session already disconnected.
        return brivotecBLEDevice;
    }
}
