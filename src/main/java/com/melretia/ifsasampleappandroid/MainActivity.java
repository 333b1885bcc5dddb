/*
 * Runs the launch screen of a BLE sample app. It shows the API key, user name, SDK versions and
 * BLE timeout, and lets the user scan for smart devices, open one in SampleConnect, edit
 * credentials and timeout, store whitelist entries and ask the smart server for firmware and
 * remote-command downloads. Scanning goes through InsigmaBluetoothManager, which reports back into
 * this activity as ScannerCallback and PingCallback: onDeviceFound feeds the device store into the
 * scan dialog's adapter, and ping callbacks are uploaded through SmartServerAPI. Credentials and
 * the chosen device sit in static fields of CommonUtils, shared with other screens.
 * getLocationUtils is only assigned in isGranted, so every use of it checks for null first.
 */
package com.melretia.ifsasampleappandroid;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.melretia.ifsasampleappandroid.adapter.SDKDeviceListAdapter;
import com.melretia.ifsasampleappandroid.base.BaseActivity;
import com.melretia.ifsasampleappandroid.databinding.ActivityMainBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogSearchSmartDeviceBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogWhitelistBinding;
import com.melretia.ifsasampleappandroid.databinding.IfsaDialogApikeyUsernameBinding;
import com.melretia.ifsasampleappandroid.databinding.IfsaDialogBleTimeoutBinding;
import com.melretia.ifsasampleappandroid.databinding.IfsaDialogDeviceScanBinding;
import com.melretia.ifsasampleappandroid.utils.CommonUtils;
import com.melretia.ifsasampleappandroid.webservice.SmartServerAPI;
import com.melretia.ifsasampleappandroid.webservice.callback.WSBinaryCallback;
import com.melretia.ifsasampleappandroid.webservice.callback.WSStringCallback;
import com.torneren.location.GetLocationUtils;
import com.torneren.permissionutil.CPCallback;
import com.torneren.permissionutil.CheckPermission;
import com.torneren.permissionutil.model.PermissionModel;
import com.torneren.thirdpartysdk.brivotec.model.BrivotecDevicePingModel;
import com.iot.codescanner.AutoFocusMode;
import com.iot.codescanner.CodeScannerUtils;
import com.zendeto.androidlelibrary.ble.BluetoothLeDeviceStore;
import com.zendeto.androidlelibrary.ble.BluetoothLeScanner;
import com.zendeto.androidlelibrary.ble.BluetoothUtils;
import com.zendeto.androidlelibrary.ble.ScannerCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.ifsa.InsigmaBluetoothManager;
import com.zendeto.androidlelibrary.ifsa.SDKUtils;
import com.zendeto.androidlelibrary.ifsa.callback.PingCallback;
import com.zendeto.androidlelibrary.ifsa.model.WhiteListModel;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * The activity is its own scanner, permission and ping callback, and the long-click listener for
 * the release-history row.
 */
