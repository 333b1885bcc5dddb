package com.melretia.ifsasampleappandroid.firmware;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the portal to the firmware-version report (updateFirmware). UploadFirmware only parses
 * it; the reply is logged as text.
 */
public class UploadFirmwareModel {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
}
