// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): the task that downloads a device's
// log (CMD_READ_LOG, answered by RSP_LOG_DATA pieces of JSON text and a closing RSP_LOG_END carrying the
// device's new last events-and-stats timestamp; see BrivotecBLEConstants). It saves the JSON to a file in
// the app's external files folder, runs only while the status listener's isReadLog() is true, reports
// progress through onProgressUpdate and its result to setReadLogTaskResponse.
package com.brivotec.carelbtlesdk.tasks;

import android.os.AsyncTask;

import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEConstants;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEStatusListener;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEUtils;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLEDevice;
import com.brivotec.carelbtlesdk.utils.BrivotecDeviceAccess;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ReadLogTask extends AsyncTask<Void, String, Boolean> {

    private static final String TAG = "ReadLogTask";
    private static final int FLAG_EVENTS = 0x01;
    private static final int FLAG_STATS = 0x02;
    private static final int FLAG_WHOLE_LOG = 0x04;

    private final BrivotecBLEStatusListener listener;
    private final BrivotecDeviceAccess access;
    private final boolean readEvents;
    private final boolean readStats;
    /**
     * Read the whole log instead of what came after lastEventsAndStatsTimestamp.
     */
    private final boolean readWholeLog;
    private final String lastEventsAndStatsTimestamp;

    private long startTime;
    private String jsonFilePath;
    private String newLastEventsAndStatsTimestamp;

    public ReadLogTask(BrivotecBLEStatusListener listener, BrivotecDeviceAccess access, boolean readEvents, boolean readStats,
                       boolean readWholeLog, String lastEventsAndStatsTimestamp) {
        this.listener = listener;
        this.access = access;
        this.readEvents = readEvents;
        this.readStats = readStats;
        this.readWholeLog = readWholeLog;
        this.lastEventsAndStatsTimestamp = lastEventsAndStatsTimestamp;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        startTime = System.currentTimeMillis();
        if (!listener.isReadLog()) {
            return false;
        }
        BrivotecBLEDevice device = listener.getDevice();
        int flags = (readEvents ? FLAG_EVENTS : 0) | (readStats ? FLAG_STATS : 0) | (readWholeLog ? FLAG_WHOLE_LOG : 0);
        byte[] since = (readWholeLog || lastEventsAndStatsTimestamp == null ? "" : lastEventsAndStatsTimestamp)
                .getBytes(StandardCharsets.US_ASCII);
        byte[] payload = new byte[1 + since.length];
        payload[0] = (byte) flags;
        System.arraycopy(since, 0, payload, 1, since.length);
        try {
            publishProgress("Reading log of device type " + access.getDeviceType());
            device.clearReceivedFrames();
            if (!device.sendCommand(BrivotecBLEConstants.CMD_READ_LOG, payload)) {
                return false;
            }
            ByteArrayOutputStream json = new ByteArrayOutputStream();
            byte[] frame;
            while ((frame = device.awaitFrame(BrivotecBLEConstants.RESPONSE_TIMEOUT_MS)) != null) {
                if (isCancelled() || !listener.isReadLog()) {
                    return false;
                }
                int answer = BrivotecBLEUtils.getCommand(frame);
                if (answer == BrivotecBLEConstants.RSP_LOG_DATA) {
                    json.write(BrivotecBLEUtils.getPayload(frame));
                } else if (answer == BrivotecBLEConstants.RSP_LOG_END) {
                    newLastEventsAndStatsTimestamp = new String(BrivotecBLEUtils.getPayload(frame), StandardCharsets.US_ASCII);
                    jsonFilePath = save(device, json.toByteArray());
                    publishProgress("Log read: " + json.size() + " bytes");
                    return true;
                }
            }
            publishProgress("No answer from the device");
            return false;
        } catch (InterruptedException e) {
            return false;
        } catch (Exception e) {
            listener.debugLog(TAG, 4, "Read log failed", e);
            return false;
        }
    }

    private String save(BrivotecBLEDevice device, byte[] json) throws Exception {
        File file = new File(listener.getContext().getExternalFilesDir(null),
                "CAEventData_" + device.getAddress().replace(":", "") + "_" + System.currentTimeMillis() + ".json");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json);
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onProgressUpdate(String... messages) {
        listener.onProgressUpdate(false, messages[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        listener.setReadLogTaskResponse(success, startTime, System.currentTimeMillis(), jsonFilePath, newLastEventsAndStatsTimestamp);
    }
}
