/*
 * Connects to one BLE device taken from CommonUtils.smartDevice and drives it through an
 * InsigmaSmartDevice wrapper. Menu items and buttons call wrapper operations, and the results come
 * back through the SmartCallback methods implemented here. onCreate builds the wrapper and opens
 * the password dialog, and connect starts the link. Callbacks update views, store downloaded event
 * bytes and images in SQLite models, then call uploadData to push stored data through
 * SmartServerAPI. Fields shared across calls are the event counters, the remoteCommand awaiting
 * its finish callback, the isDataUploading guard, and the FFA edits that the change dialog
 * collects and the Save button sends.
 */
package com.melretia.ifsasampleappandroid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bugfender.sdk.MyBugfender;
import com.melretia.ifsasampleappandroid.adapter.FoundDeviceListAdapter;
import com.melretia.ifsasampleappandroid.base.BaseActivity;
import com.melretia.ifsasampleappandroid.connectivity.HttpModelDeviceDataBinaryUploadTask;
import com.melretia.ifsasampleappandroid.connectivity.HttpTaskAsync;
import com.melretia.ifsasampleappandroid.databinding.ActivitySampleConnectBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogChangeSettingBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogImageDataSequenceBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogPartialEventBinding;
import com.melretia.ifsasampleappandroid.databinding.DialogPasswordBinding;
import com.melretia.ifsasampleappandroid.firmware.UploadFirmware;
import com.melretia.ifsasampleappandroid.model.DFUModel;
import com.melretia.ifsasampleappandroid.utils.CommonUtils;
import com.melretia.ifsasampleappandroid.utils.Message;
import com.melretia.ifsasampleappandroid.webservice.SmartServerAPI;
import com.melretia.ifsasampleappandroid.webservice.callback.WSBinaryProgressCallback;
import com.melretia.ifsasampleappandroid.webservice.callback.WSStringCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.config.SPreferences;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.ifsa.InsigmaSmartDevice;
import com.zendeto.androidlelibrary.ifsa.callback.SmartCallback;
import com.zendeto.androidlelibrary.ifsa.enums.ErrorStatus;
import com.zendeto.androidlelibrary.ifsa.enums.ParameterKeys;
import com.zendeto.androidlelibrary.ifsa.enums.ParameterResultType;
import com.zendeto.androidlelibrary.ifsa.model.FirmwareModel;
import com.zendeto.androidlelibrary.ifsa.model.ParameterModel;
import com.zendeto.androidlelibrary.ifsa.model.RemoteCommand;
import com.zendeto.androidlelibrary.model.BLETagModel;
import com.zendeto.androidlelibrary.model.HttpModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteDeviceCommand;
import com.zendeto.androidlelibrary.sqlite.SqLiteDeviceData;
import com.zendeto.androidlelibrary.sqlite.SqLiteLocalImageModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDeviceTypeModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

/**
 * The activity is also the SDK callback target and the click listener for the parameter views, so
 * every path shares the fields below. Several callbacks wrap their view work in runOnUiThread,
 * which runs it at once when already on the main thread and posts it to the main thread otherwise.
 */
public class SampleConnect extends BaseActivity implements SmartCallback, View.OnClickListener {

    private static final String TAG = "SampleConnect";
    /**
     * Created in onCreate and used by uploadData and by the file upload in onDataFileDownloaded;
     * uploadData also checks it for null before starting.
     */
    private SmartServerAPI smartServerAPI;
    private ActivitySampleConnectBinding binding;
    /**
     * Wraps smartDevice with this activity as its callback, so every result of a device operation
     * comes back to one of the SmartCallback methods below. Released in onDestroy.
     */
    private InsigmaSmartDevice insigmaSmartDevice = null;
    /**
     * Read from CommonUtils.smartDevice in onCreate. connectDialog and onPrepareOptionsMenu call
     * getBLEType() on it without a null check, so it must be set before this activity starts.
     */
    private SmartDevice smartDevice = null;
    /**
     * Set false in connect just before connectDevice and true in onDeviceConnected; never reset in
     * onDeviceDisconnected. A disconnect that arrives while it is still false counts as a failed
     * connection and shows CONNECTION_FAILED. After a successful link, a later disconnect stays
     * silent until the next connect sets it false again.
     */
    private boolean isConnected = false;
    /**
     * Copied once from smartDevice in onCreate; stays null when smartDevice is null. Drives the
     * vision menu items and the STM DFU and putDeviceInDFU visibility checks.
     */
    private SmartDeviceType deviceType = null;
    /**
     * Shared adapter for partial downloads. setListVisibility(false) clears it and puts it back on
     * the list; a full download swaps in a fresh adapter instead (see showEvents).
     */
    private FoundDeviceListAdapter foundDeviceListAdapter;
    /**
     * Running total of events over full downloads in this session. Reset on disconnect and
     * whenever setListVisibility(false) runs, such as before a connect.
     */
    int eventCount = 0;
    /**
     * Separate running total for partial downloads, reset only by setListVisibility(false) and not
     * by a disconnect.
     */
    private int partialEventCount = 0;
    /**
     * Command handed to the device by executeRemoteCommand. The finish callback reads it to find
     * and delete the matching stored row.
     */
    RemoteCommand remoteCommand = null;
    /**
     * Guards uploadData against overlapping uploads. It is cleared by the upload callbacks, when
     * there is no network, or when no upload can be started.
     */
    private boolean isDataUploading = false;

    /**
     * Screen setup. smartDevice must be read before the wrapper is built and before connectDialog
     * runs, because both use it. Nothing is downloaded here; the first device action is the
     * connection started from the dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sample_connect);
        setLogoInActionBar(binding.toolBar.toolbar);
        setTitle("");
        smartDevice = CommonUtils.smartDevice;
        smartServerAPI = new SmartServerAPI(this);
        // With no device the title stays empty, but the wrapper is still built below with a null
        // device.
        if(smartDevice!=null){
            deviceType = smartDevice.getSmartDeviceType();
            if(deviceType!=null) {
                // Example: a device named "Cooler1" whose type reports "X" shows the title
                // "Cooler1 (X)"; with no type only "Cooler1" is shown.
                binding.toolBar.txtTitle.setText(smartDevice.getName() + " (" + deviceType.getDeviceType() + ")");
            }else{
                binding.toolBar.txtTitle.setText(smartDevice.getName());
            }
        }
        insigmaSmartDevice = new InsigmaSmartDevice(getApplicationContext(), smartDevice, this);
        // Opens the password dialog straight away, so connecting begins as soon as the screen
        // opens (or at once, without a dialog, for BRIVOTEC devices).
        connectDialog();

        // Starts empty; partial downloads fill it later through showEvents(ArrayList).
        foundDeviceListAdapter = new FoundDeviceListAdapter(new ArrayList<BLETagModel>(), this);
        binding.listEventList.setAdapter(foundDeviceListAdapter);

        // The label and the field of each FFA parameter both route to onClick, which opens the
        // change dialog for the ParameterModel stored as that field's tag.
        binding.ffaParameters.txtDNILabel.setOnClickListener(this);
        binding.ffaParameters.etDNI.setOnClickListener(this);

        binding.ffaParameters.txtDNOLabel.setOnClickListener(this);
        binding.ffaParameters.etDNO.setOnClickListener(this);

        binding.ffaParameters.txtNNILabel.setOnClickListener(this);
        binding.ffaParameters.etNNI.setOnClickListener(this);

        binding.ffaParameters.txtNNOLabel.setOnClickListener(this);
        binding.ffaParameters.etNNO.setOnClickListener(this);
        // Save sends only the parameters edited since the last successful change; see the
        // has*Changed flags.
        binding.ffaParameters.btnSaveSettings.setOnClickListener(this);

        // FDE step buttons ask the device to move a value one step up or down; the new value comes
        // back in onParameterChanged.
        binding.fdeParameters.btnCinIncrease.setOnClickListener(this);
        binding.fdeParameters.btnCinDecrease.setOnClickListener(this);

        binding.fdeParameters.btnConIncrease.setOnClickListener(this);
        binding.fdeParameters.btnConDecrease.setOnClickListener(this);

        binding.fdeParameters.btnCieIncrease.setOnClickListener(this);
        binding.fdeParameters.btnCieDecrease.setOnClickListener(this);

        binding.fdeParameters.btnCoeIncrease.setOnClickListener(this);
        binding.fdeParameters.btnCoeDecrease.setOnClickListener(this);
    }


    /**
     * Builds the password dialog and, on Save, starts the connection with the text the user leaves
     * in the field. Also reached from the Connect menu item when the wrapper reports it is
     * disconnected.
     */
    private void connectDialog(){
        DialogPasswordBinding dialogPasswordBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_password, null, false);
        final Dialog dialog = new Dialog(this);
        // The dialog is inflated before the BRIVOTEC check, so for those devices it is built but
        // never shown.
        dialog.setContentView(dialogPasswordBinding.getRoot());

        // BRIVOTEC devices connect at once with an empty password and never show the dialog.
        if(smartDevice.getBLEType()== SmartDevice.BLETYPE.BRIVOTEC_DEVICE){
            connect("");
            return;
        }

        // The field is prefilled with one of two fixed strings, chosen by whether
        // SmartDeviceType.isSollatekDevices accepts the device's type; the user may edit it before
        // Save.
        if(SmartDeviceType.isSollatekDevices(smartDevice.getSmartDeviceType())){
            dialogPasswordBinding.edtPassword.setText("<SOLLATEK_DEVICE_PASSWORD>");
        }else{
            dialogPasswordBinding.edtPassword.setText("<DEVICE_PASSWORD>");
        }

        // Closing the dialog does not connect; the Connect menu item opens it again.
        dialogPasswordBinding.btnClose.setOnClickListener(view -> {
            dialog.dismiss();
        });

