// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): the task that sets the device
// clock (CMD_WRITE_TIMESTAMP with seconds since 1970, answered by RSP_WRITE_TIMESTAMP; see
// BrivotecBLEConstants). It runs only while the status listener's isWriteTimestamp() is true and reports
// to setWriteTimestampTaskResponse.
package com.brivotec.carelbtlesdk.tasks;

import android.os.AsyncTask;

import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEConstants;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEStatusListener;

import java.nio.ByteBuffer;

public class WriteTimestampTask extends AsyncTask<Void, String, Boolean> {

    private static final String TAG = "WriteTimestampTask";

    private final BrivotecBLEStatusListener listener;
    private final int timestamp;

    public WriteTimestampTask(BrivotecBLEStatusListener listener, int timestamp) {
        this.listener = listener;
        this.timestamp = timestamp;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (!listener.isWriteTimestamp()) {
            return false;
        }
        byte[] payload = ByteBuffer.allocate(4).putInt(timestamp).array();
        try {
            byte[] answer = TaskSteps.sendAndAwait(listener.getDevice(), BrivotecBLEConstants.CMD_WRITE_TIMESTAMP, payload,
                    BrivotecBLEConstants.RSP_WRITE_TIMESTAMP);
            return answer != null && TaskSteps.isStatusOk(answer);
        } catch (InterruptedException e) {
            return false;
        } catch (Exception e) {
            listener.debugLog(TAG, 4, "Write timestamp failed", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        listener.setWriteTimestampTaskResponse(success);
    }
}
