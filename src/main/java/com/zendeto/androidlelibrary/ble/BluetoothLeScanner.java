/*
 * Runs Bluetooth LE scans on Android and feeds each advertisement to a LeScanParser task on a
 * thread pool. startScanDevice registers a receiver for adapter state changes, clears the shared
 * device store, creates a fresh pool, and starts either the legacy LeScanCallback scan (before
 * Lollipop) or a filtered android.bluetooth.le scan. It then posts a stop timeout and a
 * device-not-found timeout on a main-looper handler. Results from both APIs go through the
 * synchronized onLeScanParser. Stopping cancels both timeouts, stops the platform scan, shuts the
 * pool down and can report onScanFinished. With bleListener set, a failed scan disables the
 * adapter and the receiver re-enables it and retries; onDestroy nulls the context, so later start
 * calls return early.
 */
package com.zendeto.androidlelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.torneren.thirdpartysdk.general.OtherUtils;
import com.zendeto.androidlelibrary.config.SmartDeviceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Detect Nearby Devices Class.
 */
public final class BluetoothLeScanner implements BluetoothAdapter.LeScanCallback {
    private static final String TAG = BluetoothLeScanner.class.getName();
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * One fewer than the processor count, clamped to 1..3: eight cores give min(7, 3) = 3, and one
     * core gives max(1, 0) = 1.
     */
    private static final int CORE_POOL_SIZE = Math.max(1, Math.min(CPU_COUNT - 1, 3));
    private static final int MAXIMUM_POOL_SIZE = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE_TIME = 5;
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    private Context context;
    /**
     * Guards start and stop: a start returns while this is true, a stop returns while it is false,
     * and onLeScanParser drops results while it is false.
     */
    private boolean mScanning = false;
    private BluetoothLeDeviceStore mDeviceStore = new BluetoothLeDeviceStore();
    private ScannerCallback mScanInterface;
    private ScanType mScanType = ScanType.SmartDevices;
    private String FROM_TAG = null;
    private boolean thirdparty_scan_enable = false;
    private boolean isLimitLocation = false;
    private int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
    private BluetoothAdapter mBluetoothAdapter = null;
    private android.bluetooth.le.BluetoothLeScanner mBluetoothLeScanner = null;
    private ScanSettings.Builder settingsBuilder = null;
    private List<ScanFilter> filters = null;
    private GetScanCallback getScanCallback = null;
    private ExecutorService executorService = null;
    private boolean backgroundScan = false;
    private boolean bleListener = false;
    /**
     * Counts results seen while scanStatus is set; onLeScanParser fires scanStarted when this
     * passes 3.
     */
    private int scanStatusIncrement = 0;
    private ScanStatus scanStatus = null;
    /**
     * mDuration, mEnable and mScanType keep the last start arguments so that retries from the
     * timeout and the receiver restart with the same values.
     */
    private int mDuration = 0;
    private boolean mEnable = true;
    /**
     * Reset at each start and set by any incoming result, even one later dropped; the not-found
     * timeout reads it.
     */
    private boolean isDeviceFoundWhileScanning = false;
    /**
     * Milliseconds, so 20 seconds pass before the not-found timeout runs.
     */
    private long bleScanDeviceNotFoundTimeoutTime = 20 * 1000;
    /**
     * Keeps register and unregister paired, so repeated start or stop calls don't register the
     * receiver twice or unregister it when it isn't registered.
     */
    private boolean isReceiverRegister = false;
    /**
     * Set when a failed scan disabled the adapter on purpose, so the STATE_ON branch knows to
     * restart the scan.
     */
    private boolean isErrorOccurWhileScanning = false;
    /**
     * Shared by the not-found timeout and the STATE_ON retry; only a start from outside resets it
     * to 0.
     */
    private int scanRetry = 0;
    /**
     * A single MAC address or a comma-separated list; when non-empty it replaces all other scan
     * filters.
     */
    private String mSpecificMacAddressForScanning = null;
    private Handler mHandler;
    /**
     * Posted for the caller's duration. It goes through the public stop, so the receiver is
     * unregistered and onScanFinished is reported; each catch still tries to stop.
     */
    private final Runnable bleScanStopTimeout = new Runnable() {
        @Override
        public void run() {
            try {
                MyBugfender.Log.w(TAG, "BLE Scan Stop Timeout.", 2);
                stopScanDevice();
            } catch (OutOfMemoryError memoryError) {
                MyBugfender.Log.e(TAG, memoryError);
                stopScanDevice();
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
                stopScanDevice();
            }
        }
    };
    /**
     * Runs after bleScanDeviceNotFoundTimeoutTime, and only when no MAC filter is set and no
     * result arrived. Trace: scanRetry goes 0 to 1, 2 and 3, and each of these restarts the scan;
     * the fourth run makes it 4, which exceeds 3, so the public stop ends the scan with
     * onScanFinished. The restart uses the private stop and start, so the receiver stays
     * registered and scanRetry is not reset.
     */
    private final Runnable bleScanDeviceNotFoundTimeout = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(getSpecificMacAddressForScanning()) && !isDeviceFoundWhileScanning) {
                MyBugfender.Log.w(TAG, "BLE Scan Device Not Found Timeout.", 2);
                scanRetry++;
                if (scanRetry <= 3) {
                    MyBugfender.Log.d(TAG, "BLE Scanning Retry : " + scanRetry, 2);
                    stopScanDevice(false);
                    startScanDevice(mDuration, mEnable, mScanType, false);
                } else {
                    stopScanDevice();
                }
            }
        }
    };
    private BroadcastReceiver bleStateBroadCastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            MyBugfender.Log.d(TAG, "bleStateBroadCastReceiver onReceive", 4);
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        MyBugfender.Log.d(TAG, "bleStateBroadCastReceiver onReceive : Bluetooth off", 2);
                        // With bleListener, STATE_OFF is the expected result of a failed scan
                        // disabling the adapter, so a delayed enable follows. Without it, the
                        // adapter turning off ends the scan and reports onScanFailed with -2.
                        if (bleListener) {
                            if (isErrorOccurWhileScanning) {
                                // Try to turn Bluetooth back on after a short delay; stop scanning if that fails.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stays false when no adapter is returned or the adapter
                                        // is already enabled, so finishStoppedScan runs in those
                                        // cases as well as when enable() fails.
                                        boolean isBLEEnable = false;
                                        mBluetoothAdapter = BluetoothUtils.getBluetoothAdapter(BluetoothLeScanner.this.context, true);
                                        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                                            isBLEEnable = mBluetoothAdapter.enable();
                                            MyBugfender.Log.d(TAG, "bleStateBroadCastReceiver onReceive bluetooth adapter try to enable :" + (isBLEEnable), 2);
                                        }
                                        if (!isBLEEnable) {
                                            finishStoppedScan();
                                        }
                                    }
                                }, 3 * 1000);
                            }
                        } else {
                            stopScanDeviceWithoutCallback();
                            if (mScanInterface != null) {
                                mScanInterface.onScanFailed(BluetoothLeScanner.this, mDeviceStore, BluetoothLeScanner.this.context, thirdparty_scan_enable, -2);
                            }
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        MyBugfender.Log.d(TAG, "bleStateBroadCastReceiver onReceive : Turning Bluetooth off...", 3);
                        break;
                    case BluetoothAdapter.STATE_ON:
                        MyBugfender.Log.d(TAG, "bleStateBroadCastReceiver onReceive : Bluetooth on...", 3);
                        // The flag is cleared first, so each re-enable produces at most one
                        // delayed restart; the 3-second delay gives the adapter time to settle
                        // after the change.
                        if (bleListener && isErrorOccurWhileScanning) {
                            isErrorOccurWhileScanning = false;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mBluetoothAdapter != null) {
                                        if (mBluetoothAdapter.isEnabled()) {
                                            scanRetry++;
                                            if (scanRetry <= 3) {
                                                MyBugfender.Log.d(TAG, "BLE Scanning Retry : " + scanRetry, 3);
                                                // No receiver registration is needed here, because
                                                // the failure path used the private stop and left
                                                // the receiver registered.
                                                startScanDevice(mDuration, mEnable, mScanType, false);
                                            } else {
                                                finishStoppedScan();
                                            }
                                        } else {
                                            finishStoppedScan();
                                        }
                                    } else {
                                        finishStoppedScan();
                                    }
                                }
                            }, 3 * 1000);
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        MyBugfender.Log.d(TAG, "bleStateBroadCastReceiver onReceive : Turning Bluetooth on...", 3);
                        break;
                    default:
                        MyBugfender.Log.d(TAG, "bleStateBroadCastReceiver onReceive : Error : " + state, 3);
                        break;
                }
            }
        }
    };

    /**
     * BLE Scan Constructor
     *
     * @param from_tag                 : determine from which page or service you are starting Scan.
     * @param scanInterface            : ScanCallBack of Scanner Task
     * @param context                  : Context
     * @param thirdparty_scan_enable   : determine Scan is called for Third Party SDK or not.
     * @param IsLimitLocation          : determine can fetch Location or not.
     * @param scanMode                 : determine Scan Mode i.e. LOW_POWER, BALANCED, LOW_LATENCY
     * @param backgroundScan,          : Need to add different type of filters
     * @param bleListener              : If Bluetooth fails in between of scanning, it restarts Bluetooth and retries scanning
     */
    private BluetoothLeScanner(String from_tag, ScannerCallback scanInterface, Context context,
                               boolean thirdparty_scan_enable, boolean IsLimitLocation,
                               int scanMode, boolean backgroundScan, boolean bleListener) {
        this.FROM_TAG = from_tag;
        // Every timeout and retry runnable runs on the main thread through this handler, and
        // removeCallbacks only cancels what this same handler posted.
        this.mHandler = new Handler(context.getMainLooper());
        this.mScanInterface = scanInterface;
        this.context = context;
        this.thirdparty_scan_enable = thirdparty_scan_enable;
        this.isLimitLocation = IsLimitLocation;
        this.scanMode = scanMode;
        this.backgroundScan = backgroundScan;
        this.bleListener = bleListener;
    }

    /**
     * Sets the Scan Status Listener.
     *
     * @param scanStatusListener : Scan status Listener
     */
    public void setScanStatus(ScanStatus scanStatusListener) {
        // Resets the counter so the new listener gets its own count of results.
        scanStatusIncrement = 0;
        this.scanStatus = scanStatusListener;
    }

    /**
     * Defaults to low-latency mode, no background filters and no bluetooth-off recovery.
     */
    public BluetoothLeScanner(String from_tag, ScannerCallback scanInterface, Context context,
                              boolean thirdparty_scan_enable, boolean IsLimitLocation) {
        this(from_tag, scanInterface, context, thirdparty_scan_enable, IsLimitLocation,
                ScanSettings.SCAN_MODE_LOW_LATENCY, false, false);
    }

    /**
     * Same as above, but lets the caller choose background filters and bluetooth-off recovery.
     */
    public BluetoothLeScanner(String from_tag, ScannerCallback scanInterface, Context context,
                              boolean thirdparty_scan_enable, boolean IsLimitLocation, boolean backgroundScan,
                              boolean bleListener) {
        this(from_tag, scanInterface, context, thirdparty_scan_enable, IsLimitLocation,
                ScanSettings.SCAN_MODE_LOW_LATENCY, backgroundScan, bleListener);
    }

    /**
     * Returns ExecutorService for Scanning Classes
     *
     * @return ExecutorService ExecutorService
     */
    private ExecutorService getExecutorService() {
        // Because the work queue is unbounded, the pool stays at CORE_POOL_SIZE threads and extra
        // parser tasks wait in the queue; idle threads above the core size would time out after
        // KEEP_ALIVE_TIME.
        return new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT,
                new LinkedBlockingQueue<Runnable>());
    }

    public ScanType getScanType() {
        return mScanType;
    }

    public void setScanType(ScanType scanType) {
        this.mScanType = scanType;
    }

    public BluetoothLeDeviceStore getDeviceStore() {
        return mDeviceStore;
    }

    public boolean isScanning() {
        return mScanning;
    }

    public void setScanning(boolean scanning) {
        mScanning = scanning;
    }

    /**
     * The public stops unregister the state receiver, while the private stopScanDevice(boolean)
     * does not; for that reason the internal retry paths use the private one.
     */
    public void stopScanDevice() {
        UnRegisterBoradCastReceiver();
        stopScanDevice(true);
    }

    public void stopScanDeviceWithoutCallback() {
        UnRegisterBoradCastReceiver();
        stopScanDevice(false);
    }

    /**
     * Unlike stopScanDevice(true), this reports onScanFinished even when no scan was running,
     * which ends a recovery attempt that has already stopped the scan.
     */
    private void finishStoppedScan() {
        stopScanDeviceWithoutCallback();
        if (mScanInterface != null && context != null) {
            mScanInterface.onScanFinished(this, mDeviceStore, context, thirdparty_scan_enable);
        }
    }

    /**
     * Returns early when not scanning, so repeated calls do nothing and onScanFinished fires at
     * most once per scan. mScanning is cleared before the platform scan stops, so results still
     * arriving are dropped in onLeScanParser. shutdownNow discards queued parser tasks and
     * interrupts running ones.
     */
    private void stopScanDevice(boolean canCallStopCallBack) {
        try {
            if (context == null) {
                return;
            }
            if (!isScanning()) {
                return;
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(bleScanDeviceNotFoundTimeout);
                mHandler.removeCallbacks(bleScanStopTimeout);
            }
            MyBugfender.Log.d(TAG, "~ Stopping Scan", 2);
            setScanning(false);

            try {
                if (mBluetoothAdapter != null) {
                    // Chooses the same API that startScanDevice used to start the scan.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        if (mBluetoothAdapter.isEnabled()) {
                            mBluetoothAdapter.stopLeScan(BluetoothLeScanner.this);
                        }
                    } else {
                        if (mBluetoothLeScanner != null && getScanCallback != null
                                && mBluetoothAdapter.isEnabled()) {
                            mBluetoothLeScanner.stopScan(getScanCallback);
                        }
                    }
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }

            try {
                if (executorService != null && !executorService.isShutdown()) {
                    executorService.shutdownNow();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mScanInterface != null && canCallStopCallBack) {
                mScanInterface.onScanFinished(this,
                        mDeviceStore, context, thirdparty_scan_enable);
            }
        } catch (OutOfMemoryError memoryError) {
            MyBugfender.Log.e(TAG, memoryError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startScanDevice(final int duration, final boolean enable, ScanType scanType) {
        RegisterBoradCastReceiver();
        startScanDevice(duration, enable, scanType, true);
    }

    public void setSpecificMacAddressForScanning(String macAddress) {
        this.mSpecificMacAddressForScanning = macAddress;
    }

    public String getSpecificMacAddressForScanning() {
        return mSpecificMacAddressForScanning;
    }

    /**
     * callFromOutSide is false for retries, so scanRetry keeps counting across them. mScanning is
     * set before the adapter is fetched. When no adapter or LE scanner is available, the flag
     * stays true and both timeouts are still posted, so the not-found timeout drives retries.
     */
    private void startScanDevice(final int duration, final boolean enable, ScanType scanType, boolean callFromOutSide) {
        try {
            if (context == null) {
                return;
            }
            if (enable) {
                if (isScanning()) {
                    return;
                }
                this.mDuration = duration;
                this.mEnable = enable;
                this.mScanType = scanType;
                isDeviceFoundWhileScanning = false;
                if (callFromOutSide) {
                    this.scanRetry = 0;
                }

                if (mDeviceStore != null) {
                    mDeviceStore.clear();
                }

                MyBugfender.Log.d(TAG, "~ Starting Scan", 3);
                setScanning(true);

                // A new pool for each scan, because stopping shuts the previous one down.
                executorService = getExecutorService();

                mBluetoothAdapter = BluetoothUtils.getBluetoothAdapter(context, true);

                if (mBluetoothAdapter != null) {
                    OtherUtils.removeBondedDevices(mBluetoothAdapter.getBondedDevices());

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        boolean isStartScan = mBluetoothAdapter.startLeScan(BluetoothLeScanner.this);
                        MyBugfender.Log.d(TAG, "isStartScan Status : " + isStartScan, 2);
                        // With bleListener, this reports -1, marks the error and disables the
                        // adapter, so the receiver sees STATE_OFF and then STATE_ON and restarts
                        // the scan. If disable() returns false, the scan ends through
                        // finishStoppedScan.
                        if (!isStartScan) {
                            if (bleListener) {
                                stopScanDevice(false);
                                if (mScanInterface != null) {
                                    mScanInterface.onScanFailed(BluetoothLeScanner.this, mDeviceStore, context, thirdparty_scan_enable, -1);
                                }
                                isErrorOccurWhileScanning = true;
                                stopScanDevice(false);
                                if (mBluetoothAdapter != null) {
                                    boolean isBLEDisable = mBluetoothAdapter.disable();
                                    MyBugfender.Log.d(TAG, "isStartScan Status Fail,So isBLEDisable Called : " + isBLEDisable, 2);
                                    if (!isBLEDisable) {
                                        finishStoppedScan();
                                    }
                                }
                            } else {
                                stopScanDevice();
                            }
                        }
                    } else {
                        mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();

                        filters = new ArrayList<ScanFilter>();

                        if (!TextUtils.isEmpty(getSpecificMacAddressForScanning())) {
                            // A list such as "A, B" is trimmed and split, and each address is
                            // trimmed again to give one filter per address; a single address is
                            // used as given.
                            if (getSpecificMacAddressForScanning().trim().contains(",")) {
                                String[] macAddressArr = getSpecificMacAddressForScanning().trim().split(",");
                                for (String s : macAddressArr) {
                                    filters.add(getMacAddressScanFilter(s.trim()));
                                }
                            } else {
                                filters.add(getMacAddressScanFilter(getSpecificMacAddressForScanning()));
                            }
                        } else {
                            // Background filters apply only on API 27+ with backgroundScan set.
                            // Otherwise the list stays empty, and startScan with no filters
                            // reports every advertisement.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && backgroundScan) {
                                ScanFilter DFUScanFilter = new ScanFilter.Builder().setServiceUuid(
                                        SmartDeviceConfig.DFU_SERVICE,
                                        SmartDeviceConfig.MASK_SERVICE).build();
                                filters.add(DFUScanFilter);

                                ParcelUuid beaconUUID = ParcelUuid.fromString("00000000-0000-0000-0000-000000000000");
                                ParcelUuid mask = ParcelUuid.fromString("00000000-0000-0000-0000-000000000000");
                                ScanFilter EddyStoneScanFilter = new ScanFilter.Builder().setServiceUuid(beaconUUID, mask).build();
                                filters.add(EddyStoneScanFilter);

                                ScanFilter EddyStoneUIDScanFilter = new ScanFilter.Builder().
                                        setServiceUuid(SmartDeviceConfig.EDDYSTONE_UID_SERVICE,
                                                SmartDeviceConfig.MASK_SERVICE).build();
                                filters.add(EddyStoneUIDScanFilter);

                                ScanFilter WellingtonScanFilter = new ScanFilter.Builder().
                                        setServiceUuid(SmartDeviceConfig.WELLINGTON_SERVICE,
                                                SmartDeviceConfig.MASK_SERVICE).build();
                                filters.add(WellingtonScanFilter);

                                // Manufacturer specific data filters, keyed by company identifier.
                                filters.add(new ScanFilter.Builder().setManufacturerData(76, new byte[]{}).build());
                                // An empty data array puts no constraint on the payload bytes, so
                                // each of these filters matches on the identifier alone.
                                filters.add(new ScanFilter.Builder().setManufacturerData(1079, new byte[]{}).build());
                                filters.add(new ScanFilter.Builder().setManufacturerData(22136, new byte[]{}).build());
                                filters.add(new ScanFilter.Builder().setManufacturerData(1130, new byte[]{}).build());
                                filters.add(new ScanFilter.Builder().setManufacturerData(1458, new byte[]{}).build());
                                filters.add(new ScanFilter.Builder().setManufacturerData(89, new byte[]{}).build());
                            }
                        }
                        // filters is never null at this point; mBluetoothLeScanner can be null
                        // while the adapter is off, and then no scan is started.
                        if (mBluetoothLeScanner != null && filters != null) {
                            settingsBuilder = new ScanSettings.Builder();
                            settingsBuilder.setScanMode(scanMode);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // CALLBACK_TYPE_ALL_MATCHES reports every advertisement instead of
                                // only the first and last sighting, which keeps onScanResult
                                // firing for devices that are already known.
                                settingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
                                settingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
                            }
                            getScanCallback = new GetScanCallback();
                            mBluetoothLeScanner.startScan(filters, settingsBuilder.build(), getScanCallback);
                        }
                    }
                }

                // duration is in milliseconds; zero or a negative value means the scan runs until
                // something else stops it.
                if ((duration > 0) && (mHandler != null)) {
                    mHandler.removeCallbacks(bleScanStopTimeout);
                    mHandler.postDelayed(bleScanStopTimeout, duration);
                }
                // The failure paths above may already have stopped the scan; in that case no
                // not-found timeout is posted.
                if (isScanning() && (mHandler != null)) {
                    mHandler.removeCallbacks(bleScanDeviceNotFoundTimeout);
                    mHandler.postDelayed(bleScanDeviceNotFoundTimeout, bleScanDeviceNotFoundTimeoutTime);
                }
            } else {
                // A call with enable false works as a public stop and reports onScanFinished.
                stopScanDevice();
            }
        } catch (OutOfMemoryError memoryError) {
            MyBugfender.Log.e(TAG, memoryError);
            // The private stop is used here, so the receiver stays registered and onScanFinished
            // is not reported.
            stopScanDevice(false);
        } catch (Exception e) {
            e.printStackTrace();
            stopScanDevice(false);
        }
    }

    private ScanFilter getMacAddressScanFilter(String MAC) {
        return new ScanFilter.Builder().setDeviceAddress(MAC).build();
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        try {
            onLeScanParser(null, device, rssi, scanRecord);
        } catch (OutOfMemoryError memoryError) {
            MyBugfender.Log.e(TAG, memoryError);
            stopScanDevice();
        } catch (Exception e) {
            stopScanDevice();
        }
    }

    /**
     * -2 is the code this class passes when the adapter turns off without bleListener. The -1 from
     * a failed legacy start falls through to "UNKNOWN: -1".
     */
    public static String scanFailureToString(int errorCode) {
        switch (errorCode) {
            case -2:
                return "BLE STOP ISSUE";
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                return "SCAN_FAILED_ALREADY_STARTED :" + errorCode;//1
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                return "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED :" + errorCode;//2
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR:
                return "SCAN_FAILED_INTERNAL_ERROR :" + errorCode;//3
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED:
                return "SCAN_FAILED_FEATURE_UNSUPPORTED :" + errorCode;//4
            default:
                return "UNKNOWN: " + errorCode;
        }
    }

    /**
     * Only startScanDevice(int, boolean, ScanType) calls this, so each scan started from outside
     * adds at most one registration.
     */
    private void RegisterBoradCastReceiver() {
        if (context != null) {
            if (!isReceiverRegister) {
                try {
                    isReceiverRegister = true;
                    context.registerReceiver(bleStateBroadCastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }
            }
        }
    }

    private void UnRegisterBoradCastReceiver() {
        if (context != null) {
            if (isReceiverRegister) {
                try {
                    isReceiverRegister = false;
                    if (bleStateBroadCastReceiver != null) {
                        context.unregisterReceiver(bleStateBroadCastReceiver);
                    }
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }
            }
        }
    }

    /**
     * synchronized keeps the scanStatus counter consistent between callback threads. A result
     * counts as found even when it is dropped below. It is parsed only when the scan record and
     * device are non-null; the legacy callback has no ScanResult.
     */
    private synchronized void onLeScanParser(final ScanResult scanResult, final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        try {
            isDeviceFoundWhileScanning = true;
            if (!isScanning()) {
                return;
            }
            if (device != null && scanRecord != null) {
                if (executorService != null && mScanInterface != null && context != null) {

                    // Fires scanStarted once, on the fourth result, and then drops the listener.
                    // Trace: results one to three raise the counter to 3, and the fourth makes it
                    // 4, which exceeds 3. Later results skip this block.
                    if (scanStatus != null) {
                        scanStatusIncrement++;
                        if (scanStatusIncrement > 3) {
                            scanStatus.scanStarted();
                            scanStatus = null;
                            scanStatusIncrement = 4;
                        }
                    }
                    // One task per advertisement; the pool threads share mDeviceStore and
                    // mScanInterface.
                    LeScanParser leScanParser =
                            new LeScanParser(FROM_TAG, BluetoothLeScanner.this, mDeviceStore, mScanInterface,
                                    context, mScanType, isLimitLocation, thirdparty_scan_enable, scanResult, device, rssi, scanRecord);
                    executorService.execute(leScanParser);
                }
            }
        } catch (OutOfMemoryError memoryError) {
            MyBugfender.Log.e(TAG, memoryError);
            stopScanDevice();
        } catch (Exception e) {
        }
    }

    /**
     * Stops while context and handler are still set, because the stop returns early on a null
     * context. Clearing the fields afterwards makes later starts, stops and receiver calls return
     * early.
     */
    public void onDestroy() {
        try {
            UnRegisterBoradCastReceiver();
            stopScanDeviceWithoutCallback();
            this.mScanInterface = null;
            this.mHandler = null;
            this.context = null;
            this.executorService = null;
            this.mBluetoothLeScanner = null;
            this.mBluetoothAdapter = null;
            BluetoothUtils.onDestroy();
            this.getScanCallback = null;
            this.settingsBuilder = null;
            this.filters = null;
            mDeviceStore = null;
            isErrorOccurWhileScanning = false;
            mSpecificMacAddressForScanning = null;
        } catch (OutOfMemoryError memoryError) {
            MyBugfender.Log.e(TAG, memoryError);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Results from the Lollipop+ API; it feeds the same parser as the legacy callback.
     */
    private class GetScanCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            try {
                // A result without a scan record throws here, and the catch ends the whole scan
                // with onScanFinished.
                BluetoothLeScanner.this.onLeScanParser(result, result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            } catch (OutOfMemoryError memoryError) {
                MyBugfender.Log.e(TAG, memoryError);
                stopScanDevice();
            } catch (Exception e) {
                stopScanDevice();
            }
        }

        /**
         * Batched results are ignored; the settings set no report delay, so results arrive through
         * onScanResult.
         */
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }

        @Override
        public void onScanFailed(int errorCode) {
            MyBugfender.Log.d(TAG, "isStartScan Status onScanFailed ErrorCode: " + scanFailureToString(errorCode), 3);
            if (mScanInterface != null) {
                mScanInterface.onScanFailed(BluetoothLeScanner.this, mDeviceStore, context, thirdparty_scan_enable, errorCode);
            }
            if (bleListener) {
                isErrorOccurWhileScanning = true;
                stopScanDevice(false);
                if (mBluetoothAdapter != null) {
                    boolean isBLEDisable = mBluetoothAdapter.disable();
                    MyBugfender.Log.d(TAG, "onScanFailed Status onScanFailed isBLEDisable Called : " + isBLEDisable, 3);
                    if (!isBLEDisable) {
                        finishStoppedScan();
                    }
                }
            } else {
                stopScanDevice(false);
            }
            /// 1 == SCAN_FAILED_ALREADY_STARTED
            /// 2 == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED
            /// 3 == SCAN_FAILED_INTERNAL_ERROR
            /// 4 == SCAN_FAILED_FEATURE_UNSUPPORTED
        }
    }

    /**
     * Notified once per setScanStatus call, after enough results show the scan is delivering.
     */
    public interface ScanStatus {
        void scanStarted();
    }
}
