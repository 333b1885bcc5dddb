// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): the task that unlocks a device with
// its password (CMD_WRITE_PASSWORD, answered by RSP_WRITE_PASSWORD; see BrivotecBLEConstants). It runs
// only while the status listener's isWritePassword() is true and reports to setWritePasswordTaskResponse.
package com.brivotec.carelbtlesdk.tasks;

import android.os.AsyncTask;

import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEConstants;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEStatusListener;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLEDevice;

import java.nio.charset.StandardCharsets;

public class WritePasswordTask extends AsyncTask<Void, String, Boolean> {

    private static final String TAG = "WritePasswordTask";

    private final BrivotecBLEStatusListener listener;
    private final String password;

    public WritePasswordTask(BrivotecBLEStatusListener listener, String password) {
        this.listener = listener;
        this.password = password;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (!listener.isWritePassword()) {
            return false;
        }
        BrivotecBLEDevice device = listener.getDevice();
        byte[] payload = (password == null ? "" : password).getBytes(StandardCharsets.US_ASCII);
        try {
            byte[] answer = TaskSteps.sendAndAwait(device, BrivotecBLEConstants.CMD_WRITE_PASSWORD, payload,
                    BrivotecBLEConstants.RSP_WRITE_PASSWORD);
            return answer != null && TaskSteps.isStatusOk(answer);
        } catch (InterruptedException e) {
            return false;
        } catch (Exception e) {
            listener.debugLog(TAG, 4, "Write password failed", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        listener.setWritePasswordTaskResponse(success);
    }
}
