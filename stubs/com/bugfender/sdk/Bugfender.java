// Stand-in for the Bugfender remote-logging SDK facade (com.bugfender.sdk.Bugfender), which no registry
// here serves. It sends nothing anywhere: each log call goes to android.util.Log under its tag, and the
// settings the SDK is given (app key, crash reporting, local storage size, device strings) are kept in memory.
package com.bugfender.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Bugfender {

    private static Context appContext;
    private static String appKey;
    private static boolean printToLogcat;
    private static boolean crashReportingEnabled;
    private static int maximumLocalStorageSize;
    private static final Map<String, String> deviceStrings = new ConcurrentHashMap<>();

    private Bugfender() {
    }

    public static synchronized void init(Context context, String key, boolean debug) {
        appContext = context.getApplicationContext();
        appKey = key;
        printToLogcat = debug;
    }

    /**
     * Uncaught exceptions are written to logcat under the "Bugfender" tag, then handed on to the
     * handler that was in place before. Calling it again installs nothing more.
     */
    public static synchronized void enableCrashReporting() {
        if (crashReportingEnabled) {
            return;
        }
        crashReportingEnabled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e("Bugfender", "Crash in thread " + thread.getName(), throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static synchronized void setMaximumLocalStorageSize(int bytes) {
        maximumLocalStorageSize = bytes;
    }

    public static void setDeviceString(String key, String value) {
        deviceStrings.put(key, value);
    }

    public static void t(String tag, String message) {
        Log.v(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
