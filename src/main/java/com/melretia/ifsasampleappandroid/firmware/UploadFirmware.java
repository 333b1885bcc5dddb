/*
 * Reports a device's firmware version to the portal without blocking the main thread.
 * uploadFirmware drops a blank version and raises isUploadInProgress. It then runs
 * getUploadFirmwareResponse on an io thread, which builds the form fields and posts them through
 * ApiCallbackImpl.callFirmwareUpload. The HttpModel comes back on the main thread, where dispose()
 * lowers the flag and parseUploadFirmwareResponse checks the status and JSON before mapping the
 * body. The flag and the stored Disposable are the state shared between calls.
 */
package com.melretia.ifsasampleappandroid.firmware;

import android.content.Context;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.melretia.ifsasampleappandroid.networkUtils.ApiCallbackImpl;
import com.melretia.ifsasampleappandroid.networkUtils.ApiConstants;
import com.melretia.ifsasampleappandroid.utils.CommonUtils;
import com.google.gson.Gson;
import com.zendeto.androidlelibrary.model.HttpModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDeviceFirmwareDetailsModel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadFirmware {
    private static final String TAG = "UploadFirmware";
    private Disposable uploadFirmwareDisposable;
    /**
     * True from the start of uploadFirmware until the request succeeds or fails. A blank version
     * never sets it, so callers can read it to decide whether another upload may start.
     */
    public boolean isUploadInProgress = false;

    /**
     * synchronized covers only this setup, because the request runs later on an io thread; callers
     * that want one upload at a time must check isUploadInProgress themselves.
     */
    public synchronized void uploadFirmware(final Context context, final String deviceMacAddress,
                                            final String serialNumber, final String firmwareVersion) {
        // TextUtils.isEmpty treats both null and "" as blank, so neither reaches the server and
        // the flag stays as it was.
        if (TextUtils.isEmpty(firmwareVersion)) {
            MyBugfender.Log.d(TAG, "Firmware version is blank cannot upload to the portal");
            return;
        }
        isUploadInProgress = true;
        MyBugfender.Log.d(TAG, "Process has been started");
        // subscribeOn puts the callable on an io thread wherever it sits in the chain, and
        // observeOn delivers the callbacks on the main thread. RxJava 2 does not allow null as a
        // value, so a null from getUploadFirmwareResponse arrives as onError.
        Single.fromCallable(() -> getUploadFirmwareResponse(context, deviceMacAddress, serialNumber, firmwareVersion))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<HttpModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in a field, so each new upload overwrites the handle of the one
                        // before it.
                        uploadFirmwareDisposable = d;
                    }

                    @Override
                    public void onSuccess(HttpModel httpModel) {
                        dispose();
                        parseUploadFirmwareResponse(context, httpModel, deviceMacAddress, firmwareVersion);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is not logged here; exceptions thrown inside
                        // getUploadFirmwareResponse are logged there before it returns null.
                        dispose();
                    }
                });
    }

    private void dispose() {
        isUploadInProgress = false;
        if (uploadFirmwareDisposable != null && !uploadFirmwareDisposable.isDisposed()) {
            boolean isDisposed = uploadFirmwareDisposable.isDisposed();
        }
    }

    private HttpModel getUploadFirmwareResponse(Context context, String deviceMacAddress, String serialNumber,
                                                String firmwareVersion
    ) {
        try {
            Map<String, String> data = new HashMap<>();
            // The token and user name are read from static CommonUtils fields when the io thread
            // runs, not when uploadFirmware was called.
            data.put(ApiConstants.RQ_KEY.BD_TOKEN, CommonUtils.bdToken);
            data.put(ApiConstants.RQ_KEY.USERNAME, CommonUtils.userName);
            data.put(ApiConstants.RQ_KEY.SERIAL, serialNumber);
            data.put(ApiConstants.RQ_KEY.MAC_ADDRESS_FW, deviceMacAddress);
            data.put(ApiConstants.RQ_KEY.FIRMWARE, firmwareVersion);
            // Request time as milliseconds since the Unix epoch, sent as a decimal string.
            data.put(ApiConstants.RQ_KEY.EPOCH_DATE_TIME, String.valueOf(System.currentTimeMillis()));
            MyBugfender.Log.d(TAG, "Request Data => " + data);
            // The same base URL configures the shared ApiClient and prefixes the URL recorded in
            // the HttpModel. This io thread blocks until the response arrives or the 200-second
            // timeouts set in callFirmwareUpload expire.
            return new ApiCallbackImpl(CommonUtils.getURL(), context).callFirmwareUpload(CommonUtils.getURL(), data);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return null;
    }

    private void parseUploadFirmwareResponse(Context context, HttpModel model, String deviceMacAddress, String firmwareVersion) {
        if (model != null) {
            // Only an exact 200 is parsed; every other code, other 2xx codes included, is just
            // logged.
            if (model.getStatusCode() == 200) {
                // A 200 whose body is not valid JSON falls through without a log line.
                if (CommonUtils.isJSONValid(model.getResponse())) {
                    MyBugfender.Log.d(TAG, "Response => " + model.getResponse());
                    UploadFirmwareModel uploadFirmwareResponse = new Gson().fromJson(model.getResponse(), UploadFirmwareModel.class);
                }
            } else {
                MyBugfender.Log.d(TAG, "Response Status Code => " + model.getStatusCode());
            }
        } else {
            MyBugfender.Log.d(TAG, "Response HttpModel is null");
        }
    }


    /**
     * Looks up rows whose DeviceMacAddress matches. When there is at least one, it sets the
     * firmware version on the first row in memory, then deletes every row for that MAC with a raw
     * SQL statement. Any exception, from the lookup as well, is logged and not rethrown.
     */
    private void updateRecord(Context context, String macAddress, boolean isUploadedOnServer, String firmwareVersion) {
        try {
            SqLiteSmartDeviceFirmwareDetailsModel sqLiteSmartDeviceFirmwareDetailsModel = new SqLiteSmartDeviceFirmwareDetailsModel();
            List<SqLiteSmartDeviceFirmwareDetailsModel> sqLiteSmartDeviceFirmwareDetailsModelList = sqLiteSmartDeviceFirmwareDetailsModel.list(
                    context, 0, "DeviceMacAddress = ? ",
                    new String[]{macAddress});
            if (!sqLiteSmartDeviceFirmwareDetailsModelList.isEmpty()) {
                sqLiteSmartDeviceFirmwareDetailsModel = sqLiteSmartDeviceFirmwareDetailsModelList.get(0);
                sqLiteSmartDeviceFirmwareDetailsModel.setFirmwareVersion(firmwareVersion);
                // MAC address is quoted and escaped as an SQL string literal
                sqLiteSmartDeviceFirmwareDetailsModel.delete(context, "delete from SmartDeviceFirmwareDetails where DeviceMacAddress = '"
                        + String.valueOf(macAddress).replace("'", "''") + "'"
                );
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

}
