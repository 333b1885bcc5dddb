/*
 * Keeps one Bluetooth LE GATT connection to a smart device and runs its command protocol over it.
 * A connect call schedules the GATT connection with a timeout. The GATT callback then discovers
 * services, enables notifications on the notify characteristic and sends the device password;
 * after password validation, and for devices with a long validation reply after a packet-size
 * request, it reports onConnect. Each command sent through sendCommand becomes the single
 * lastCommandData, and onData routes every notification to that command's first-reply handler or
 * to its multi-packet accumulator, passing results to the SmartDeviceCallback. Timeouts, retries,
 * RSSI polling and deferred writes all run on a main-looper Handler and share mConnectionState,
 * mConnected, mReady and ReconnectAttempts; once onDestroy clears the context, canStopExecution
 * makes the guarded paths return.
 */
package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.config.Commands;
import com.zendeto.androidlelibrary.config.SPreferences;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.model.BLETagModel;
import com.zendeto.androidlelibrary.reader.BinaryReader;
import com.zendeto.androidlelibrary.reader.CommandResponds;
import com.zendeto.androidlelibrary.reader.DataParserV2;
import com.zendeto.androidlelibrary.reader.IDataParser;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDeviceFirmwareDetailsModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDeviceTypeModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import uk.co.alt236.bluetoothlelib.device.beacon.ibeacon.IBeaconUtils;

/**
 * Holds one device at a time in mDevice; connect(SmartDevice) drops any current link and resets
 * the per-session fields before reusing the same manager for a new device. GATT events and app
 * calls can arrive on different threads, so several methods are synchronized and timer work is
 * pushed onto mHandler.
 */
public final class SmartDeviceManager {

    private static final String TAG = "SmartDeviceManager";

    /**
     * mConnectionState takes one of these three values. Only STATE_DISCONNECTED counts as
     * disconnected, so a pending STATE_CONNECTING attempt makes isDisconnected() false and
     * connect(SmartDevice) disconnects it first.
     */
    private static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 0;

