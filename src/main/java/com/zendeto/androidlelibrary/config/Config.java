/*
 * Holds shared server settings: timeout values, media type and charset strings. It also resolves
 * the base server URL from a prefix index.
 */
package com.zendeto.androidlelibrary.config;

import android.content.Context;

public class Config
{
    private static final String TAG = "Config";

    /**
     * Each value is its suffix times 1000, such as 45 for 45000, matching milliseconds.
     */
    public static final int SERVER_TIMEOUT_45 = 45000;
    public static final int SERVER_TIMEOUT_60 = 60000;
    public static final int SERVER_TIMEOUT_120 = 120000;
    public static final int SERVER_TIMEOUT_200 = 200000;

    /**
     * The result depends only on prefix_index, which is passed to UrlPrefixUtils.getServerURL. The
     * context argument is not read.
     */
    public static String getBaseURL(Context context, int prefix_index)
    {
        return UrlPrefixUtils.getServerURL(prefix_index);
    }


    public static final class MEDIA_TYPE
    {
        public static final String TEXT_PLAIN = "text/plain";
        public static final String OCTET_STREAM = "application/octet-stream";
    }

    public static final class CHARSET
    {
        public static final String UTF_8 = "UTF-8";
    }
}
