package com.zendeto.androidlelibrary.init;

import android.content.Context;

import com.bugfender.sdk.MyBugfender;

/**
 * Initialization class of the SDK, this class must be initialized before using the SDK.
 */
public class SDKInsigma {

    /**
     * Static state shared by the whole process. Each init call replaces both values, and
     * getContext returns null until one of them has run.
     */
    private static Context sContext;
    private static boolean isDebug;

    /**
     * Initialize SDK, by default Debug Enable
     *
     * @param context The caller application Context
     */
    public static void init(Context context) {

        sContext = context;
        isDebug = true;
        MyBugfender.init(context,false);
    }

    /**
     * Initialize SDK with the given debug mode.
     *
     * @param context The caller application Context
     * @param enableDebug To set Debug mode or not
     */
    public static void init(Context context, boolean enableDebug) {

        sContext = context;
        // The same enableDebug value goes to the flag that isDebug returns and to
        // MyBugfender.init.
        isDebug = enableDebug;
        MyBugfender.init(context,enableDebug);
    }


    /**
     * Get the Context used in SDK
     *
     * @return Context
     */
    public static Context getContext() {
        return sContext;
    }


    /**
     *  Return current debug status.
     *
     * @return True if debug mode else False.
     */
    public static boolean isDebug() {
        return isDebug;
    }


}
