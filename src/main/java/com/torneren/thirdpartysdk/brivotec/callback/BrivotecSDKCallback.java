package com.torneren.thirdpartysdk.brivotec.callback;

import com.zendeto.androidlelibrary.ble.SmartDevice;

/**
 * Per-device Brivotec events; the downloaded event file arrives with the time of its last record.
 */
public interface BrivotecSDKCallback {

    public void onBrivotecConnected(SmartDevice smartDevice);

    public void onBrivotecDisconnected(SmartDevice smartDevice);

    public void onBrivotecEventJSON(SmartDevice smartDevice, String eventsFilePath, String lastEventsAndStatsTimestamp);

    public void onBrivotecCoolerMessage(SmartDevice smartDevice, String message);

}
