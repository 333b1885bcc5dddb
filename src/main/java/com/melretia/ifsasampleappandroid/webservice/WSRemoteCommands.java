/*
 * Downloads pending remote device commands for a user on a background thread, stores them in the
 * local SQLite database, then reports the outcome to a binary callback on the main thread.
 * doInBackground posts a small binary request built from the Wi-Fi MAC address. It parses the
 * binary reply into device-command records keyed by MAC and command id. Records whose command id
 * already has a stored row are updated, and all others are inserted. A failed login check, parse
 * or store yields false, and a failed request is resent once. onPostExecute turns false into
 * onFailure and true into onSuccess carrying the reply's binary payload.
 */
package com.melretia.ifsasampleappandroid.webservice;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.melretia.ifsasampleappandroid.connectivity.HttpTaskSynchronized;
import com.melretia.ifsasampleappandroid.utils.CommonUtils;
import com.melretia.ifsasampleappandroid.webservice.callback.WSBinaryCallback;
import com.zendeto.androidlelibrary.config.SPreferences;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.model.HttpModel;
import com.zendeto.androidlelibrary.reader.BinaryReader;
import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;
import com.zendeto.androidlelibrary.sqlite.SqLiteDeviceCommand;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Background methods write the instance fields and onPostExecute reads them after doInBackground
 * returns, so the task object carries the outcome across threads. An AsyncTask instance can be
 * executed only once, so each download needs a new instance.
 */
public final class WSRemoteCommands extends AsyncTask<Object, Object, Boolean> {
    private static final String TAG = WSRemoteCommands.class.getName();
    private String userName, bdToken;
    private Context context = null;
    private WSBinaryCallback wsBinaryCallback;
    private Exception exception = null;
    /**
     * Stays 0 unless setRemoteCommandsResponse gets past its login check, so an early login
     * failure is reported with status 0.
     */
    private int statusCode = 0;
    private HttpModel httpResponseModel = null;
    /**
     * Limits the task to one resend of the request.
     */
    private boolean retried = false;

    public WSRemoteCommands(final Context context, final String userName, final String bdToken, final WSBinaryCallback wsBinaryCallback) {
        this.context = context;
        this.userName = userName;
        this.bdToken = bdToken;
        this.wsBinaryCallback = wsBinaryCallback;
    }

