// Stand-in for the Bugfender remote-logging SDK facade (com.bugfender.sdk.Bugfender), which no registry
// here serves. It sends nothing anywhere: each log call goes to android.util.Log under its tag. With no
// server, the settings it is given (app key, debug switch, storage size, device strings) are not kept.
package com.bugfender.sdk;

import android.content.Context;
import android.util.Log;

public final class Bugfender {

    private static boolean crashReportingEnabled;

    private Bugfender() {
    }

    public static void init(Context context, String key, boolean debug) {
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

    public static void setMaximumLocalStorageSize(int bytes) {
    }

    public static void setDeviceString(String key, String value) {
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