public class MainActivity extends BaseActivity implements ScannerCallback, CPCallback, PingCallback,
        View.OnLongClickListener {

    private static final String TAG = "MainActivity";
    private SmartServerAPI smartServerAPI;
    private ActivityMainBinding binding;
    private GetLocationUtils getLocationUtils = null;
    private InsigmaBluetoothManager insigmaBluetoothManager;
    private SDKUtils sdkUtils = null;
    private CheckPermission checkPermission = null;
    private Dialog scanDialog = null;
    private IfsaDialogDeviceScanBinding ifsaBinding = null;
    private SDKDeviceListAdapter sdkDeviceListAdapter = null;
    /**
     * Request code given to the barcode scanner; onActivityResult matches it to route the scanned
     * text to startScan.
     */
    private static final int SEARCH_SMART_DEVICE_RESULT = 21;
    private DialogSearchSmartDeviceBinding searchSmartDeviceBinding;
    /**
     * Chooses how startScan reads its input: true treats it as a decimal serial number, false as a
     * MAC address; only the radio group in searchSmartDevice changes it.
     */
    private boolean isSearchBySerialNumber = true;
    /**
     * MAC filter passed to the adapter on each list refresh and shown uppercase in the dialog
     * label; cancel, back and tapping the label reset it to empty.
     */
    private String filterMacAddress = "";

    /**
     * Opens the tapped device: it closes the scan dialog, stops scanning, publishes the device
     * through CommonUtils.smartDevice and starts SampleConnect. The work is posted to the UI
     * thread and only runs while an adapter exists to look the position up in.
     */
    private AdapterView.OnItemClickListener deviceListItemClickListener = (parent, view, position, id) -> {
        try {
            runOnUiThread(() -> {
                if (sdkDeviceListAdapter != null) {
                    SmartDevice device = sdkDeviceListAdapter.getItem(position);
                    try {
                        if (scanDialog != null && scanDialog.isShowing()) {
                            scanDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Going through stopScan also redraws the header labels before the next screen
                    // starts.
                    stopScan();
                    CommonUtils.smartDevice = device;
                    Intent intent = new Intent(this, SampleConnect.class);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Time of the last list refresh in onDeviceFound, used to throttle refreshes. It starts at
     * construction time, so callbacks within the first 500 ms after creation do not redraw the
     * list.
     */
    private long deviceFoundTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        sdkUtils = new SDKUtils(getApplicationContext());
        // CheckPermission gets this activity as its callback; IsPermissionsGranted starts the
        // check, whose outcome arrives in isGranted or onStopApp.
        checkPermission = new CheckPermission(this, null, this);
        checkPermission.IsPermissionsGranted();
        setLogoInActionBar(binding.toolBar.toolbar);
        setTitle("");
        binding.toolBar.txtTitle.setText(String.format("%s (v %s)", getResources().getString(R.string.app_name),
                "5.3"));
        // Created here and again in isGranted, which replaces both instances; the listeners below
        // read the fields when they run, so they always use the newest instances.
        smartServerAPI = new SmartServerAPI(this);
        insigmaBluetoothManager = new InsigmaBluetoothManager(getApplicationContext(), this, this);
        binding.txtIFSAVersionLabel.setText("iFSA Sample Version");
        binding.txtIFSAVersion.setText("5.3");
        binding.txtIFSASDKLabel.setText("iFSA SDK Version");
        // String.valueOf(4.2F) prints "4.2".
        binding.txtIFSASDKVersion.setText(String.valueOf(4.2F));
        updateText();
        binding.llaySDKReleaseHistory.setOnClickListener(v -> CommonUtils.showVersionHistory(MainActivity.this));
        binding.llaySDKReleaseHistory.setOnLongClickListener(this);
        // Start-scan handler: needs Bluetooth on and BLE supported, then builds a full-screen
        // dialog over the manager's device store and starts scanning through showScanList.
        binding.llayStartScan.setOnClickListener(v -> {
            boolean bluetoothON = BluetoothUtils.isBluetoothOn(getApplicationContext());
            boolean bluetoothLeSupported = BluetoothUtils.isBluetoothLeSupported(getApplicationContext());
            // The on/supported flags were read before this prompt, so after enabling Bluetooth the
            // user has to tap again to get the dialog.
            BluetoothUtils.askUserToEnableBluetoothIfNeeded(MainActivity.this);
            if (!bluetoothON || !bluetoothLeSupported) {
                updateText();
                return;
            }
            updateText();
            // Empties the store so the new adapter starts without devices from an earlier scan.
            insigmaBluetoothManager.getDeviceStore().clear();
            scanDialog = new Dialog(this);
            // A newly created dialog is not showing, so this branch stops any running scan before
            // the new dialog is built.
            if (!scanDialog.isShowing()) {
                if (insigmaBluetoothManager != null) {
                    insigmaBluetoothManager.stopScan();
                }
            }
            scanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ifsaBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(MainActivity.this), R.layout.ifsa_dialog_device_scan, null, false);
            scanDialog.setContentView(ifsaBinding.getRoot());
            if (scanDialog.getWindow() != null) {
                scanDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            sdkDeviceListAdapter = null;
            // The adapter wraps the store's device list; onDeviceFound later pushes fresh lists
            // into it through updateArrayListData.
            sdkDeviceListAdapter =
                    new SDKDeviceListAdapter(MainActivity.this, insigmaBluetoothManager.getDeviceStore().getDeviceList());
            ifsaBinding.deviceScanDialogList.setCacheColorHint(0);
            // Setting null first detaches any earlier adapter before the new one is attached.
            ifsaBinding.deviceScanDialogList.setAdapter(null);
            ifsaBinding.deviceScanDialogList.setAdapter(sdkDeviceListAdapter);
            // Pull-to-refresh: hides both indicators at once, then stops the scan, empties the
            // store, rebuilds the adapter and item listener and calls StartScan directly. The MAC
            // filter is kept, and unlike showScanList no Bluetooth check is made.
            ifsaBinding.swipeToRefresh.setOnRefreshListener(() -> {
                ifsaBinding.swipeToRefresh.setRefreshing(false);
                ifsaBinding.progressBar1.setVisibility(View.INVISIBLE);
                if (insigmaBluetoothManager != null && scanDialog != null) {
                    stopScan();
                    insigmaBluetoothManager.getDeviceStore().clear();
                    sdkDeviceListAdapter = null;
                    sdkDeviceListAdapter =
                            new SDKDeviceListAdapter(MainActivity.this, insigmaBluetoothManager.getDeviceStore().getDeviceList());
                    ifsaBinding.deviceScanDialogList.setCacheColorHint(0);
                    ifsaBinding.deviceScanDialogList.setAdapter(null);
                    ifsaBinding.deviceScanDialogList.setAdapter(sdkDeviceListAdapter);
                    ifsaBinding.deviceScanDialogList.setOnItemClickListener(deviceListItemClickListener);
                    insigmaBluetoothManager.StartScan();
                }
            });
            ifsaBinding.deviceScanDialogList.setOnItemClickListener(deviceListItemClickListener);
            // Cancel stops the scan and clears the filter, so the next dialog starts unfiltered.
            ifsaBinding.deviceScanDialogCancel.setOnClickListener(view -> {
                stopScan();
                filterMacAddress = "";
                if (scanDialog != null && scanDialog.isShowing()) {
                    scanDialog.dismiss();
                }
            });
            scanDialog.show();
            // Returns true for every key code, so the dialog consumes all key events; only back
            // does anything, and it acts like cancel.
            scanDialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    stopScan();
                    filterMacAddress = "";
                    if (scanDialog != null && scanDialog.isShowing()) {
                        scanDialog.dismiss();
                    }
                }
                return true;
            });
            // Tapping the filter label drops the filter and restarts an unfiltered scan.
            ifsaBinding.txtSerialNumber.setOnClickListener(view -> {
                filterMacAddress = "";
                if (insigmaBluetoothManager != null) {
                    insigmaBluetoothManager.stopScan();
                }
                showCurrentFilter(false);
                showScanList();
            });
            scanDialog.show();
            // Starts the first scan once the dialog is up.
            showScanList();
        });
        binding.llaySetApiKeyAndUsername.setOnClickListener(view -> setAPIKeyAndUserName());
        // Read once here; tapping the row reads the state again.
        binding.txtBluetoothStatus.setText(insigmaBluetoothManager.isBluetoothON() ? "ON" : "OFF");
        binding.llayIsBluetoothOn.setOnClickListener(v -> binding.txtBluetoothStatus.setText(insigmaBluetoothManager.isBluetoothON() ?
                "ON" : "OFF"));
        binding.llaySetBleTimeoutInterval.setOnClickListener(v -> setBleTimeOutDialog());
        binding.downloadDFUFileLayout.setOnClickListener(v -> getSmartDeviceTypeDFU());
        binding.saveWhitelist.setOnClickListener(view -> whitelistDialog());
        binding.txtSetBleTimeoutInterval.setText(String.valueOf(insigmaBluetoothManager.getTimeoutInterval()));
        // Downloads remote commands with the current CommonUtils credentials; the progress
        // indicator stays until one of the two callbacks dismisses it.
        binding.llayRemoteCommandDownload.setOnClickListener(v -> {
            if (smartServerAPI != null) {
                showProgress("Downloading remote commands...");
                smartServerAPI.downloadRemoteCommands(CommonUtils.userName, CommonUtils.bdToken, new WSBinaryCallback() {
                    @Override
                    public void onSuccess(HttpModel model) {
                        dismissProgress();
                        Toast.makeText(getApplicationContext(), "Downloaded Remote Command", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String message, int statusCode, Exception e) {
                        dismissProgress();
                        Toast.makeText(getApplicationContext(), "Remote Command Downloaded Fail", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Fetches firmware info for the current user and token and shows the reply in an alert: the
     * parsed JSON object when the text parses, otherwise the raw text. An empty or null reply only
     * closes the progress indicator, while a failure shows the status code and message.
     */
    private void getSmartDeviceTypeDFU() {
        if (smartServerAPI != null) {
            showProgress("Downloading Firmware files...");
            smartServerAPI.getSmartDeviceTypeDFU(CommonUtils.userName, CommonUtils.bdToken, new WSStringCallback() {
                @Override
                public void onSuccess(HttpModel model) {
                    dismissProgress();
                    if (model != null) {
                        try {
                            if (!TextUtils.isEmpty(model.getResponse())) {
                                try {
                                    // A reply that is valid JSON but not an object, such as an
                                    // array, makes the constructor throw, so it falls back to the
                                    // raw text below.
                                    JSONObject jsonObject = new JSONObject(model.getResponse());
                                    CommonUtils.showAlertDialog(MainActivity.this, "Response:\n\n" + jsonObject, null, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CommonUtils.showAlertDialog(MainActivity.this, "" + model.getResponse(), null, false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(String message, int statusCode, Exception e) {
                    dismissProgress();
                    CommonUtils.showAlertDialog(MainActivity.this, "statusCode : " + statusCode + " message : " + message, null, false);
                }
            });
        }
    }

    /**
     * Restarts scanning from an empty list. It checks Bluetooth the same way the start button
     * does, clears both the store and the adapter, stops and then starts the manager's scan, and
     * redraws the filter label. It returns early without touching the list when Bluetooth is off
     * or BLE is missing.
     */
    private void showScanList() {
        boolean bluetoothON = BluetoothUtils.isBluetoothOn(getApplicationContext());
        boolean bluetoothLeSupported = BluetoothUtils.isBluetoothLeSupported(getApplicationContext());
        BluetoothUtils.askUserToEnableBluetoothIfNeeded(MainActivity.this);
        if (!bluetoothON || !bluetoothLeSupported) {
            return;
        }
        if (insigmaBluetoothManager != null) {
            insigmaBluetoothManager.getDeviceStore().clear();
            if (sdkDeviceListAdapter != null) {
                sdkDeviceListAdapter.clear();
            }
            insigmaBluetoothManager.stopScan();
            insigmaBluetoothManager.StartScan();
            showCurrentFilter(true);
        }
    }

    /**
     * Builds a non-cancelable search dialog, so only its buttons close it. The radio group
     * switches isSearchBySerialNumber and the input hint, cancel closes it and restarts the scan,
     * and the barcode button opens the code scanner.
     */
    private void searchSmartDevice() {
        showCurrentFilter(false);
        searchSmartDeviceBinding =
                DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_search_smart_device, null, false);
        Dialog searchSmartDeviceDialog = new Dialog(this, R.style.WideDialog);
        searchSmartDeviceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchSmartDeviceDialog.setContentView(searchSmartDeviceBinding.getRoot());
        searchSmartDeviceDialog.setCancelable(false);
        searchSmartDeviceBinding.rgSmartDeviceType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rdSerialNumber) {
                isSearchBySerialNumber = true;
                searchSmartDeviceBinding.edtSearchSerialNumber.setHint("Enter Serial Number");
            } else if (checkedId == R.id.rdMacAddress) {
                isSearchBySerialNumber = false;
                searchSmartDeviceBinding.edtSearchSerialNumber.setHint("Enter Mac Address with colon");
            }
        });
        searchSmartDeviceBinding.btnCancel.setOnClickListener(view -> {
            searchSmartDeviceDialog.dismiss();
            showScanList();
        });
        searchSmartDeviceBinding.btnScanBarcode.setOnClickListener(view -> searchSDViaBarcode());
        searchSmartDeviceDialog.show();
    }

    /**
     * Writes "Current Filter: " plus the uppercase filter into the scan dialog's label on the UI
     * thread, because it is reached from scan handlers. It needs ifsaBinding, which is set when
     * the start-scan dialog is built.
     */
    private void showCurrentFilter(boolean isVisible) {
        runOnUiThread(() -> {
            ifsaBinding.txtSerialNumber.setVisibility(View.GONE);
            ifsaBinding.txtSerialNumber.setText("Current Filter: " + filterMacAddress.toUpperCase());
        });
    }

    /**
     * Turns scanned text into a MAC filter and restarts the scan. In serial mode the text must be
     * non-empty digits; it is parsed as a long, mapped to a MAC with Utils.getSerialToMac,
     * formatted, validated and stored uppercase. In MAC mode the text is formatted and validated
     * directly. Invalid input shows a toast and leaves both the filter and the scan unchanged.
     */
    private void startScan(final String scannedSerialNumber) {
        try {
            if (isSearchBySerialNumber) {
                // TextUtils.isDigitsOnly returns true for an empty string, hence the separate
                // empty check. A digit string too long for a long still throws in parseLong, and
                // the catch below only logs it, with no toast.
                if (TextUtils.isEmpty(scannedSerialNumber) || !TextUtils.isDigitsOnly(scannedSerialNumber)) {
                    Toast.makeText(MainActivity.this, "Please enter valid serial number",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Utils.isValidMACAddress(Utils.getMacFormat(Utils.getSerialToMac(Long.parseLong(scannedSerialNumber))))) {
                    Toast.makeText(MainActivity.this, "Please enter valid serial number",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Repeats the conversion checked above to store its uppercase result.
                filterMacAddress = Utils.getMacFormat(Utils.getSerialToMac(Long.parseLong(scannedSerialNumber))).toUpperCase();
                showScanList();
            } else {
                if (Utils.isValidMACAddress(Utils.getMacFormat(scannedSerialNumber))) {
                    filterMacAddress = Utils.getMacFormat(scannedSerialNumber).toUpperCase();
                    showScanList();
                } else {
                    Toast.makeText(MainActivity.this, "Please enter valid Mac Address",
                            Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
    }

    /**
     * Stops the manager's scan when there is one and redraws the header labels.
     */
    private void stopScan() {
        if (insigmaBluetoothManager != null) {
            insigmaBluetoothManager.stopScan();
        }
        updateText();
    }

    /**
     * Opens the code scanner under SEARCH_SMART_DEVICE_RESULT. The frame is the screen size
     * divided by 1.5 each way: 1080 by 2400 pixels gives length 720 and breadth 1600, passed
     * breadth first.
     */
    private void searchSDViaBarcode() {
        int length = (int) (getResources().getDisplayMetrics().widthPixels / 1.5f);
        int breadth = (int) (getResources().getDisplayMetrics().heightPixels / 1.5f);
        CodeScannerUtils.startCodeScanner(this, SEARCH_SMART_DEVICE_RESULT, 0,
                breadth, length, "BARCODES_QR_CODE_MODE", true,
                false, AutoFocusMode.SAFE, -1,
                "Place a Smart Device SN Barcode inside rectangle to scan it");
    }

    /**
     * Hands every result to the location and permission helpers first, then handles the barcode
     * request. RESULT_OK passes the SCAN_RESULT extra to startScan; any other result code, such as
     * a cancel, shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getLocationUtils != null) {
            getLocationUtils.onActivityResult(requestCode, resultCode, data);
        }
        if (checkPermission != null) {
            checkPermission.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == SEARCH_SMART_DEVICE_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                startScan(data.getStringExtra("SCAN_RESULT"));
            } else {
                barcodeNotScanned();
            }
        }
    }

    private void barcodeNotScanned() {
        Toast.makeText(this, "Barcode not scanned.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Redraws the API key, user name and timeout labels from CommonUtils and the manager. It posts
     * to the UI thread, so any thread may call it, and it does nothing until both the server
     * client and the manager exist.
     */
    private void updateText() {
        runOnUiThread(() -> {
            if (smartServerAPI != null && insigmaBluetoothManager != null) {
                binding.txtApikey.setText(String.format(getString(R.string.demo_apikey), CommonUtils.bdToken));
                binding.txtUsername.setText(String.format(getString(R.string.demo_username), CommonUtils.userName));
                binding.txtSetBleTimeoutInterval.setText(String.valueOf(insigmaBluetoothManager.getTimeoutInterval()));
            }
        });
    }

    /**
     * Labels are redrawn every time the screen returns, and location updates are requested again
     * once isGranted has created the helper.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateText();
        if (getLocationUtils != null) {
            getLocationUtils.LocationUpdateRequest();
        }
    }

    /**
     * The five permissions CheckPermission asks for, keyed by manifest name: camera, fine and
     * coarse location, and read and write storage.
     */
    @Override
    public Map<String, PermissionModel> getPermissionModelList() {
        Map<String, PermissionModel> hashMap = new HashMap<>();
        hashMap.put(Manifest.permission.CAMERA, new PermissionModel("Camera", 0));
        hashMap.put(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionModel("Location", 0));
        hashMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, new PermissionModel("", 0));
        hashMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionModel("Write Storage", 0));
        hashMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionModel("", 0));
        return hashMap;
    }

    /**
     * Grant callback: rebuilds the server client and the manager, redraws the labels, then creates
     * and starts the location helper that onResume and onActivityResult use from then on.
     */
    @Override
    public void isGranted() {
        smartServerAPI = new SmartServerAPI(this);
        insigmaBluetoothManager = new InsigmaBluetoothManager(getApplicationContext(), this, this);
        updateText();
        getLocationUtils = new GetLocationUtils(this, null, true, false, true);
        getLocationUtils.onCreate();
    }

    /**
     * Called by the permission helper to stop the app; the activity just finishes.
     */
    @Override
    public void onStopApp() {
        finish();
    }

    /**
     * Redraws at most once per 500 ms. A callback 1200 ms after the last refresh resets the
     * timestamp and redraws, while one 300 ms after is dropped. A dropped callback loses no
     * device, because each refresh passes the whole store list, with the current filter, to the
     * adapter. synchronized makes the read and reset of deviceFoundTime one step when callbacks
     * arrive from several threads.
     */
    @Override
    public synchronized void onDeviceFound(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore,
                                           SmartDevice device, Context context, boolean isSDSupported,
                                           SmartDeviceModel smartDevices) {
        long milliseconds = System.currentTimeMillis() - deviceFoundTime;
        // Math.abs means a clock that jumps backwards still triggers a refresh: a difference of
        // -800 becomes 800, which is over 500.
        long temp = Math.abs(TimeUnit.MILLISECONDS.toMillis(milliseconds));
        if (temp > 500) {
            deviceFoundTime = System.currentTimeMillis();
            runOnUiThread(() -> {
                binding.txtScanResult.setText(new StringBuilder().append(scanner.isScanning() ? "BLE : ON" :
                        "BLE : OFF").append(" - Device MAC : ").append(device.getAddress()).toString());
                try {
                    if (sdkDeviceListAdapter != null && deviceStore != null) {
                        sdkDeviceListAdapter.updateArrayListData(deviceStore.getDeviceList(), filterMacAddress);
                    }
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            });
        }
    }

    /**
     * Only redraws the BLE status line from scanner.isScanning(); the device list is left as it
     * is.
     */
    @Override
    public void onScanFinished(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore,
                               Context context, boolean scanFinishedByUser) {
        runOnUiThread(() -> binding.txtScanResult.setText(scanner.isScanning() ? "BLE : ON" :
                "BLE : OFF"));
    }

    /**
     * Like onScanFinished, this only redraws the status line; the error code is not shown.
     */
    @Override
    public void onScanFailed(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore,
                             Context context, boolean isBluetoothStopped, int errorCode) {
        runOnUiThread(() -> binding.txtScanResult.setText(scanner.isScanning() ? "BLE : ON" :
                "BLE : OFF"));
    }

    /**
     * Edits the credentials held in CommonUtils, and only when the server client exists. Both
     * fields must be non-blank after trimming, but the untrimmed text is what gets saved; a blank
     * field shows an alert and keeps the dialog open.
     */
    private void setAPIKeyAndUserName() {
        if (smartServerAPI != null) {
            try {
                IfsaDialogApikeyUsernameBinding binding =
                        DataBindingUtil.inflate(LayoutInflater.from(MainActivity.this),
                                R.layout.ifsa_dialog_apikey_username, null, false);
                Dialog dialog = new Dialog(MainActivity.this, R.style.WideDialog);
                dialog.setContentView(binding.getRoot());
                dialog.setTitle(CommonUtils.getSpannableString("Set APIKey and UserName"));
                binding.edtApiKey.setText(CommonUtils.bdToken);
                // Puts the caret after the prefilled key.
                binding.edtApiKey.setSelection(binding.edtApiKey.getText().length());
                binding.edtUserName.setText(CommonUtils.userName);
                binding.btnSave.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(binding.edtApiKey.getText().toString().trim()) ||
                            TextUtils.isEmpty(binding.edtUserName.getText().toString().trim())) {
                        CommonUtils.showAlertDialog(MainActivity.this, "Please fill data", null, false);
                    } else {
                        CommonUtils.bdToken = binding.edtApiKey.getText().toString();
                        CommonUtils.userName = binding.edtUserName.getText().toString();
                        updateText();
                        dialog.dismiss();
                    }
                });
                binding.btnClose.setOnClickListener(view -> dialog.dismiss());
                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Edits the BLE timeout. The field accepts at most three characters, and the value must lie
     * between 30 and 600 inclusive: 25 and 601 are refused with a toast that keeps the dialog
     * open, while 600 is saved and shown.
     */
    private void setBleTimeOutDialog() {
        try {
            IfsaDialogBleTimeoutBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(MainActivity.this),
                            R.layout.ifsa_dialog_ble_timeout, null, false);
            Dialog dialog = new Dialog(MainActivity.this, R.style.WideDialog);
            dialog.setContentView(binding.getRoot());
            dialog.setTitle(CommonUtils.getSpannableString("Set BLE Timeout Interval"));
            binding.edtBleTimeOut.setText(String.valueOf(insigmaBluetoothManager.getTimeoutInterval()));
            InputFilter[] FilterArray = new InputFilter[1];
            // Three characters cap the input at 999, and the range check below narrows it further.
            FilterArray[0] = new InputFilter.LengthFilter(3);
            binding.edtBleTimeOut.setFilters(FilterArray);
            binding.edtBleTimeOut.setSelection(binding.edtBleTimeOut.getText().length());
            binding.btnSave.setOnClickListener(view -> {
                if (TextUtils.isEmpty(binding.edtBleTimeOut.getText().toString().trim())) {
                    CommonUtils.showAlertDialog(MainActivity.this, "Please fill data", null, false);
                } else {
                    int timeoutInterval = Integer.parseInt(binding.edtBleTimeOut.getText().toString().trim());
                    if (timeoutInterval < 30 || timeoutInterval > 600) {
                        Toast.makeText(this, "Please enter value between 30 and 600",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    insigmaBluetoothManager.setTimeoutInterval(timeoutInterval);
                    updateText();
                    dialog.dismiss();
                }
            });
            binding.btnClose.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Callback
    @Override
    public void onPingGenerated(byte[] bytePingDataInput) {
        // Handles each SDK-generated ping buffer: logs it in hex, then uploads it with the current
        // credentials when the network is up. Without network the ping is only logged as a warning
        // and is not kept here. A null buffer is ignored, and upload results are only logged.
        if (bytePingDataInput != null) {
            Log.e(TAG, "onPingGenerated: SmartDevicePing Data => " + Utils.bytesToHex(bytePingDataInput));
            if (Utils.isNetworkAvailable(MainActivity.this)) {
                smartServerAPI.uploadDevicePingData(CommonUtils.userName, CommonUtils.bdToken,
                        bytePingDataInput, new WSBinaryCallback() {
                            @Override
                            public void onSuccess(HttpModel model) {
                                Log.e(TAG, "onSuccess: ");
                                if (model != null) {
                                    Log.e(TAG, "onSuccess: " + model.getStatusCode());
                                }
                            }

                            @Override
                            public void onFailure(String message, int statusCode, Exception e) {
                                Log.e(TAG, "onFailure Ping: ");
                            }
                        });
            } else {
                MyBugfender.Log.w(TAG, "Ping Data Internet is not available.");
            }
        }
    }

    /**
     * Uploads each Brivotec ping's data file with its device MAC. Entries with an empty path are
     * skipped, and without network each entry only logs a warning. synchronized keeps overlapping
     * callbacks from interleaving their loops.
     */
    @Override
    public synchronized void onBrivotecPingGenerated(List<BrivotecDevicePingModel> brivotecDevicePingList) {
        if (brivotecDevicePingList != null) {
            for (BrivotecDevicePingModel brivotecDevicePing : brivotecDevicePingList) {
                Log.e(TAG, "Brivotec Ping => " + brivotecDevicePing.getDeviceMacAddress());
                if (Utils.isNetworkAvailable(MainActivity.this)) {
                    // Captured as final so the async callbacks, which run after the loop has moved
                    // on, still see this entry's path.
                    final String pingFilePath = brivotecDevicePing.getDataFilePath();
                    if (!TextUtils.isEmpty(pingFilePath)) {
                        smartServerAPI.uploadBrivotecPingData(CommonUtils.userName, CommonUtils.bdToken,
                                brivotecDevicePing.getDeviceMacAddress(), pingFilePath, new WSStringCallback() {
                                    @Override
                                    public void onSuccess(HttpModel model) {
                                        // The file is deleted only after a successful upload, so
                                        // after a failure it stays on disk.
                                        File file = new File(pingFilePath);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        Toast.makeText(getApplicationContext(), "Uploaded Brivotec Ping " +
                                                brivotecDevicePing.getDeviceMacAddress() + " Successfully", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFailure(String message, int statusCode, Exception e) {
                                        MyBugfender.Log.e(TAG, "S   " + statusCode, e);
                                        Toast.makeText(getApplicationContext(), "Brivotec Ping Upload " +
                                                brivotecDevicePing.getDeviceMacAddress() + " Fail", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                } else {
                    MyBugfender.Log.w(TAG, "Brivotec Ping Internet is not available.");
                }
            }
        }
    }

    /**
     * Long press on the release-history row toasts the Wi-Fi MAC address; long press on
     * llaySDKVersion toasts the result of copying the database. Returning false reports the long
     * press as not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.llaySDKReleaseHistory) {
            Toast.makeText(MainActivity.this, Utils.getWIFIMacAddress(this), Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.llaySDKVersion) {
            Toast.makeText(getApplicationContext(), "Data Backup :" + Utils.copyDBToLocal(this), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Builds the whitelist dialog. The first three spinner entries map by position to
     * smartDeviceTypeId, so "Brivotec PJ CCH" at position 1 gives 70. "Sollatek" at position 3 has
     * no type id and uses five password groups in place of a single password.
     */
    private void whitelistDialog() {
        final int[] smartDeviceTypeId = {58, 70, 76};
        final DialogWhitelistBinding whitelistBinding = DataBindingUtil.inflate(
                LayoutInflater.from(MainActivity.this),
                R.layout.dialog_whitelist, null, false);
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(whitelistBinding.getRoot());
        final String[] spinnerArray = new String[]{"Brivotec PJ", "Brivotec PJ CCH", "Brivotec IJ", "Sollatek"};
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        whitelistBinding.spnDeviceType.setAdapter(spinnerArrayAdapter);
        whitelistBinding.spnDeviceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 3 is "Sollatek", whose layout holds the five password groups in place
                // of the single password field.
                if (position == 3) {
                    whitelistBinding.sollatekLayout.setVisibility(View.VISIBLE);
                    whitelistBinding.edtPassword.setVisibility(View.GONE);
                } else {
                    whitelistBinding.sollatekLayout.setVisibility(View.GONE);
                    whitelistBinding.edtPassword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        whitelistBinding.btnClose.setOnClickListener(view -> dialog.dismiss());
        whitelistBinding.btnSave.setOnClickListener(view -> {
            WhiteListModel whiteListModel;
            // Sollatek fields are checked in order: serial, MAC, then password groups 1 to 5. The
            // first blank one shows a toast, and the return keeps the dialog open.
            if (whitelistBinding.spnDeviceType.getSelectedItem().equals("Sollatek")) {
                if (TextUtils.isEmpty(whitelistBinding.edtSerial.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Enter Serial", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(whitelistBinding.edtMACAddress.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Enter MACAddress", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(whitelistBinding.edtPasswordOne.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Enter Password Group 1", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(whitelistBinding.edtPasswordTwo.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Enter Password Group 2", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(whitelistBinding.edtPasswordThree.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Enter Password Group 3", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(whitelistBinding.edtPasswordFour.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Enter Password Group 4", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(whitelistBinding.edtPasswordFive.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Enter Password Group 5", Toast.LENGTH_SHORT).show();
                    return;
                }
                whiteListModel = new WhiteListModel();
                // The asset id is the String.hashCode of the MAC text as typed, so a change of
                // case or spacing gives a different id; "AA" hashes to 65*31+65 = 2080.
                whiteListModel.setAssetId(whitelistBinding.edtMACAddress.getText().toString().hashCode());
                whiteListModel.setSerialNumber("" + whitelistBinding.edtSerial.getText());
                whiteListModel.setMacAddress("" + whitelistBinding.edtMACAddress.getText());
                whiteListModel.setPasswordGroup1(whitelistBinding.edtPasswordOne.getText().toString());
                whiteListModel.setPasswordGroup2(whitelistBinding.edtPasswordTwo.getText().toString());
                whiteListModel.setPasswordGroup3(whitelistBinding.edtPasswordThree.getText().toString());
                whiteListModel.setPasswordGroup4(whitelistBinding.edtPasswordFour.getText().toString());
                whiteListModel.setPasswordGroup5(whitelistBinding.edtPasswordFive.getText().toString());
                // The toast shows whatever StoreIntoWhiteList returns.
                Toast.makeText(getApplicationContext(), "Whitelist Store :" + sdkUtils.StoreIntoWhiteList(whiteListModel),
                        Toast.LENGTH_SHORT).show();
            } else {
                whiteListModel = new WhiteListModel();
                if (TextUtils.isEmpty(whitelistBinding.edtSerial.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Enter Serial", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(whitelistBinding.edtMACAddress.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Enter MACAddress", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(whitelistBinding.edtPassword.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Enter Password", Toast.LENGTH_SHORT).show();
                    return;
                } else if (whitelistBinding.spnDeviceType.getSelectedItemPosition() < 0) {
                    Toast.makeText(getApplicationContext(), "Please Select Device Type",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                whiteListModel.setAssetId(whitelistBinding.edtMACAddress.getText().toString().hashCode());
                whiteListModel.setSerialNumber("" + whitelistBinding.edtSerial.getText());
                whiteListModel.setMacAddress("" + whitelistBinding.edtMACAddress.getText());
                whiteListModel.setPassword("" + whitelistBinding.edtPassword.getText());
                // The position here is 0 to 2, since "Sollatek" is handled in the branch above.
                whiteListModel.setSmartDeviceTypeId(smartDeviceTypeId[whitelistBinding.spnDeviceType.getSelectedItemPosition()]);
                Toast.makeText(getApplicationContext(), "Whitelist Store :" + sdkUtils.StoreIntoWhiteList(whiteListModel),
                        Toast.LENGTH_SHORT).show();
            }
            // Reached only after the chosen branch passed all its checks and stored the entry.
            dialog.dismiss();
        });
        dialog.show();
    }
}
