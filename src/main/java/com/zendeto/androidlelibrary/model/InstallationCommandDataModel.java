/*
 * Gson-mapped pair of strings, the text and status of an installation command. Both fields are
 * public and exposed under JSON names equal to their own names, so the accessors and direct field
 * access change the same values.
 */
package com.zendeto.androidlelibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class represent a installation command
 */

public final class InstallationCommandDataModel {

    public String getCommandText() {
        return CommandText;
    }

    public void setCommandText(String commandText) {
        CommandText = commandText;
    }

    public String getCommandStatus() {
        return CommandStatus;
    }

    public void setCommandStatus(String commandStatus) {
        CommandStatus = commandStatus;
    }

    @Expose
    @SerializedName("CommandText")
    public String CommandText;

    @Expose
    @SerializedName("CommandStatus")
    public String CommandStatus;

}
