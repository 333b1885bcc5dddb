// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): the listener through which the
// SDK's tasks reach the app. A task takes its context and device from it, runs only while its is...()
// flag is true, reports progress and log lines to it, and hands its result to the matching
// set...TaskResponse method on the main thread. The app overrides every method, so all are declared.
package com.brivotec.carelbtlesdk.carelblediscover;

import android.content.Context;

import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLEDevice;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLEFirmware;
import com.brivotec.carelbtlesdk.utils.BrivotecDeviceAccess;

public interface BrivotecBLEStatusListener {

    void updateStatus(String message);

    Context getContext();

    BrivotecBLEDevice getDevice();

    BrivotecDeviceAccess getBrivotecDeviceAccess();

    void setReadSetpointTaskResponse(boolean status, String setpointHex);

    void setWriteSetpointTaskResponse(boolean status);

    boolean isReadSetpoint();

    boolean isWriteSetpoint();

    void setReadTempTaskResponse(boolean status, String data);

    boolean isReadTemp();

    BrivotecBLEFirmware getSelectedFirmware();

    void setFWFlashStatus(boolean status);

    void updateLog(String message);

    void clearLog();

    void saveDownload(String file);

    /**
     * startTime and endTime are the task's start and end in epoch milliseconds; jsonFilePath is the
     * file the log was saved to; lastEventsAndStatsTimestamp is the device's mark to read on from
     * next time.
     */
    void setReadLogTaskResponse(boolean status, long startTime, long endTime, String jsonFilePath, String lastEventsAndStatsTimestamp);

    boolean isReadLog();

    void setWritePasswordTaskResponse(boolean status);

    boolean isWritePassword();

    void setWriteNewPasswordTaskResponse(boolean status);

    boolean isWriteNewPassword();

    void setRefreshEEPROMTaskResponse(boolean status);

    boolean isRefreshEEPROM();

    void setWriteTimestampTaskResponse(boolean status);

    boolean isWriteTimestamp();

    void setResetLogsTaskResponse(boolean status);

    boolean isResetLogs();

    void setWriteTimezoneTaskResponse(boolean status);

    boolean isWriteTimezone();

    void setReadTimezoneTaskResponse(boolean status, String data);

    boolean isReadTimezone();

    void setReadRTCFailTaskResponse(boolean status, byte[] bytes);

    boolean isReadRTCFail();

    void setReadTimestampTaskResponse(boolean status, long timestamp);

    boolean isReadTimestamp();

    void onProgressUpdate(boolean overwriteLastLine, String message);

    /**
     * LOG_LEVEL: 1 debug, 2 info, 3 warning, 4 error; e may be null.
     */
    void debugLog(String TAG, int LOG_LEVEL, String message, Exception e);
}