    /**
     * Exact message passed to onUpdate when the device rejects a password, both in the initial
     * validation and in the multi-password sequence; ON_LOG_UPDATE prefixes the log-style update
     * sent just before it.
     */
    public static final String PASSWORD_WRONG = "Password Wrong";
    public static final String ON_LOG_UPDATE = "onLogUpdate";
    /**
     * Milliseconds allowed between calling discoverServices() and onServicesDiscovered; when it
     * elapses, bleDiscoverServicesTimeout marks the link disconnected and hands it to Reconnect.
     */
    private final long bleDiscoverServicesTimeOutValue = 13000;
    /**
     * Delay in milliseconds that connect(String) waits before it opens the GATT connection,
     * applied to the first attempt and to every retry alike.
     */
    private long NextRetryDelay = 100;
    private int mConnectionState = STATE_DISCONNECTED;
    private SmartDeviceCallback mSmartDeviceCallback = null;
    private Context context;
    /**
     * mConnected becomes true only in onServicesDiscovered and gates sendCommand; mReady becomes
     * true only when the password phase ends. isReady() needs both, and Reconnect uses mReady to
     * skip the "Connection Failed" report for a session that had been fully set up.
     */
    private boolean mConnected = false;
    private boolean mReady = false;
    /**
     * When true, the validation reply starts a shortened password sequence that sends stored
     * password index 2 and then index 4 instead of counting up from index 0. It is read when that
     * reply arrives, so it must be set before connecting.
     */
    private boolean isGroupFourPasswordEnabled = false;
    private SmartDevice mDevice;
    private BluetoothGatt mBluetoothGatt;
    /**
     * isBLE5 is set from the length of the SET_VALIDATE_PASSWORD reply (more than 20 bytes) and
     * isDataPacketSize from the success byte of the SET_DATA_PACKET_SIZE reply; onData switches to
     * the 15-records-per-notification layout only when both are true.
     */
    private boolean isBLE5 = false;
    private boolean isDataPacketSize = false;
    /**
     * Read by onData's packet stage; when false, incoming records are not parsed into the data
     * list.
     */
    private boolean isDataParsingEnable = true;
    /**
     * Polls RSSI once a second: each run asks the GATT for a reading, delivered to
     * onReadRemoteRssi, and reposts itself while the state is not disconnected.
     * onServicesDiscovered removes it before posting it, so one loop runs, and disconnectCallback
     * removes it.
     */
    private final Runnable refreshRemoteRssi = new Runnable() {
        @Override
        public void run() {
            if (canStopExecution("refreshRemoteRssi")) {
                return;
            }
            try {
                if (!isDisconnected() && mHandler != null) {
                    if (mBluetoothGatt != null)
                        mBluetoothGatt.readRemoteRssi();
                    mHandler.postDelayed(refreshRemoteRssi, 1000);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
    };
    /**
     * Created on the context's main looper in both constructors; every timeout, retry and deferred
     * write is posted here, and canStopExecution treats a null handler like a null context.
     */
    private Handler mHandler;
    /**
     * Version strings built by Utils.getDeviceFirmware from the validation and FIRMWARE_DETAIL
     * replies; the "0.0" defaults let the float getters parse before any reply. mSTMFirmwareNumber
     * is only updated for devices whose name SmartDeviceType.isSmartVision accepts.
     */
    private String mFirmwareNumber = "0.0";
    private String mSTMFirmwareNumber = "0.0";
    /**
     * The event indices and the command sequence counter are copied from the SET_VALIDATE_PASSWORD
     * reply and are not changed anywhere else in this class.
     */
    private int currentEventIndex = 0;
    private int lastReadEventIndex = 0;
    private long currentCommandSequence = 0L;
    /**
     * Counts READ_ENERGY_METER_ALL_PARAMETER replies; the fifth one triggers delivery and resets
     * it to zero.
     */
    private int responseCount = 0;
    /**
     * imageFileCount counts READ_IMAGE_FILE_TABLE notifications and totalImageFileCount holds the
     * file count read from the first of them; both return to zero once the table is delivered.
     */
    private int imageFileCount = 0;
    private int totalImageFileCount = 0;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Address of the current attempt, stored when the delayed connect runs; Reconnect reuses it
     * for retries and closes the session when it is null.
     */
    private String mBluetoothDeviceAddress;
    /**
     * Write characteristic of the command service, looked up in onDescriptorWrite; sendCommand
     * refuses to send while it is null.
     */
    private BluetoothGattCharacteristic mWriteCharacteristic;
    /**
     * isConnectionRetryEnable decides whether Reconnect retries at all, autoConnect is passed to
     * connectGatt, and ReconnectAttempts counts retries against MAX_ATTEMPTS. Several paths set
     * ReconnectAttempts to MAX_ATTEMPTS so the next Reconnect closes instead of retrying;
     * connect(SmartDevice) resets it to zero.
     */
    private boolean isConnectionRetryEnable = false;
    private boolean autoConnect = false;
    private int ReconnectAttempts = 0;
    private int MAX_ATTEMPTS = 5;
    /**
     * Runs 3000 ms after a GATT write call reported false, unless a later successful write
     * cancelled it. If the link is not already disconnected it reports "Connection Failed" and
     * calls disconnect(false), which does not send onDisconnect itself.
     */
    private final Runnable writeFailDisconnect = new Runnable() {
        @Override
        public void run() {
            if (canStopExecution("writeFailDisconnect Runnable")) {
                return;
            }
            if (mHandler != null) {
                MyBugfender.Log.w(TAG, getDeviceSerialText() + " write Fail Disconnect.", 2);
                if (!isDisconnected()) {
                    if (mSmartDeviceCallback != null)
                        mSmartDeviceCallback.onUpdate(getDevice(), "Connection Failed");
                    disconnect(false);
                }
            }
        }
    };
    /**
     * Armed by connect(String) with getDeviceConnectionTimeout. If the connection has not reached
     * STATE_CONNECTED when it fires, Reconnect retries or closes; if it has, ReconnectAttempts is
     * pushed to MAX_ATTEMPTS so a later loss closes instead of retrying. onConnectionStateChange
     * cancels it on both connect and disconnect.
     */
    private final Runnable disconnectTimeout = new Runnable() {
        @Override
        public void run() {
            MyBugfender.Log.w(TAG, getDeviceSerialText() + " BLE Disconnect Timeout.", 2);
            if (canStopExecution("disconnectTimeout")) return;
            if (mConnectionState != STATE_CONNECTED) {
                Reconnect(mBluetoothGatt, true);
            } else {
                ReconnectAttempts = MAX_ATTEMPTS;
                MyBugfender.Log.w(TAG, getDeviceSerialText() + " BLE Disconnect Timeout but State Connected.", 3);
            }
        }
    };
    /**
     * Fires when service discovery outlasts bleDiscoverServicesTimeOutValue. It forces
     * STATE_DISCONNECTED so Reconnect does not skip the link, cancels the pending connect timeout
     * so that one cannot start a second Reconnect, and then retries or closes through Reconnect.
     */
    private final Runnable bleDiscoverServicesTimeout = new Runnable() {
        @Override
        public void run() {
            MyBugfender.Log.w(TAG, getDeviceSerialText() + " BLE DiscoverServices Timeout.", 2);
            if (canStopExecution("bleDiscoverServicesTimeout")) return;
            mConnectionState = STATE_DISCONNECTED;
            if (mHandler != null) {
                mHandler.post(() -> {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(disconnectTimeout);
                    }
                });
            }
            Reconnect(mBluetoothGatt, false);
        }
    };
    /**
     * Used twice in the setup chain: onServicesDiscovered waits this long before
     * enableNotification, and enableNotification waits it again on a Timer before writing the
     * descriptor, so with 100 the descriptor write starts about 200 ms after discovery. A value of
     * 0 or less makes enableNotification write at once.
     */
    private int notificationEnableDelay = 100;//in milli seconds
    private boolean isFirmwareNeedToBeUploaded = false;
    /**
     * The one command whose replies onData is collecting. sendCommand replaces it before every
     * write, so a new command ends routing of any unfinished multi-packet reply; onData clears it
     * when a multi-packet reply completes, and while it is null every notification is dropped.
     */
    private CommandData lastCommandData = null;
    /**
     * Parser handed to SmartDevice.processListData and processSmartHubListData to turn raw records
     * into list entries.
     */
    private IDataParser mDataParser = new DataParserV2();
    /**
     * Holds the parsed SET_VALIDATE_PASSWORD reply and its raw data while the multi-password
     * sequence runs, so the app receives it through onCommandData only after the last
     * PROVIDE_MULTIPLE_PASSWORD reply succeeds.
     */
    private ValidPasswordCommandData validPasswordCommandData = new ValidPasswordCommandData();
    private SqLiteSmartDeviceTypeModel mHardwareRevisionInfo;
    /**
     * Index of the stored password sent last in the multi-password sequence; reset to 0 by each
     * validation reply and advanced by the PROVIDE_MULTIPLE_PASSWORD handler.
     */
    private int GroupPasswordIndex = 0;
    /**
     * Receives connection, discovery, read, notification, descriptor and RSSI events for the GATT
     * opened in connectRemoveBound, and drives the setup chain: connected, discover services,
     * enable notification, write descriptor, send password.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            // On a successful connect it cancels the connect timeout and starts service discovery
            // 600 ms later under its own timeout; on a disconnect it cancels both timeouts and
            // lets Reconnect choose between retry and close. Status 0x13 is handled apart: it
            // reports "Forced To Disconnect" and ends the session without a retry.
            super.onConnectionStateChange(gatt, status, newState);
            MyBugfender.Log.d(TAG, getDeviceSerialText() + " onConnectionStateChange => Status : " + status + " newState : " + newState, 2);
            if (canStopExecution("mGattCallback")) {
                return;
            }
            try {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (newState == BluetoothGatt.STATE_CONNECTED) {
                        if (getDevice() != null) {
                            // bind has an empty body in this class, so this call has no effect as
                            // written.
                            bind(getDevice().getDevice());
                        }
                        if (mHandler != null) {
                            // The removal is posted to mHandler so it runs on the same looper that
                            // posted the timeout.
                            mHandler.post(() -> {
                                if (mHandler != null) {
                                    mHandler.removeCallbacks(disconnectTimeout);
                                }
                            });
                        }
                        updateConnectionState(gatt, getDeviceSerialText() + " Attempting to start service discovery", false);
                        // Discovery starts 600 ms after the connected event; the discovery timeout
                        // is re-armed first, so a discoverServices() call that never answers still
                        // ends in bleDiscoverServicesTimeout.
                        mHandler.postDelayed(() -> {
                            if (canStopExecution("STATE_CONNECTED")) {
                                return;
                            }
                            if (mBluetoothGatt != null) {
                                if (mHandler != null) {
                                    mHandler.removeCallbacks(bleDiscoverServicesTimeout);
                                    mHandler.postDelayed(bleDiscoverServicesTimeout, bleDiscoverServicesTimeOutValue);
                                }
                                boolean DiscoverServicesStatus = mBluetoothGatt.discoverServices();
                                MyBugfender.Log.d(TAG, getDeviceSerialText() + " DiscoverServices Status : " + DiscoverServicesStatus, 2);
                            }
                        }, 600);
                    } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                        // The state is set before Reconnect because Reconnect does nothing while
                        // the state is STATE_CONNECTED.
                        mConnectionState = STATE_DISCONNECTED;
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (mHandler != null) {
                                    mHandler.removeCallbacks(bleDiscoverServicesTimeout);
                                    mHandler.removeCallbacks(disconnectTimeout);
                                }
                            });
                        }
                        Reconnect(gatt, false);
                    }
                } else if (status == 0x13) {// Forced to disconnect
                    mConnectionState = STATE_DISCONNECTED;
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (mHandler != null) {
                                mHandler.removeCallbacks(bleDiscoverServicesTimeout);
                                mHandler.removeCallbacks(disconnectTimeout);
                            }
                        });
                    }
                    if (mSmartDeviceCallback != null) {
                        mSmartDeviceCallback.onUpdate(getDevice(), "Forced To Disconnect");
                    }
                    // disconnectCallback sets ReconnectAttempts to MAX_ATTEMPTS and reports
                    // onDisconnect, so this path gives up on the link instead of retrying it.
                    disconnectCallback();
                } else {
                    // For other error statuses only a disconnected newState is acted on; an error
                    // with any other newState is logged and otherwise ignored.
                    if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                        mConnectionState = STATE_DISCONNECTED;
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (mHandler != null) {
                                    mHandler.removeCallbacks(bleDiscoverServicesTimeout);
                                    mHandler.removeCallbacks(disconnectTimeout);
                                }
                            });
                        }
                        Reconnect(gatt, false);
                    }
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
                // An exception while handling the event closes the GATT and ends the session
                // through disconnectCallback.
                close();
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            if (canStopExecution("onServicesDiscovered")) {
                return;
            }
            try {
                if (mHandler != null) {
                    mHandler.post(() -> {
                        if (mHandler != null) {
                            mHandler.removeCallbacks(bleDiscoverServicesTimeout);
                        }
                    });
                }
                MyBugfender.Log.w(TAG, getDeviceSerialText() + " onServicesDiscovered received: " + status, 2);
                ReconnectAttempts = MAX_ATTEMPTS;
                mConnectionState = STATE_CONNECTED;
                mConnected = true;
                mReady = false;
                updateConnectionState(gatt, "Connected", false);
                MyBugfender.Log.d(TAG, getDeviceSerialText() + " Connected to GATT server.", 2);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(refreshRemoteRssi);
                        mHandler.post(refreshRemoteRssi);
                    }
                    updateConnectionState(gatt, "Services discovered", false);
                    if (mHandler != null) {
                        mHandler.postDelayed(() -> {
                            if (!enableNotification()) {
                                updateConnectionState(gatt, "Notification could not be enabled", true);
                            }
                        }, notificationEnableDelay);
                    }
                } else {
                    updateConnectionState(gatt, "Services discovery failed", true);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (canStopExecution("onCharacteristicRead")) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onData(gatt, characteristic.getUuid().toString(), characteristic.getValue());
            } else {
                if (mSmartDeviceCallback != null) {
                    mSmartDeviceCallback.onUpdate(getDevice(), "Connection Failed");
                }
                disconnect(false);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            onData(gatt, characteristic.getUuid().toString(), characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            MyBugfender.Log.w(TAG, getDeviceSerialText() + " onDescriptorWrite: " + descriptor.getUuid() + " Status: " + status, 2);
            if (canStopExecution("onDescriptorWrite")) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                updateConnectionState(gatt, "Notification enabled", false);
                BluetoothGattService commandService = getGattService(SmartDeviceUtils.CommandService);
                if (commandService == null) {
                    updateConnectionState(gatt, "Command service not found", true);
                    return;
                }
                mWriteCharacteristic = commandService.getCharacteristic(SmartDeviceUtils.CommandCharacteristic);
                if (mWriteCharacteristic == null) {
                    updateConnectionState(gatt, "Command service not found", true);
                    return;
                }
                updateConnectionState(gatt, "Validating password", false);
                if (TextUtils.isEmpty(getDevice().getPassword())) {
                    getDevice().setPassword("WrongPasswordValue");
                }
                if (SDKInsigma.isDebug()) {
                    // Only the password length is logged, and only when the debug flag is on.
                    MyBugfender.Log.e(TAG, "onDescriptorWrite: Password length => " + getDevice().getPassword().length(), 4);
                }
                // sendCommand zero-pads a shorter password to 16 bytes; the reply arrives in
                // onData under SET_VALIDATE_PASSWORD.
                sendCommand(Commands.SET_VALIDATE_PASSWORD, getDevice().getPassword().getBytes());
            } else {
                updateConnectionState(gatt, "Descriptor write failure", true);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            if (context != null && mSmartDeviceCallback != null && getDevice() != null) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    getDevice().updateRssiReading(System.currentTimeMillis(), rssi);
                    double mDistance = IBeaconUtils.calculateAccuracy(SPreferences.getCalibratedTXPower(context), rssi);
                    mSmartDeviceCallback.onUpdateRssi(getDevice(), rssi, status, mDistance, IBeaconUtils.getDistanceDescriptor(mDistance).toString());
                }
            }
        }
    };

    /**
     * constructor.
     *
     * @param context             context.
     * @param deviceCallback      callback for the device.
     * @param isConnectionRetryEf get true if you want to automatic retry to
     *                            connect the device after disconnected abruptly.
     */
    public SmartDeviceManager(Context context,
                              SmartDeviceCallback deviceCallback,
                              boolean isConnectionRetryEf) {
        mSmartDeviceCallback = deviceCallback;
        this.context = context;
        // The Handler is bound to the main looper, so every posted timeout, retry and write runs
        // on the main thread; a null context throws here.
        mHandler = new Handler(this.context.getMainLooper());
        bleConnectionCompat = new BleConnectionCompat();
        isConnectionRetryEnable = isConnectionRetryEf;
    }

    /**
     * constructor.
     *
     * @param context             context.
     * @param deviceCallback      callback for the device.
     * @param isConnectionRetryEf get true if you want to automatic retry to
     *                            connect the device after disconnected abruptly.
     * @param autoConnect         if its true please be sure you call {@link SmartDeviceManager#onRemoveCallback()} or
     *                            {@link SmartDeviceManager#onDestroy()} or {@link SmartDeviceManager#close()}
     *                            or {@link SmartDeviceManager#disconnect(boolean)} when you do not want to connect any device.
     */
    public SmartDeviceManager(Context context,
                              SmartDeviceCallback deviceCallback,
                              boolean isConnectionRetryEf, boolean autoConnect) {
        mSmartDeviceCallback = deviceCallback;
        this.context = context;
        mHandler = new Handler(this.context.getMainLooper());
        bleConnectionCompat = new BleConnectionCompat();
        isConnectionRetryEnable = isConnectionRetryEf;
        // autoConnect is passed to BleConnectionCompat.connectGatt on every attempt, retries
        // included.
        this.autoConnect = autoConnect;
    }

    /**
     * Read when the SET_VALIDATE_PASSWORD reply arrives, before the plain multi-password paths are
     * considered.
     */
    public void setGroupFourPasswordEnabled(boolean groupFourPasswordEnabled) {
        isGroupFourPasswordEnabled = groupFourPasswordEnabled;
    }

    /**
     * Builds a byte string from four parts in order: the manufacturer padded by Utils.padRight to
     * 8, the decimal digits of majorVersion, the decimal digits of minorVersion, and the serial
     * number padded by Utils.padLeft to 8, each encoded with the platform default charset. The
     * versions have no fixed width or separator, so majorVersion 1 and minorVersion 12 add the
     * three characters "112".
     */
    public static byte[] toSerialNumber(String manufacturer, int majorVersion, int minorVersion, String serialNumber) throws IOException {
        ByteArrayOutputStream ms = new ByteArrayOutputStream();
        ms.write(Utils.padRight(manufacturer, 8).getBytes());
        ms.write(Integer.toString(majorVersion).getBytes());
        ms.write(Integer.toString(minorVersion).getBytes());
        ms.write(Utils.padLeft(serialNumber, 8).getBytes());
        return ms.toByteArray();
    }

    /**
     * check is it true or not for the stop the execution.
     *
     * @param methodName Log Method Name
     * @return Get true if stop the execution else get false
     */
    private boolean canStopExecution(String methodName) {
        // Every runnable and GATT callback starts with this check; onDestroy nulls the context, so
        // after it these paths log and return instead of touching the released GATT or callback.
        boolean isTrue = context == null || mHandler == null;
        if (isTrue) {
            MyBugfender.Log.d(TAG, getDeviceSerialText() + " " + methodName + " Stop Execution Because May Be Context OR Handler NULL", 2);
        }
        return isTrue;
    }

    /**
     * Prefix for log lines; falls back to an empty string when there is no device or reading the
     * serial throws.
     */
    private String getDeviceSerialText() {
        try {
            if (getDevice() != null) {
                return getDevice().getSerialNumber();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Call this method before remove fragment callback.
     */
    public void onRemoveCallback() {
        // Later callbacks are skipped because each call site checks mSmartDeviceCallback for null;
        // the connection itself stays up.
        mSmartDeviceCallback = null;
    }

    public void onDestroy() {
        // The callback is cleared first so disconnect and close report nothing; disconnect(false)
        // asks the GATT to disconnect if it was connected, close() closes it and cancels the
        // timers, and the context is nulled last so canStopExecution stops any runnable still
        // queued on mHandler. Connect calls return at once after this because they also go through
        // canStopExecution.
        MyBugfender.Log.d(TAG, getDeviceSerialText() + " onDestroy", 4);
        mSmartDeviceCallback = null;
        disconnect(false);
        close();
        context = null;
        mBluetoothAdapter = null;
        mWriteCharacteristic = null;
        mHardwareRevisionInfo = null;
        mBluetoothGatt = null;
        bleConnectionCompat = null;
    }

    /**
     * Called from onConnectionStateChange when the GATT connects; its body is empty here.
     */
    public void bind(BluetoothDevice JEA_3300) {
    }

    //Smart Device
    public SmartDevice getDevice() {
        return mDevice;
    }

    public boolean isDisconnected() {
        // Only STATE_DISCONNECTED counts; a connection still being set up is not disconnected.
        return mConnectionState == STATE_DISCONNECTED;
    }

    public int getConnectionState() {
        return mConnectionState;
    }

    /**
     * @param disconnectEnable if you called the disconnect before call {@link SmartDeviceManager#disconnect(boolean)}
     *                         with disconnect_callback_enable value true  or
     *                         false this value should be true other wise it will be false.
     */
    private synchronized void Reconnect(BluetoothGatt gatt, boolean disconnectEnable) {
        // Decides what follows a lost link and does nothing while the state is STATE_CONNECTED.
        // Without retries it reports "Connection Failed" unless the session had reached mReady,
        // then closes. With retries it increments ReconnectAttempts and calls connect(address)
        // until the count reaches MAX_ATTEMPTS: starting at 0 with the default of 5, up to five
        // retries follow the first attempt and the next loss closes. disconnectEnable is only
        // logged.
        MyBugfender.Log.d(TAG, getDeviceSerialText() + " Reconnect  disconnectEnable : " + disconnectEnable, 2);
        if (canStopExecution("Reconnect")) {
            return;
        }
        if (mHandler != null && mConnectionState != STATE_CONNECTED) {
            updateConnectionState(gatt, "Disconnected", false);
            MyBugfender.Log.d(TAG, getDeviceSerialText() + " Disconnected from GATT server.", 2);
            mConnected = false;
            // The decision runs as a task posted to mHandler, so it executes on the main looper.
            mHandler.post(() -> {
                if (mHandler != null) {
                    if (isConnectionRetryEnable) {
                        if (ReconnectAttempts >= MAX_ATTEMPTS) {
                            if (ReconnectAttempts >= MAX_ATTEMPTS && !mReady) {
                                if (mSmartDeviceCallback != null)
                                    mSmartDeviceCallback.onUpdate(getDevice(), "Connection Failed");
                            }
                            close();
                        } else {
                            ReconnectAttempts++;
                            // A retry needs both a callback and a known address; without either
                            // the session is closed.
                            if (mSmartDeviceCallback != null && mBluetoothDeviceAddress != null) {
                                if (mSmartDeviceCallback != null)
                                    mSmartDeviceCallback.onUpdate(getDevice(), "Connection Retry " + ReconnectAttempts + " Time");
                                mConnectionState = STATE_CONNECTING;
                                MyBugfender.Log.d(TAG, getDeviceSerialText() + " Connect ReconnectAttempts => " + ReconnectAttempts, 3);
                                connect(mBluetoothDeviceAddress);
                            } else {
                                close();
                            }
                        }
                    } else {
                        if (!mReady) {
                            if (mSmartDeviceCallback != null)
                                mSmartDeviceCallback.onUpdate(getDevice(), "Connection Failed");
                        }
                        close();
                    }
                }
            });
        }
    }

    private void updateConnectionState(BluetoothGatt gatt, String message, Boolean disconnect) {
        // Forwards a status message to onConnectStateChange; a true disconnect flag also calls
        // disconnect(false), which drops the link without sending onDisconnect itself.
        if (canStopExecution("updateConnectionState")) {
            return;
        }
        if (mSmartDeviceCallback != null) {
            mSmartDeviceCallback.onConnectStateChange(getDevice(), message, disconnect);
        }
        if (disconnect) {
            disconnect(false);
        }
    }

    public String getDeviceAddress() {
        return mBluetoothDeviceAddress;
    }

    private boolean enableNotification() {
        // Turns on local notifications for the notify characteristic, then writes
        // ENABLE_NOTIFICATION_VALUE into its first descriptor, either after
        // notificationEnableDelay on a Timer or at once. It returns true once the write is started
        // or scheduled, with the outcome arriving in onDescriptorWrite, and false when the
        // service, the characteristic or any descriptor is missing.
        if (canStopExecution("enableNotification")) {
            return false;
        }
        BluetoothGattService commandService = getGattService(SmartDeviceUtils.CommandService);
        if (commandService == null) {
            return false;
        }
        BluetoothGattCharacteristic mNotifyCharacteristic = commandService.getCharacteristic(SmartDeviceUtils.NotifyCharacteristic);
        if (mNotifyCharacteristic == null) {
            return false;
        }
        setCharacteristicNotification(mNotifyCharacteristic, true);
        List<BluetoothGattDescriptor> descriptors = mNotifyCharacteristic.getDescriptors();
        if (descriptors.size() > 0) {
            BluetoothGattDescriptor descriptor = descriptors.get(0);
            if (notificationEnableDelay > 0) {
                if (mSmartDeviceCallback != null)
                    mSmartDeviceCallback.onUpdate(getDevice(), "Delaying " + notificationEnableDelay + "");
                // Each call creates a new java.util.Timer, whose task runs on that timer's own
                // thread rather than on mHandler.
                Timer timer = new Timer();
                timer.schedule(DelayedNotificationEnabler(descriptor), notificationEnableDelay); //notificationEnableDelay milli seconds
            } else {
                if (mSmartDeviceCallback != null)
                    mSmartDeviceCallback.onUpdate(getDevice(), "Enabling notification - No delay specified");
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                writeDescriptor(descriptor);
            }
        } else {
            return false;
        }
        return true;
    }

    private TimerTask DelayedNotificationEnabler(final BluetoothGattDescriptor descriptor) {
        // Builds the task for the delayed descriptor write; it checks canStopExecution again
        // because the manager may have been destroyed during the delay.
        return new TimerTask() {
            @Override
            public void run() {
                if (canStopExecution("DelayedNotificationEnabler")) {
                    return;
                }
                if (mSmartDeviceCallback != null)
                    mSmartDeviceCallback.onUpdate(getDevice(), "Enabling notification - after delay");
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                writeDescriptor(descriptor);
            }
        };
    }

    public Boolean isReady() {
        // True only when services were discovered and the password phase finished.
        return mConnected && mReady;
    }

    public Boolean isConnected() {
        return mConnected;
    }

    /**
     * get last command data.
     *
     * @return the last Command data which one we have sent to the device.
     */
    public CommandData getLastCommandData() {
        // The command whose reply onData is collecting, or null after a multi-packet reply
        // completed.
        return lastCommandData;
    }

    /**
     * set last command data.
     *
     * @param lastCommandData Command data which one we have sent to the device.
     */
    private void setLastCommandData(CommandData lastCommandData) {
        this.lastCommandData = lastCommandData;
    }

    private void onData(BluetoothGatt gatt, String addressUUID, byte[] bytes) {
        // A value is handled only when lastCommandData is set, the UUID is the notify
        // characteristic and the value is not empty. When the command has raised ResponseIndex
        // above 0 and succeeded, the value is a data packet: Count is incremented and the packet
        // appended or parsed until Count equals TotalCount. Otherwise it is the first reply, which
        // sets Success from its first byte and, for multi-packet commands, TotalCount and
        // ResponseIndex. Every exception is logged.
        try {
            if (canStopExecution("onData")) {
                return;
            }
            if (getLastCommandData() != null) {
                if (addressUUID.equals(SmartDeviceUtils.NotifyCharacteristic.toString()) && bytes != null && bytes.length != 0) {
                    CommandData mLastCommandData = getLastCommandData();
                    if (mLastCommandData.getCommand() == Commands.READ_AVAILABLE_UNREAD_EVENT) {
                        // Replies to READ_AVAILABLE_UNREAD_EVENT go only to Logcat, all others
                        // also to the remote logger.
                        Log.d(TAG, getDeviceSerialText() + " CommandData : " + mLastCommandData.getCommand().name() + " ResponseIndex : " + mLastCommandData.getResponseIndex() + " Count " + (mLastCommandData.getCount() + 1) + " / TotalCount : " + mLastCommandData.getTotalCount() + " CommandStatus : " + Utils.bytesToHex(bytes));
                    } else {
                        MyBugfender.Log.d(TAG, getDeviceSerialText() + " CommandData : " + mLastCommandData.getCommand().name() + " ResponseIndex : " + mLastCommandData.getResponseIndex() + " Count " + (mLastCommandData.getCount() + 1) + " / TotalCount : " + mLastCommandData.getTotalCount() + " CommandStatus : " + Utils.bytesToHex(bytes), 2);
                    }
                    // ResponseIndex is raised by the first-reply handlers below, so a command
                    // whose first reply does not raise it never reaches this stage.
                    if (mLastCommandData.getResponseIndex() > 0 && mLastCommandData.getSuccess()) {//Packet Transfer
                        mLastCommandData.setCount(mLastCommandData.getCount() + 1);
                        // Vending data keeps the first 16 bytes of each packet; a shorter packet
                        // throws, which is caught and logged here.
                        if (mLastCommandData.getCommand() == Commands.GET_COOLER_VENDING_STATUS) {//Analog Cooler (Vending)
                            try {
                                mLastCommandData.getRawData().write(bytes, 0, 16);
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onDataProgress(getDevice(), mLastCommandData.getCount(), mLastCommandData.getTotalCount());
                                }
                                if (mLastCommandData.getCount() == mLastCommandData.getTotalCount()) {
                                    // lastCommandData is cleared before the callback, so a command
                                    // the callback sends is not wiped out; the local
                                    // mLastCommandData still holds the finished command for
                                    // delivery.
                                    setLastCommandData(null);
                                    if (mSmartDeviceCallback != null) {
                                        mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), mLastCommandData.getRawData().toByteArray(), mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                    }
                                }
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                        } else if (mLastCommandData.getCommand() == Commands.READ_FFA_PARAMETER) {
                            // FFA parameter packets are appended whole; TotalCount here is the
                            // packet count worked out in the first-reply handler.
                            try {
                                mLastCommandData.getRawData().write(bytes);
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onDataProgress(getDevice(), mLastCommandData.getCount(), mLastCommandData.getTotalCount());
                                }
                                if (mLastCommandData.getCount() == mLastCommandData.getTotalCount()) {
                                    setLastCommandData(null);
                                    if (mSmartDeviceCallback != null) {
                                        mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), mLastCommandData.getRawData().toByteArray(), mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                    }
                                }
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                        } else {//DCU
                            // Each record is 16 bytes; a BLE5 packet carries up to 15 records
                            final int chuckSize = 16;
                            // recordCount is lowered only for the last packet of the
                            // 15-records-per-notification layout.
                            int recordCount = 15;
                            if (mLastCommandData.getCommand() == Commands.READ_EVENT_X_TO_Y) {//READ_EVENT
                                if (isBLE5() && isDataPacketSize) {
                                    // The number of notifications is TotalCount records divided by
                                    // 15, rounded up. Example: 40 records give 2 full packets and
                                    // 10 left over, so ChuckCount is 3, and when Count reaches 3
                                    // recordCount becomes 10. The packet must hold recordCount
                                    // times 16 bytes or the copy throws.
                                    int ChuckCount = (mLastCommandData.getTotalCount() / 15);
                                    int modCount = (mLastCommandData.getTotalCount() % 15);
                                    if (modCount != 0) {
                                        ChuckCount = ChuckCount + 1;
                                    }
                                    if (ChuckCount == mLastCommandData.getCount()) {
                                        if (modCount != 0) {
                                            recordCount = modCount;
                                        }
                                    }
                                    if (isDataParsingEnable()) {
                                        if (mSmartDeviceCallback != null) {
                                            int startingIndex = 0;
                                            // Each 16-byte record gets the device serial number
                                            // patched in before it is appended to the raw data;
                                            // records are not added to the data list in this
                                            // layout.
                                            for (int k = 0; k < recordCount; k++) {
                                                byte[] bytesPacket = new byte[chuckSize];
                                                System.arraycopy(bytes, startingIndex, bytesPacket, 0, bytesPacket.length);
                                                startingIndex += bytesPacket.length;
                                                replaceDefaultWithOriginalSerialNumber(bytesPacket);
                                                mLastCommandData.getRawData().write(bytesPacket);
                                            }
                                        } else {
                                            // Without a callback one empty BLETagModel per packet
                                            // is added instead.
                                            mLastCommandData.getDataList().add(new BLETagModel());
                                        }
                                    }
                                    if (mSmartDeviceCallback != null) {
                                        // Progress here is in notifications, Count out of
                                        // ChuckCount, not in records.
                                        mSmartDeviceCallback.onDataProgress(getDevice(), mLastCommandData.getCount(), ChuckCount);
                                    }
                                    if (ChuckCount == mLastCommandData.getCount()) {
                                        setLastCommandData(null);
                                        if (mSmartDeviceCallback != null) {
                                            mSmartDeviceCallback.onData(getDevice(), mLastCommandData.getCommand(), mLastCommandData.getDataList(), mLastCommandData.getRawData());
                                        }
                                    }
                                } else {
                                    // In the one-record layout the first 16 bytes of every packet
                                    // are kept raw and the whole packet is parsed into the data
                                    // list by processListData.
                                    mLastCommandData.getRawData().write(bytes, 0, chuckSize);
                                    if (isDataParsingEnable()) {
                                        if (mSmartDeviceCallback != null) {
                                            SmartDevice.processListData(getDevice(), bytes, mLastCommandData.getDataList(), mDataParser);
                                        } else {
                                            mLastCommandData.getDataList().add(new BLETagModel());
                                        }
                                    }
                                    if (mSmartDeviceCallback != null) {
                                        mSmartDeviceCallback.onDataProgress(getDevice(), mLastCommandData.getCount(), mLastCommandData.getTotalCount());
                                    }
                                    if (mLastCommandData.getTotalCount() == mLastCommandData.getCount()) {
                                        setLastCommandData(null);
                                        if (mSmartDeviceCallback != null) {
                                            mSmartDeviceCallback.onData(getDevice(), mLastCommandData.getCommand(), mLastCommandData.getDataList(), mLastCommandData.getRawData());
                                        }
                                    }
                                }
                            } else if (mLastCommandData.getCommand() == Commands.READ_IMAGE_DATA || mLastCommandData.getCommand() == Commands.READ_IMAGE_SPECIFIC_SEQUENCE) {//READ_IMAGE
                                // Image packets are appended whole and counted in PacketId against
                                // the PacketCount from the first reply; completion fires
                                // onImageDownloadCompleted but leaves lastCommandData set.
                                mLastCommandData.setPacketId(mLastCommandData.getPacketId() + 1);
                                mLastCommandData.getRawData().write(bytes, 0, bytes.length);
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onImageDownloadProgress(getDevice(), mLastCommandData.getPacketId(), mLastCommandData.getPacketCount());
                                }
                                if (mLastCommandData.getPacketId() == mLastCommandData.getPacketCount()) {
                                    if (mSmartDeviceCallback != null) {
                                        mSmartDeviceCallback.onImageDownloadCompleted(getDevice(), true, mLastCommandData.getRawData());
                                    }
                                }
                            } else if (mLastCommandData.getCommand() == Commands.GET_SH_APN) {//Smart Hub (GET_SH_APN)
                                BinaryReader reader = new BinaryReader(bytes);
                                // Byte 0 is skipped and byte 1 selects the packet type: 8 and 9
                                // are ping-list packets, 1 and 2 carry APN or GSM configuration
                                // text.
                                reader.read();//Skip
                                int shAPNCommandType = reader.read();
                                if (shAPNCommandType == 8 || shAPNCommandType == 9) {//PING_LIST
                                    // Results also go into static fields of Utils, shared by every
                                    // manager instance; type 8 marks the data as a ping-list
                                    // response.
                                    SmartDevice.processSmartHubListData(bytes, mLastCommandData.getDataList(), mDataParser, shAPNCommandType == 8);
                                    Utils.smartHubListResponse = true;
                                    Utils.smartHubPingListDataResponse = shAPNCommandType == 8;
                                    if (mSmartDeviceCallback != null) {
                                        mSmartDeviceCallback.onDataProgress(getDevice(), mLastCommandData.getCount(), mLastCommandData.getTotalCount());
                                    }
                                    if (mLastCommandData.getTotalCount() == mLastCommandData.getCount()) {
                                        setLastCommandData(null);
                                        if (mSmartDeviceCallback != null) {
                                            mSmartDeviceCallback.onData(getDevice(), mLastCommandData.getCommand(), mLastCommandData.getDataList(), mLastCommandData.getRawData());
                                        }
                                    }
                                } else if (shAPNCommandType == 1 || shAPNCommandType == 2) {//APN_FILE or GSM_CONFIGURATION_FILE
                                    // Each APN packet carries at most 17 characters after a third
                                    // skipped byte, and TotalBytes counts down by 17 per packet.
                                    // Example: TotalBytes 40 reads 17 (23 left), then 17 (6 left),
                                    // then the last 6. Text is appended to
                                    // Utils.shApnResponseString, which this method never resets.
                                    reader.read();//Skip
                                    String responseAPN = "";
                                    try {
                                        if (mLastCommandData.getTotalBytes() <= 17) {
                                            try {
                                                responseAPN = reader.readString(mLastCommandData.getTotalBytes());
                                            } catch (Exception e) {
                                                MyBugfender.Log.e(TAG, e);
                                            }
                                        } else {
                                            responseAPN = mLastCommandData.getTotalBytes() >= 17 ? reader.readString(17) : reader.readString(mLastCommandData.getTotalBytes());
                                            mLastCommandData.setTotalBytes(mLastCommandData.getTotalBytes() - 17);
                                        }
                                        Utils.shApnResponseString = Utils.shApnResponseString + responseAPN;
                                        // Completion calls onCommandData with the last packet's
                                        // bytes but does not clear lastCommandData.
                                        if (mLastCommandData.getCount() == mLastCommandData.getTotalCount()) {
                                            if (mSmartDeviceCallback != null) {
                                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                            }
                                        }
                                    } catch (IOException e) {
                                        MyBugfender.Log.e(TAG, e);
                                    }
                                }
                                try {
                                    reader.close();
                                } catch (Exception e) {
                                    MyBugfender.Log.e(TAG, e);
                                }
                            } else {//Other Commands
                                // Same 15-records-per-notification layout as READ_EVENT_X_TO_Y,
                                // but progress is reported in records. Example with 40 records:
                                // Count 1 reports 15, Count 2 reports 30, and the last packet
                                // reports (3 - 1) * 15 + 10 = 40.
                                if (isBLE5() && isDataPacketSize) {
                                    int ChuckCount = (mLastCommandData.getTotalCount() / 15);
                                    int modCount = (mLastCommandData.getTotalCount() % 15);
                                    if (modCount != 0) {
                                        ChuckCount = ChuckCount + 1;
                                    }
                                    if (ChuckCount == mLastCommandData.getCount()) {
                                        if (modCount != 0) {
                                            recordCount = modCount;
                                            if (mSmartDeviceCallback != null) {
                                                mSmartDeviceCallback.onDataProgress(
                                                        getDevice(),
                                                        (((mLastCommandData.getCount() - 1) * 15) + modCount),
                                                        mLastCommandData.getTotalCount()
                                                );
                                            }
                                        } else {
                                            if (mSmartDeviceCallback != null) {
                                                mSmartDeviceCallback.onDataProgress(
                                                        getDevice(),
                                                        (mLastCommandData.getCount()) * 15,
                                                        mLastCommandData.getTotalCount()
                                                );
                                            }
                                        }
                                    } else {
                                        if (mSmartDeviceCallback != null) {
                                            mSmartDeviceCallback.onDataProgress(
                                                    getDevice(),
                                                    (mLastCommandData.getCount()) * 15,
                                                    mLastCommandData.getTotalCount()
                                            );
                                        }
                                    }
                                    // In this branch records reach the raw data only when parsing
                                    // is enabled and a callback is set, and nothing is added to
                                    // the data list.
                                    if (isDataParsingEnable()) {
                                        if (mSmartDeviceCallback != null) {
                                            int startingIndex = 0;
                                            for (int k = 0; k < recordCount; k++) {
                                                byte[] bytesPacket = new byte[chuckSize];
                                                System.arraycopy(bytes, startingIndex, bytesPacket, 0, bytesPacket.length);
                                                startingIndex += bytesPacket.length;
                                                replaceDefaultWithOriginalSerialNumber(bytesPacket);
                                                mLastCommandData.getRawData().write(bytesPacket);
                                            }
                                        }
                                    }
                                    if (ChuckCount == mLastCommandData.getCount()) {
                                        setLastCommandData(null);
                                        if (mSmartDeviceCallback != null) {
                                            mSmartDeviceCallback.onData(getDevice(), mLastCommandData.getCommand(), mLastCommandData.getDataList(), mLastCommandData.getRawData());
                                        }
                                    }
                                } else {
                                    // The serial is patched into the packet in place before both
                                    // the raw copy and the parser see it.
                                    replaceDefaultWithOriginalSerialNumber(bytes);
                                    mLastCommandData.getRawData().write(bytes, 0, chuckSize);
                                    if (isDataParsingEnable()) {
                                        if (mSmartDeviceCallback != null) {
                                            // A callback whose class simple name is VHProcessUtils
                                            // gets an empty BLETagModel per packet instead of
                                            // parsed records.
                                            if (!mSmartDeviceCallback.getClass().getSimpleName().equals("VHProcessUtils")) {
                                                SmartDevice.processListData(getDevice(), bytes, mLastCommandData.getDataList(), mDataParser);
                                            } else {
                                                mLastCommandData.getDataList().add(new BLETagModel());
                                            }
                                        } else {
                                            mLastCommandData.getDataList().add(new BLETagModel());
                                        }
                                    }
                                    if (mSmartDeviceCallback != null) {
                                        mSmartDeviceCallback.onDataProgress(getDevice(), mLastCommandData.getCount(), mLastCommandData.getTotalCount());
                                    }
                                    if (mLastCommandData.getTotalCount() == mLastCommandData.getCount()) {
                                        setLastCommandData(null);
                                        if (mSmartDeviceCallback != null) {
                                            mSmartDeviceCallback.onData(getDevice(), mLastCommandData.getCommand(), mLastCommandData.getDataList(), mLastCommandData.getRawData());
                                        }
                                    }
                                }
                            }
                        }
                    } else {//Command response
                        // First reply to the command. Most handlers read Success from byte 0 and
                        // pass the parsed reply to onCommandData; handlers of multi-packet
                        // commands also set TotalCount and raise ResponseIndex so later
                        // notifications take the packet branch above.
                        if (mLastCommandData.getCommand() == Commands.GET_COOLER_VENDING_STATUS) {//Analog Cooler (Vending)
                            // Byte 0 is success and byte 1 the reply type; type 1 produces no
                            // callback from this handler.
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            final int typeIndex = br.read();
                            //1 : Cooler
                            //2 : Vending
                            //3 : Elite(Hk)
                            if (typeIndex == 2) {//Vending
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                }
                            } else if (typeIndex == 3) {//Elite(Hk)
                                // For type 3 the total count follows a skipped unsigned int, and
                                // the first 7 bytes of this reply start the raw data that later
                                // 16-byte packets are appended to. ResponseIndex is raised only
                                // when the count is above zero, so the empty and error cases stay
                                // single replies.
                                br.readUInt();//Skip
                                mLastCommandData.setTotalCount(br.read());
                                mLastCommandData.getRawData().write(bytes, 0, 7);
                                if (mLastCommandData.getSuccess()) {
                                    if (mLastCommandData.getTotalCount() > 0) {
                                        mLastCommandData.setResponseIndex(mLastCommandData.getResponseIndex() + 1);
                                    } else {
                                        //No Device Found
                                        if (mSmartDeviceCallback != null) {
                                            mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                        }
                                    }
                                } else {
                                    //Error
                                    if (mSmartDeviceCallback != null) {
                                        mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                    }
                                }
                            }
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                        } else if (mLastCommandData.getCommand() == Commands.READ_IMAGE_FILE_TABLE) {//READ Image File Table
                            // The first table notification holds the file count after one skipped
                            // byte, read with readWordReverse; delivery happens after that header
                            // plus one notification per file. Example: 3 files complete on the 4th
                            // notification, all 4 appended to the raw data. The counters are
                            // fields of the manager, not of the command.
                            imageFileCount++;
                            if (imageFileCount == 1) {
                                BinaryReader br = new BinaryReader(bytes);
                                br.read();//Skip
                                totalImageFileCount = br.readWordReverse();
                                try {
                                    br.close();
                                } catch (Exception e) {
                                    MyBugfender.Log.e(TAG, e);
                                }
                            }
                            mLastCommandData.getRawData().write(bytes, 0, bytes.length);
                            if (imageFileCount == (totalImageFileCount + 1)) {
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), mLastCommandData.getRawData().toByteArray(), mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                }
                                imageFileCount = 0;
                                totalImageFileCount = 0;
                            }
                        } else if (mLastCommandData.getCommand() == Commands.READ_IMAGE_DATA || mLastCommandData.getCommand() == Commands.READ_IMAGE_SPECIFIC_SEQUENCE) {//READ Image (Command)
                            // Success raises ResponseIndex and reads the packet count the image
                            // packet branch counts up to; a failure delivers the raw reply through
                            // onImageDownloadCompleted with success false, and only when a
                            // callback is set.
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            if (mLastCommandData.getSuccess()) {
                                mLastCommandData.setResponseIndex(mLastCommandData.getResponseIndex() + 1);
                                mLastCommandData.setPacketCount(mLastCommandData.getSuccess() ? br.readWordReverse() : 0);
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onImageDownloadProgress(getDevice(), mLastCommandData.getPacketId(), mLastCommandData.getPacketCount());
                                }
                            } else {//Error
                                if (mSmartDeviceCallback != null) {
                                    mLastCommandData.getRawData().write(bytes, 0, bytes.length);
                                    mSmartDeviceCallback.onImageDownloadCompleted(getDevice(), mLastCommandData.getSuccess(), mLastCommandData.getRawData());
                                }
                            }
                        } else if (mLastCommandData.getCommand() == Commands.READ_FFA_PARAMETER) {//READ_FFA_PARAMETER
                            // ResponseIndex is raised before success is checked; the packet branch
                            // still needs Success as well. The total byte count decides between
                            // one reply and several: the first reply carries up to 17 data bytes
                            // (237 with the large packet size) and each later packet up to 20
                            // (240). Example with 20-byte packets: 50 bytes leave 33, one full
                            // packet plus 13 bytes, so TotalCount is 2.
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setResponseIndex(mLastCommandData.getResponseIndex() + 1);
                            mLastCommandData.setSuccess(br.read() == 1);
                            if (mLastCommandData.getSuccess()) {
                                int totalBytes = br.readWord();
                                boolean isLargePacket = isBLE5() && isDataPacketSize;
                                int packetSize = isLargePacket ? 240 : 20;
                                int firstPacketDataSize = isLargePacket ? 237 : 17;
                                if (totalBytes > 0) {
                                    // When everything fits, TotalCount holds the byte count rather
                                    // than a packet count and the reply is delivered at once.
                                    if (totalBytes <= firstPacketDataSize) {//Whole data in the first packet
                                        mLastCommandData.setTotalCount(totalBytes);
                                        try {
                                            mLastCommandData.getRawData().write(bytes);
                                        } catch (Exception e) {
                                            MyBugfender.Log.e(TAG, e);
                                        }
                                        if (mSmartDeviceCallback != null) {
                                            mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                        }
                                    } else {//Remaining data follows in further packets
                                        int remainingBytes = totalBytes - firstPacketDataSize;
                                        int packetCount = remainingBytes / packetSize;
                                        mLastCommandData.setTotalCount(remainingBytes % packetSize > 0 ? packetCount + 1 : packetCount);
                                        mLastCommandData.setCount(0);
                                        try {
                                            mLastCommandData.getRawData().write(bytes);
                                        } catch (Exception e) {
                                            MyBugfender.Log.e(TAG, e);
                                        }
                                    }
                                } else {
                                    // A zero byte count and a failure are both delivered as single
                                    // replies with the raw bytes appended.
                                    mLastCommandData.getRawData().write(bytes);
                                    if (mSmartDeviceCallback != null) {
                                        mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                    }
                                }
                            } else {
                                mLastCommandData.getRawData().write(bytes);
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                }
                            }
                        } else if (mLastCommandData.getCommand() == Commands.PROVIDE_MULTIPLE_PASSWORD) {//Password Validation Response
                            // The log reads bytes[0] and bytes[1], so a one-byte reply throws here
                            // and is caught by the outer handler.
                            MyBugfender.Log.d(TAG, getDeviceSerialText() + " onData PROVIDE_MULTIPLE_PASSWORD : response[0] " + bytes[0] + " response[1] " + bytes[1] + "\n" + getLastCommandData().getCommand().name(), 2);
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            // On success the sequence moves on. In group-four mode index 2 is
                            // followed by index 4, and an accepted index 4 makes the session
                            // ready. Otherwise the next index is sent; sendCommand(int) returns
                            // false once the index reaches the type's password count of 4 or 5,
                            // which ends the sequence: the stored validation reply is delivered,
                            // mReady is set, and BLE5 devices go on to SET_DATA_PACKET_SIZE while
                            // others get onConnect after 500 ms.
                            if (mLastCommandData.getSuccess()) {
                                if (isGroupFourPasswordEnabled) {
                                    if (GroupPasswordIndex == 2) {
                                        GroupPasswordIndex = 4;
                                        sendCommand(GroupPasswordIndex);
                                    } else {
                                        mReady = true;
                                        if (mSmartDeviceCallback != null) {
                                            // In group-four mode non-BLE5 devices get onConnect
                                            // without delay, and nothing is sent at all when the
                                            // callback is null.
                                            if (isBLE5()) {
                                                sendCommand(Commands.SET_DATA_PACKET_SIZE, new byte[]{});
                                            } else {
                                                mSmartDeviceCallback.onConnect(getDevice());
                                            }
                                        }
                                    }
                                } else {
                                    if (!sendCommand(++GroupPasswordIndex)) {
                                        if (mSmartDeviceCallback != null && validPasswordCommandData != null) {
                                            mSmartDeviceCallback.onCommandData(getDevice(), validPasswordCommandData.getListData(), validPasswordCommandData.getRawData());
                                        }
                                        mReady = true;
                                        if (isBLE5) {
                                            sendCommand(Commands.SET_DATA_PACKET_SIZE, new byte[]{});
                                        } else {
                                            if (mSmartDeviceCallback != null) {
                                                mHandler.postDelayed(() -> {
                                                    if (mSmartDeviceCallback != null)
                                                        mSmartDeviceCallback.onConnect(getDevice());
                                                }, 500L);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A rejected password reports the reason that
                                // Utils.ShowPasswordFailedAction derives from the next byte, then
                                // PASSWORD_WRONG, then drops the link.
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onUpdate(getDevice(), ON_LOG_UPDATE + " " + Utils.ShowPasswordFailedAction(TAG, br.read()));
                                }
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onUpdate(getDevice(), PASSWORD_WRONG);
                                }
                                disconnect(false);
                            }
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                        } else if (mLastCommandData.getCommand() == Commands.ENABLE_MULTI_PASSWORD) {//Enable Password Validation Response
                            // ENABLE_MULTI_PASSWORD and DISABLE_MULTI_PASSWORD replies produce no
                            // callback.
                            if (SDKInsigma.isDebug()) {
                                MyBugfender.Log.d(TAG, "onData: ENABLE_MULTI_PASSWORD", 4);
                            }
                        } else if (mLastCommandData.getCommand() == Commands.DISABLE_MULTI_PASSWORD) {//Disable Password Validation Response
                        } else if (mLastCommandData.getCommand() == Commands.GET_SMART_HUB_WIFI_BLE_MAC) {//GET_SMART_HUB_WIFI_BLE_MAC
                            // This handler and the next read only the success byte and hand the
                            // full reply to CommandResponds.
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            if (mSmartDeviceCallback != null) {
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            }
                        } else if (mLastCommandData.getCommand() == Commands.CHANGE_FFMB_PARAMETER_VALUE) {//CHANGE_FFMB_PARAMETER_VALUE
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            if (mSmartDeviceCallback != null) {
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            }
                        } else if (mLastCommandData.getCommand() == Commands.SET_VALIDATE_PASSWORD) {//Initial Password Validation Response
                            // First reply after connecting. Its length sets isBLE5, and it carries
                            // firmware and STM firmware major and minor bytes, the current and
                            // last-read event indices and the command sequence. A failure is
                            // reported and drops the link, but the rest of the reply is still
                            // parsed and the branches below still run.
                            MyBugfender.Log.d(TAG, getDeviceSerialText() + " SET_VALIDATE_PASSWORD Response Hex : " + Utils.bytesToHex(bytes), 2);
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            isBLE5 = bytes.length > 20;
                            if (!mLastCommandData.getSuccess()) {
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onUpdate(getDevice(), ON_LOG_UPDATE + " Password Invalid");
                                }
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onUpdate(getDevice(), PASSWORD_WRONG);
                                }
                                disconnect(false);
                            }
                            //Firmware
                            int fwMajor = br.read();
                            int fwMinor = br.read();
                            MyBugfender.Log.w(TAG, getDeviceSerialText() + " Firmware Major : " + fwMajor + " Firmware Minor : " + fwMinor, 2);
                            //STMFirmware
                            int stmFwMajor = br.read();
                            int stmFwMinor = br.read();
                            MyBugfender.Log.w(TAG, getDeviceSerialText() + " STMFirmware Major : " + stmFwMajor + " STMFirmware Minor : " + stmFwMinor, 2);
                            if (getDevice() != null) {
                                mFirmwareNumber = Utils.getDeviceFirmware(fwMajor, fwMinor);
                                if (SmartDeviceType.isSmartVision(getDevice().getName()))
                                    mSTMFirmwareNumber = Utils.getDeviceFirmware(stmFwMajor, stmFwMinor);
                            }
                            MyBugfender.Log.w(TAG, getDeviceSerialText() + " Firmware : " + mFirmwareNumber + " STMFirmware : " + mSTMFirmwareNumber, 2);
                            currentEventIndex = br.readWord();
                            lastReadEventIndex = br.readWord();
                            // The sequence combines a word and a third byte as word + byte *
                            // 65536. Example: a word of 258 and a byte of 3 give 258 + 196608 =
                            // 196866.
                            currentCommandSequence = br.readWord() + (br.read() * 256 * 256);
                            // Runs before any password step, so the stored firmware record and
                            // isFirmwareNeedToBeUploaded reflect this connection.
                            saveFirmware();
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                            if (getDevice() != null) {
                                // Chooses the password path. Group-four devices start at stored
                                // index 2. Devices accepted by Utils.isFFAOrJEADevices and the FDE
                                // type keep this reply and send index 0 after 700 ms; other
                                // multi-password devices keep it and send index 0 at once.
                                // Single-password devices get the reply now, become ready on
                                // success, and get onConnect after 500 ms unless they are BLE5,
                                // for which onConnect waits for the SET_DATA_PACKET_SIZE reply.
                                GroupPasswordIndex = 0;
                                MyBugfender.Log.d(TAG, getDeviceSerialText() + " isMultiPasswordEnable : " + getDevice().isMultiPasswordEnable(), 2);
                                if (isGroupFourPasswordEnabled) {
                                    GroupPasswordIndex = 2;
                                    sendCommand(GroupPasswordIndex);
                                } else if (Utils.isFFAOrJEADevices(getDevice().getSmartDeviceType()) || getDevice().getSmartDeviceType() == SmartDeviceType.SollatekFDE) {
                                    validPasswordCommandData = new ValidPasswordCommandData();
                                    validPasswordCommandData.setListData(CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0));
                                    validPasswordCommandData.setRawData(mLastCommandData.getRawData());
                                    if (mHandler != null) {
                                        mHandler.postDelayed(() -> sendCommand(GroupPasswordIndex), 700);
                                    }
                                } else if (getDevice().isMultiPasswordEnable()) {
                                    validPasswordCommandData = new ValidPasswordCommandData();
                                    validPasswordCommandData.setListData(CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0));
                                    validPasswordCommandData.setRawData(mLastCommandData.getRawData());
                                    sendCommand(GroupPasswordIndex);
                                } else {
                                    if (isBLE5()) {
                                        // This replaces lastCommandData before onCommandData runs;
                                        // the delivery below uses the local reference to the
                                        // validation command.
                                        sendCommand(Commands.SET_DATA_PACKET_SIZE, new byte[]{});
                                    }
                                    if (mSmartDeviceCallback != null) {
                                        mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                    }
                                    if (mLastCommandData.getSuccess()) {
                                        mReady = true;
                                        if (mSmartDeviceCallback != null && !isBLE5()) {
                                            mHandler.postDelayed(() -> {
                                                if (mSmartDeviceCallback != null) {
                                                    mSmartDeviceCallback.onConnect(getDevice());
                                                }
                                            }, 500L);
                                        }
                                    }
                                }
                            }
                        } else if (mLastCommandData.getCommand() == Commands.FIRMWARE_DETAIL) {//FIRMWARE_DETAIL
                            // Same firmware layout as the validation reply, without indices or
                            // sequence; it updates the version fields without calling
                            // saveFirmware.
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            //Firmware
                            int fwMajor = br.read();
                            int fwMinor = br.read();
                            MyBugfender.Log.w(TAG, getDeviceSerialText() + " Firmware Major : " + fwMajor + " Firmware Minor : " + fwMinor, 2);
                            //STMFirmware
                            int stmFwMajor = br.read();
                            int stmFwMinor = br.read();
                            MyBugfender.Log.w(TAG, getDeviceSerialText() + " STMFirmware Major : " + stmFwMajor + " STMFirmware Minor : " + stmFwMinor, 2);
                            if (getDevice() != null) {
                                mFirmwareNumber = Utils.getDeviceFirmware(fwMajor, fwMinor);
                                if (SmartDeviceType.isSmartVision(getDevice().getName()))
                                    mSTMFirmwareNumber = Utils.getDeviceFirmware(stmFwMajor, stmFwMinor);
                            }
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                            MyBugfender.Log.w(TAG, getDeviceSerialText() + " Firmware : " + mFirmwareNumber + " STMFirmware : " + mSTMFirmwareNumber, 2);
                            if (mSmartDeviceCallback != null) {
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            }
                        } else if (mLastCommandData.getCommand() == Commands.READ_CONFIGURATION_PARAMETER) {//Read Config
                            BinaryReader br = new BinaryReader(bytes);
                            MyBugfender.Log.d(TAG, getDeviceSerialText() + " READ_CONFIGURATION_PARAMETER => " + Utils.bytesToHex(bytes), 2);
                            mLastCommandData.setSuccess(br.read() == 1);
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                            if (mSmartDeviceCallback != null) {
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            }
                        } else if (mLastCommandData.getCommand() == Commands.READ_ENERGY_METER_ALL_PARAMETER) {//Read Energy Meter Config
                            // Energy meter parameters arrive as five replies whose first 20 bytes
                            // are each appended; the fifth triggers one delivery of the combined
                            // bytes with responseCount 5, then the counter is reset. A reply
                            // shorter than 20 bytes throws and is caught by the outer handler.
                            responseCount++;
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                            mLastCommandData.getRawData().write(bytes, 0, 20);
                            if (responseCount == 5) {
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), mLastCommandData.getRawData().toByteArray(), mLastCommandData.getCommand(), mLastCommandData, responseCount), mLastCommandData.getRawData());
                                }
                                responseCount = 0;
                            }
                        } else if (mLastCommandData.getCommand() == Commands.SET_ENERGY_METER_CALIBRATION) {//SET_ENERGY_METER_CALIBRATION
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            int responseType = br.read();
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                            // Reply type 0 is delivered as is; any other type raises ResponseIndex
                            // first, and either way the reply reaches onCommandData.
                            if (responseType == 0) {
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                }
                            } else {
                                mLastCommandData.setResponseIndex(mLastCommandData.getResponseIndex() + 1);
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                }
                            }
                        } else if (mLastCommandData.getCommand() == Commands.GET_SH_APN) {//Smart Hub (GET_SH_APN)
                            // Byte 1 selects the sub-type as in the packet branch. Ping-list
                            // replies set TotalCount from byte 2; APN and GSM replies set
                            // TotalCount and TotalBytes and return with no callback, since the
                            // text comes in the following packets; other types read another
                            // success byte and a word count.
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            int shAPNCommandType = br.read();
                            if (shAPNCommandType == 8 || shAPNCommandType == 9) {//PING_LIST
                                mLastCommandData.setResponseIndex(mLastCommandData.getResponseIndex() + 1);
                                mLastCommandData.setTotalCount(br.read());
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                }
                            } else if (shAPNCommandType == 1 || shAPNCommandType == 2) {//APN_FILE or GSM_CONFIGURATION_FILE
                                mLastCommandData.setResponseIndex(mLastCommandData.getResponseIndex() + 1);
                                mLastCommandData.setTotalCount(br.read());
                                mLastCommandData.setTotalBytes(br.read());
                                return;
                            } else {
                                mLastCommandData.setResponseIndex(mLastCommandData.getResponseIndex() + 1);
                                mLastCommandData.setSuccess(br.read() == 1);
                                mLastCommandData.setTotalCount(br.readWord());
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                }
                            }
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                        } else if (mLastCommandData.getCommand() == Commands.READ_ASSOCIATION_PARAMETER) {//READ_ASSOCIATION_PARAMETER
                            MyBugfender.Log.d(TAG, getDeviceSerialText() + " READ_ASSOCIATION_PARAMETER response => " + Utils.bytesToHex(bytes), 2);
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            int fetchType = br.read();
                            // Only fetch type 3 is delivered; other fetch types are read and
                            // dropped.
                            if (fetchType == 3) {
                                if (mSmartDeviceCallback != null) {
                                    mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                                }
                            }
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                        } else if (mLastCommandData.getCommand() == Commands.SET_STANDBY_MODE) {//SET_STANDBY_MODE
                            // This handler and the next two log the reply in hex and deliver it
                            // whatever its success byte says.
                            MyBugfender.Log.d(TAG, getDeviceSerialText() + " SET_STANDBY_MODE response => " + Utils.bytesToHex(bytes), 2);
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            if (mSmartDeviceCallback != null) {
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            }
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                        } else if (mLastCommandData.getCommand() == Commands.READ_DIAGNOSTIC_EVENT_INTERVAL) {//READ_DIAGNOSTIC_EVENT_INTERVAL
                            MyBugfender.Log.d(TAG, getDeviceSerialText() + " DIAGNOSTIC_EVENT_INTERVAL response => " + Utils.bytesToHex(bytes), 2);
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            if (mSmartDeviceCallback != null) {
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            }
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                        } else if (mLastCommandData.getCommand() == Commands.READ_FCR_PARAMETERS) {//READ_FCR_PARAMETERS
                            MyBugfender.Log.d(TAG, getDeviceSerialText() + " READ_FCR_PARAMETERS response => " + Utils.bytesToHex(bytes), 2);
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            if (mSmartDeviceCallback != null) {
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            }
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                        } else if (mLastCommandData.getCommand() == Commands.GUIDE_BOX_LENGTH_AND_WIDTH) {//GUIDE_BOX_LENGTH_AND_WIDTH
                            MyBugfender.Log.d(TAG, getDeviceSerialText() + " GUIDE_BOX_LENGTH_AND_WIDTH response => " + Utils.bytesToHex(bytes), 2);
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            // Guide box and calibration replies reach the callback only on
                            // success.
                            if (mLastCommandData.getSuccess() && mSmartDeviceCallback != null)
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                        } else if (mLastCommandData.getCommand() == Commands.SET_CALIBRATE_DEVICE) {//SET_CALIBRATE_DEVICE
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            if (mLastCommandData.getSuccess() && mSmartDeviceCallback != null) {
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            }
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                        } else if (mLastCommandData.getCommand() == Commands.READ_EVENT_X_TO_Y) {//READ_EVENT_X_TO_Y
                            // TotalCount is the number of records to come; in the 15-records
                            // layout the packet branch derives the number of notifications from
                            // it.
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            mLastCommandData.setTotalCount(br.readWord());
                            if (mLastCommandData.getSuccess()) {
                                mLastCommandData.setResponseIndex(mLastCommandData.getResponseIndex() + 1);
                            }
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                            if (mSmartDeviceCallback != null) {
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            }
                        } else if (mLastCommandData.getCommand() == Commands.SET_DATA_PACKET_SIZE) {
                            // Completes BLE5 setup: the success byte turns on the large packet
                            // layout, the session becomes ready whatever the result, and onConnect
                            // follows after 500 ms.
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            isDataPacketSize = mLastCommandData.getSuccess();
                            mReady = true;
                            if (mSmartDeviceCallback != null) {
                                mHandler.postDelayed(() -> {
                                    if (mSmartDeviceCallback != null) {
                                        mSmartDeviceCallback.onConnect(getDevice());
                                    }
                                }, 500L);
                            }
                            if (mSmartDeviceCallback != null) {
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            }
                        } else if (mLastCommandData.getCommand() == Commands.SET_FDE_PARAMETERS) {
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            mLastCommandData.getRawData().write(bytes);
                            if (mSmartDeviceCallback != null) {
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            }
                        } else {//Other Command Response
                            // Fallback for every other command: byte 0 is success and a word count
                            // follows. ResponseIndex is raised on success except for STM_DFU,
                            // whose replies therefore keep arriving through this first-reply
                            // branch. DEVICE_FW_UPGRADE_USING_HUB replies are also appended to the
                            // raw data.
                            BinaryReader br = new BinaryReader(bytes);
                            mLastCommandData.setSuccess(br.read() == 1);
                            mLastCommandData.setTotalCount(br.readWord());
                            if (mLastCommandData.getSuccess() && mLastCommandData.getCommand() != Commands.STM_DFU) {
                                mLastCommandData.setResponseIndex(mLastCommandData.getResponseIndex() + 1);
                            }
                            try {
                                br.close();
                            } catch (Exception e) {
                                MyBugfender.Log.e(TAG, e);
                            }
                            if (mSmartDeviceCallback != null) {
                                if (mLastCommandData.getCommand() == Commands.DEVICE_FW_UPGRADE_USING_HUB) {
                                    mLastCommandData.getRawData().write(bytes);
                                }
                                mSmartDeviceCallback.onCommandData(getDevice(), CommandResponds.getCommandResponds(getDevice(), bytes, mLastCommandData.getCommand(), mLastCommandData, 0), mLastCommandData.getRawData());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * When the device serial is all digits, its integer value is written little-endian over bytes
     * 7 to 9 of the record, keeping 3 of its 4 bytes. Example: serial 1234567 is 0x12D687, so
     * bytes 7, 8 and 9 become 0x87, 0xD6 and 0x12. Records shorter than 16 bytes and non-numeric
     * serials are left as they are; a serial too large for int throws and is logged.
     */
    private void replaceDefaultWithOriginalSerialNumber(byte[] bytes) {
        try {
            if (bytes != null) {
                if (bytes.length >= 16) {
                    if (!TextUtils.isEmpty(getDevice().getSerialNumber()) && TextUtils.isDigitsOnly(getDevice().getSerialNumber())) {
                        try {
                            ByteBuffer b = ByteBuffer.allocate(4);
                            b.order(ByteOrder.LITTLE_ENDIAN);
                            b.putInt(Integer.parseInt(getDevice().getSerialNumber()));//Replace Default Serial Number
                            ByteBuffer c = ByteBuffer.wrap(bytes);
                            c.position(7);
                            c.put(Arrays.copyOfRange(b.array(), 0, 3));//only takes 3 bytes
                        } catch (Exception e) {
                            MyBugfender.Log.e(TAG, e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Set by saveFirmware while the validation reply is handled; false until then.
     */
    public boolean isFirmwareNeedToBeUploaded() {
        return isFirmwareNeedToBeUploaded;
    }

    /**
     * Looks up the stored firmware row by the trimmed device address. An existing row flags an
     * upload when its version differs from the current one, ignoring case, and is then overwritten
     * with both versions; a missing row is inserted and flags an upload.
     */
    private void saveFirmware() {
        if (context != null && getDevice() != null) {
            List<SqLiteSmartDeviceFirmwareDetailsModel> mResultsGroupBy;
            mResultsGroupBy = new SqLiteSmartDeviceFirmwareDetailsModel().load(context, "DeviceMacAddress = ?", new String[]{getDevice().getAddress().trim()});
            if (mResultsGroupBy.size() > 0) {
                SqLiteSmartDeviceFirmwareDetailsModel firmwareDetailsModel = mResultsGroupBy.get(0);
                isFirmwareNeedToBeUploaded = !getFirmwareNumber().equalsIgnoreCase(firmwareDetailsModel.getFirmwareVersion());
                firmwareDetailsModel.setFirmwareVersion(getFirmwareNumber());
                firmwareDetailsModel.setStmFirmwareVersion(getSTMFirmwareNumber());
                firmwareDetailsModel.update(context, getDevice().getAddress());
            } else {
                isFirmwareNeedToBeUploaded = true;
                SqLiteSmartDeviceFirmwareDetailsModel firmwareDetailsModel = new SqLiteSmartDeviceFirmwareDetailsModel();
                firmwareDetailsModel.setDeviceMacAddress(getDevice().getAddress());
                firmwareDetailsModel.setFirmwareVersion(getFirmwareNumber());
                firmwareDetailsModel.setStmFirmwareVersion(getSTMFirmwareNumber());
                firmwareDetailsModel.insert(context);
            }
        }
    }

    /**
     * Sends stored password number passwordId as a PROVIDE_MULTIPLE_PASSWORD payload of one index
     * byte followed by the password bytes. Types for which isPasswordCount4Supported holds accept
     * indices 0 to 3, others 0 to 4. An index outside that range returns false, which the reply
     * handler takes as the end of the sequence; otherwise it returns true once sendCommand has
     * been called, whatever that returns.
     */
    private synchronized boolean sendCommand(int passwordId) {
        try {
            if (canStopExecution("sendCommand")) {
                return false;
            }
            if (context != null && getDevice() != null) {
                int totalPasswordCount = SmartDeviceType.isPasswordCount4Supported(getDevice().getSmartDeviceType()) ? 4 : 5;
                if (passwordId >= 0 && totalPasswordCount > passwordId) {
                    String password = Utils.getMultiBLEPassword(context, getDevice().getAddress().trim(), passwordId);
                    Log.d(TAG, "sendCommand: multiPassword index => " + passwordId);
                    // A missing stored password is replaced by the same placeholder used for the
                    // main password, so the index is still sent.
                    if (TextUtils.isEmpty(password)) {
                        password = "WrongPasswordValue";
                    }
                    byte[] bytes = password.getBytes();
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    os.write(passwordId);
                    os.write(bytes);
                    sendCommand(Commands.PROVIDE_MULTIPLE_PASSWORD, os.toByteArray());
                    return true;
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return false;
    }

    /**
     * Frames a command as its code byte followed by data and records it as lastCommandData before
     * writing. It returns false without sending before services are discovered, before the write
     * characteristic is known, or after onDestroy. True only means the write was scheduled:
     * writeCharacteristic performs it 100 ms later, and a failed write shows up only through
     * writeFailDisconnect.
     */
    public boolean sendCommand(final Commands command, byte[] data) {
        try {
            if (canStopExecution("sendCommand")) {
                return false;
            }
            if (!mConnected || command == null || mWriteCharacteristic == null)
                return false;
            if (data == null) data = new byte[0];
            // Passwords shorter than 16 bytes are zero-padded to 16; "abc" becomes a, b, c and 13
            // zero bytes, giving a 17-byte frame. Longer passwords are sent as given.
            if (command == Commands.SET_VALIDATE_PASSWORD && data.length < 16) {
                byte[] bytes = new byte[16];
                System.arraycopy(data, 0, bytes, 0, data.length);
                data = bytes;
            }
            byte[] bytes = new byte[data.length + 1];
            bytes[0] = command.getByte();
            if (data.length > 0)
                System.arraycopy(data, 0, bytes, 1, data.length);
            setLastCommandData(new CommandData(command, bytes));
            // For STM_DFU with more than one data byte the data is written without the command
            // byte, while lastCommandData still holds the framed bytes.
            if (command == Commands.STM_DFU && data.length > 1)
                writeCharacteristic(mWriteCharacteristic, data);
            else
                writeCharacteristic(mWriteCharacteristic, bytes);
            return true;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return false;
    }

    /**
     * Fetches the adapter through BluetoothUtils on every connect attempt and reports whether one
     * was obtained.
     */
    private synchronized boolean initialize() {
        if (canStopExecution("initialize")) {
            return false;
        }
        if (context != null) {
            try {
                mBluetoothAdapter = BluetoothUtils.getBluetoothAdapter(context, true);
                if (mBluetoothAdapter == null) {
                    MyBugfender.Log.d(TAG, getDeviceSerialText() + " Unable to obtain a BluetoothAdapter.", 2);
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return false;
    }

    public void connect(final SmartDevice device) {
        // Starts a fresh session: a connection that is not disconnected is dropped first, then the
        // session flags, the last command, the cached hardware info and the retry count are reset
        // before the address is connected. This reset lets ReconnectAttempts start from 0 again
        // after an earlier session set it to MAX_ATTEMPTS.
        if (canStopExecution("connect device")) {
            return;
        }
        final boolean isDisconnected = isDisconnected();
        if (!isDisconnected)
            disconnect(false);
        mDevice = device;
        mConnected = false;
        mReady = false;
        lastCommandData = null;
        mHardwareRevisionInfo = null;
        ReconnectAttempts = 0;
        if (mSmartDeviceCallback != null)
            mSmartDeviceCallback.onUpdate(getDevice(), "Connecting...");
        connect(device.getAddress());
    }

    private boolean connect(final String address) {
        // Used for the first attempt and for every retry. It closes any earlier GATT, resolves the
        // address and schedules the real connection NextRetryDelay ms later, when the address is
        // saved, the state becomes STATE_CONNECTING and disconnectTimeout is armed for this
        // attempt. True only means the attempt was scheduled; failures before that report
        // "Connection Failed" and close.
        if (canStopExecution("connect address")) {
            return false;
        }
        try {
            initialize();
            if (mBluetoothAdapter == null || address == null) {
                MyBugfender.Log.w(TAG, getDeviceSerialText() + " BluetoothAdapter not initialized or unspecified address.", 2);
                if (mSmartDeviceCallback != null)
                    mSmartDeviceCallback.onUpdate(getDevice(), "Connection Failed");
                close();
                return false;
            }
            if (mBluetoothGatt != null) {
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            if (device == null) {
                MyBugfender.Log.w(TAG, getDeviceSerialText() + " Device not found.  Unable to connect.", 2);
                if (mSmartDeviceCallback != null)
                    mSmartDeviceCallback.onUpdate(getDevice(), "Connection Failed");
                close();
                return false;
            }
            if (mHandler != null) {
                mHandler.postDelayed(() -> {
                    // The delayed task rechecks bleConnectionCompat because onDestroy nulls it and
                    // may run during the delay.
                    if (mHandler != null && bleConnectionCompat != null) {
                        MyBugfender.Log.d(TAG, getDeviceSerialText() + " Trying to create a new connection.", 2);
                        mBluetoothDeviceAddress = address;
                        mConnectionState = STATE_CONNECTING;
                        mHandler.removeCallbacks(disconnectTimeout);
                        // The timeout grows with the retry number as worked out in
                        // getDeviceConnectionTimeout.
                        mHandler.postDelayed(disconnectTimeout, getDeviceConnectionTimeout(ReconnectAttempts));
                        connectRemoveBound(device, 1000);
                    }
                }, NextRetryDelay);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            mConnectionState = STATE_DISCONNECTED;
            if (mSmartDeviceCallback != null && !mReady)
                mSmartDeviceCallback.onUpdate(getDevice(), "Connection Failed");
            close();
            return false;
        }
        return true;
    }

    public void unbind(BluetoothDevice JEA_3300) {
        // Removes the pairing through the hidden removeBond method found by reflection, since
        // BluetoothDevice does not expose it publicly; any failure is logged.
        if (JEA_3300 != null) {
            try {
                Method m = JEA_3300.getClass().getMethod("removeBond", (Class[]) null);
                m.invoke(JEA_3300, (Object[]) null);
                MyBugfender.Log.e(TAG, "removeBond (Pair) : " + JEA_3300.getAddress());
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
    }

    private BleConnectionCompat bleConnectionCompat;

    public boolean connectRemoveBound(BluetoothDevice JEA_3300, int disappearTimeout) {
        // Opens the GATT connection through BleConnectionCompat with the autoConnect flag and
        // mGattCallback, and stores the new BluetoothGatt in mBluetoothGatt, replacing the one
        // connect(String) closed.
        mBluetoothGatt = bleConnectionCompat.connectGatt(context, JEA_3300, autoConnect, mGattCallback);
        return true;
    }

    private long getDeviceConnectionTimeout(int ReconnectAttempt) {
        // Timeout for attempt number ReconnectAttempt + 1, from the stored connection timeout
        // multiplied by 1000, or by 1500 on even attempt numbers. Example with a stored value of
        // 10: attempts 1, 2, 3 and 4 get 10000, 15000, 10000 and 15000 ms.
        if (canStopExecution("getDeviceConnectionTimeout")) {
            return 15;
        }
        long timeout;
        ReconnectAttempt += 1;
        if (ReconnectAttempt > 1) {
            timeout = (ReconnectAttempt % 2 == 0) ? (SPreferences.getDeviceConnectionTimeout(context) * 1500L) :
                    (1000L * SPreferences.getDeviceConnectionTimeout(context));
        } else {
            timeout = (1000L * SPreferences.getDeviceConnectionTimeout(context));
        }
        MyBugfender.Log.w(TAG, getDeviceSerialText() + " BLE Timeout Time : " + timeout, 2);
        return timeout;
    }

    private synchronized void disconnectCallback() {
        // Ends the session: clears mConnected, sets the state to disconnected, sets
        // ReconnectAttempts to MAX_ATTEMPTS so no queued Reconnect retries, cancels the connect,
        // discovery and RSSI runnables, and reports onDisconnect. It does not close the GATT
        // itself.
        mConnected = false;
        ReconnectAttempts = MAX_ATTEMPTS;
        mConnectionState = STATE_DISCONNECTED;
        try {
            if (mHandler != null)
                mHandler.post(() -> {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(disconnectTimeout);
                        mHandler.removeCallbacks(bleDiscoverServicesTimeout);
                        mHandler.removeCallbacks(refreshRemoteRssi);
                    }
                });
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        try {
            if (mSmartDeviceCallback != null)
                mSmartDeviceCallback.onDisconnect(getDevice());
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public synchronized void disconnect(boolean disconnect_callback_enable) {
        // With false it only marks the link disconnected and, if it was not already, asks the GATT
        // to disconnect; the app hears nothing directly, and when the GATT reports the disconnect
        // onConnectionStateChange passes it to Reconnect, which closes without retrying once
        // services were discovered because ReconnectAttempts is already at MAX_ATTEMPTS. With true
        // it blocks retries and either closes an already disconnected GATT or disconnects it,
        // reporting onDisconnect through disconnectCallback.
        mConnected = false;
        if (disconnect_callback_enable) ReconnectAttempts = MAX_ATTEMPTS;
        // The previous state is captured before being overwritten, so the method knows whether the
        // GATT still needs a disconnect call.
        boolean isDisconnected = isDisconnected();
        mConnectionState = STATE_DISCONNECTED;
        try {
            if (mBluetoothGatt != null) {
                if (isDisconnected) {
                    if (disconnect_callback_enable) {
                        close();
                        return;
                    }
                } else {
                    mBluetoothGatt.disconnect();
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        if (disconnect_callback_enable)
            disconnectCallback();
    }

    /**
     * After using a given BLE device, the app must call this method to ensure resources are
     * released properly.
     */
    public synchronized void close() {
        // Closes the GATT and ends the session through disconnectCallback; mBluetoothGatt keeps
        // its reference until connect(String) or onDestroy replaces it.
        if (canStopExecution("close()")) {
            return;
        }
        try {
            if (mBluetoothGatt != null)
                mBluetoothGatt.close();
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        disconnectCallback();
    }
    /*
     * Wrapper Functions
     */

    public void writeDescriptor(final BluetoothGattDescriptor descriptor) {
        // Starts the descriptor write and hands its start result to writeFailDisconnect; the
        // completion arrives later in onDescriptorWrite.
        try {
            if (canStopExecution("writeDescriptor")) {
                return;
            }
            if (mBluetoothAdapter == null || mBluetoothGatt == null) {
                MyBugfender.Log.w(TAG, getDeviceSerialText() + " BluetoothAdapter not initialized (writeDescriptor)", 2);
                return;
            }
            if (mBluetoothGatt != null) {
                boolean writeDescriptor = mBluetoothGatt.writeDescriptor(descriptor);
                MyBugfender.Log.w(TAG, getDeviceSerialText() + " writeDescriptor result : " + writeDescriptor, 2);
                writeFailDisconnect(writeDescriptor);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private void writeFailDisconnect(boolean result) {
        // Keeps at most one pending writeFailDisconnect: each call cancels the previous one, and a
        // false result schedules a new one 3000 ms out, so a failed write followed within 3 s by a
        // successful one is forgiven.
        if (canStopExecution("writeFailDisconnect")) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(writeFailDisconnect);
            if (!result) {
                mHandler.postDelayed(writeFailDisconnect, 3000);
            }
        }
    }

    private void writeCharacteristic(final BluetoothGattCharacteristic characteristic, final byte[] data) {
        // The write is deferred 100 ms on mHandler and the value is set inside the task, so
        // consecutive commands each set their own bytes right before their own write. The log
        // hides the bytes of password commands unless the debug flag is on.
        try {
            if (canStopExecution("writeCharacteristic")) {
                return;
            }
            if (mBluetoothAdapter == null || mBluetoothGatt == null) {
                return;
            }
            if (mHandler != null) {
                mHandler.postDelayed(() -> {
                    if (characteristic != null) characteristic.setValue(data);
                    if (mBluetoothGatt != null) {
                        boolean result = mBluetoothGatt.writeCharacteristic(characteristic);
                        MyBugfender.Log.w(TAG, getDeviceSerialText() + " | writeCharacteristic result : " + result + " | isConnected : " + isReady() + " | DataHex : " + (SDKInsigma.isDebug() || getLastCommandData() == null || !getLastCommandData().getCommand().name().contains("PASSWORD") ? Utils.bytesToHex(data) : "(password)"), 2);
                        writeFailDisconnect(result);
                    }
                }, 100);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    private void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // Enables or disables notifications on the phone side only; the device is told through the
        // descriptor written in enableNotification. A false result also arms writeFailDisconnect.
        try {
            if (mBluetoothAdapter == null || mBluetoothGatt == null) {
                MyBugfender.Log.w(TAG, getDeviceSerialText() + " BluetoothAdapter not initialized (setCharacteristicNotification)", 2);
                return;
            }
            if (mBluetoothGatt != null) {
                boolean result = mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
                MyBugfender.Log.w(TAG, getDeviceSerialText() + " setCharacteristicNotification result : " + result, 2);
                writeFailDisconnect(result);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        // Returns null when there is no GATT, otherwise whatever the GATT last discovered.
        if (mBluetoothGatt == null) return null;
        return mBluetoothGatt.getServices();
    }

    public BluetoothGattService getGattService(UUID serviceUUID) {
        if (mBluetoothGatt == null) return null;
        return mBluetoothGatt.getService(serviceUUID);
    }

    public byte[] setMajorMinor(short major, short minor, byte rssi) {
        // Packs major, minor and the RSSI byte into 5 bytes; the byte order of major and minor
        // comes from BinaryReader.toUshortLe, since the buffer order does not affect putting a
        // byte array.
        final ByteBuffer bb = ByteBuffer.allocate(5);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(BinaryReader.toUshortLe(major));
        bb.put(BinaryReader.toUshortLe(minor));
        bb.put(rssi);
        return bb.array();
    }

    public int getCurrentEventIndex() {
        return currentEventIndex;
    }

    public int getLastReadEventIndex() {
        return lastReadEventIndex;
    }

    public float getFirmwareNumberFloat() {
        // Float.parseFloat throws NumberFormatException when the stored version string is not
        // numeric.
        return Float.parseFloat(mFirmwareNumber);
    }

    public float getSTMFirmwareNumberFloat() {
        return Float.parseFloat(mSTMFirmwareNumber);
    }

    public String getFirmwareNumber() {
        return mFirmwareNumber;
    }

    public String getSTMFirmwareNumber() {
        return mSTMFirmwareNumber;
    }

    public boolean isSTMFirmwareUpgradeAvailable(float LatestSTMFirmware) {
        // Upgrade checks compare the device version as a float with the latest version, either
        // passed in or taken from the hardware revision info.
        return getSTMFirmwareNumberFloat() < LatestSTMFirmware;
    }

    public boolean isSTMFirmwareUpgradeAvailable() {
        SqLiteSmartDeviceTypeModel revisionInfo = getHardwareRevisionInfo();
        return getSTMFirmwareNumberFloat() < revisionInfo.getLatestSTMFirmware();
    }

    public boolean isFirmwareUpgradeAvailable() {
        SqLiteSmartDeviceTypeModel revisionInfo = getHardwareRevisionInfo();
        return getFirmwareNumberFloat() < revisionInfo.getLatestFirmware();
    }

    public boolean isFirmwareUpgradeAvailable(float LatestFirmware) {
        return getFirmwareNumberFloat() < LatestFirmware;
    }

    public SqLiteSmartDeviceTypeModel getHardwareRevisionInfo() {
        // Loaded through AppConfig once per session and cached; connect(SmartDevice) clears the
        // cache.
        if (mHardwareRevisionInfo == null) {
            AppConfig config = new AppConfig();
            mHardwareRevisionInfo = config.getHardwareRevisionInfo(context, getDevice());
        }
        return mHardwareRevisionInfo;
    }

    /**
     * Set Max connect retry count.
     *
     * @param maxAttempts Set Max connect retry count.
     */
    public void setMaxAttempts(int maxAttempts) {
        // Reconnect compares ReconnectAttempts with this value using >=, and several paths set
        // ReconnectAttempts to it to stop retrying; lowering it below the current count makes the
        // next loss close the session.
        this.MAX_ATTEMPTS = maxAttempts;
        if (SDKInsigma.isDebug()) {
            MyBugfender.Log.d(TAG, getDeviceSerialText() + " setMaxAttempts: => " + this.MAX_ATTEMPTS, 4);
        }
    }

    /**
     * Set Max connect retry count to default.
     * default retry count is 5.
     */
    public void setDefaultMaxAttempts() {
        // Same value as the field initializer.
        MAX_ATTEMPTS = 5;
    }

    /**
     * Set true if you want to reconnect when the device is disconnected.
     *
     * @param isEnabled true to enble or false to disable.
     */
    public void setConnectionRetryEnable(boolean isEnabled) {
        // Read by Reconnect each time the link is lost, so a change applies from the next loss of
        // the current session.
        isConnectionRetryEnable = isEnabled;
    }

    public boolean isBLE5() {
        // Set from the length of the SET_VALIDATE_PASSWORD reply, so it reflects a device only
        // after that reply has arrived.
        return isBLE5;
    }

    public boolean isDataParsingEnable() {
        return isDataParsingEnable;
    }

    public void setDataParsingEnable(boolean dataParsingEnable) {
        // Turning it off stops records reaching the data list; in the 15-records layout it also
        // stops them reaching the raw data, while the one-record layout still keeps the raw 16
        // bytes.
        isDataParsingEnable = dataParsingEnable;
    }
}
