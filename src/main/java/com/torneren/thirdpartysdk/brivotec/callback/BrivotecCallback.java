package com.torneren.thirdpartysdk.brivotec.callback;

import com.zendeto.androidlelibrary.ble.SmartDevice;

/**
 * Listener for Brivotec connection state changes and cooler messages, each tied to a SmartDevice.
 */
public interface BrivotecCallback {

    void onBrivotecConnectionStateChanged(SmartDevice smartDevice, boolean isDataDownloaded, boolean isConnected, boolean isConnectionFailed);

    void onBrivotecCoolerMessage(SmartDevice smartDevice, String json);

}
