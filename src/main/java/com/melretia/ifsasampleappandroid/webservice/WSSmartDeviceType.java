/*
 * Fetches the list of smart device types from the server on a background thread, stores new or
 * changed types in the local SQLite table and downloads their firmware files into the app's base
 * folder. getSmartDeviceTypeResponse makes one GET request. setSmartDeviceTypeResponse parses its
 * "records" array, matches each record with a stored row by SerialNumberPrefix, saves the row and
 * collects firmware URLs, then downloadFile fetches each URL in turn. The httpModel, statusCode
 * and exception fields are filled during the background work and read in onPostExecute, which
 * reports success or failure through CallbackUtils. Callers should start the task with
 * executeFromThreadPool so that several tasks can run at once.
 */
package com.melretia.ifsasampleappandroid.webservice;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.melretia.ifsasampleappandroid.connectivity.GetHTTPSClient;
import com.melretia.ifsasampleappandroid.connectivity.HttpTaskSynchronized;
import com.melretia.ifsasampleappandroid.utils.CommonUtils;
import com.melretia.ifsasampleappandroid.webservice.callback.WSStringCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendeto.androidlelibrary.config.SPreferences;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.model.HttpModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDeviceTypeModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One-shot AsyncTask: the params are not read, and the Boolean result handed to onPostExecute does
 * not decide which callback fires.
 */
public final class WSSmartDeviceType extends AsyncTask<Object, Object, Boolean> {
    private final static String TAG = WSSmartDeviceType.class.getName();

    /**
     * Not used here except to hand to CallbackUtils together with the callback when the task
     * finishes.
     */
    private Semaphore semaphore = null;
    private Context context = null;
    /**
     * User name sent in the request query and passed to SmartServerAPI.isInitAvailable, which
     * gates parsing and each download.
     */
    private String UserName = null;
    private WSStringCallback wsStringCallback = null;
    /**
     * Set in doInBackground and read in onPostExecute; a non-null value with a null exception is
     * what onPostExecute treats as success.
     */
    private HttpModel httpModel = null;
    /**
     * HTTP status of the list request, copied from httpModel; passed to the failure callback and
     * left at 0 when no model was produced.
     */
    private int statusCode = 0;
    /**
     * Error of the list request; it gets replaced by a new Exception carrying the response body
     * when its own message is empty, so the failure callback always has some text to show.
     */
    private Exception exception = null;

    public WSSmartDeviceType(Semaphore semaphore, Context context, String UserName, WSStringCallback wsStringCallback) {
        this.semaphore = semaphore;
        this.context = context;
        this.UserName = UserName;
        this.wsStringCallback = wsStringCallback;
    }

    /**
     * Builds the endpoint from the shared server base URL; the firmware download URLs reuse the
     * same base with "Firmware/".
     */
    private static String getURL() {
        return CommonUtils.getURL() + "Controllers/SmartDeviceType.ashx";
    }

