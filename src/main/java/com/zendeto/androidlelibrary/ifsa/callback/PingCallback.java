package com.zendeto.androidlelibrary.ifsa.callback;

import com.torneren.thirdpartysdk.brivotec.model.BrivotecDevicePingModel;

import java.util.List;

public interface PingCallback {
    /**
     * Receives the ping models, typed by the Brivotec third-party SDK.
     */
    void onBrivotecPingGenerated(List<BrivotecDevicePingModel> brivotecDevicePingModels);

    /**
     * This method called when a ping is generated.
     *
     * @param pingData
     */
    void onPingGenerated(byte[] pingData);

}
