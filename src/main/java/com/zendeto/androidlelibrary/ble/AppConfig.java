package com.zendeto.androidlelibrary.ble;

import android.content.Context;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDeviceTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up smart device type information stored in the local database.
 */
public class AppConfig {

    private static final String TAG = AppConfig.class.getSimpleName();

    public String configJson;

    /**
     * Gets the device type information matching the serial number prefix of the given device.
     *
     * @param context     the context used to access the database
     * @param smartDevice the device to look up
     * @return the first matching device type, or an empty one if none is found
     */
    public SqLiteSmartDeviceTypeModel getHardwareRevisionInfo(Context context, SmartDevice smartDevice) {
        return getHardwareRevisionInfo(context, smartDevice.getSerialNumberPrefix(), smartDevice.getHardwareMajor(), smartDevice.getHardwareMinor());
    }

    /**
     * Matches on serial number prefix only; hardware_major and hardware_minor are not used in the
     * query. Never returns null: a null context, a failed load or no matching row all give a new
     * empty model.
     */
    public SqLiteSmartDeviceTypeModel getHardwareRevisionInfo(Context context, String serialNumberPrefix, Integer hardware_major, Integer hardware_minor) {
        SqLiteSmartDeviceTypeModel model;
        if (context != null) {
            try {
                SqLiteSmartDeviceTypeModel smartDeviceTypeModel = new SqLiteSmartDeviceTypeModel();
                List<SqLiteSmartDeviceTypeModel> deviceTypeModelList;
                deviceTypeModelList = smartDeviceTypeModel.load(context, "SerialNumberPrefix = ?", new String[]{serialNumberPrefix});
                if (deviceTypeModelList != null && deviceTypeModelList.size() > 0) {
                    // Several rows can share a prefix; only the first one loaded is used.
                    model = deviceTypeModelList.get(0);
                    return model;
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        model = new SqLiteSmartDeviceTypeModel();
        return model;
    }



    /**
     * A null or empty prefix loads every device type row. With a null context, or when the load
     * throws, the result stays the empty list created here.
     */
    public static final List<SqLiteSmartDeviceTypeModel> getSqLiteSmartDeviceTypeModel(Context context, String SerialNumberPrefix) {
        List<SqLiteSmartDeviceTypeModel> deviceTypeModelList = new ArrayList<>();
        if (context != null) {
            try {
                SqLiteSmartDeviceTypeModel smartDeviceTypeModel = new SqLiteSmartDeviceTypeModel();
                if(TextUtils.isEmpty(SerialNumberPrefix)) {
                    deviceTypeModelList = smartDeviceTypeModel.load(context,null);
                } else {
                    smartDeviceTypeModel = new SqLiteSmartDeviceTypeModel();
                    deviceTypeModelList = smartDeviceTypeModel.load(context,"SerialNumberPrefix = ?" , new String[]{SerialNumberPrefix});
                }

            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return deviceTypeModelList;
    }
}
