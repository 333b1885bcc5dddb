package com.torneren.thirdpartysdk.brivotec.check;

import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.brivotec.carelbtlesdk.utils.Utils;

public class BrivotecCheck {

    private static final String TAG = "BrivotecCheck";

    /**
     * Never returns null. Any exception, such as a missing scan record, leaves the model marked
     * invalid. Otherwise the model is valid only when Utils.isBrivotecDevice accepts the device.
     */
    public static synchronized BrivotecDeviceModel isValid(Context context, ScanResult result) {
        BrivotecDeviceModel model = new BrivotecDeviceModel();
        try {
            boolean status = Utils.isBrivotecDevice(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            if (status) {
                model.setValidDevice(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}
