/*
 * Wraps the app's calls to the upload server for one Android Context. It keeps the API token,
 * server prefix and timeout in shared preferences, and sends queued device data, images, ping
 * packets and third-party data files through background HTTP tasks. Public entry points first
 * check the context, user name, token and network, and report any failed check through the
 * caller's callback; otherwise they hand work to a thread-pool task whose result comes back
 * through that same callback. Queued uploads run one item at a time: getDataAvailableForUpload
 * fills uploadDeviceLocalImageDatalist, and uploadDeviceDataImage walks it with uploadIndex,
 * deleting each local row once the server accepts it.
 */
package com.melretia.ifsasampleappandroid.webservice;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.bugfender.sdk.MyBugfender;
import com.melretia.ifsasampleappandroid.VHCommonApi;
import com.melretia.ifsasampleappandroid.connectivity.HttpModelDeviceDataBinaryUploadTask;
import com.melretia.ifsasampleappandroid.connectivity.HttpTaskAsync;
import com.melretia.ifsasampleappandroid.networkUtils.VHApiCallbackImpl;
import com.melretia.ifsasampleappandroid.utils.CommonUtils;
import com.melretia.ifsasampleappandroid.webservice.callback.WSBinaryCallback;
import com.melretia.ifsasampleappandroid.webservice.callback.WSBinaryProgressCallback;
import com.melretia.ifsasampleappandroid.webservice.callback.WSCallback;
import com.melretia.ifsasampleappandroid.webservice.callback.WSStringCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.config.FileUtils;
import com.zendeto.androidlelibrary.config.SPreferences;
import com.zendeto.androidlelibrary.config.UrlPrefixUtils;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.model.HttpModel;
import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;
import com.zendeto.androidlelibrary.sqlite.SQLiteModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteDeviceData;
import com.zendeto.androidlelibrary.sqlite.SqLiteLocalImageModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Instance state (context, app name and version, upload queue and cursor) is shared by every call
 * on the same object, so the synchronized methods serialise how that state is set up; the HTTP
 * callbacks later read it from other threads.
 */
public final class SmartServerAPI {
    private static final String TAG = SmartServerAPI.class.getName();

    /**
     * Every preference and database call goes through this context; once onDestroy sets it to
     * null, methods fall back to their null-context branches.
     */
    private Context context = null;
    /**
     * Filled once by the constructor and appended to every upload URL; an empty string is sent
     * when no label could be read.
     */
    private String appName = "";
    private String appVersion = "";
    /**
     * One permit, so at most one smart-device-type request can hold the semaphore at a time.
     */
    private static final int SMART_DEVICE_TYPE_DFU_MAX_AVAILABLE = 1;
    /**
     * Static and fair, so the limit applies across all instances, and waiting acquirers are served
     * in arrival order; getSmartDeviceTypeDFU only ever calls tryAcquire and never blocks.
     */
    private final static Semaphore smartDeviceTypeDFUSemaphore = new Semaphore(SMART_DEVICE_TYPE_DFU_MAX_AVAILABLE, true);

    /**
     * The app name and version are read here, and only here, so the upload URLs built later reuse
     * these cached values.
     */
    public SmartServerAPI(Context context) {
        this.context = context;
        getAppName();
        getAppVersion();
    }