        // setListVisibility(false) runs first, clearing both counters and the shared list so the
        // new session starts from zero; connect then hides and clears the count label again.
        dialogPasswordBinding.btnSave.setOnClickListener(view -> {
            setListVisibility(false);
            binding.txtEventCount.setText( eventCount + " events are downloaded.");
            connect(dialogPasswordBinding.edtPassword.getText().toString());
            dialog.dismiss();
        });

        dialog.show();

    }

    /**
     * This method is used to display connected or disconnected status in label
     *
     * @param isConnected true => Connect else false
     */
    private void isConnected(boolean isConnected) {
        // Only the label and icon change here; callers set the isConnected field separately.
        if (isConnected) {
            binding.txtDeviceStatus.setText("Device Status : CONNECTED");
            binding.imgBleStatus.setColorFilter(getResources().getColor(R.color.green));
            binding.imgBleStatus.setImageResource(R.drawable.ic_bluetooth_connected_black_24dp);
        } else {
            binding.txtDeviceStatus.setText("Device Status : DISCONNECTED");
            binding.imgBleStatus.setColorFilter(getResources().getColor(R.color.coke_red));
            binding.imgBleStatus.setImageResource(R.drawable.ic_bluetooth_disabled_black_24dp);
        }
    }

    /**
     * This method is used to connect the device
     */
    private void connect(String password) {
        // Both parameter panels and the event list are hidden so values from an earlier session
        // are not shown while reconnecting.
        binding.ffaParameters.getRoot().setVisibility(View.GONE);
        binding.fdeParameters.getRoot().setVisibility(View.GONE);
        binding.listEventList.setVisibility(View.GONE);
        binding.txtEventCount.setVisibility(View.GONE);
        binding.txtEventCount.setText("");
        MyBugfender.Log.w(TAG, "connect");
        // With a null wrapper this call does nothing, not even an alert.
        if (insigmaSmartDevice != null) {
            // A connection attempt starts only while the wrapper reports disconnected; any other
            // state shows DEVICE_ALREADY_CONNECTED and keeps the current link.
            if (insigmaSmartDevice.isDisconnected()) {
                isConnected(false);
                isConnected = false;
                // This progress stays up until onDeviceConnected or onDeviceDisconnected dismisses
                // it.
                showProgress("Connecting...");
                insigmaSmartDevice.connectDevice(password);
            } else {
                CommonUtils.showAlertDialog(SampleConnect.this, Message.DEVICE_ALREADY_CONNECTED, null, false);
            }
        }
    }

    /**
     * This method is callback method that is called once sdk connected with BLE device successfully.
     * In this method user can get SmartDevice.
     *
     * @param smartDevice - Device Model of type SmartDevice.
     */
    @Override
    public void onDeviceConnected(SmartDevice smartDevice) {
        // Set before the UI work is posted, so a disconnect that follows reads true and shows no
        // failure alert.
        isConnected = true;
        runOnUiThread(() -> {
            // Only these four types show the STM firmware row, filled with the version the wrapper
            // reports for the connected device.
            if(smartDevice.getSmartDeviceType() == SmartDeviceType.PencilSmartVision
                    || smartDevice.getSmartDeviceType() == SmartDeviceType.IceCamVision
                    || smartDevice.getSmartDeviceType() == SmartDeviceType.IceCamAON
                    || smartDevice.getSmartDeviceType() == SmartDeviceType.SmartVisionV6R2
            ){
                binding.stmFirmwareLayout.setVisibility(View.VISIBLE);
                binding.txtSTMFirmwareVersion.setText("STM Firmware Version: " + insigmaSmartDevice.getSTMFirmwareVersion());
            }else{
                binding.stmFirmwareLayout.setVisibility(View.GONE);
            }
            isConnected(true);
            // Parameter panels stay hidden until the user reads parameters from the menu.
            binding.ffaParameters.getRoot().setVisibility(View.GONE);
            binding.fdeParameters.getRoot().setVisibility(View.GONE);
            dismissProgress();
        });
    }

    /** This method is callback method that is called once sdk disconnected with BLE device.
     *  Here user can get SmartDevice.
     *
     * @param smartDevice - Device Model of type SmartDevice.
     */
    @Override
    public void onDeviceDisconnected(SmartDevice smartDevice) {
        // Runs for both a failed attempt and a real disconnect; the isConnected field tells them
        // apart.
        runOnUiThread(() -> {
            isConnected(false);
            dismissProgress();
            // Only the full-download counter is reset here; partialEventCount keeps its value
            // until the next setListVisibility(false).
            eventCount = 0;
            // Example: a wrong password leaves isConnected false from connect, so this shows
            // CONNECTION_FAILED; a user disconnect after success leaves it true and shows nothing.
            if(!isConnected) {
                CommonUtils.showAlertDialog(SampleConnect.this, Message.CONNECTION_FAILED, null, false);
            }

        });
    }

    /**
     * This method is callback method that is called once a Image Sequence Table is available after you call method getImageSequenceTable() from the options menu
     * @param isSuccess true => Success else false
     * @param imageSequenceTable
     */
    @Override
    public void onImageSequenceTableDownloaded(boolean isSuccess, JSONArray imageSequenceTable) {
        // Forwards to showImageSequenceTable, which does the UI thread switch and picks the
        // success or failure message.
        showImageSequenceTable(isSuccess, imageSequenceTable);
    }

    /**
     * This method is callback method that is called once image(s) are deleted after you call method deleteImageDataForSequence(...) from the options menu
     * @param isSuccess true => Success else false
     */
    @Override
    public void onImageDeleted(boolean isSuccess) {
        // Shows IMAGE_DELETED or FAILED_TO_DELETE_IMAGE; nothing else changes on screen.
        if(isSuccess) {
            CommonUtils.showAlertDialog(SampleConnect.this, Message.IMAGE_DELETED, null, false);
        }else CommonUtils.showAlertDialog(SampleConnect.this, Message.FAILED_TO_DELETE_IMAGE, null, false);
    }

    /**
     * This method is callback method that is called to get Image download progress when sd-card image is downloaded
     * @param smartDevice  - Device Model of type SmartDevice.
     * @param totalBytes - Total bytes in single packet
     * @param totalPackets - Total TB data
     * @param progress - Image download status in form of Percentage
     */
    @Override
    public void onImageDownloadProgress(SmartDevice smartDevice, int totalBytes, int totalPackets, int progress) {
        runOnUiThread(() -> {
            // Refreshes only when totalBytes is a multiple of 100 or equals totalPackets, which
            // limits updates. The size shown is totalPackets × 20 / 1024: for example 512 gives
            // "10.0KB Size Image Download 40%" at 40 percent, and 0 gives "0".
            if(totalBytes % 100 == 0 || totalBytes == totalPackets)
                showProgress(((totalPackets == 0) ? "0" : String.valueOf(totalPackets * 20.0F / 1024.0F)) + "KB Size Image Download " + progress + "%");
        });
    }

    /**
     * This method is callback method that is called once image download is completed after you call method downloadImageData() or downloadImageDataForSequence(...) from the options menu
     * @param smartDevice  - Device Model of type SmartDevice.
     * @param isSuccess true => Success else false
     * @param outputStream
     */
    @Override
    public void onImageDownloadCompleted(SmartDevice smartDevice, boolean isSuccess, ByteArrayOutputStream outputStream) {
        try{
            // The progress is dismissed first, so it closes whether or not the download succeeded.
            dismissProgress();

            if(!isSuccess){
                CommonUtils.showAlertDialog(SampleConnect.this, Message.FAILED_TO_DOWNLOAD_IMAGE, null, false);
            }else{
                // A success with no stream returns silently, without saving, uploading or showing
                // anything.
                if(outputStream==null)
                    return;

                //save images
                saveImage(outputStream);

                FileOutputStream fos = null;
                String folder = SPreferences.getStoragePath(SampleConnect.this);
                byte[] imgBuffer = outputStream.toByteArray();
                // A buffer of 7 bytes or fewer is treated as no image: a toast is shown and no
                // file is written, though the database row above is already saved.
                if(imgBuffer!=null && imgBuffer.length<=7){
                    Toast.makeText(this, "Image not available", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(imgBuffer==null){
                    return;
                }
                // Example: a 100-byte buffer passes bytes from index 7 up to index 93, 86 bytes in
                // all, to Utils.splitAndSave with the storage folder from SPreferences.
                Utils.splitAndSave(Arrays.copyOfRange(imgBuffer, 7, imgBuffer.length > 7? imgBuffer.length-7 : imgBuffer.length), folder);
                try
                {
                    // The file vision.jpg in the storage folder receives the full, untrimmed
                    // buffer. Any earlier copy is deleted and the stream is opened with append set
                    // to false, so each download replaces the last.
                    File file = new File(folder, "vision"+".jpg");
                    if(file.exists()){
                        file.delete();
                    }

                    fos = new FileOutputStream(folder + File.separator + "vision" + ".jpg", false);

                    fos.write(imgBuffer);
                }
                catch (IOException e)
                {
                    MyBugfender.Log.e(TAG,e);
                }
                finally
                {
                    // The stream is closed in finally so it is released even when the write fails;
                    // a close failure is only logged.
                    if (fos != null)
                    {
                        try
                        {
                            fos.close();
                        }
                        catch (IOException e)
                        {
                            MyBugfender.Log.e(TAG,e);
                        }
                    }
                }
                //show captured images
                showImage();
            }
        }catch (Exception e){
            MyBugfender.Log.e(TAG,e);
        }
    }

    /**
     * Stores one image row keyed by the device MAC, holding the full stream bytes. uploadData runs
     * even when the stream is null, so any data already stored locally still gets a chance to
     * upload.
     */
    private void saveImage(ByteArrayOutputStream outputStream){
        if(outputStream!=null){
            SqLiteLocalImageModel sqLiteLocalImageModel = new SqLiteLocalImageModel();
            sqLiteLocalImageModel.setMacAddress(smartDevice.getAddress());
            sqLiteLocalImageModel.setImage(outputStream.toByteArray());
            sqLiteLocalImageModel.save(this);
        }
        uploadData();
    }

    /**
     * This method is used to display the image in Activity
     */
    private void showImage(){
        // Opens IFSAImageActivity once the image has been written to vision.jpg.
        Intent intent = new Intent(this, IFSAImageActivity.class);
        startActivity(intent);
    }

    /** This method is a callback method that is called once data is downloaded from the device. The data is then saved locally
     *  and uploaded to the server using uploadData() method.
     * @param isSuccess - Boolean value
     * @param foundTags - ArrayList of BLETagModel contains the list of found BLE Tag details
     */
    @Override
    public void onDataDownloaded(boolean isSuccess, ArrayList<BLETagModel> foundTags, byte[] deviceBytes) {
        // The raw device bytes are only logged as hex; the tag list is what the screen shows.
        if(deviceBytes!=null){
            Log.e(TAG, "After Sample Connect => " + Utils.bytesToHex(deviceBytes));
        }

        Log.d(TAG, "onDataDownloaded: " + "isSuccess => " + isSuccess);
        dismissProgress();
        if(isSuccess) {
            runOnUiThread(() -> {
                // A null tag list adds zero. Example: downloads of 12 and then 5 tags give "17
                // events are downloaded."
                eventCount += (foundTags == null ? 0 : foundTags.size());
                binding.txtEventCount.setText( eventCount + " events are downloaded.");
                showEvents(isSuccess, foundTags);
            });
            // The count and list updates are queued to the UI thread, while saving and upload
            // start on the calling thread. Saving comes first so the new bytes are already stored
            // when uploadData starts.
            saveDataInLocalDb(deviceBytes);
            uploadData();
        } else {
            // A failed download leaves eventCount and the list unchanged and only shows
            // DATA_DOWNLOAD_FAILED.
            CommonUtils. showAlertDialog(SampleConnect.this, Message.DATA_DOWNLOAD_FAILED, null, false);
        }
    }

    /**
     * This method is a callback for uploading special txt file
     *
     * @param smartDevice                 Device Model of type SmartDevice.
     * @param eventsFilePath              Downloaded file path.
     * @param lastEventsAndStatsTimestamp Time of the last event and stats record read.
     */
    @Override
    public void onDataFileDownloaded(SmartDevice smartDevice, String eventsFilePath, String lastEventsAndStatsTimestamp) {
        // Does nothing when there is no wrapper. Otherwise the downloaded file is uploaded with
        // the stored user name and token, and the last-record timestamp is passed along with it.
        if(insigmaSmartDevice!=null){
            smartServerAPI.uploadBrivotecData(CommonUtils.userName, CommonUtils.bdToken, smartDevice, eventsFilePath, lastEventsAndStatsTimestamp, new WSStringCallback() {
                @Override
                public void onSuccess(HttpModel httpModel) {
                    dismissProgress();
                    // The local file is deleted only after a successful upload; on failure it
                    // stays on disk.
                    File file = new File(eventsFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    Toast.makeText(getApplicationContext(), "Uploaded Brivotec Data " + smartDevice.getAddress() + " Successfully", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(String msg, int statusCode, Exception e) {
                    dismissProgress();
                    Toast.makeText(getApplicationContext(), "Brivotec Data Upload " + smartDevice.getAddress() + " Fail", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * This method is a callback for partial data. Once isLastPacket is true the downloaded data is uploaded.
     *
     * @param isSuccess -   Boolean value
     * @param foundTags - ArrayList of BLETagModel contains the list of found BLE Tag details
     */
    @Override
    public void onPartialDataDownloaded(boolean isSuccess, ArrayList<BLETagModel> foundTags, byte[] deviceBytes, boolean isLastPacket) {
        Log.d(TAG, "onPartialDataDownloaded Called "+"Success : "+isSuccess+" isFinished : "+isLastPacket);
        if(isSuccess) {
            // Each packet before the last adds its tags to the partial count, shows them in the
            // shared adapter and stores its bytes. The last packet only triggers uploadData, and
            // any tags it carries are neither shown nor counted. Example: packets of 2 and 2 tags,
            // then the last one, show "4 events are downloaded." and start one upload.
            if (!isLastPacket) {
                Log.e(TAG, "onPartialDataDownloaded: " + Utils.bytesToHex(deviceBytes));
                runOnUiThread(() -> {
                    partialEventCount += foundTags.size();
                    binding.txtEventCount.setText( partialEventCount + " events are downloaded.");
                });
                dismissProgress();
                showEvents(foundTags);
                 saveDataInLocalDb(deviceBytes);
            }else{
                uploadData();
            }
        } else {
            CommonUtils. showAlertDialog(SampleConnect.this, Message.DATA_DOWNLOAD_FAILED, null, false);
        }
    }


    /**
     * Does nothing when the device or the bytes are null. Each call adds one row keyed by the
     * device MAC, which uploadData later sends.
     */
    private void saveDataInLocalDb(byte[] deviceBytes){
        Log.d(TAG,"saveDataInLocalDb");
        if(smartDevice!=null && deviceBytes!=null){
            SqLiteDeviceData sqLiteDeviceData = new SqLiteDeviceData();
            sqLiteDeviceData.setMacAddress(smartDevice.getAddress());
            sqLiteDeviceData.setData(deviceBytes);
            sqLiteDeviceData.save(this);
            MyBugfender.Log.d(TAG,"Device data saved");
        }
    }

    @Override
    public void onDataProgress(int currentCount, int totalCount) {
        // Example: currentCount 3 of totalCount 10 shows "3/10 Data Downloading...". The dialog
        // stays until a download callback dismisses it.
        showProgress(currentCount + "/" + totalCount + " Data Downloading...");
        Log.e(TAG, "onDataProgress: " + "totalCount => " + totalCount + " currentCount => " + currentCount);
    }

    /**
     * This method is a callback that is received when command message is received notifying cooler command message.
     *
     * @param smartDevice Device Model of type SmartDevice
     * @param packet      Data that is received from device.
     */
    @Override
    public void onCoolerMessage(SmartDevice smartDevice, String packet) {
        // The packet text is shown as the progress message and stays until another call dismisses
        // or replaces it.
        showProgress(packet);
    }

    /**
     * This method is callback method that is called once erase all event command is successfully received by device.
     *
     * @param isSuccess - Boolean value
     */
    @Override
    public void onEraseAllEvents(boolean isSuccess) {
        runOnUiThread(() -> {
            // Whether or not the erase succeeded, the result is shown in a dialog.
            showEraseEventDialog(isSuccess);
        });
    }


    /**
     * This method is a callback for connection remote command execution is finished.
     *
     * @param isSuccess        - Boolean value
     * @param commandExecutionStatus Data that is received from device.
     */
    @Override
    public void onPerformRemoteCommandExecutionFinished(boolean isSuccess, byte[] commandExecutionStatus, Exception error) {
        runOnUiThread(() -> {

            //Once executed, delete command from DB
            if(remoteCommand!=null) {
                SqLiteDeviceCommand sqLiteDeviceCommand = new SqLiteDeviceCommand();
                List<SqLiteDeviceCommand> sqLiteDeviceCommandList = sqLiteDeviceCommand.load(this, "MacAddress = ?", new String[] {Utils.getRemoveColonMacFormat(smartDevice.getAddress())});
                if (!sqLiteDeviceCommandList.isEmpty()) {
                    for(int i =0; i < sqLiteDeviceCommandList.size(); i++) {
                        if(remoteCommand.getSmartDeviceCommandId() == sqLiteDeviceCommandList.get(i).getSmartDeviceCommandId()) {
                            sqLiteDeviceCommandList.get(i).delete(this);
                            break;
                        }
                    }
                    // remoteCommand is cleared only when rows were found for the device; with no
                    // rows left it stays set until executeRemoteCommand replaces it.
                    remoteCommand = null;
                }
            }
            if(isSuccess) {
                Toast.makeText(getApplicationContext(), "Remote Command Executed", Toast.LENGTH_SHORT).show();
            } else  Toast.makeText(getApplicationContext(), "Remote Command Fail", Toast.LENGTH_SHORT).show();
            // The status bytes are uploaded whenever the device returned some, for failed commands
            // as well as successful ones.
            if(commandExecutionStatus!=null){
                HttpTaskAsync task = new HttpTaskAsync(null, new HttpModelDeviceDataBinaryUploadTask() {
                    @Override
                    public Context getContext() {
                        return getApplicationContext();
                    }

                    @Override
                    protected void onSuccess(HttpModel result) {
                        Toast.makeText(getApplicationContext(), "Remote Command Status Uploaded", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    protected void onFailure(HttpModel result) {
                        Toast.makeText(getApplicationContext(), "Fail to Upload Remote Command Status", Toast.LENGTH_SHORT).show();
                    }
                });
                // The stored timeout is in seconds and the task takes milliseconds: for example 30
                // becomes 30000.
                task.setConnectionTimeout((int)(SPreferences.getServerConnectionTimeout(getApplicationContext()) * 1000L));
                // The command status bytes are posted raw as application/octet-stream. Credentials
                // and app identity go in the query string, all URL-encoded.
                task.executeFromThreadPool(CommonUtils.getURL() + "Controllers/DataUploader.ashx?bdToken=" + Utils.getURLEncode(CommonUtils.bdToken) + "&userName=" + Utils.getURLEncode(CommonUtils.userName)
                        + "&sdkVersion=" + Utils.getURLEncode("4.2")
                        + "&appName=" + Utils.getURLEncode(CommonUtils.getAppName(getApplicationContext()))
                        + "&appVersion=" + Utils.getURLEncode(CommonUtils.getAppVersion(getApplicationContext())), commandExecutionStatus, "application/octet-stream");
            }
        });
    }

    /**
     * This method is a callback where a string message is received during firmware upgrade by Nordic.
     *
     * @param message - Actual message received during firmware upgrade by Nordic.
     */
    @Override
    public void onUpdate(String message) {
        // Logs only; the message text is not shown or used.
        Log.d(TAG, "onUpdate: ");
    }

    /**
     * This method is a callback method that is called when a string log is received during
     * firmware upgrade by Nordic.
     *
     * @param log Message that is received during firmware upgrade by Nordic.
     */
    @Override
    public void onLogUpdate(String log) {
        // Logs only; the log text is not shown or used.
        Log.d(TAG, "onLogUpdate: ");
    }

    /**
     * This method is a callback method that provides the updated firmware version.
     *
     * @param firmwareModel - Instance of FirmwareModel object.
     */
    @Override
    public void onUpdateFirmwareNumber(FirmwareModel firmwareModel) {
        // The version label is updated on the UI thread, while mac, serial number and version are
        // passed to UploadFirmware.uploadFirmware from the calling thread.
        runOnUiThread(() -> binding.txtFirmwareVersion.setText("Firmware Version : " + firmwareModel.getFirmwareVersion()));
        new UploadFirmware().uploadFirmware(this,
                firmwareModel.getMacAddress(), firmwareModel.getSerialNumber(),
                firmwareModel.getFirmwareVersion());
    }

    /**
     * This method is a callback method that returns the various value of rssi.
     *
     * @param rssi               - signal strength read from the connected device.
     * @param status             - status of the read.
     * @param distance           - distance worked out from the rssi.
     * @param distanceDescriptor - that distance in words.
     */
    @Override
    public void onUpdateRssi(int rssi, int status, double distance, String distanceDescriptor) {
        // Logs only; none of the RSSI values are shown.
        Log.d(TAG, "onUpdateRssi: ");
    }

    /**
     * This method is a callback method that is called when direct firmware upgrade is failed or
     * one or more listed prerequisites for direct firmware upgrade are not met.
     *
     * @param error - Actual error that causes a failure to direct firmware upgrade.
     */
    @Override
    public void onDirectDFUFailed(String error) {
        Log.w(TAG, "onDirectDFUFailed: " + "Message => " + error);
        // The error text becomes the alert message, so the user sees exactly which condition
        // failed.
        runOnUiThread(() -> CommonUtils.showAlertDialog(SampleConnect.this, error, "OK", false));
    }

    /**
     * This method is a callback method that is called during direct firmware upgrade.
     *
     * @param totalFrames     - total number of packets to be transferred.
     * @param completedFrames - total number of packets transferred successfully.
     * @param remainingFrames - total number of packets yet to be transferred.
     */
    @Override
    public void onDirectDFUProgress(int totalFrames, int completedFrames, int remainingFrames) {
        Log.w(TAG, "onDirectDFUProgress: " + "totalRequests => " + totalFrames + " completedRequests => " + completedFrames + " remainingRequests => " + remainingFrames);
        // Example: 40 of 200 frames shows "40/200 Firmware Upgrading...". The message is replaced
        // on each call until onDirectDFUSuccess or onDirectDFUFailed.
        runOnUiThread(() -> showProgress(completedFrames + "/" + totalFrames + " Firmware Upgrading..."));
    }

    /**
     * This method is called once Direct FirmwareUpgrade is completed successfully.
     */
    @Override
    public void onDirectDFUSuccess() {
        Log.d(TAG, "onDirectDFUSuccess: ");
        // Closes the upgrade progress before reporting FIRMWARE_UPDATED.
        dismissProgress();
        CommonUtils.showAlertDialog(SampleConnect.this, Message.FIRMWARE_UPDATED, "OK", false);
    }

    /**
     * This method is a callback method that provides the progress information of STM DFU.
     *
     * @param sentBytes  - bytes of the STM image sent so far.
     * @param totalBytes - size of the STM image.
     */
    @Override
    public void onSTMDFUProgress(int sentBytes, int totalBytes) {
        // Example: 512 of 4096 bytes shows "512/4096Upgrading STM DFU..."; there is no space
        // before the words.
        showProgress(sentBytes + "/" + totalBytes + "Upgrading STM DFU...");
    }

    /**
     * This method is a callback method that is called once STM Firmware Data is sent successfully to the device and STM DFU is completed.
     *
     * @param isSuccess - Boolean value
     * @param message   - Message
     */
    @Override
    public void onSTMDFUCompleted(boolean isSuccess, String message) {
        runOnUiThread(() -> {
            // Success and failure both end here, and the SDK's message text is shown unchanged.
            dismissProgress();
            CommonUtils.showAlertDialog(SampleConnect.this, message, null, false);
        });
    }

    /**
     * This method is a callback method that indicates whether the request to put device in DFU mode is sent successfully or there is an error.
     *
     * @param isSuccess - Boolean
     * @param device    - Instance of BluetoothLeDevice object.
     */
    @Override
    public void onDevicePutInDFU(boolean isSuccess, BluetoothLeDevice device) {
        // Logs only; neither the result nor the device is used.
        Log.d(TAG, "onDevicePutInDFU: ");
    }

    /**
     * This method is a callback method that is called when the user tries to execute an unsupported command.
     *
     * @param message - Actual message displayed in Alert dialog.
     */
    @Override
    public void onCommandNotSupported(String message) {
        // The SDK supplies the text, so the alert names the unsupported command as the SDK reports
        // it.
        CommonUtils.showAlertDialog(SampleConnect.this, message, null, false);
    }

    /**
     * This method is a callback method that will return the parameter model list.
     * @param parameters - List of ParameterModel
     * @param errorStatus
     * @param isSuccess
     */
    @Override
    public void onParameterRead(SmartDevice smartDevice, List<ParameterModel> parameters, ErrorStatus errorStatus, boolean isSuccess) {
        // The "Reading parameters..." progress from the menu is dismissed first, so it closes on
        // every path below.
        dismissProgress();
        // An error status or a false success flag ends here, and the status's own message is
        // shown.
        if (errorStatus != ParameterResultType.SUCCESS || Boolean.FALSE.equals(isSuccess)) {
            Log.d(TAG, "onParameterRead: error => " + errorStatus.getErrorMessage());
            CommonUtils.showAlertDialog(SampleConnect.this, errorStatus.getErrorMessage(), null, false);
            return;
        }

        // A null or empty list is also reported through the status message, even though the status
        // passed the check above.
        if (parameters == null) {
            CommonUtils.showAlertDialog(SampleConnect.this, errorStatus.getErrorMessage(), null, false);
            return;
        }
        if (parameters.size() == 0) {
            CommonUtils.showAlertDialog(SampleConnect.this, errorStatus.getErrorMessage(), null, false);
            return;
        }

        runOnUiThread(() -> {
            // SollatekFDE fills four read-only rows changed by step buttons. Other types fill the
            // editable FFA fields, which are changed through a dialog.
            if(smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFDE) {
                binding.listEventList.setVisibility(View.GONE);
                binding.ffaParameters.getRoot().setVisibility(View.GONE);
                binding.fdeParameters.getRoot().setVisibility(View.VISIBLE);
                for (ParameterModel parameter : parameters) {
                    // These are separate ifs, not else-ifs, so each parameter is checked against
                    // all four keys; keys that match none are only logged.
                    if(parameter.getKey().equalsIgnoreCase(ParameterKeys.CIN.getKey())){
                        binding.fdeParameters.txtCINKey.setText(ParameterKeys.CIN.getKey());
                        binding.fdeParameters.txtCinLabel.setText(String.format("%s(%s)", ParameterKeys.CIN.getName(), ParameterKeys.CIN.getUnit()));
                        // Example: with CIN's name "Cut-in" and unit "C", the label reads
                        // "Cut-in(C)" and the value row shows the device's string unchanged.
                        binding.fdeParameters.txtCinValue.setText(parameter.getValue());
                    }if(parameter.getKey().equalsIgnoreCase(ParameterKeys.CON.getKey())){
                        binding.fdeParameters.txtCONKey.setText(ParameterKeys.CON.getKey());
                        binding.fdeParameters.txtConLabel.setText(String.format("%s(%s)", ParameterKeys.CON.getName(), ParameterKeys.CON.getUnit()));
                        binding.fdeParameters.txtConValue.setText(parameter.getValue());
                    }if(parameter.getKey().equalsIgnoreCase(ParameterKeys.CIE.getKey())){
                        binding.fdeParameters.txtCIEKey.setText(ParameterKeys.CIE.getKey());
                        binding.fdeParameters.txtCieLabel.setText(String.format("%s(%s)", ParameterKeys.CIE.getName(), ParameterKeys.CIE.getUnit()));
                        binding.fdeParameters.txtCieValue.setText(parameter.getValue());
                    }if(parameter.getKey().equalsIgnoreCase(ParameterKeys.COE.getKey())){
                        binding.fdeParameters.txtCOEKey.setText(ParameterKeys.COE.getKey());
                        binding.fdeParameters.txtCoeLabel.setText(String.format("%s(%s)", ParameterKeys.COE.getName(), ParameterKeys.COE.getUnit()));
                        binding.fdeParameters.txtCoeValue.setText(parameter.getValue());
                    }
                    Log.d(TAG, "onParameterRead: Parameters => " + parameter);
                }
            }else {
                binding.ffaParameters.getRoot().setVisibility(View.VISIBLE);
                binding.fdeParameters.getRoot().setVisibility(View.GONE);
                binding.listEventList.setVisibility(View.GONE);
                for (ParameterModel parameter : parameters) {
                    if (parameter.getKey().equalsIgnoreCase(ParameterKeys.DNI.getKey())) {
                        // Example: for name "Door", key "DNI" and unit "s", the label reads "Door
                        // (DNI) (s)".
                        binding.ffaParameters.txtDNILabel.setText(String.format("%s (%s) (%s)", ParameterKeys.DNI.getName(), ParameterKeys.DNI.getKey(), ParameterKeys.DNI.getUnit()));
                        binding.ffaParameters.etDNI.setText(parameter.getValue());
                        // The model is kept as the field's tag so onClick can open the change
                        // dialog with this parameter's key, min and max.
                        binding.ffaParameters.etDNI.setTag(parameter);
                    }
                    if (parameter.getKey().equalsIgnoreCase(ParameterKeys.DNO.getKey())) {
                        binding.ffaParameters.txtDNOLabel.setText(String.format("%s (%s) (%s)", ParameterKeys.DNO.getName(), ParameterKeys.DNO.getKey(), ParameterKeys.DNO.getUnit()));
                        binding.ffaParameters.etDNO.setText(parameter.getValue());
                        binding.ffaParameters.etDNO.setTag(parameter);
                    }
                    if (parameter.getKey().equalsIgnoreCase(ParameterKeys.NNI.getKey())) {
                        binding.ffaParameters.txtNNILabel.setText(String.format("%s (%s) (%s)", ParameterKeys.NNI.getName(), ParameterKeys.NNI.getKey(), ParameterKeys.NNI.getUnit()));
                        binding.ffaParameters.etNNI.setText(parameter.getValue());
                        binding.ffaParameters.etNNI.setTag(parameter);
                    }
                    if (parameter.getKey().equalsIgnoreCase(ParameterKeys.NNO.getKey())) {
                        binding.ffaParameters.txtNNOLabel.setText(String.format("%s (%s) (%s)", ParameterKeys.NNO.getName(), ParameterKeys.NNO.getKey(), ParameterKeys.NNO.getUnit()));
                        binding.ffaParameters.etNNO.setText(parameter.getValue());
                        binding.ffaParameters.etNNO.setTag(parameter);
                    }
                    Log.d(TAG, "onParameterRead: Parameters => " + parameter);
                }
            }
            dismissProgress();
        });
    }

    /**
     * This method is a callback method that will return the parameter model with operation result.
     *
     * @param parameterModel - parameterModel instance.
     * @param errorStatus
     * @param isSuccess
     */
    @Override
    public void onParameterChanged(SmartDevice smartDevice, ParameterModel parameterModel, ErrorStatus errorStatus, boolean isSuccess) {
        // The "Updating parameter..." progress from onClick is dismissed first.
        dismissProgress();
        if(isSuccess){
            // For FDE devices the reply carries one changed parameter, whose row and step buttons
            // are refreshed by updateParameter.
            if(smartDevice != null && smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFDE) {
                runOnUiThread(() -> {
                    updateParameter(parameterModel);
                });
            }else{
                // All four flags are cleared after a successful FFA save, so the next Save sends
                // only new edits. After a failure the flags stay set and the same values are sent
                // again on the next Save.
                hasDNIChanged = false;
                hasDNOChanged = false;
                hasNNIChanged = false;
                hasNNOChanged = false;
                CommonUtils.showAlertDialog(SampleConnect.this, "Parameters are changed!", null, false);
            }
        }else {
            CommonUtils.showAlertDialog(SampleConnect.this, errorStatus.getErrorMessage(), null, false);
        }
    }

    /**
     * Shows the table only when the download succeeded and the array is non-null; any exception
     * while showing the dialog is printed and the dialog is skipped.
     */
    private void showImageSequenceTable(boolean isSuccess, JSONArray imageSequenceTable){
        runOnUiThread(() -> {
            try {
                if (isSuccess && imageSequenceTable!=null) {
                    // The JSONArray's text form is appended to the fixed message, so the whole
                    // table appears in one alert.
                    CommonUtils.showAlertDialog(SampleConnect.this, Message.IMAGE_SEQUENCE_TABLE+imageSequenceTable, null, false);
                } else {
                    CommonUtils.showAlertDialog(SampleConnect.this, Message.IMAGE_SEQUENCE_TABLE_DOWNLOAD_FAILED, null, false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Selects which stored file name getFirmwareDataDetails uses: the ZIP name for NORDIC, BIN for
     * DIRECT and STM for STM. Only NORDIC also records the file path.
     */
    public enum FirmwareType  {
        NORDIC,
        DIRECT,
        STM
    }

    /**
     * Checks run in this order: wrapper present, upgrade available, device present, model built,
     * data present, link connected. The availability check runs before the connection check. When
     * no model can be built, nothing is shown.
     */
    public void performDirectDFU() {
        if (insigmaSmartDevice != null) {
            if (insigmaSmartDevice.isFirmwareUpgradeAvailable()) {
                if (smartDevice != null) {
                    DFUModel dfuModel = getFirmwareDataDetails(FirmwareType.DIRECT);
                    if(dfuModel!=null) {
                        if (dfuModel.getFirmwareData() == null) {
                            CommonUtils.showAlertDialog(SampleConnect.this, Message.FIRMWARE_FILE_MISSING, null, false);
                            return;
                        }
                        if (insigmaSmartDevice.isConnected()) {
                            // Version, hardware major and minor, and chip type all come from the
                            // model that getFirmwareDataDetails filled from the device-type table;
                            // progress and the result arrive in the onDirectDFU callbacks.
                            insigmaSmartDevice.performFirmwareUpgrade(dfuModel.getFirmwareData(), dfuModel.getFirmwareVersion(), dfuModel.getHardwareMajor(), dfuModel.getHardwareMinor(), dfuModel.getChipType());
                        } else
                            CommonUtils.showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                    }
                }
            } else
                CommonUtils.showAlertDialog(SampleConnect.this, Message.DEVICE_HAVE_LATEST_FIRMWARE, null, false);
        } else
            CommonUtils.showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
    }

    /**
     * Displays the found tags in a new list adapter, or an alert dialog if the download failed.
     *
     * @param isSuccess    - Boolean value
     * @param foundTags - ArrayList of BLETagModel contains the list of found BLE Tag details
     */
    private void showEvents(boolean isSuccess, ArrayList<BLETagModel> foundTags) {
        // A fresh adapter is made on each call, so the list shows only this download's tags while
        // eventCount keeps the running total. Example: downloads of 12 and then 5 tags show 5 rows
        // under "17 events are downloaded."
        runOnUiThread(() -> {
            if (isSuccess && foundTags != null) {
                FoundDeviceListAdapter adapter = new FoundDeviceListAdapter(new ArrayList<>(), SampleConnect.this);
                adapter.setList(foundTags);
                binding.listEventList.setAdapter(adapter);
            } else {
                CommonUtils. showAlertDialog(SampleConnect.this, Message.DATA_DOWNLOAD_FAILED, null, false);
            }

        });
    }


    /**
     * Reuses the shared adapter and notifies it, so rows from one partial packet to the next stay
     * in the same adapter that setListVisibility(false) clears.
     */
    private void showEvents(ArrayList<BLETagModel> foundTags) {
        runOnUiThread(() -> {
            if (foundTags != null) {
                foundDeviceListAdapter.setList(foundTags);
                foundDeviceListAdapter.notifyDataSetChanged();
            } else {
                CommonUtils. showAlertDialog(SampleConnect.this, Message.DATA_DOWNLOAD_FAILED, null, false);
            }

        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // A null deviceType is passed as is; the vision items below all follow this one result.
        boolean isVision = SmartDeviceType.isSmartVision(deviceType);

        //Enable vision menu
        menu.findItem(R.id.imageDataAvailable).setVisible(isVision);
        menu.findItem(R.id.downloadImageData).setVisible(isVision);
        menu.findItem(R.id.getImageSequenceTable).setVisible(isVision);
        menu.findItem(R.id.downloadImageDataForSequence).setVisible(isVision);
        menu.findItem(R.id.deleteImageDataForSequence).setVisible(isVision);

        // Enabled Read and Partial menu if Smart Device instanced or it's a Specific Type of Device
        menu.findItem(R.id.readParameters).setVisible(insigmaSmartDevice != null && insigmaSmartDevice.isReadParameterSupported(insigmaSmartDevice.getSmartDevice().getSmartDeviceType()));
        menu.findItem(R.id.downloadPartialEvent).setVisible(insigmaSmartDevice != null && insigmaSmartDevice.isPartialEventDownloadSupported(insigmaSmartDevice.getSmartDevice().getSmartDeviceType()));
        menu.findItem(R.id.performDirectDFU).setVisible(insigmaSmartDevice != null && insigmaSmartDevice.isDfuSupported(insigmaSmartDevice.getSmartDevice().getSmartDeviceType()));
        // The STM DFU and putDeviceInDFU checks use the deviceType field, while the three items
        // above ask the wrapper for the type of its own device.
        menu.findItem(R.id.performSTMDFU).setVisible(insigmaSmartDevice != null && insigmaSmartDevice.isSTMDFUSupported(deviceType));
        menu.findItem(R.id.putDeviceInDFU).setVisible(insigmaSmartDevice != null && insigmaSmartDevice.isDfuSupported(deviceType));


        // BRIVOTEC devices hide the image, DFU, partial download, remote command and erase items,
        // whatever was set above.
        if(smartDevice.getBLEType()== SmartDevice.BLETYPE.BRIVOTEC_DEVICE) {
            menu.findItem(R.id.imageDataAvailable).setVisible(false);
            menu.findItem(R.id.downloadImageData).setVisible(false);
            menu.findItem(R.id.getImageSequenceTable).setVisible(false);
            menu.findItem(R.id.downloadImageDataForSequence).setVisible(false);
            menu.findItem(R.id.deleteImageDataForSequence).setVisible(false);
            menu.findItem(R.id.putDeviceInDFU).setVisible(false);
            menu.findItem(R.id.performSTMDFU).setVisible(false);
            menu.findItem(R.id.performDirectDFU).setVisible(false);
            menu.findItem(R.id.downloadPartialEvent).setVisible(false);
            menu.findItem(R.id.performRemoteCommand).setVisible(false);
            menu.findItem(R.id.eraseAllEvent).setVisible(false);
        }

        // Returning true keeps the menu shown with the visibility set above; this runs again
        // whenever the menu is prepared.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        /**Inflate the menu; this adds items to the action bar if it is present.*/
        getMenuInflater().inflate(R.menu.menu_ifsa, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            // Reopens the password dialog only while disconnected; in any other state the current
            // link is kept and an alert is shown.
            case R.id.connect:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isDisconnected()) {
                    connectDialog();
                } else {
                    CommonUtils.showAlertDialog(SampleConnect.this, Message.DEVICE_ALREADY_CONNECTED, null, false);
                }
                break;
            case R.id.disconnect:
                // The disconnect result arrives in onDeviceDisconnected, which updates the status
                // label.
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    insigmaSmartDevice.disconnectDevice();
                } else {
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.DEVICE_ALREADY_DISCONNECTED, null, false);
                }
                break;

            case R.id.eventAvailable:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    // The wrapper's answer is read at once and shown in a dialog; no download
                    // starts.
                    showEventAvailableDialog(insigmaSmartDevice.isEventDataAvailable());
                } else {
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;

            case R.id.downloadEvent:
                // The count label is made visible before the connection check, so it shows even
                // when the alert below appears.
                binding.txtEventCount.setVisibility(View.VISIBLE);
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    // setListVisibility(true) only shows the views and does not reset the
                    // counters, so repeated downloads keep adding to eventCount.
                    setListVisibility(true);
                    insigmaSmartDevice.downloadData();
                } else {
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            case R.id.eraseAllEvent:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    insigmaSmartDevice.eraseAllEvents();
                } else {
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            case R.id.imageDataAvailable:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    showImageAvailableDialog(insigmaSmartDevice.isImageDataAvailable());
                } else {
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;

            case R.id.downloadImageData:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    // The image download starts only when the wrapper reports unread image data;
                    // otherwise UNREAD_CAPTURED_IMAGE_NOT_AVAILABLE is shown.
                    if (insigmaSmartDevice.isImageDataAvailable())
                        insigmaSmartDevice.downloadImageData();
                    else
                        CommonUtils.showAlertDialog(SampleConnect.this, Message.UNREAD_CAPTURED_IMAGE_NOT_AVAILABLE, null, false);
                } else {
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            case R.id.downloadImageDataForSequence:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    // The same sequence dialog is used for download and delete; the flag picks the
                    // action and the button text.
                    showDownloadImageDataForSequenceDialog(false);
                } else {
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            case R.id.deleteImageDataForSequence:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    showDownloadImageDataForSequenceDialog(true);
                } else {
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            case R.id.getImageSequenceTable:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    insigmaSmartDevice.getImageSequenceTable();
                } else {
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            case R.id.dbBackup:
                // Needs no connection; the local database is copied through Utils.copyDBToLocal.
                Utils.copyDBToLocal(this);
                break;
            case R.id.downloadPartialEvent:
                binding.txtEventCount.setVisibility(View.VISIBLE);
                if(insigmaSmartDevice!=null && insigmaSmartDevice.isConnected()){
                    // Support is checked again here even though onPrepareOptionsMenu already hides
                    // the item; unsupported types get a message naming the type.
                    if(insigmaSmartDevice.isPartialEventDownloadSupported(insigmaSmartDevice.getSmartDevice().getSmartDeviceType())) {
                        setListVisibility(true);
                        downloadPartialEvent();
                    }else
                        CommonUtils.showAlertDialog(this, String.format(Message.PARTIAL_DOWNLOADING_NOT_SUPPORTED, insigmaSmartDevice.getSmartDevice().getSmartDeviceType().name()), null, false);

                }else{
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            case R.id.readParameters:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    // This progress is dismissed by onParameterRead on every path.
                    showProgress("Reading parameters...");
                    insigmaSmartDevice.getParameters();
                }else{
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;

            case R.id.performDirectDFU:
                performDirectDFU();
                break;

            case R.id.performSTMDFU:
                performSTMDfu();
                break;

            case R.id.putDeviceInDFU:
                // When disconnected this item does nothing and shows no alert; the result arrives
                // in onDevicePutInDFU.
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    insigmaSmartDevice.putDeviceInDFU();
                }
                break;
            case R.id.performRemoteCommand:
                if(insigmaSmartDevice!=null && insigmaSmartDevice.isConnected()){
                    // The command is read from local storage, so only commands already stored for
                    // this device can run.
                    executeRemoteCommand();

                }else
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                break;

            default:
                break;
        }

        // The superclass result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Hiding (false) also zeroes both counters, empties the shared adapter and puts it back on the
     * list, replacing any per-download adapter from showEvents. Showing (true) only changes
     * visibility.
     */
    private void setListVisibility(boolean isShow){
        runOnUiThread(()-> {
            if (!isShow) {
                eventCount = 0;
                partialEventCount = 0;
                foundDeviceListAdapter.clearList();
                binding.listEventList.setAdapter(foundDeviceListAdapter);
            }
            binding.txtEventCount.setVisibility(isShow ? View.VISIBLE: View.GONE);
            binding.listEventList.setVisibility(isShow ? View.VISIBLE: View.GONE);
        });
    }
    /**
     * Checks run in this order: wrapper present, connected, STM upgrade available, model built,
     * data present. Unlike performDirectDFU, a missing model also shows FIRMWARE_FILE_MISSING.
     * Progress and the result arrive in onSTMDFUProgress and onSTMDFUCompleted.
     */
    private void performSTMDfu() {
        if (insigmaSmartDevice != null) {
            if (insigmaSmartDevice.isConnected()) {
                if (insigmaSmartDevice.isSTMFirmwareUpgradeAvailable()) {
                    DFUModel dfuModel = getFirmwareDataDetails(FirmwareType.STM);
                    if(dfuModel!=null) {
                        if (dfuModel.getFirmwareData() == null) {
                            CommonUtils.showAlertDialog(SampleConnect.this, Message.FIRMWARE_FILE_MISSING, null, false);
                            return;
                        }
                        insigmaSmartDevice.performStmDfuProcess(dfuModel.getFirmwareData());
                    }else{
                        CommonUtils.showAlertDialog(SampleConnect.this, Message.FIRMWARE_FILE_MISSING, null, false);
                    }

                } else
                    CommonUtils.showAlertDialog(SampleConnect.this, Message.DEVICE_HAVE_LATEST_STM, null, false);
            } else {
                CommonUtils.showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
            }
        }else
            CommonUtils.showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
    }

    private void executeRemoteCommand(){
        try{
            if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                SqLiteDeviceCommand sqLiteDeviceCommand = new SqLiteDeviceCommand();
                // Stored commands are looked up by the device MAC with colons removed, the same
                // key the finish callback uses to delete the row.
                List<SqLiteDeviceCommand> sqLiteDeviceCommandList = sqLiteDeviceCommand.load(this,"MacAddress = ?",new String[] {Utils.getRemoveColonMacFormat(smartDevice.getAddress())});

                if (!sqLiteDeviceCommandList.isEmpty()) {
                    // Only the first stored command runs per menu tap. Its row stays stored until
                    // onPerformRemoteCommandExecutionFinished deletes it by id.
                    SqLiteDeviceCommand command = sqLiteDeviceCommandList.get(0);
                    remoteCommand = new RemoteCommand();
                    remoteCommand.setSmartDeviceCommandId(command.getSmartDeviceCommandId());
                    remoteCommand.setCommandBytes(command.getCommandBytes());
                    remoteCommand.setMacAddress(command.getMacAddress());
                    insigmaSmartDevice.performRemoteCommand(remoteCommand);
                } else {
                    CommonUtils.showAlertDialog(SampleConnect.this, Message.REMOTE_COMMAND_NOT_AVAILABLE, null, false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * This method is used to show the Dialog for downloading or deleting the image data of a sequence number
     */
    private void showDownloadImageDataForSequenceDialog(boolean isDelete) {
        // One dialog serves both actions, and isDelete sets its title, its button text and which
        // wrapper call runs.
        DialogImageDataSequenceBinding dialogImageDataSequenceBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_image_data_sequence, null, false);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogImageDataSequenceBinding.getRoot());
        dialog.setTitle(CommonUtils.getSpannableString(isDelete ? "Delete Image Sequence" : "Download Image Sequence"));
        dialogImageDataSequenceBinding.btnSave.setText(isDelete ? "Delete" : "Download");

        dialogImageDataSequenceBinding.btnClose.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialogImageDataSequenceBinding.btnSave.setOnClickListener(view -> {
            // Empty input keeps the dialog open with no message; any other text is parsed as an
            // int sequence number.
            if (!TextUtils.isEmpty(dialogImageDataSequenceBinding.edtImageSequence.getText().toString())) {

                // When disconnected the dialog still closes, but no request is sent.
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    if (isDelete) {
                        insigmaSmartDevice.deleteImageDataForSequence(Integer.parseInt(dialogImageDataSequenceBinding.edtImageSequence.getText().toString()));
                    } else {
                        insigmaSmartDevice.downloadImageDataForSequence(Integer.parseInt(dialogImageDataSequenceBinding.edtImageSequence.getText().toString()));
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * This method is used to display whether UnRead Image data is available or not in the device
     * @param isAvailable true => Available Else not
     */
    private void showImageAvailableDialog(boolean isAvailable) {
        // The wrapper's answer is shown under the title "Events" with an image-specific message.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(CommonUtils.getSpannableString("Events"));
        alertDialog.setMessage(isAvailable ? "Image data available" : "No Image data available");

        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.create().show();
    }

    /**
     * This method is used to display whether any event data is available or not in the device
     * @param isAvailable true => Available Else not
     */
    private void showEventAvailableDialog(boolean isAvailable) {
        // Reports the wrapper's answer only; no events are downloaded.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(CommonUtils.getSpannableString("Events"));
        alertDialog.setMessage(isAvailable ? "New Events available" : "No New events available");

        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.create().show();
    }

    /**
     * This method is used to display whether events are erased or not from the device
     * @param isErased true => Erased Else not
     */
    private void showEraseEventDialog(boolean isErased) {
        // Called from onEraseAllEvents on the UI thread with the device's result.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(CommonUtils.getSpannableString("Events"));
        alertDialog.setMessage(isErased ? "All events are erased" : "Failed to erase events");

        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.create().show();
    }


    /**
     * This method is used to download the specific number of events from the device
     */
    private void downloadPartialEvent() {
        // Asks how many events to fetch, prefilled with 2. The packets arrive in
        // onPartialDataDownloaded.
        DialogPartialEventBinding partialEventBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_partial_event, null, false);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(partialEventBinding.getRoot());
        partialEventBinding.edtNumberOfEvent.setText("2");
        partialEventBinding.btnClose.setOnClickListener(view -> {
            dialog.dismiss();
        });

        partialEventBinding.btnSave.setOnClickListener(view -> {
            // Empty input keeps the dialog open; otherwise the text is parsed as an int count.
            if (!TextUtils.isEmpty(partialEventBinding.edtNumberOfEvent.getText().toString())) {
                // When disconnected the dialog closes without a request.
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    insigmaSmartDevice.downloadPartialEvent(Integer.parseInt(partialEventBinding.edtNumberOfEvent.getText().toString()));

                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * This method is used to upload the locally stored data to the server
     */
    private synchronized void uploadData() {
        if(!isDataUploading) {
            isDataUploading = true;
            if (Utils.isNetworkAvailable(this)) {
                // Without the server API, a user name or a token, no request is made and the flag
                // is cleared.
                if (smartServerAPI != null && !TextUtils.isEmpty(CommonUtils.userName) && !TextUtils.isEmpty(CommonUtils.bdToken)) {
                    smartServerAPI.uploadData(CommonUtils.userName, CommonUtils.bdToken, new WSBinaryProgressCallback() {
                        @Override
                        public void onProgress(int requestCode, int position, String request) {
                            // Logs progress only; nothing is shown on screen.
                            Log.e(TAG, "onProgress: Progress => " + requestCode + "/" + position + " " + request);
                        }

                        @Override
                        public void onSuccess(HttpModel httpModel) {
                            if (httpModel != null) {
                                Log.e(TAG, "onSuccess: " + "Data Uploaded.");
                            }
                            isDataUploading = false;
                        }

                        @Override
                        public void onFailure(String msg, int statusCode, Exception e) {
                            // The flag is cleared before the retry so the new call is not refused.
                            // Example: a failure with a message while smartServerAPI still reports
                            // data to send starts a fresh upload at once, and this repeats on each
                            // such failure. A null message stops the retries.
                            isDataUploading = false;
                            if (msg != null) {
                                Log.e(TAG, "onFailure: " + "statusCode : " + statusCode + " message : " + msg);
                                if(smartServerAPI.isDataAvailableForUpload()) {
                                    uploadData();
                                }
                            }
                        }
                    });
                } else {
                    isDataUploading = false;
                }

            } else {
                isDataUploading = false;
                Log.e(TAG, "uploadData: " + "Network not available");
            }
        }else
            Log.e(TAG, "uploadData: " + "Data uploading is in progress...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The wrapper is released after the superclass teardown, and the device reference is
        // dropped.
        if(insigmaSmartDevice!=null)
            insigmaSmartDevice.onDestroy();
        smartDevice = null;
    }

    /**
     * Builds the upgrade input from the device-type table row whose id matches the device's type.
     * It returns null when there is no device or no row. Otherwise it returns a model whose
     * firmware data stays null when the file is missing or reading it throws, and callers then
     * show FIRMWARE_FILE_MISSING.
     */
    public synchronized DFUModel getFirmwareDataDetails(FirmwareType type) {
        DFUModel dfuModel = null;
        if (smartDevice != null) {
            SqLiteSmartDeviceTypeModel sqLiteSmartDeviceTypeModel = null;
            List<SqLiteSmartDeviceTypeModel> models = new SqLiteSmartDeviceTypeModel().load(this, "SmartDeviceTypeId = ?", new String[]{String.valueOf(smartDevice.getSmartDeviceType().getSmartDeviceTypeId())});
            if (models != null && !models.isEmpty()) {
                sqLiteSmartDeviceTypeModel = models.get(0);
            }

            if (sqLiteSmartDeviceTypeModel != null) {
                dfuModel = new DFUModel();
                // The wrapper's reported version is used when the wrapper exists; the table's
                // latest-firmware value is used only without one.
                if (insigmaSmartDevice != null) {
                    dfuModel.setFirmwareVersion(insigmaSmartDevice.getFirmwareVersion());
                } else {
                    dfuModel.setFirmwareVersion(sqLiteSmartDeviceTypeModel.getLatestFirmware());
                }

                dfuModel.setHardwareMajor(sqLiteSmartDeviceTypeModel.getHwMajor());
                dfuModel.setHardwareMinor(sqLiteSmartDeviceTypeModel.getHwMinor());

                // The chip type is fixed at 1 for every firmware type.
                dfuModel.setChipType(1);
                try {
                    String extention = null;
                    // The stored file name for the device's serial-number prefix gives the ZIP,
                    // BIN or STM name according to the type. With any other type the name stays
                    // null before it is passed to Utils.GetModifiedHexFileName.
                    if (type == FirmwareType.NORDIC) {
                        extention = CommonUtils.getStoredFileName(this, smartDevice.getSerialNumberPrefix()).getZIPFileName();
                    } else if (type == FirmwareType.DIRECT) {
                        extention = CommonUtils.getStoredFileName(this, smartDevice.getSerialNumberPrefix()).getBINFileName();
                    } else if (type == FirmwareType.STM) {
                        extention = CommonUtils.getStoredFileName(this, smartDevice.getSerialNumberPrefix()).getSTMFileName();
                    }
                    String firmwareFileName = Utils.GetModifiedHexFileName(extention, true);
                    // The base folder is created if missing so the path below can be built.
                    if (!CommonUtils.getBaseFolder(this).exists()) {
                        CommonUtils.getBaseFolder(this).mkdirs();
                    }
                    String filePath = CommonUtils.getBaseFolder(this) + File.separator + firmwareFileName;

                    File firmwareFile = new File(filePath);

                    if (firmwareFile.exists()) {
                        if(type == FirmwareType.NORDIC) {
                            // Only NORDIC records the file path; DIRECT and STM callers use the
                            // bytes alone.
                            dfuModel.setFilePath(filePath);
                        }
                        dfuModel.setFirmwareData(Utils.convertFileToByteArray(firmwareFile));
                    } else {
                        MyBugfender.Log.e(TAG, "Fail: Firmware file missing");
                    }
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, "No compatible Firmware file found with your device config", e);
                }
            } else {
                MyBugfender.Log.e(TAG, "Fail: SmartDeviceType data missing");
            }
        }
        return dfuModel;
    }

    @Override
    public void onClick(View view) {
        // Label and field clicks open the change dialog with the ParameterModel that
        // onParameterRead stored as the field's tag.
        switch (view.getId()){
            case R.id.txtDNILabel:
            case R.id.etDNI:
                showParameterChangeDialog(((ParameterModel)binding.ffaParameters.etDNI.getTag()));
                break;
            case R.id.txtDNOLabel:
            case R.id.etDNO:
                showParameterChangeDialog(((ParameterModel)binding.ffaParameters.etDNO.getTag()));
                break;
            case R.id.txtNNILabel:
            case R.id.etNNI:
                showParameterChangeDialog(((ParameterModel)binding.ffaParameters.etNNI.getTag()));
                break;
            case R.id.txtNNOLabel:
            case R.id.etNNO:
                showParameterChangeDialog(((ParameterModel)binding.ffaParameters.etNNO.getTag()));
                break;
            case R.id.btnSaveSettings:
                // Only parameters flagged as changed go into the list. Each one takes its name,
                // key, min and max from ParameterKeys and its value from the last accepted dialog
                // entry. Example: editing only DNI to 3.5 sends a one-item list with value "3.5".
                // With no edits an empty list is sent.
                List<ParameterModel> parameters = new ArrayList<>();
                if(hasDNIChanged) {
                    ParameterModel model1 = new ParameterModel();
                    model1.setName(ParameterKeys.DNI.getName());
                    model1.setKey(ParameterKeys.DNI.getKey());
                    model1.setMin(ParameterKeys.DNI.getMin());
                    model1.setMax(ParameterKeys.DNI.getMax());
                    model1.setValue(dniValue);
                    parameters.add(model1);
                }
                if(hasDNOChanged) {
                    ParameterModel model2 = new ParameterModel();
                    model2.setName(ParameterKeys.DNO.getName());
                    model2.setKey(ParameterKeys.DNO.getKey());
                    model2.setMin(ParameterKeys.DNO.getMin());
                    model2.setMax(ParameterKeys.DNO.getMax());
                    model2.setValue(dnoValue);
                    parameters.add(model2);
                }
                if(hasNNIChanged) {
                    ParameterModel model3 = new ParameterModel();
                    model3.setName(ParameterKeys.NNI.getName());
                    model3.setKey(ParameterKeys.NNI.getKey());
                    model3.setMin(ParameterKeys.NNI.getMin());
                    model3.setMax(ParameterKeys.NNI.getMax());
                    model3.setValue(nniValue);
                    parameters.add(model3);
                }
                if(hasNNOChanged) {
                    ParameterModel model4 = new ParameterModel();
                    model4.setName(ParameterKeys.NNO.getName());
                    model4.setKey(ParameterKeys.NNO.getKey());
                    model4.setMin(ParameterKeys.NNO.getMin());
                    model4.setMax(ParameterKeys.NNO.getMax());
                    model4.setValue(nnoValue);
                    parameters.add(model4);
                }

                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    // The progress is dismissed in onParameterChanged, which also clears the
                    // change flags on success.
                    showProgress("Updating parameter...");
                    insigmaSmartDevice.setFFAParameters(parameters);
                }else{
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }

                break;
            // Each FDE button sends a single step: true raises the value and false lowers it. The
            // device's new value returns through onParameterChanged to updateParameter, which also
            // enables or disables the buttons at the limits.
            case R.id.btnCinIncrease :
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    showProgress("Updating parameter...");
                    insigmaSmartDevice.setCutInValueInNormalMode(true);
                }else{
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            case R.id.btnCinDecrease:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    showProgress("Updating parameter...");
                    insigmaSmartDevice.setCutInValueInNormalMode(false);
                }else{
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
            break;
            case R.id.btnConIncrease :
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    showProgress("Updating parameter...");
                    insigmaSmartDevice.setCutOutValueInNormalMode(true);
                }else{
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            case R.id.btnConDecrease:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    showProgress("Updating parameter...");
                    insigmaSmartDevice.setCutOutValueInNormalMode(false);
                }else{
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;

            case R.id.btnCieIncrease :
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    showProgress("Updating parameter...");
                    insigmaSmartDevice.setCutInValueInEcoMode(true);
                }else{
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            case R.id.btnCieDecrease:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    showProgress("Updating parameter...");
                    insigmaSmartDevice.setCutInValueInEcoMode(false);
                }else{
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            case R.id.btnCoeIncrease :
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    showProgress("Updating parameter...");
                    insigmaSmartDevice.setCutOutValueInEcoMode(true);
                }else{
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            case R.id.btnCoeDecrease:
                if (insigmaSmartDevice != null && insigmaSmartDevice.isConnected()) {
                    showProgress("Updating parameter...");
                    insigmaSmartDevice.setCutOutValueInEcoMode(false);
                }else{
                    CommonUtils. showAlertDialog(SampleConnect.this, Message.PLEASE_CONNECT_DEVICE, null, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Edits one FFA value locally. Nothing reaches the device until Save in onClick sends every
     * flagged parameter. The dialog can only be closed with Set (after a valid value) or Cancel.
     */
    private void showParameterChangeDialog(ParameterModel model){
        DialogChangeSettingBinding dialogChangeSettingBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_change_setting, null, false);
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.setContentView(dialogChangeSettingBinding.getRoot());

        //set min max
        dialogChangeSettingBinding.txtMinValue.setText(String.valueOf(model.getMin()));
        dialogChangeSettingBinding.txtMaxValue.setText(String.valueOf(model.getMax()));

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialogChangeSettingBinding.etParameterValue.setText(model.getValue());
        dialogChangeSettingBinding.txtParameterName.setText(model.getName());
        // Input is limited to 5 characters, such as "123.5".
        dialogChangeSettingBinding.etParameterValue.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
        dialogChangeSettingBinding.btnSet.setOnClickListener(view -> {
           // A blank value shows a toast and keeps the dialog open.
           if(TextUtils.isEmpty(dialogChangeSettingBinding.etParameterValue.getText().toString())){
               Toast.makeText(this, "Value cannot be blank", Toast.LENGTH_SHORT).show();
               return;
           }

           if(model.getKey().equalsIgnoreCase(ParameterKeys.DNI.getKey())){
               float value = Float.parseFloat(dialogChangeSettingBinding.etParameterValue.getText().toString());
               // The bounds are inclusive: with min 0.0 and max 10.0, an entry of 10 is accepted
               // and 12 shows a centred toast naming the key and both bounds to one decimal.
               if(value < model.getMin() || value > model.getMax()){
                   Toast toast = Toast.makeText(this, String.format(Locale.ENGLISH,"%s values are must be between %.1f and %.1f", model.getKey(), model.getMin(), model.getMax()), Toast.LENGTH_SHORT);
                   toast.setGravity(Gravity.CENTER, 0, 0);
                   toast.show();
               }else {
                   // The value is stored as the float's string, so an entry of "5" is saved and
                   // displayed as "5.0"; the flag marks it for the next Save.
                   dniValue = String.valueOf(value);
                   binding.ffaParameters.etDNI.setText(dniValue);
                   dialog.dismiss();
                   hasDNIChanged = true;
               }
           }else if(model.getKey().equalsIgnoreCase(ParameterKeys.DNO.getKey())){
               float value = Float.parseFloat(dialogChangeSettingBinding.etParameterValue.getText().toString());
               if(value < model.getMin() || value > model.getMax()){
                   Toast toast = Toast.makeText(this, String.format(Locale.ENGLISH,"%s values are must be between %.1f and %.1f", model.getKey(), model.getMin(), model.getMax()), Toast.LENGTH_SHORT);
                   toast.setGravity(Gravity.CENTER, 0, 0);
                   toast.show();
               }else{
                   dnoValue = String.valueOf(value);
                   binding.ffaParameters.etDNO.setText(dnoValue);
                   dialog.dismiss();
                   hasDNOChanged = true;
               }
           }else if(model.getKey().equalsIgnoreCase(ParameterKeys.NNI.getKey())){
               float value = Float.parseFloat(dialogChangeSettingBinding.etParameterValue.getText().toString());
               if(value < model.getMin() || value > model.getMax()) {
                   Toast toast = Toast.makeText(this, String.format(Locale.ENGLISH,"%s values are must be between %.1f and %.1f", model.getKey(), model.getMin(), model.getMax()), Toast.LENGTH_SHORT);
                   toast.setGravity(Gravity.CENTER, 0, 0);
                   toast.show();
               }else {
                   nniValue = String.valueOf(value);
                   binding.ffaParameters.etNNI.setText(nniValue);
                   dialog.dismiss();
                   hasNNIChanged = true;
               }
           }else if(model.getKey().equalsIgnoreCase(ParameterKeys.NNO.getKey())){
               float value = Float.parseFloat(dialogChangeSettingBinding.etParameterValue.getText().toString());
               if(value < model.getMin() || value > model.getMax()){
                   Toast toast = Toast.makeText(this, String.format(Locale.ENGLISH,"%s values are must be between %.1f and %.1f", model.getKey(), model.getMin(), model.getMax()), Toast.LENGTH_SHORT);
                   toast.setGravity(Gravity.CENTER, 0, 0);
                   toast.show();
               }else {
                   nnoValue = String.valueOf(value);
                   binding.ffaParameters.etNNO.setText(nnoValue);
                   dialog.dismiss();
                   hasNNOChanged = true;
               }
           }
        });

        // Cancel leaves the stored value and its flag as they were.
        dialogChangeSettingBinding.btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Refreshes one FDE row from the device's reply. Each step button is disabled when the value
     * equals its limit: for example, with min 2.0 a CIN value of 2.0 disables Decrease and keeps
     * Increase enabled. An empty value updates the text only, and an unknown key changes nothing.
     */
    private void updateParameter(ParameterModel parameterModel){
        if(parameterModel != null){
            if(parameterModel.getKey().equalsIgnoreCase(ParameterKeys.CIN.getKey())){
                binding.fdeParameters.txtCinValue.setText(parameterModel.getValue());
                if(!TextUtils.isEmpty(parameterModel.getValue())){
                    float value = Float.parseFloat(parameterModel.getValue());
                    binding.fdeParameters.btnCinDecrease.setEnabled(value == parameterModel.getMin() ? false : true);
                    binding.fdeParameters.btnCinIncrease.setEnabled(value == parameterModel.getMax() ? false : true);
                }
            }else if(parameterModel.getKey().equalsIgnoreCase(ParameterKeys.CON.getKey())){
                binding.fdeParameters.txtConValue.setText(parameterModel.getValue());
                if(!TextUtils.isEmpty(parameterModel.getValue())){
                    float value = Float.parseFloat(parameterModel.getValue());
                    binding.fdeParameters.btnConDecrease.setEnabled(value == parameterModel.getMin() ? false : true);
                    binding.fdeParameters.btnConIncrease.setEnabled(value == parameterModel.getMax() ? false : true);
                }
            }else if(parameterModel.getKey().equalsIgnoreCase(ParameterKeys.CIE.getKey())){
                binding.fdeParameters.txtCieValue.setText(parameterModel.getValue());
                if(!TextUtils.isEmpty(parameterModel.getValue())){
                    float value = Float.parseFloat(parameterModel.getValue());
                    binding.fdeParameters.btnCieDecrease.setEnabled(value == parameterModel.getMin() ? false : true);
                    binding.fdeParameters.btnCieIncrease.setEnabled(value == parameterModel.getMax() ? false : true);
                }
            }else if(parameterModel.getKey().equalsIgnoreCase(ParameterKeys.COE.getKey())){
                binding.fdeParameters.txtCoeValue.setText(parameterModel.getValue());
                if(!TextUtils.isEmpty(parameterModel.getValue())){
                    float value = Float.parseFloat(parameterModel.getValue());
                    binding.fdeParameters.btnCoeDecrease.setEnabled(value == parameterModel.getMin() ? false : true);
                    binding.fdeParameters.btnCoeIncrease.setEnabled(value == parameterModel.getMax() ? false : true);
                }
            }
        }
    }

    /**
     * Pending-edit flags, set by the change dialog, read by Save and cleared after a successful
     * non-FDE onParameterChanged.
     */
    private boolean hasDNIChanged = false;
    private boolean hasDNOChanged = false;
    private boolean hasNNIChanged = false;
    private boolean hasNNOChanged = false;
    /**
     * Last accepted dialog values as strings, empty until an edit. Save reads them only for
     * flagged parameters.
     */
    private String dniValue = "";
    private String dnoValue = "";
    private String nniValue = "";
    private String nnoValue = "";



}
