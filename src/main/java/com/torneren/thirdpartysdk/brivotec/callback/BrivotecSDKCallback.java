package com.torneren.thirdpartysdk.brivotec.callback;

import com.zendeto.androidlelibrary.ble.SmartDevice;

/**
 * Per-device Brivotec events; each event JSON arrives with the device serial number.
 */
public interface BrivotecSDKCallback {

    public void onBrivotecConnected(SmartDevice smartDevice);

    public void onBrivotecDisconnected(SmartDevice smartDevice);

    public void onBrivotecEventJSON(SmartDevice smartDevice, String serialNumber, String json);

    public void onBrivotecCoolerMessage(SmartDevice smartDevice, String message);

}
