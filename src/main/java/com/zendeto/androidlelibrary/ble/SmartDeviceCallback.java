package com.zendeto.androidlelibrary.ble;

import com.zendeto.androidlelibrary.config.Commands;
import com.zendeto.androidlelibrary.model.BLETagModel;
import com.zendeto.androidlelibrary.model.CommandDataModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * What SmartDeviceManager reports about its GATT session to its owner (InsigmaSmartDevice, which
 * passes it on to the app's SmartCallback).
 */
public interface SmartDeviceCallback {

    /**
     * The device is connected and its password accepted, so commands can be sent.
     */
    void onConnect(SmartDevice smartDevice);

    /**
     * A GATT connection state change, with the state's text and whether it succeeded.
     */
    void onConnectStateChange(SmartDevice smartDevice, String state, Boolean success);

    void onDisconnect(SmartDevice smartDevice);

    /**
     * All records of an event or list download: the parsed records and the raw record bytes.
     */
    void onData(SmartDevice smartDevice, Commands commands, ArrayList<BLETagModel> listData, ByteArrayOutputStream outputStream);

    /**
     * Progress of a multi-packet download: packets or records received out of the total.
     */
    void onDataProgress(SmartDevice smartDevice, int index, int count);

    /**
     * The parsed answer to a command (see CommandResponds) and its raw bytes.
     */
    void onCommandData(SmartDevice device, ArrayList<CommandDataModel> listData, ByteArrayOutputStream outputStream);

    void onImageDownloadProgress(SmartDevice smartDevice, int index, int count);

    void onImageDownloadCompleted(SmartDevice device, boolean isSuccess, ByteArrayOutputStream outputStream);

    /**
     * A status or log message; messages starting with "onLogUpdate" are log lines.
     */
    void onUpdate(SmartDevice smartDevice, String message);

    void onUpdateRssi(SmartDevice smartDevice, int rssi, int status, double distance, String distanceDescriptor);
}