    /**
     * Mark AsyncTask instance to use thread pool executor.
     *
     * @param inputs input objects.
     */
    public void executeFromThreadPool(final Object... inputs) {
        // executeOnExecutor exists only from Honeycomb on, and THREAD_POOL_EXECUTOR lets this task
        // run alongside other AsyncTasks instead of waiting behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inputs);
        } else {
            execute(inputs);
        }
    }

    @Override
    protected Boolean doInBackground(Object... inputs) {
        // The inputs are ignored because the constructor already captured everything the request
        // needs; the fetch and the parse-and-store step run in sequence on the worker thread.
        return setRemoteCommandsResponse(getRemoteCommandsResponse());
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        // result is boxed from a primitive boolean, so unboxing it here cannot hit null.
        if(result) {
            // The callback receives a fresh model with a fixed status 200 and message rather than
            // the server's reply; only the reply's binary payload is copied over, and only when a
            // reply was kept.
            HttpModel httpResponseModel = new HttpModel();
            httpResponseModel.setStatusCode(200);
            httpResponseModel.setResponse("Remote Commands Downloaded Successfully.");
            if(this.httpResponseModel != null) {
                httpResponseModel.setPostBinary(this.httpResponseModel.getPostBinary());
            }
            wsBinaryCallback.onSuccess(httpResponseModel);
        } else {
            // When no exception was recorded, for example after a failed login check, the callback
            // gets an empty message and a null exception.
            String errorResponse = this.exception == null ? "" : this.exception.getMessage();
            wsBinaryCallback.onFailure(errorResponse, statusCode, exception);
        }
    }

    private boolean isLogin() {
        // Login is checked with the token held in SPreferences, not the bdToken field used in the
        // request URL; a null context counts as logged out.
        return context != null && SmartServerAPI.isInitAvailable(context, this.userName, SPreferences.getBdToken(context), null);
    }

    private void clearInit() {
    }

    /**
     * Posts the request synchronously on the calling worker thread and returns the reply. With a
     * null context, or on any exception while building or sending, an empty HttpModel is returned
     * instead.
     */
    private synchronized HttpModel getRemoteCommandsResponse() {
        if (context != null) {
            String url;
            ByteArrayOutputStream byteArrayOutputStream = null;
            final String bdToken = this.bdToken;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();

                String macAddress = Utils.getWIFIMacAddress(context);
                MyBugfender.Log.d(TAG, "VHMacAddress = " + macAddress);

                // The body is the MAC converted from hex text to raw bytes, then the single byte
                // 0x0b, then a 32-bit zero.
                byteArrayOutputStream.write(Utils.hexToBytes(macAddress));
                byteArrayOutputStream.write(0x0b);

                BinaryReader.writeUInt32(byteArrayOutputStream, 0L);

                HttpTaskSynchronized hts = new HttpTaskSynchronized(null);
                // The stored timeout is multiplied by 1000 as a long before the int cast, so a
                // stored 30 becomes 30000.
                hts.setConnectionTimeout((int) (SPreferences.getServerConnectionTimeout(context) * 1000L));
                // Token and user name are URL-encoded so characters such as & or spaces cannot
                // break the query string.
                url = CommonUtils.getURL() + "Controllers/DataUploader.ashx?isOptimizedRemoteCommand=true&bdToken=" + Utils.getURLEncode(bdToken) + "&userName="
                        + Utils.getURLEncode(this.userName);
                return hts.doInBackground(url, byteArrayOutputStream.toByteArray(), "application/octet-stream");
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        return new HttpModel();
    }

    /**
     * Returns false at once when not logged in. Otherwise it records status, reply and exception
     * for onPostExecute. It returns true only when a successful reply with a payload was parsed
     * and both transactions committed. A reply without a usable payload, or an exception escaping
     * the parse, falls to the retry check at the end.
     */
    private synchronized boolean setRemoteCommandsResponse(final HttpModel httpResponseModel) {
        if (!isLogin()) {
            return false;
        }
        try {
            if (httpResponseModel != null) {
                if (context != null) {
                    this.statusCode = httpResponseModel.getStatusCode();
                    this.httpResponseModel = httpResponseModel;
                    this.exception = httpResponseModel.getException();
                    // An exception with an empty message is replaced by one whose message is the
                    // reply body, so onFailure gets readable text.
                    if (this.exception != null && TextUtils.isEmpty(this.exception.getMessage())) {
                        this.exception = new Exception(httpResponseModel.getResponse());
                    }
                    if (httpResponseModel.getStatusCode() == 401) {
                        clearInit();
                    }
                    // A successful status and a non-null payload are both required; otherwise
                    // nothing is parsed and control drops to the retry check.
                    if (httpResponseModel.getPostBinary() != null && httpResponseModel.isSuccess()) {
                        BinaryReader binaryReader = new BinaryReader(httpResponseModel.getPostBinary());
                        MyBugfender.Log.d(TAG, "ParseRemoteCommandsList Record available = " + binaryReader.available());
                        int recordCount, recordNumber, remoteCommandsId, commandLength;
                        Map<String, SqLiteDeviceCommand> remoteCommands = new HashMap<>();
                        // Each pass consumes one byte, and only the marker value 2 starts a table,
                        // so any other byte is skipped on its own. Repeating the login check here
                        // stops a logout during a long parse before anything is written.
                        while (binaryReader.available() > 0) {
                            if (!isLogin()) {
                                return false;
                            }
                            // table marker for remote command records
                            if (binaryReader.read() == 2) {
                                // Each record is a little-endian 32-bit command id, a 6-byte MAC, a
                                // 1-byte length, then that many command bytes.
                                recordCount = binaryReader.readWord();
                                // A record that fails to read ends this table through break. The
                                // outer loop then resumes wherever the reader stopped, so the
                                // following bytes are read as markers.
                                for (recordNumber = 0; recordNumber < recordCount; recordNumber++) {
                                    try {
                                        SqLiteDeviceCommand deviceCommand = new SqLiteDeviceCommand();
                                        remoteCommandsId = binaryReader.readInt32LE();
                                        // Looks up a stored row with the same server command id;
                                        // only the first match is used.
                                        List<SqLiteDeviceCommand> storedDeviceCommands = deviceCommand.load(context, "SmartDeviceCommandId = ?",
                                                new String[]{Integer.toString(remoteCommandsId)});
                                        SqLiteDeviceCommand existingDeviceCommand = storedDeviceCommands.size() > 0 ? storedDeviceCommands.get(0) : null;
                                        // With no stored row, id and executedAt default to 0.
                                        long id = existingDeviceCommand != null ? existingDeviceCommand.getId() : 0;
                                        long executedAt = existingDeviceCommand != null ? existingDeviceCommand.getExecutedAt() : 0;
                                        // Both branches read the same fields in the same order.
                                        // They differ only in the kept row id and executedAt, and
                                        // in the update flag that later chooses update or insert.
                                        if (existingDeviceCommand != null) {
                                            deviceCommand.setSmartDeviceCommandId(remoteCommandsId);
                                            deviceCommand.setMacAddress(binaryReader.readHex(6));

                                            commandLength = binaryReader.read();
                                            if (commandLength > 0) {
                                                byte[] commandBytes = new byte[commandLength];
                                                binaryReader.read(commandBytes);
                                                deviceCommand.setCommandBytes(commandBytes);
                                            } else {
                                                deviceCommand.setCommandBytes(new byte[0]);
                                            }
                                            deviceCommand.setModifiedByUserId(0);
                                            // The executed time is carried over from the stored row.
                                            deviceCommand.setExecutedAt(executedAt);
                                            deviceCommand.setId(id);
                                            deviceCommand.setDBRecordUpdate(true);
                                            // The key is the MAC text followed by the command id,
                                            // so MAC text M and id 17 give M followed by "17". A
                                            // later record with the same key replaces the earlier
                                            // one.
                                            remoteCommands.put(deviceCommand.getMacAddress() + remoteCommandsId, deviceCommand);
                                        } else {
                                            deviceCommand.setSmartDeviceCommandId(remoteCommandsId);
                                            deviceCommand.setMacAddress(binaryReader.readHex(6));
                                            commandLength = binaryReader.read();
                                            if (commandLength > 0) {
                                                byte[] commandBytes = new byte[commandLength];
                                                binaryReader.read(commandBytes);
                                                deviceCommand.setCommandBytes(commandBytes);
                                            } else {
                                                deviceCommand.setCommandBytes(new byte[0]);
                                            }
                                            deviceCommand.setModifiedByUserId(0);
                                            if (executedAt == 0) {
                                                deviceCommand.setExecutedAt(0);
                                            }
                                            deviceCommand.setId(id);
                                            // Flagged for insert; its id stays 0 because no stored
                                            // row exists.
                                            deviceCommand.setDBRecordUpdate(false);
                                            remoteCommands.put(deviceCommand.getMacAddress() + remoteCommandsId, deviceCommand);
                                        }
                                    } catch (Exception ex) {
                                        MyBugfender.Log.e(TAG, ex);
                                        break;
                                    }
                                }
                            }
                        }
                        // Inserts run in the first transaction, while records flagged for update
                        // are collected here and written in the second.
                        List<SqLiteDeviceCommand> updatedRemoteCommandsList = new ArrayList<>();
                        boolean stored = true;
                        SQLiteDatabase sqLiteDatabase = SQLiteHelper.getWritableDatabaseInstance(this.context);
                        try {
                            // Inserts and updates run in two separate transactions. If one fails
                            // it is rolled back and logged, the other still runs, and the method
                            // then returns false.
                            sqLiteDatabase.beginTransaction();
                            SqLiteDeviceCommand rq = null;
                            // HashMap iteration order is unspecified, so rows are inserted in no
                            // particular order.
                            for (String str : remoteCommands.keySet()) {
                                rq = remoteCommands.get(str);
                                Log.d(TAG, "setRemoteCommandsResponse: "+rq.getMacAddress()+" Data => "+Utils.bytesToHex(rq.getCommandBytes()));
                                if (rq.isDBRecordUpdate()) {
                                    updatedRemoteCommandsList.add(rq);
                                } else {
                                    rq.insert(context);
                                }
                            }
                            // Reached only if every insert succeeded; otherwise endTransaction
                            // rolls back all inserts of this pass.
                            sqLiteDatabase.setTransactionSuccessful();
                        } catch (Exception ex) {
                            MyBugfender.Log.e(TAG, ex);
                            stored = false;
                        } finally {
                            sqLiteDatabase.endTransaction();
                        }

                        try {
                            sqLiteDatabase.beginTransaction();
                            SqLiteDeviceCommand rq;
                            for (int i = 0; i < updatedRemoteCommandsList.size(); i++) {
                                rq = updatedRemoteCommandsList.get(i);
                                // Each update is matched by the server command id rather than the
                                // local row id.
                                rq.updateRecord(context, rq.getSmartDeviceCommandId());
                            }
                            sqLiteDatabase.setTransactionSuccessful();
                        } catch (Exception ex) {
                            MyBugfender.Log.e(TAG, ex);
                            stored = false;
                        } finally {
                            sqLiteDatabase.endTransaction();
                        }
                        // An empty map still commits both transactions, so a payload that holds no
                        // marker byte 2 returns true.
                        return stored;
                    }
                }
            }
        } catch (Exception ex) {
            // Errors outside the per-record try, such as reading a table's record count, are
            // logged here and fall through to the retry check.
            MyBugfender.Log.e(TAG, ex);
        }
        // Re-sends the request once and re-parses the reply if the network is up and the response
        // carries an exception.
        if (!retried && httpResponseModel != null && Utils.isNetworkAvailable(this.context) && httpResponseModel.getException() != null) {
            // Set before the nested call, so that call's own retry check fails and at most one
            // extra request is made. The monitor is reentrant, so the synchronized methods can
            // call each other on the same thread.
            retried = true;
            return setRemoteCommandsResponse(getRemoteCommandsResponse());
        }
        return false;
    }

    /**
     * The names match the bdToken and userName query parameters built into the request URL.
     */
    public static final class RQ_KEY {
        public static final String BDTOKEN = "bdToken";
        public static final String USERNAME = "userName";
    }

    public static final class RQ_VALUE {
    }

    public static final class RS_KEY {
    }
}
