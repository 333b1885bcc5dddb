/*
 * Adds a User-Agent header to every request that passes through this OkHttp interceptor, and
 * rebuilds the value on each call from the stored Context. The value combines the app label, the
 * version name and code, the package name, and the device manufacturer, model, SDK level and
 * release. It is then URL-encoded as UTF-8. intercept copies the original request, adds the header
 * and hands the copy on to the chain. When building the value fails, an empty string is used as
 * the header value.
 */
package com.melretia.ifsasampleappandroid.networkUtils.intercepter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bugfender.sdk.MyBugfender;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentIntercepter implements Interceptor {

    private Context context;

    private final static String TAG = "UserAgentIntercepter";

    public UserAgentIntercepter(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder();
        // addHeader appends, so a User-Agent already on the original request is kept next to this
        // one.
        requestBuilder.addHeader("User-Agent", buildUserAgent(context));
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    /**
     * Build User-Agent to identify client request source
     *
     * @return User-Agent
     */
    private String buildUserAgent(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                String userAgent;
                String packageName = context.getPackageName();
                String appName;
                String versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
                int versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;

                ApplicationInfo applicationInfo = context.getApplicationInfo();
                int labelRes = applicationInfo.labelRes;
                // A labelRes of 0 means the manifest label is a literal string; if
                // nonLocalizedLabel is also null, toString throws and the catch below returns an
                // empty value.
                if (labelRes == 0) {
                    appName = applicationInfo.nonLocalizedLabel.toString();
                } else {
                    appName = context.getString(labelRes);
                }

                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
                String androidVersion = Build.VERSION.RELEASE;

                // format: appName / versionName(versionCode) packageName(manufacturer model SDK sdkVersion Android androidVersion)
                userAgent = appName + " / " + versionName + "(" + versionCode + ") " + packageName + "(" + manufacturer + " " + model + " SDK " + sdkVersion + " Android " + androidVersion + ")";
                // URLEncoder turns spaces into '+' and '/', '(' and ')' into %2F, %28 and %29, so
                // "My App / 1.0(3)" becomes "My+App+%2F+1.0%283%29" and the header stays ASCII.
                userAgent = URLEncoder.encode(userAgent, StandardCharsets.UTF_8.name());

                return userAgent;
            }

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return "";
        }
        // Reached only when getPackageManager returned null.
        return "";
    }
}
