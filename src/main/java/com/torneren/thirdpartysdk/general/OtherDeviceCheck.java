package com.torneren.thirdpartysdk.general;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.torneren.thirdpartysdk.brivotec.check.BrivotecCheck;
import com.torneren.thirdpartysdk.brivotec.check.BrivotecDeviceModel;
import com.zendeto.androidlelibrary.ble.ScanType;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;

public class OtherDeviceCheck {

    /**
     * Always attaches an OtherDeviceModel to smartDeviceModel and returns it. The model stays
     * invalid with the SMART_DEVICE type unless the Brivotec check passes.
     */
    public static synchronized SmartDeviceModel isValid(Context context, ScanType smartDeviceType, boolean thirdparty_scan_enable, ScanResult result,
                                                        String deviceName, BluetoothDevice btDevice,
                                                        final int rssi, final byte[] scanRecord, SmartDeviceModel smartDeviceModel) {
        OtherDeviceModel otherDeviceModel = new OtherDeviceModel();
        // The Brivotec check runs only when third-party scanning is on, no scan type is set and
        // BRIVOTEC_ENABLE is true.
        if (thirdparty_scan_enable) {
            if (smartDeviceType == null && !otherDeviceModel.isValid()) {
                if (OtherDeviceControl.BRIVOTEC_ENABLE) {
                    BrivotecDeviceModel model = BrivotecCheck.isValid(context, result);
                    if (model.isValidDevice()) {
                        otherDeviceModel.setValid(true);
                        otherDeviceModel.setBletype(SmartDevice.BLETYPE.BRIVOTEC_DEVICE);
                    }
                }
            }
        }
        smartDeviceModel.setOtherDeviceModel(otherDeviceModel);
        return smartDeviceModel;
    }

}
