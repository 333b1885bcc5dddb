/*
 * Holds the result of one HTTP exchange: the URL, the status code, a text or binary response body
 * and any exception. Setting the status code also hands this model to Utils.getHttpModel along
 * with the SDK Context. Setting either body logs it through MyBugfender together with the current
 * status code, so the code should be set first for those logs to show it.
 */
package com.zendeto.androidlelibrary.model;

import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import java.net.HttpURLConnection;

public final class HttpModel {
    // Tag for logging
    private static final String TAG = HttpModel.class.getName();

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    private Exception exception = null;

    // interface functions
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url = null;

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess(){
        // Only 200 counts as success, so other 2xx codes return false.
        return statusCode == HttpURLConnection.HTTP_OK;
    }

    public boolean isUnauthorized(){
        return statusCode == HttpURLConnection.HTTP_UNAUTHORIZED;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;

        // The Context comes from SDKInsigma.init and stays null until that has been called.
        Utils.getHttpModel(SDKInsigma.getContext(), this);
    }

    private int statusCode = 0;

    public byte[] getPostBinary() {
        return postBinary;
    }

    public void setPostBinary(byte[] postBinary) {
        this.postBinary = postBinary;
        // The whole byte array is logged as hex, at level 3.
        MyBugfender.Log.d(TAG, "Status Code :" + getStatusCode() + " ResponseBinary : " + Utils.bytesToHex(postBinary), 3);
    }

    private byte[] postBinary = null;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
        // Only a shortened response is logged
        if(!TextUtils.isEmpty(response)) {
            // Only the local parameter is shortened; the field keeps the full text. A
            // 120-character response logs its first 49 characters, while one of 50 logs in full.
            response = (response.length()>50) ? response.substring(0, 49) : response;
        }else{
            // An empty response is logged as null.
            response = null;
        }

        MyBugfender.Log.d(TAG, "Status Code :" + getStatusCode() + " Response : " + response, 4);
    }

    private String response = null;

    // Urls
    private final static String UNASSIGNEDDEVICE_API = "Controllers/mobilev2/info/unassignedDevice2";
    private final static String WHITELISTDEVICE_API = "controllers/mobilev2/info/whiteListDevice";
}
