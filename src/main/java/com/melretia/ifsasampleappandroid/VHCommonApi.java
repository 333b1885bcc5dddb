/*
 * Sends a multipart upload of third-party device data through the callback object. It adds
 * credentials, gateway MAC, an encryption flag and an optional text file to the caller's body map.
 * Request headers carry the app label and version, which the two helpers read from the package
 * manager, plus a fixed SDK version. Any exception along the way is logged and results in an empty
 * HttpModel instead of propagating.
 */
package com.melretia.ifsasampleappandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.melretia.ifsasampleappandroid.networkUtils.VHApiCallbackImpl;
import com.melretia.ifsasampleappandroid.utils.FileUtils;
import com.zendeto.androidlelibrary.ifsa.SDKUtils;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VHCommonApi {

    private static final String TAG = "VHCommonApi";

    public HttpModel getUploadThirdPartyDeviceDataResponse(Context context, String BaseUrlData, String token,
                                                           String userName, VHApiCallbackImpl apiCallBack,
                                                           String gwMac, String fileData, Map<String, RequestBody> body,
                                                           int encryptionEnable, String tag) {
        try {
            String url = BaseUrlData + "controllers/DataUploadWellington.ashx?";

            String encryptedToken = SDKUtils.getEncryption(token);
            String encryptedUserName = SDKUtils.getEncryption(userName);

            String qToken = token;
            String qUserName = userName;

            // Only the value 1 switches to the encrypted token and user name. Any other value
            // sends them as given while isEncrypted still reports that raw value, e.g. 2 sends
            // plain values with isEncrypted set to 2.
            if (encryptionEnable == 1) {
                qToken = encryptedToken;
                qUserName = encryptedUserName;
            }

            Map<String, String> headers = new HashMap<>();
            headers.put("appName", getAppName(context));
            headers.put("appVersion", getAppVersion(context));
            // String.valueOf(4.2F) produces "4.2".
            headers.put("sdkVersion", String.valueOf(4.2F));

            // The caller's map is changed in place; these four keys replace any entries already
            // stored under the same names.
            body.put("bdToken", apiCallBack.createStringPart(qToken));
            body.put("userName", apiCallBack.createStringPart(qUserName));
            body.put("gwMAC", apiCallBack.createStringPart(gwMac));
            body.put("isEncrypted", apiCallBack.createStringPart(String.valueOf(encryptionEnable)));

            MultipartBody.Part dataFile = null;

            // A null, empty or nonexistent path leaves dataFile null, and that null is passed on
            // as the file part.
            if (fileData != null && !fileData.isEmpty()) {
                File file = new File(fileData);
                if (file.exists()) {
                    // Logs the file length and its first 50 characters under the caller's tag
                    // before attaching the file as text/plain under the name Data.
                    MyBugfender.Log.d(TAG, tag + " L: " + file.length() + " F50: " + FileUtils.readFirst50CharFromFile(file));
                    dataFile = apiCallBack.createFilePart("Data", MediaType.parse("text/plain"), file);
                }
            }
            return apiCallBack.uploadThirdPartyDeviceData(url, headers, body, dataFile);

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        // Reached only after an exception, so the caller gets a default HttpModel.
        return new HttpModel();
    }


    /**
     * Uses the non-localized label when labelRes is 0, otherwise the localized label resource, and
     * falls back to loadLabel if that gives an empty string. A null context yields "", and an
     * exception keeps whatever value was assigned before it.
     */
    private String getAppName(Context context) {
        String appName = "";
        if (context != null) {
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    int stringId = applicationInfo.labelRes;
                    appName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
                    if (TextUtils.isEmpty(appName)) {
                        appName = (String) applicationInfo.loadLabel(context.getPackageManager());
                    }
                } else {
                    // When getApplicationInfo returns null, asks the package manager again and
                    // uses "Unknown" if the package cannot be found.
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo appInfo;
                    try {
                        appInfo = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        appInfo = null;
                    }
                    appName = (String) (appInfo != null ? pm.getApplicationLabel(appInfo) : "Unknown");
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, "App Name not found", e);
            }
        }
        return appName;
    }

    /**
     * Returns this package's versionName, or "" for a null context or any lookup failure.
     */
    private String getAppVersion(Context context) {
        if (context != null) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
                return pInfo.versionName;
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, "App Version name not found", e);
            }
        }
        return "";
    }
}
