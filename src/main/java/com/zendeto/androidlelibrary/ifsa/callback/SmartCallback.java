package com.zendeto.androidlelibrary.ifsa.callback;

import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ifsa.enums.ErrorStatus;
import com.zendeto.androidlelibrary.ifsa.model.FirmwareModel;
import com.zendeto.androidlelibrary.ifsa.model.ParameterModel;
import com.zendeto.androidlelibrary.model.BLETagModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

/**
 * Every method here is abstract, so an implementer has to supply all of them, even for events it
 * ignores.
 */
public interface SmartCallback {

    /**
     * This Method Returns An Update Message
     *
     * @param message
     */
    void onUpdate(String message);

    /**
     * This Method Returns Rssi Related Values With Mac Address
     */
    void onUpdateRssi(int rssi, int status, double distance, String distanceDescriptor);

    /**
     * This Method Returns Firmware Version Number
     *
     * @param firmwareModel
     */
    void onUpdateFirmwareNumber(FirmwareModel firmwareModel);

    /**
     * This Method Return Device Connect Callback
     *
     * @param device
     */
    void onDeviceConnected(SmartDevice device);

    /**
     * This Method Return Device Disconnect Callback
     */
    void onDeviceDisconnected(SmartDevice device);

    /**
     * This Method Returns Command Which Is Not Supported by mobile library
     *
     * @param cmd
     */
    void onCommandNotSupported(String cmd);

    /**
     * This Method is Called After Data File Got Downloaded
     *
     * @param smartDevice
     * @param eventsFilePath
     * @param lastEventsAndStatsTimestamp
     */
    void onDataFileDownloaded(SmartDevice smartDevice, String eventsFilePath, String lastEventsAndStatsTimestamp);

    /**
     * This Method is Called While Data Transfer Is In Progress
     *
     * @param completeFrames
     * @param totalNoFrames
     */
    void onDataProgress(int completeFrames, int totalNoFrames);

    /**
     * This Method is Called After Data Got Downloaded
     *
     * @param sucess
     * @param oBLETagModel
     * @param imageBytes
     */
    void onDataDownloaded(boolean sucess, ArrayList<BLETagModel> oBLETagModel, byte[] imageBytes);

    /**
     * This Method is Actively Call After Parameter Got Read From Remote Devices
     *
     * @param device
     * @param oList
     * @param errorStatus
     * @param isSuccess
     */
    void onParameterRead(SmartDevice device, List<ParameterModel> oList, ErrorStatus errorStatus, boolean isSuccess);

    /**
     * This Method is Actively Call After Parameter Got Updated From Remote Devices
     *
     * @param smartDevice
     * @param parameterModel
     * @param errorStatus
     * @param isSuccess
     */
    void onParameterChanged(SmartDevice smartDevice, ParameterModel parameterModel, ErrorStatus errorStatus, boolean isSuccess);

    /**
     * This Method is Actively Call After Partial Data Got Downloaded From Device
     *
     * @param sucess
     * @param oBLETagModel
     * @param imageBytes
     * @param isDownloaded
     */
    void onPartialDataDownloaded(boolean sucess, ArrayList<BLETagModel> oBLETagModel, byte[] imageBytes, boolean isDownloaded);

    /**
     * This Method is Actively Call After All Events Got Erased From Device
     *
     * @param isErased
     */
    void onEraseAllEvents(boolean isErased);

    /**
     * This Method is Called After Remote Command Execution Got Finished
     *
     * @param isSuccess
     * @param responseBytes
     * @param error
     */
    void onPerformRemoteCommandExecutionFinished(boolean isSuccess, byte[] responseBytes, Exception error);

    /**
     * This Method is Called After Device Got Put In DFU Mode
     *
     * @param isSuccess
     * @param oDirectDevice
     */
    void onDevicePutInDFU(boolean isSuccess, BluetoothLeDevice oDirectDevice);

    /**
     * This Method is Actively Call After Log Message Got Printed
     *
     * @param message
     */
    void onLogUpdate(String message);

    /**
     * This Method is Actively Call After "Request for Image Sequence" command Got Executed From Device
     *
     * @param isSuccess
     * @param oJsonArray
     */
    void onImageSequenceTableDownloaded(boolean isSuccess, JSONArray oJsonArray);

    /**
     * This Method is Actively Call While Image Download Process Is Running on Device
     *
     * @param smartDevice
     * @param imageIndex
     * @param contentLength
     * @param completeFrames
     */
    void onImageDownloadProgress(SmartDevice smartDevice, int imageIndex, int contentLength, int completeFrames);

    /**
     * This Method is Actively Call After Image Download Process Got Completed from Device
     *
     * @param smartDevice
     * @param isSuccess
     * @param imageBytes
     */
    void onImageDownloadCompleted(SmartDevice smartDevice, boolean isSuccess, ByteArrayOutputStream imageBytes);

    /**
     * This Method is Actively Call After Delete Image Command Got Executed from Device
     *
     * @param isSuccess
     */
    void onImageDeleted(boolean isSuccess);

    /**
     * @param current
     * @param max
     */
    void onSTMDFUProgress(int current, int max);

    /**
     * @param isSuccess
     * @param errorMessage
     */
    void onSTMDFUCompleted(boolean isSuccess, String errorMessage);

    void onDirectDFUSuccess();

    void onDirectDFUFailed(String message);

    /**
     * Reports three separate counters: part, totalParts and progress.
     */
    void onDirectDFUProgress(int part, int totalParts, int progress);

    /**
     * A message from the cooler.
     */
    void onCoolerMessage(SmartDevice device, String message);

}
