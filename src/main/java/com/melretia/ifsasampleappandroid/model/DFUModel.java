/*
 * Data holder for a firmware image and the hardware it targets; Gson maps each field to a JSON key
 * of the same name. Values are set and read only through the accessors, and toString gives a short
 * multi-line summary for logs.
 */
package com.melretia.ifsasampleappandroid.model;

import com.bugfender.sdk.MyBugfender;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DFUModel {
    private static final String TAG = "DFUModel";
    @SerializedName("filePath")
    @Expose
    private String filePath;
    @SerializedName("firmwareData")
    @Expose
    private byte[] firmwareData = null;
    @SerializedName("firmwareVersion")
    @Expose
    private float firmwareVersion;
    @SerializedName("hardwareMajor")
    @Expose
    private int hardwareMajor;
    @SerializedName("hardwareMinor")
    @Expose
    private int hardwareMinor;
    @SerializedName("chipType")
    @Expose
    private int chipType;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public byte[] getFirmwareData() {
        return firmwareData;
    }

    public void setFirmwareData(byte[] firmwareData) {
        this.firmwareData = firmwareData;
    }

    public float getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(float firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getHardwareMajor() {
        return hardwareMajor;
    }

    public void setHardwareMajor(int hardwareMajor) {
        this.hardwareMajor = hardwareMajor;
    }

    public int getHardwareMinor() {
        return hardwareMinor;
    }

    public void setHardwareMinor(int hardwareMinor) {
        this.hardwareMinor = hardwareMinor;
    }

    public int getChipType() {
        return chipType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    @Override
    public synchronized String toString() {
        String message = "";
        try {
            message = "FirmwareData : " + (firmwareData == null ? "No Data" : "Data Available") +
                    "\nfirmwareVersion : " + firmwareVersion +
                    "\nhardwareMajor : " + hardwareMajor +
                    "\nhardwareMinor : " + hardwareMinor +
                    "\nchipType : " + chipType;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return message;
    }
}