    /**
     * A labelRes of 0 means the label is not a string resource, so the non-localised label is
     * used; an empty result falls back to loadLabel. Any exception on the way, including a missing
     * label, is logged and leaves the name empty.
     */
    private void getAppName() {
        try {
            String appName = "";
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    int stringId = applicationInfo.labelRes;
                    appName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
                    if (TextUtils.isEmpty(appName)) {
                        appName = (String) applicationInfo.loadLabel(packageManager);
                    }
                } else {
                    // Reached only when getApplicationInfo returned null; "Unknown" is stored when
                    // the package lookup fails.
                    ApplicationInfo ai = null;
                    try {
                        ai = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
                    } catch (final PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    appName = (String) (ai != null ? packageManager.getApplicationLabel(ai) : "Unknown");
                }
            }
            this.appName = appName;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, "App Name not found", e);
            this.appName = "";
        }
    }

    /**
     * Reads versionName from the installed package's PackageInfo; a lookup failure or a null
     * context leaves the version as an empty string.
     */
    private void getAppVersion() {
        try {
            String appVersion = "";
            if (context != null) {
                appVersion = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
            }
            this.appVersion = appVersion;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, "App Version name not found", e);
            this.appVersion = "";
        }
    }

    /**
     * The key is stored as the bd token, which is what isInitAvailable and the uploads read back;
     * a null key is ignored and the previous value kept.
     */
    public synchronized void setAPIKey(String apiKey) {
        if (context != null && apiKey != null) {
            SPreferences.setBdToken(context, apiKey);
        }
    }

    /**
     * Returns an empty string when the context has been cleared, rather than reading preferences.
     */
    public synchronized String getAPIKey() {
        if (context != null) {
            return SPreferences.getBdToken(context);
        }
        return "";
    }

    /**
     * Checks the stored token, not a passed one; this variant reports nothing and only returns the
     * result.
     */
    static synchronized boolean isInitAvailable(Context context, String userName) {
        boolean isInitAvailable = false;
        if (context != null) {
            String bdToken = SPreferences.getBdToken(context);
            if (!TextUtils.isEmpty(bdToken) && !TextUtils.isEmpty(userName)) {
                isInitAvailable = true;
            }
        }
        return isInitAvailable;
    }

    /**
     * Validates the token the caller passes in. An empty token or user name fails with HTTP 401,
     * while a null context fails with status 0, so callers can tell the two apart by the code.
     */
    public static synchronized boolean isInitAvailable(Context context, String userName, String bdToken, WSCallback wsCallback) {
        if (context != null) {
            if (!TextUtils.isEmpty(bdToken) && !TextUtils.isEmpty(userName)) {
                return true;
            } else {
                if (wsCallback != null) {
                    String errorMsg = "APIKey and UserName not correct.";
                    wsCallback.onFailure(errorMsg, HttpURLConnection.HTTP_UNAUTHORIZED, new Exception(errorMsg));
                }
            }
        } else {
            if (wsCallback != null) {
                String errorMsg = "Context is Null";
                wsCallback.onFailure(errorMsg, 0, new Exception(errorMsg));
            }
        }
        return false;
    }

    /**
     * Same checks as above, but it reads the token from preferences and reports failures through
     * CallbackUtils together with the semaphore, so the failure path of getSmartDeviceTypeDFU gets
     * the permit it took.
     */
    private static synchronized boolean isInitAvailable(Semaphore semaphore, Context context, String userName, WSCallback wsCallback) {
        if (context != null) {
            String bdToken = SPreferences.getBdToken(context);
            if (!TextUtils.isEmpty(bdToken) && !TextUtils.isEmpty(userName)) {
                return true;
            } else {
                String errorMsg = "APIKey and UserName not correct.";
                CallbackUtils.onCallbackFailure(semaphore, wsCallback, errorMsg, HttpURLConnection.HTTP_UNAUTHORIZED, new Exception(errorMsg));
            }
        } else {
            String errorMsg = "Context is Null";
            CallbackUtils.onCallbackFailure(semaphore, wsCallback, errorMsg, 0, new Exception(errorMsg));
        }
        return false;
    }

    /**
     * A null context counts as no network, so the caller gets "Internet not available." in that
     * case too.
     */
    private synchronized boolean isNetworkAvailable(Context context, WSCallback wsCallback) {
        if (context != null && Utils.isNetworkAvailable(context)) {
            return true;
        }
        String errorMsg = "Internet not available.";
        if (wsCallback != null) {
            wsCallback.onFailure(errorMsg, 0, new Exception(errorMsg));
        }
        return false;
    }

    /**
     * Unlike the overload above, this one does not test the context itself; it relies on the
     * caller having already passed isInitAvailable, which fails on a null context.
     */
    private synchronized boolean isNetworkAvailable(Semaphore semaphore, Context context, WSCallback wsCallback) {
        if (Utils.isNetworkAvailable(context)) {
            return true;
        }
        String errorMsg = "Internet not available.";
        CallbackUtils.onCallbackFailure(semaphore, wsCallback, errorMsg, 0, new Exception(errorMsg));
        return false;
    }

    /**
     * Changing the server prefix first wipes data tied to the previous server; setting the same
     * index again keeps it.
     */
    public synchronized void setAccessURL(int prefix_Index) {
        if (context != null) {
            if (SPreferences.getPrefix_Index(context) != prefix_Index) {
                resetData();
            }
            SPreferences.setPrefix_Index(context, prefix_Index);
        }
    }

    /**
     * Only the whitelist and device-command tables are cleared; queued device data and images are
     * kept. A database error is logged and the prefix change still goes ahead.
     */
    private synchronized void resetData() {
        if (context != null) {
            MyBugfender.Log.e(TAG, "Deleted Previous Data Because ServerInfoModel Change.");
            try {
                SQLiteDatabase db = SQLiteHelper.getWritableDatabaseInstance(context);
                // Whitelist
                String deleteQuery = "DELETE FROM WhiteListDevice";
                db.execSQL(deleteQuery);

                // DeviceCommand
                String deleteDCQuery = "DELETE FROM DeviceCommand";
                db.execSQL(deleteDCQuery);
            } catch (Exception e) {
                MyBugfender.Log.e(TAG,e);
            }
        }
    }

    /**
     * The prefix index stored by setAccessURL is used directly as an array index into the server
     * names.
     */
    public synchronized String getCurrentAccessURL() {
        if (context != null) {
            return UrlPrefixUtils.getServerName()[SPreferences.getPrefix_Index(context)];
        }
        return "PRODUCTION";
    }

    /**
     * Stored in seconds; the upload methods multiply by 1000 when they hand it to the HTTP task,
     * so 60 becomes 60000 ms.
     */
    public synchronized void setServerTimeoutInterval(long seconds) {
        if (context != null) {
            SPreferences.setServerConnectionTimeout(context, seconds);
        }
    }

    public synchronized long getServerTimeoutInterval() {
        if (context != null) {
            return SPreferences.getServerConnectionTimeout(context);
        }
        // 60 seconds is only the answer for a cleared context; with a context, the stored value or
        // its default is returned.
        return 60;
    }

    /**
     * Only counts rows and does not touch the upload queue, so it is cheap to poll. Any database
     * error is logged and read as nothing to upload.
     */
    public synchronized boolean isDataAvailableForUpload() {
        if (context != null) {
            try {
                long count = new SqLiteDeviceData().count(context);
                count += new SqLiteLocalImageModel().count(context);
                return count > 0;
            } catch (Exception e) {
                MyBugfender.Log.e(TAG,e);
            }
        }
        return false;
    }

    /**
     * Unlike isDataAvailableForUpload, this loads full rows and rebuilds the upload queue as a
     * side effect. Images go in front: with 3 device-data rows and 2 images the queue holds 5
     * items, indices 0 and 1 being images and 2 to 4 device data.
     */
    private synchronized boolean getDataAvailableForUpload() {
        if (context != null) {
            try {
                int count = 0;

                List<SqLiteDeviceData> deviceDataList = new SqLiteDeviceData().list(context);
                if (deviceDataList != null) {
                    count = deviceDataList.size();//append data
                }

                List<SqLiteLocalImageModel> localImageList = new SqLiteLocalImageModel().list(context);
                if (localImageList != null) {
                    count += localImageList.size();//append data
                }

                // Cleared before the count test, so a run with nothing to upload leaves an empty
                // queue rather than the previous run's items.
                uploadDeviceLocalImageDatalist.clear();

                if (count > 0) {
                    if (deviceDataList != null) {
                        // A fresh copy is made so that adding the images below does not change the
                        // list returned by the database layer.
                        uploadDeviceLocalImageDatalist = new ArrayList<>(deviceDataList);
                    }

                    if (localImageList != null) {
                        uploadDeviceLocalImageDatalist.addAll(0, localImageList);
                    }
                    return true;
                }

            } catch (Exception e) {
                MyBugfender.Log.e(TAG,e);
            }
        }
        return false;
    }

    /**
     * Mixed queue of image and device-data rows read by uploadDeviceDataImage and its success
     * callback; it is rebuilt on each uploadData call.
     */
    private List<SQLiteModel> uploadDeviceLocalImageDatalist = new ArrayList<>();

    /**
     * Checks use the passed bdToken, and the queue is loaded and the cursor reset to 0 before the
     * first item is sent. A second call made while a chain is still running rebuilds the same
     * queue and cursor that chain is using.
     */
    public synchronized void uploadData(final String userName, final String bdToken, final WSBinaryProgressCallback wsBinaryProgressCallback) {
        if (isInitAvailable(context, userName, bdToken, wsBinaryProgressCallback) && isNetworkAvailable(context, wsBinaryProgressCallback)) {
            if (getDataAvailableForUpload() && context != null) {
                uploadIndex = 0;
                uploadDeviceDataImage(userName, bdToken, wsBinaryProgressCallback);
            } else {
                if (wsBinaryProgressCallback != null) {
                    wsBinaryProgressCallback.onFailure("Data not available for upload.", 0, new Exception("Data not available for upload."));
                }
            }
        }
    }

    /**
     * Position of the item now being sent; the success callback advances it and uploadData resets
     * it.
     */
    private int uploadIndex = 0;
    /**
     * At most one of these two fields is non-null per step; they tell the success callback which
     * local row to delete.
     */
    private SqLiteDeviceData sqLiteDeviceData = null;
    private SqLiteLocalImageModel sqLiteLocalImageModel = null;

    /**
     * Sends the item at uploadIndex and returns at once; the next item is sent from the success
     * callback, so the chain moves forward only while uploads succeed. The final failure call is
     * reached when the queue is empty, the cursor is past its end, the callback or context is
     * null, or an exception is thrown.
     */
    private synchronized void uploadDeviceDataImage(final String Username, final String bdToken, final WSBinaryProgressCallback wsBinaryProgressCallback) {
        try {
            if (uploadDeviceLocalImageDatalist != null && wsBinaryProgressCallback != null && context != null) {
                if (!uploadDeviceLocalImageDatalist.isEmpty() && uploadIndex < uploadDeviceLocalImageDatalist.size()) {
                    ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                    SQLiteModel sqLiteModel = uploadDeviceLocalImageDatalist.get(uploadIndex);
                    // Both are cleared before the type test so a row left over from the previous
                    // step cannot be deleted again.
                    sqLiteDeviceData = null;
                    sqLiteLocalImageModel = null;
                    String contentType = "";

                    if (sqLiteModel instanceof SqLiteDeviceData) {
                        // Progress is reported before sending, as (index, total); for 5 items the
                        // first step reports (0, 5).
                        wsBinaryProgressCallback.onProgress(uploadIndex, uploadDeviceLocalImageDatalist.size(), "Data Uploading...");
                        sqLiteDeviceData = (SqLiteDeviceData) sqLiteModel;
                        MyBugfender.Log.d(TAG, "Uploading Data ID :" + sqLiteDeviceData.getId() + " MacAddress : " + sqLiteDeviceData.getMacAddress());
                        byteOutputStream.write(sqLiteDeviceData.getData());
                        contentType = "application/octet-stream";
                    } else if (sqLiteModel instanceof SqLiteLocalImageModel) {
                        wsBinaryProgressCallback.onProgress(uploadIndex, uploadDeviceLocalImageDatalist.size(), "Image Uploading...");
                        sqLiteLocalImageModel = (SqLiteLocalImageModel) sqLiteModel;
                        MyBugfender.Log.d(TAG, "Uploading ImageData ID :" + sqLiteLocalImageModel.getId() + " MacAddress : " + sqLiteLocalImageModel.getMacAddress());
                        byteOutputStream.write(sqLiteLocalImageModel.getImage());
                        contentType = "image/jpeg";
                    }

                    // The callback runs after this method has returned, so it reads the shared
                    // fields above, not local variables.
                    HttpTaskAsync httpTaskAsync = new HttpTaskAsync(null, new HttpModelDeviceDataBinaryUploadTask() {

                        @Override
                        public Context getContext() {
                            return context;
                        }

                        @Override
                        protected void onSuccess(HttpModel httpModel) {

                            if (wsBinaryProgressCallback != null && context != null) {

                                if (sqLiteDeviceData != null) {
                                    sqLiteDeviceData.delete(context);
                                }

                                if (sqLiteLocalImageModel != null) {
                                    sqLiteLocalImageModel.delete(context);
                                }

                                // The local row is deleted before the cursor moves, so an
                                // interrupted chain later restarts with only the rows not yet
                                // accepted.
                                uploadIndex++;

                                if (!uploadDeviceLocalImageDatalist.isEmpty() && uploadIndex < uploadDeviceLocalImageDatalist.size()) {
                                    uploadDeviceDataImage(Username, bdToken, wsBinaryProgressCallback);//upload next item
                                } else {
                                    // After the last of 5 items the cursor is 5, so the final
                                    // progress is (5, 5) followed by a single onSuccess carrying
                                    // the last response.
                                    wsBinaryProgressCallback.onProgress(uploadIndex, uploadDeviceLocalImageDatalist.size(), "All Data Uploaded");
                                    wsBinaryProgressCallback.onSuccess(httpModel);
                                }
                            }
                        }

                        @Override
                        protected void onFailure(HttpModel httpModel) {
                            if (wsBinaryProgressCallback != null) {
                                wsBinaryProgressCallback.onProgress(uploadIndex, uploadDeviceLocalImageDatalist.size(), "Fail to Upload");
                                int statusCode = 0;
                                Exception exception = null;
                                String statusMessage = "";
                                if (httpModel != null) {
                                    statusCode = httpModel.getStatusCode();
                                    exception = httpModel.getException();
                                    if (httpModel.getException() != null) {
                                        statusMessage = httpModel.getException().getMessage();
                                    }
                                }
                                wsBinaryProgressCallback.onFailure(statusMessage, statusCode, exception);
                            }
                        }
                    });

                    // Timeout preference is in seconds and the task takes milliseconds, so a value
                    // of 30 becomes 30000.
                    httpTaskAsync.setConnectionTimeout((int) (SPreferences.getServerConnectionTimeout(context) * 1000));
                    // Token, user name, SDK version and cached app name and version are
                    // URL-encoded into the query string; the item itself goes as the raw body with
                    // the content type chosen above.
                    httpTaskAsync.executeFromThreadPool(CommonUtils.getURL() + "Controllers/DataUploader.ashx?bdToken=" + Utils.getURLEncode(bdToken) + "&userName=" + Utils.getURLEncode(Username) + "&sdkVersion=" + Utils.getURLEncode("4.2") + "&appName=" + Utils.getURLEncode(TextUtils.isEmpty(appName) ? "" : appName) + "&appVersion=" + Utils.getURLEncode(TextUtils.isEmpty(appVersion) ? "" : appVersion), byteOutputStream.toByteArray(), contentType);
                    return;
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        if (wsBinaryProgressCallback != null) {
            wsBinaryProgressCallback.onFailure("Data not available for upload.", 0, new Exception("Data not available for upload."));
        }
    }

    /**
     * The passed token is saved to preferences before the remote-command task starts, so later
     * calls that read the stored token see the same value.
     */
    public synchronized void downloadRemoteCommands(final String userName, final String bdToken, final WSBinaryCallback wsBinaryCallback) {
        if (isInitAvailable(context, userName, bdToken, wsBinaryCallback) && isNetworkAvailable(context, wsBinaryCallback) && context != null) {
            SPreferences.setBdToken(context, bdToken);
            WSRemoteCommands wsRemoteCommands = new WSRemoteCommands(context, userName, bdToken, wsBinaryCallback);
            wsRemoteCommands.executeFromThreadPool("downloadRemoteCommands");
        }
    }

    /***
     * Uploads a device ping packet to the server
     ***/
    public synchronized void uploadDevicePingData(final String userName, final String bdToken, final byte[] bytes, final WSBinaryCallback wsBinaryCallback) {
        // A null byte array fails with its own message so the caller can tell it apart from the
        // init and network failures.
        if (isInitAvailable(context, userName, bdToken, wsBinaryCallback) && isNetworkAvailable(context, wsBinaryCallback)) {
            if (bytes != null && context != null) {
                uploadDevicePingIndex = 0;
                uploadDevicePingDataRepeat(userName, bdToken, bytes, wsBinaryCallback);
            } else {
                if (wsBinaryCallback != null) {
                    wsBinaryCallback.onFailure("Device Ping Data not available for upload.", 0, new Exception("Device Ping Data not available for upload."));
                }
            }
        }
    }

    private int uploadDevicePingIndex = 0;

    /**
     * Single request with no chaining: the whole packet is sent as one octet-stream body and the
     * callback gets exactly one result. Nothing is reported if the callback or context is null or
     * building the request throws.
     */
    private synchronized void uploadDevicePingDataRepeat(final String userName, final String bdToken, final byte[] bytes, final WSBinaryCallback wsBinaryCallback) {
        try {
            if (bytes != null && wsBinaryCallback != null && context != null) {

                HttpTaskAsync httpTaskAsync = new HttpTaskAsync(null, new HttpModelDeviceDataBinaryUploadTask() {

                    @Override
                    public Context getContext() {
                        return context;
                    }

                    @Override
                    protected void onSuccess(HttpModel httpModel) {
                        if (wsBinaryCallback != null && context != null) {
                            wsBinaryCallback.onSuccess(httpModel);
                        }
                    }

                    @Override
                    protected void onFailure(HttpModel httpModel) {
                        if (wsBinaryCallback != null) {
                            int statusCode = 0;
                            Exception exception = null;
                            String statusMessage = "";

                            if (httpModel != null) {
                                statusCode = httpModel.getStatusCode();
                                exception = httpModel.getException();
                                if (httpModel.getException() != null) {
                                    statusMessage = httpModel.getException().getMessage();
                                }
                            }

                            wsBinaryCallback.onFailure(statusMessage, statusCode, exception);
                        }
                    }
                });

                // Same seconds-to-milliseconds conversion as the queued upload.
                httpTaskAsync.setConnectionTimeout((int) (SPreferences.getServerConnectionTimeout(context) * 1000));
                // Same uploader endpoint as the queued data, with the query keys written as they
                // appear here.
                httpTaskAsync.executeFromThreadPool(CommonUtils.getURL() + "Controllers/DataUploader.ashx?bdToken=" + Utils.getURLEncode(bdToken) + "&userName=" + Utils.getURLEncode(userName) + "&SDKVersion=" + Utils.getURLEncode("4.2") + "&AppName=" + Utils.getURLEncode(TextUtils.isEmpty(appName) ? "" : appName) + "&AppVersion=" + Utils.getURLEncode(TextUtils.isEmpty(appVersion) ? "" : appVersion), bytes, "application/octet-stream");
            }

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Returns false only when the single permit is already taken, telling the caller a request is
     * running; true means this call got past that point, even if the checks below then fail and
     * report through the callback. The token is stored first because the semaphore variant of
     * isInitAvailable reads it back from preferences.
     */
    public synchronized boolean getSmartDeviceTypeDFU(final String userName, final String bdToken, final WSStringCallback wsStringCallback) {
        boolean canSemaphoreAcquired = true;
        try {
            SPreferences.setBdToken(context, bdToken);

            // tryAcquire does not block, so a busy permit makes this return at once with no
            // callback call.
            if (smartDeviceTypeDFUSemaphore != null && !smartDeviceTypeDFUSemaphore.tryAcquire()) {
                canSemaphoreAcquired = false;
                MyBugfender.Log.d(TAG, "SmartDeviceTypeDFU Acquired");
                return canSemaphoreAcquired;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

        if (isInitAvailable(smartDeviceTypeDFUSemaphore, context, userName, wsStringCallback) && isNetworkAvailable(smartDeviceTypeDFUSemaphore, context, wsStringCallback) && context != null) {
            // The semaphore is handed to the request task along with the callback, so the permit
            // taken above travels with the request.
            WSSmartDeviceType wsSmartDeviceType = new WSSmartDeviceType(smartDeviceTypeDFUSemaphore, context, userName, wsStringCallback);
            wsSmartDeviceType.executeFromThreadPool("getSmartDeviceTypeDFU");
        }
        return canSemaphoreAcquired;
    }


    /**
     * Uploads a Brivotec data file for one device. The local file is deleted only after HTTP 200 and
     * a JSON body with "success" set to true.
     */
    private class UploadBrivotecDeviceData extends AsyncTask<String, String, HttpModel> {
        /**
         * Copied from the constructor and used only on the background thread in doInBackground.
         */
        private String username, bdToken;
        private SmartDevice device;
        private String filePath, lastEventsAndStatsTimestamp;
        private WSStringCallback wsStringCallback;
        /**
         * Read from the device on the background thread and used both in the request and in log
         * lines.
         */
        private String MacAddress = null;

        public UploadBrivotecDeviceData(String username, String bdToken, SmartDevice device, String filePath, String lastEventsAndStatsTimestamp, WSStringCallback wsStringCallback) {
            this.username = username;
            this.bdToken = bdToken;
            this.device = device;
            this.filePath = filePath;
            this.lastEventsAndStatsTimestamp = lastEventsAndStatsTimestamp;
            this.wsStringCallback = wsStringCallback;
        }

        @Override
        protected HttpModel doInBackground(String... params) {
            HttpModel httpModel = new HttpModel();
            try {
                MacAddress = device.getAddress();

                MyBugfender.Log.e(TAG, "Uploading Brivotec Data MacAddress : " + MacAddress);

                String mainUrl = CommonUtils.getURL();
                VHApiCallbackImpl vhApiCallback = new VHApiCallbackImpl(mainUrl, context);

                VHCommonApi vhCommonApi = new VHCommonApi();

                Map<String, RequestBody> queries = new HashMap<>();
                queries.put("isBrivotecData", vhApiCallback.createStringPart("1"));
                // The caller's timestamp is sent as-is as a form part.
                queries.put("LastEventsAndStatsTimestamp", vhApiCallback.createStringPart(lastEventsAndStatsTimestamp));

                httpModel = vhCommonApi.getUploadThirdPartyDeviceDataResponse(context, mainUrl, bdToken, username, vhApiCallback, Utils.getWIFIMacAddress(context), filePath, queries, 1, MacAddress);

                if (httpModel != null) {

                    MyBugfender.Log.e(TAG, "Brivotec StatusCode : " + httpModel.getStatusCode() + " Response : " + httpModel.getResponse(), httpModel.getException());

                    // Both a 200 status and a non-empty body are needed before parsing, so an
                    // empty 200 reply never deletes the file.
                    if (httpModel.getStatusCode() == HttpURLConnection.HTTP_OK && !TextUtils.isEmpty(httpModel.getResponse())) {
                        JSONObject successjsonObject = new JSONObject(httpModel.getResponse());
                        if (successjsonObject.has("success") && successjsonObject.getBoolean("success")) {
                            MyBugfender.Log.e(TAG, "Uploaded Brivotec Data " + MacAddress + " Successfully");
                            MyBugfender.Log.e(TAG, "Deleting Brivotec Uploaded Device Data");

                            if (!TextUtils.isEmpty(filePath)) {
                                try {
                                    // A failed delete is only printed and does not change the
                                    // result returned to onPostExecute.
                                    if (FileUtils.deleteFile(new File(filePath), null)) {
                                        MyBugfender.Log.e(TAG, "Deleting Brivotec Uploaded JSON File");
                                    }
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                MyBugfender.Log.e(TAG, "Error uploading Brivotec data", e);
                httpModel.setException(e);
            }
            return httpModel;
        }

        @Override
        protected void onPostExecute(HttpModel httpModel) {
            super.onPostExecute(httpModel);
            if (httpModel != null) {
                MyBugfender.Log.e(TAG, "Brivotec StatusCode : " + httpModel.getStatusCode() + " Response : " + httpModel.getResponse(), httpModel.getException());
                if (httpModel.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    wsStringCallback.onSuccess(httpModel);
                } else {
                    wsStringCallback.onFailure(httpModel.getResponse(), httpModel.getStatusCode(), httpModel.getException());
                }
            }
        }

    }


    /**
     * Same flow as UploadBrivotecDeviceData, with isPingData set and the MAC address passed in rather
     * than read from a device.
     */
    private class UploadBrivotecDevicePingData extends AsyncTask<String, String, HttpModel> {
        /**
         * Filled from the constructor; the MAC address comes in ready-made instead of from a
         * SmartDevice.
         */
        private String username, bdToken;
        private String filePath;
        private WSStringCallback wsStringCallback;
        private String MacAddress = null;

        public UploadBrivotecDevicePingData(String username, String bdToken, String MacAddress, String filePath, WSStringCallback wsStringCallback) {
            this.username = username;
            this.bdToken = bdToken;
            this.MacAddress = MacAddress;
            this.filePath = filePath;
            this.wsStringCallback = wsStringCallback;
        }

        @Override
        protected HttpModel doInBackground(String... params) {
            HttpModel httpModel = new HttpModel();
            try {
                MyBugfender.Log.e(TAG, "Uploading Brivotec Ping MacAddress : " + MacAddress);

                String mainUrl = CommonUtils.getURL();
                VHApiCallbackImpl vhApiCallback = new VHApiCallbackImpl(mainUrl, context);

                VHCommonApi vhCommonApi = new VHCommonApi();

                Map<String, RequestBody> queries = new HashMap<>();
                queries.put("isPingData", vhApiCallback.createStringPart("1"));

                httpModel = vhCommonApi.getUploadThirdPartyDeviceDataResponse(context, mainUrl, bdToken, username, vhApiCallback, Utils.getWIFIMacAddress(context), filePath, queries, 1, MacAddress);

                if (httpModel != null) {

                    MyBugfender.Log.e(TAG, "Brivotec Ping StatusCode : " + httpModel.getStatusCode() + " Response : " + httpModel.getResponse(), httpModel.getException());

                    // As with the data upload, the file is deleted only on 200 with a non-empty
                    // body whose JSON has success true.
                    if (httpModel.getStatusCode() == HttpURLConnection.HTTP_OK && !TextUtils.isEmpty(httpModel.getResponse())) {
                        JSONObject successjsonObject = new JSONObject(httpModel.getResponse());
                        if (successjsonObject.has("success") && successjsonObject.getBoolean("success")) {
                            MyBugfender.Log.e(TAG, "Uploaded Brivotec Ping " + MacAddress + " Successfully");
                            MyBugfender.Log.e(TAG, "Deleting Brivotec Ping Uploaded Device Data");

                            if (!TextUtils.isEmpty(filePath)) {
                                try {
                                    if (FileUtils.deleteFile(new File(filePath), null)) {
                                        MyBugfender.Log.e(TAG, "Deleting Brivotec Ping Uploaded JSON File");
                                    }
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                MyBugfender.Log.e(TAG, "Error uploading Brivotec Ping", e);
                httpModel.setException(e);
            }
            return httpModel;
        }

        @Override
        protected void onPostExecute(HttpModel httpModel) {
            super.onPostExecute(httpModel);
            if (httpModel != null) {
                MyBugfender.Log.e(TAG, "Brivotec Ping StatusCode : " + httpModel.getStatusCode() + " Response : " + httpModel.getResponse(), httpModel.getException());
                if (httpModel.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    wsStringCallback.onSuccess(httpModel);
                } else {
                    wsStringCallback.onFailure(httpModel.getResponse(), httpModel.getStatusCode(), httpModel.getException());
                }
            }
        }
    }

    /**
     * Offline, the user sees a short toast and the callback is not called, so callers waiting on
     * it get no result.
     */
    public synchronized void uploadBrivotecData(String username, String bdToken, SmartDevice device, String filePath, String lastEventsAndStatsTimestamp, WSStringCallback wsStringCallback) {
        if (Utils.isNetworkAvailable(context)) {
            new UploadBrivotecDeviceData(username, bdToken, device,
                    filePath, lastEventsAndStatsTimestamp, wsStringCallback)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(context, "Internet not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same network gate as uploadBrivotecData; the task runs on the shared thread pool so several
     * files can upload at once.
     */
    public synchronized void uploadBrivotecPingData(String username, String bdToken, String MacAddress, String filePath, WSStringCallback wsStringCallback) {
        if (Utils.isNetworkAvailable(context)) {
            new UploadBrivotecDevicePingData(username, bdToken, MacAddress,
                    filePath, wsStringCallback)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(context, "Internet not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After this call the context is null, so getAPIKey returns an empty string,
     * getCurrentAccessURL returns "PRODUCTION", getServerTimeoutInterval returns 60 and
     * isDataAvailableForUpload returns false. The database helper is shut down first, and any
     * error there is logged without stopping the method.
     */
    public void onDestroy() {
        try {
            SQLiteHelper.onDestroy();
            context = null;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }
}