    /**
     * From Honeycomb on, plain execute() runs tasks one after another on a single serial executor,
     * so the thread pool executor is chosen there to let this task run alongside others; older
     * versions only have execute().
     */
    void executeFromThreadPool(Object... param) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, param);
        } else {
            execute(param);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Clears the result fields before the background work so onPostExecute only sees values
        // set by this run.
        httpModel = null;
        exception = null;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // Runs the GET request synchronously on this background thread; the call always returns a
        // model, carrying an exception when context is null.
        httpModel = getSmartDeviceTypeResponse();

        if (httpModel != null) {
            statusCode = httpModel.getStatusCode();
            exception = httpModel.getException();
            // A request error stops here, before any parsing or database work, and onPostExecute
            // then reports failure with this exception.
            if (exception != null) {
                if (TextUtils.isEmpty(exception.getMessage()))
                    exception = new Exception(httpModel.getResponse());

                return false;
            }
        }

        // The request succeeded, so the records are parsed, stored and their firmware downloaded
        // before onPostExecute runs.
        return setSmartDeviceTypeResponse(httpModel);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        // Success depends only on the request: a failure while parsing, saving or downloading is
        // logged and swallowed and still ends in the success callback, unless the copied model
        // exception is set.
        if (httpModel != null && exception == null) {
            CallbackUtils.onStringCallbackSuccess(semaphore, wsStringCallback, httpModel);
        } else {
            // With no exception, for example a null httpModel, the failure callback gets an empty
            // message and the last known statusCode.
            String message = "";
            if (exception != null) {
                message = exception.getMessage();
            } else {
                message = "";
            }

            CallbackUtils.onCallbackFailure(semaphore, wsStringCallback, message, statusCode, exception);
        }
    }

    /**
     * False on a null context; parsing and every download are skipped when this returns false.
     */
    private boolean isLogin() {
        if (context != null) {
            return SmartServerAPI.isInitAvailable(context, UserName);
        }

        return false;
    }

    /**
     * Synchronized on this task instance, as are the parse and download methods, so they never
     * overlap for one instance.
     */
    private synchronized HttpModel getSmartDeviceTypeResponse() {
        HttpModel localHttpModel = new HttpModel();
        if (context != null) {
            HttpTaskSynchronized task = new HttpTaskSynchronized(null);
            // The stored timeout is in seconds and is converted to milliseconds, e.g. 30 becomes
            // 30000.
            task.setConnectionTimeout((int) (SPreferences.getServerConnectionTimeout(context) * 1000L));
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair(RQ_KEY.ASARRAY, "0"));

            // Token and user name are URL-encoded into the query; start=0 and limit=1000 ask for
            // the first page of at most 1000 device types in a single request.
            String UrlNew = getURL() + "?" + RQ_KEY.BDTOKEN + "=" + Utils.getURLEncode(SPreferences.getBdToken(context)) + "&" +
                    RQ_KEY.USERNAME + "=" + Utils.getURLEncode(UserName) + "&" + RQ_KEY.START + "=" + "0" + "&" +
                    RQ_KEY.LIMIT + "=" + "1000";

            // Logs the endpoint without the query string.
            Log.e(TAG, "getSmartDeviceTypeResponse: UrlNew => " + getURL());
            // The AsArray form value and the "list" key are handed to the synchronous HTTP task
            // along with the full URL.
            localHttpModel = task.doInBackground(UrlNew, nvps, RQ_KEY.LIST);

            return localHttpModel;
        } else {
            // A null context yields a model holding only this exception, which doInBackground
            // turns into a failure result.
            localHttpModel.setException(new Exception("Null Context Not Allow."));
        }

        return localHttpModel;
    }

    /**
     * Returns true once the response JSON has a "records" key, even when that key is null or a
     * record fails to process; returns false when the user check fails, the model or context is
     * null, the body is empty, the key is missing or the body is not valid JSON.
     */
    private synchronized boolean setSmartDeviceTypeResponse(HttpModel localHttpModel) {
        if (isLogin()) {
            try {
                if (localHttpModel != null) {
                    if (context != null) {
                        // Copies the status and error again so the fields still reflect this model
                        // when the method is reached without the doInBackground check.
                        statusCode = localHttpModel.getStatusCode();
                        exception = localHttpModel.getException();
                        if (exception != null) {
                            if (TextUtils.isEmpty(exception.getMessage()))
                                exception = new Exception(localHttpModel.getResponse());
                        }

                        if (localHttpModel.getStatusCode() == 401) {
                            clearInit();
                        }

                        // An empty body skips all parsing and the method returns false.
                        if (!TextUtils.isEmpty(localHttpModel.getResponse())) {
                            JSONObject mainResponse = new JSONObject(localHttpModel.getResponse());
                            if (mainResponse.has(RS_KEY.RECORDS)) {
                                // A "records" key holding JSON null skips processing but still
                                // counts as true below.
                                if (!mainResponse.isNull(RS_KEY.RECORDS)) {
                                    JSONArray records = mainResponse.getJSONArray(RS_KEY.RECORDS);

                                    // This inner try keeps a bad record, database error or
                                    // download failure from reaching the outer catch, so the
                                    // method still returns true.
                                    try {
                                        Gson gson = new Gson();
                                        // The anonymous TypeToken subclass keeps the generic
                                        // element type so Gson builds SqLiteSmartDeviceTypeModel
                                        // objects rather than maps.
                                        Type listType = new TypeToken<ArrayList<SqLiteSmartDeviceTypeModel>>() {
                                        }.getType();
                                        ArrayList<SqLiteSmartDeviceTypeModel> modelsJsonToList = new ArrayList<SqLiteSmartDeviceTypeModel>();

                                        // URLs to download, kept in three lists; they are
                                        // downloaded after all records are processed, BIN list
                                        // first, then STM, then ZIP.
                                        ArrayList<String> listOfBinFileName = new ArrayList<String>();
                                        ArrayList<String> listOfSTMFileName = new ArrayList<String>();
                                        ArrayList<String> listOfZIPFileName = new ArrayList<String>();

                                        // Gson may return null here, for example on an empty
                                        // input, which the null check below guards against.
                                        modelsJsonToList = gson.fromJson(records.toString(), listType);

                                        if (modelsJsonToList != null) {
                                            for (int i = 0; i < modelsJsonToList.size(); i++) {
                                                SqLiteSmartDeviceTypeModel model = modelsJsonToList.get(i);

                                                String ModifiedOn = model.getModifiedOn();
                                                int SmartDeviceTypeId = model.getSmartDeviceTypeId();
                                                String Name = model.getName();
                                                // Boolean.TRUE.equals turns a null flag from the
                                                // server into false rather than throwing on
                                                // unboxing.
                                                boolean HasCabinetHealth = Boolean.TRUE.equals(model.getHasCabinetHealth());
                                                boolean HasPowerSensor = Boolean.TRUE.equals(model.getHasPowerSensor());
                                                boolean HasGPS = Boolean.TRUE.equals(model.getHasGPS());
                                                boolean HasVision = Boolean.TRUE.equals(model.getHasVision());
                                                String Reference = model.getReference();
                                                String SerialNumberPrefix = model.getSerialNumberPrefix();
                                                int HwMajor = model.getHwMajor();
                                                int HwMinor = model.getHwMinor();
                                                float LatestFirmware = model.getLatestFirmware();
                                                String CreatedOn = model.getCreatedOn();
                                                String FileName = model.getFileName();

                                                float LatestSTMFirmware = model.getLatestSTMFirmware();
                                                String STMFileName = model.getSTMFileName();

                                                String MacAddressFrom = model.getMacAddressFrom();
                                                String MacAddressTo = model.getMacAddressTo();

                                                String BINFileName = model.getBINFileName();
                                                String ZIPFileName = model.getZIPFileName();

                                                String LatestLocalFirmwareURL = null;
                                                String LatestSTMFirmwareURL = null;
                                                String LatestZIPFirmwareURL = null;

                                                // Each firmware URL is built only when the server
                                                // gave a file name, e.g. BINFileName "a.bin" gives
                                                // base URL + "Firmware/a.bin"; an empty name leaves
                                                // the URL null and nothing is queued for it.
                                                if (!TextUtils.isEmpty(BINFileName)) {
                                                    LatestLocalFirmwareURL = CommonUtils.getURL() + "Firmware/" + BINFileName;
                                                }

                                                if (!TextUtils.isEmpty(STMFileName)) {
                                                    LatestSTMFirmwareURL = CommonUtils.getURL() + "Firmware/" + STMFileName;
                                                }

                                                if (!TextUtils.isEmpty(ZIPFileName)) {
                                                    LatestZIPFirmwareURL = CommonUtils.getURL() + "Firmware/" + ZIPFileName;
                                                }

                                                //1.Get from local DB if exist.
                                                //2.If not exist then a.add to main object.
                                                //3.If exist then a.compare modified on date as well as bin download exist or not into local.
                                                //4.If different then then a.add to main object.
                                                SqLiteSmartDeviceTypeModel sqModel = new SqLiteSmartDeviceTypeModel();
                                                // Local rows are matched by SerialNumberPrefix, not
                                                // by id; when several rows share the prefix only the
                                                // first is used.
                                                List<SqLiteSmartDeviceTypeModel> deviceTypeModels = sqModel.load(context, " SerialNumberPrefix = ?", new String[]{SerialNumberPrefix});
                                                if (deviceTypeModels.size() > 0) {
                                                    sqModel = deviceTypeModels.get(0);

                                                    // A null stored ModifiedOn never matches, so such a
                                                    // row is always treated as changed and fully
                                                    // rewritten.
                                                    if (sqModel.getModifiedOn() != null && sqModel.getModifiedOn().equals(ModifiedOn)) {
                                                        //Same modified on date: download again only the firmware files
                                                        //that are unchanged but missing locally.

                                                        String BINFileNameNew = sqModel.getBINFileName();
                                                        // A file is queued again only when the stored and
                                                        // server names are equal and it is missing on disk;
                                                        // a null from getFirmwareFile, meaning the path
                                                        // falls outside the base folder, is skipped.
                                                        if (!TextUtils.isEmpty(BINFileNameNew)) {
                                                            if (BINFileNameNew.equals(BINFileName)) {
                                                                if (!TextUtils.isEmpty(BINFileName)) {
                                                                    File file = getFirmwareFile(BINFileName);
                                                                    if (file != null && !file.exists()) {
                                                                        //File not exist.
                                                                        //Download this file.
                                                                        listOfBinFileName.add(LatestLocalFirmwareURL);
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        // Same missing-file check for the ZIP firmware,
                                                        // added to the ZIP list.
                                                        String ZIPFileNameNew = sqModel.getZIPFileName();
                                                        if (!TextUtils.isEmpty(ZIPFileNameNew)) {
                                                            if (ZIPFileNameNew.equals(ZIPFileName)) {
                                                                if (!TextUtils.isEmpty(ZIPFileName)) {
                                                                    File file = getFirmwareFile(ZIPFileName);
                                                                    if (file != null && !file.exists()) {
                                                                        //File not exist.
                                                                        //Download this file.
                                                                        listOfZIPFileName.add(LatestZIPFirmwareURL);
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        // Same missing-file check for the STM firmware,
                                                        // added to the STM list.
                                                        String STMFileNameNew = sqModel.getSTMFileName();
                                                        if (!TextUtils.isEmpty(STMFileNameNew)) {
                                                            if (STMFileNameNew.equals(STMFileName)) {
                                                                if (!TextUtils.isEmpty(STMFileName)) {
                                                                    File file = getFirmwareFile(STMFileName);
                                                                    if (file != null && !file.exists()) {
                                                                        //File not exist.
                                                                        //Download this file.
                                                                        listOfSTMFileName.add(LatestSTMFirmwareURL);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        //Found different modified on date between locally and server.
                                                        //Updated current model with new model and download all the new firmware files from server.
                                                        sqModel.setId(SmartDeviceTypeId);
                                                        // The server id is also written as the row id, so
                                                        // saving overwrites the row with that id.
                                                        sqModel.setSmartDeviceTypeId(SmartDeviceTypeId);
                                                        sqModel.setName(Name);
                                                        sqModel.setHasCabinetHealth(HasCabinetHealth);
                                                        sqModel.setHasPowerSensor(HasPowerSensor);
                                                        sqModel.setHasGPS(HasGPS);
                                                        sqModel.setHasVision(HasVision);
                                                        sqModel.setReference(Reference);
                                                        sqModel.setSerialNumberPrefix(SerialNumberPrefix);
                                                        sqModel.setHwMajor(HwMajor);
                                                        sqModel.setHwMinor(HwMinor);
                                                        sqModel.setLatestFirmware(LatestFirmware);
                                                        sqModel.setCreatedOn(CreatedOn);
                                                        sqModel.setModifiedOn(ModifiedOn);
                                                        sqModel.setFileName(FileName);
                                                        // Devices without vision keep no STM firmware,
                                                        // stored as version 0.0 and an empty name; the STM
                                                        // URL below is still queued whenever the server sent
                                                        // an STM file name.
                                                        sqModel.setLatestSTMFirmware((HasVision == true) ? LatestSTMFirmware : 0.0f);
                                                        sqModel.setSTMFileName((HasVision == true) ? STMFileName : "");
                                                        sqModel.setMacAddressFrom(MacAddressFrom);
                                                        sqModel.setMacAddressTo(MacAddressTo);
                                                        // Must run before setBINFileName so the stored old
                                                        // name is still readable; the old BIN file is
                                                        // removed only when its name differs from the new
                                                        // one.
                                                        deletePreviousBinDFUFile(sqModel.getBINFileName(), BINFileName);
                                                        sqModel.setBINFileName(BINFileName);
                                                        sqModel.setZIPFileName(ZIPFileName);

                                                        // The row is saved before its files are downloaded,
                                                        // so a failed download leaves a row whose ModifiedOn
                                                        // matches the server, and the next run only fetches
                                                        // the files whose names are unchanged and missing.
                                                        sqModel.save(context);

                                                        // A changed record queues every firmware it names,
                                                        // whether or not the file is already on disk.
                                                        if (!TextUtils.isEmpty(LatestLocalFirmwareURL))
                                                            listOfBinFileName.add(LatestLocalFirmwareURL);

                                                        if (!TextUtils.isEmpty(LatestSTMFirmwareURL))
                                                            listOfSTMFileName.add(LatestSTMFirmwareURL);

                                                        if (!TextUtils.isEmpty(LatestZIPFirmwareURL))
                                                            listOfZIPFileName.add(LatestZIPFirmwareURL);
                                                    }
                                                } else {
                                                    //Not found locally.
                                                    //Updated current model with new model and download all the new firmware files from server.
                                                    sqModel.setId(SmartDeviceTypeId);
                                                    // The new row uses the server id as its row id, just
                                                    // like the update branch.
                                                    sqModel.setSmartDeviceTypeId(SmartDeviceTypeId);
                                                    sqModel.setName(Name);
                                                    sqModel.setHasCabinetHealth(HasCabinetHealth);
                                                    sqModel.setHasPowerSensor(HasPowerSensor);
                                                    sqModel.setHasGPS(HasGPS);
                                                    sqModel.setHasVision(HasVision);
                                                    sqModel.setReference(Reference);
                                                    sqModel.setSerialNumberPrefix(SerialNumberPrefix);
                                                    sqModel.setHwMajor(HwMajor);
                                                    sqModel.setHwMinor(HwMinor);
                                                    sqModel.setLatestFirmware(LatestFirmware);
                                                    sqModel.setCreatedOn(CreatedOn);
                                                    sqModel.setModifiedOn(ModifiedOn);
                                                    sqModel.setFileName(FileName);
                                                    // Same vision rule as the update branch: no vision
                                                    // means STM version 0.0 and an empty STM name.
                                                    sqModel.setLatestSTMFirmware((HasVision == true) ? LatestSTMFirmware : 0.0f);
                                                    sqModel.setSTMFileName((HasVision == true) ? STMFileName : "");
                                                    sqModel.setMacAddressFrom(MacAddressFrom);
                                                    sqModel.setMacAddressTo(MacAddressTo);
                                                    sqModel.setBINFileName(BINFileName);
                                                    sqModel.setZIPFileName(ZIPFileName);

                                                    //Not found locally.
                                                    sqModel.save(context);

                                                    // For a type not found locally, all three URLs go
                                                    // into the BIN list; every list is downloaded the
                                                    // same way, so only the download order changes.
                                                    if (!TextUtils.isEmpty(LatestLocalFirmwareURL))
                                                        listOfBinFileName.add(LatestLocalFirmwareURL);

                                                    if (!TextUtils.isEmpty(LatestZIPFirmwareURL))
                                                        listOfBinFileName.add(LatestZIPFirmwareURL);

                                                    if (!TextUtils.isEmpty(LatestSTMFirmwareURL))
                                                        listOfBinFileName.add(LatestSTMFirmwareURL);
                                                }
                                            }
                                        }

                                        //If new firmware files to download found then download file from server and save into local.
                                        for (String url : listOfBinFileName) {
                                            //Download Bin File.
                                            downloadFile(url);
                                        }

                                        // STM files are fetched after all BIN entries, including
                                        // the new types' STM URLs queued above.
                                        for (String url : listOfSTMFileName) {
                                            //Download STM File
                                            downloadFile(url);
                                        }

                                        // ZIP files are fetched last.
                                        for (String url : listOfZIPFileName) {
                                            //Download ZIP File
                                            downloadFile(url);
                                        }
                                    } catch (Exception e) {
                                        // Any error in a record, the database or a download stops
                                        // the remaining records and downloads, but the method
                                        // still returns true.
                                        MyBugfender.Log.e(TAG, e);
                                    }
                                }

                                return true;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Errors outside the inner block, such as invalid JSON, are logged and lead to
                // false.
                MyBugfender.Log.e(TAG, ex);
            }
        }

        return false;
    }

    private void clearInit() {
    }

    /**
     * The stored name is first transformed by Utils.GetModifiedHexFileName and then placed in the
     * base folder; both the write and delete paths use this method, so they agree on the location.
     */
    private File getFirmwareFile(String fileName) throws IOException {
        File baseFolder = CommonUtils.getBaseFolder(context);
        File file = new File(baseFolder + File.separator + Utils.GetModifiedHexFileName(fileName, true));
        // The separator is added so a sibling folder cannot pass the prefix test: base "/data/fw"
        // becomes "/data/fw/", which "/data/fw2/x" does not start with.
        String basePath = baseFolder.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        // Canonical paths resolve ".." and links, so a name that resolves outside the base folder
        // returns null and callers skip the file.
        if (!file.getCanonicalPath().startsWith(basePath)) {
            return null;
        }
        return file;
    }

    /**
     * Returns true only when an old file existed and was deleted; an empty old name, an unchanged
     * name, a path outside the base folder or any exception gives false.
     */
    private boolean deletePreviousBinDFUFile(String oldFileName, String newFileName) {
        try {
            if (!TextUtils.isEmpty(oldFileName) && !oldFileName.equals(newFileName)) {
                // Creates the base folder if it is missing before the old file is looked up.
                if (!CommonUtils.getBaseFolder(context).exists()) {
                    CommonUtils.getBaseFolder(context).mkdirs();
                }

                File file = getFirmwareFile(oldFileName);
                if (file != null && file.exists()) {
                    return file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only after the whole body is written to disk; a failed user check, a null
     * response, a non-200 status, a null entity or any error gives false.
     */
    private synchronized boolean downloadFile(String url) {
        if (!isLogin())
            return false;

        HttpClient httpClient = null;

        FileOutputStream outputStream = null;
        try {
            BasicHttpParams httpParams = new BasicHttpParams();
            // Connect and read timeouts both use the stored seconds value converted to
            // milliseconds.
            HttpConnectionParams.setConnectionTimeout(httpParams, (int) (SPreferences.getServerConnectionTimeout(context) * 1000L));
            HttpConnectionParams.setSoTimeout(httpParams, (int) (SPreferences.getServerConnectionTimeout(context) * 1000L));
            // A new client is created for each file, and its connection manager is shut down in
            // the finally block below.
            httpClient = new GetHTTPSClient().getDefaultHttpClient(httpParams);
            HttpGet get = new HttpGet(url);

            HttpResponse response = httpClient.execute(get);
            if (response == null) {
                return false;
            }

            HttpEntity entity = response.getEntity();

            int statusCode = response.getStatusLine().getStatusCode();

            MyBugfender.Log.d(TAG, "Download File URL : " + url + " Status Code : " + statusCode);

            if (statusCode == 200 && entity != null) {
                File outputFile = null;
                try {
                    // The local name is the text after the last '/', e.g. base URL +
                    // "Firmware/a.bin" gives "a.bin", which getFirmwareFile then maps inside the
                    // base folder.
                    String fileName = url.substring(url.lastIndexOf('/') + 1);
                    String path = CommonUtils.getBaseFolder(context) + File.separator; // Creates app specific folder
                    File dir = new File(path);
                    // mkdir creates only the last folder level, so this needs the parent folder to
                    // exist already.
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    outputFile = getFirmwareFile(fileName);
                    // A name that resolves outside the base folder is refused and nothing is
                    // written.
                    if (outputFile == null) {
                        return false;
                    }

                    // Creating the file first has no effect when it already exists; the stream
                    // below then overwrites its contents.
                    outputFile.createNewFile();

                    outputStream = new FileOutputStream(outputFile);
                    // Copies the whole entity body to disk in one call; the stream is closed in
                    // the finally block.
                    entity.writeTo(outputStream);

                    MyBugfender.Log.d(TAG, "DownloadFile => " + outputFile.getAbsolutePath());
                    return true;
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                    // A partly written file is deleted so the missing-file check on the next sync
                    // will queue it again; control then falls through to the final false.
                    if (outputFile != null && outputFile.exists()) {
                        outputFile.delete();
                    }
                } finally {
                    if (outputStream != null) {
                        // close can throw IOException, which goes to the outer catch and returns
                        // false, even after a successful write.
                        outputStream.close();
                    }
                }
            }

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return false;
        } finally {
            try {
                if (httpClient != null) {
                    if (httpClient.getConnectionManager() != null) {
                        // Shutting down the connection manager frees the connections of this
                        // single-use client on every path, including early returns.
                        httpClient.getConnectionManager().shutdown();
                    }
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        return false;
    }


    /**
     * Response Key.
     */
    private static final class RS_KEY {
        /**
         * JSON key of the array holding the device type records in the response.
         */
        private static final String RECORDS = "records";
    }

    /**
     * Request Value.
     */
    private static final class RQ_VALUE {
    }

    /**
     * Request Key.
     */
    private static final class RQ_KEY {
        /**
         * Query and form parameter names sent with the list request.
         */
        static final String ASARRAY = "AsArray";
        static final String BDTOKEN = "bdToken";
        static final String LIST = "list";
        static final String LIMIT = "limit";
        static final String START = "start";
        public static final String USERNAME = "userName";
    }

}
