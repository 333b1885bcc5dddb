/*
 * Maps a server index to a base URL and supplies the index constants, name prefixes and display
 * labels that go with it. getServerURL switches on the PrefixIndex values, and getServerName lists
 * labels in the same order, so position i of that array names index i.
 */
package com.zendeto.androidlelibrary.config;

public final class UrlPrefixUtils {

    private static final String TAG = UrlPrefixUtils.class.getName();

    /**
     * Values run from 0 to 7 without gaps, which lets them serve as positions in the getServerName
     * array.
     */
    public final static class PrefixIndex {

                // index for prefix to build URL

                public static final int PRODUCTION  = 0;
                public static final int STAGING     = 1;
                public static final int QA          = 2;
                public static final int DEVELOPMENT = 3;
                public static final int TEST        = 4;
                public static final int SWIRE       = 5;
                public static final int QASWIRE     = 6;
                public static final int VISIONIOT   = 7;

    }

    /**
     * There is no entry for PRODUCTION, and each prefix that is present ends in a colon.
     */
    public final static class PrefixName {

                // name prefix per server

                public static final String STAGING     = "stg:";
                public static final String QA          = "qa:";
                public static final String DEVELOPMENT = "dev:";
                public static final String TEST        = "test:";
                public static final String SWIRE       = "sw:";
                public static final String QASWIRE     = "swqa:";
                public static final String VISIONIOT   = "vi:";

    }

    /**
     * Builds a new array on each call, so a caller may change it without affecting later calls;
     * getServerName()[PrefixIndex.QA] gives QA.
     */
    public final static String[] getServerName() {
        return new String[] { "PRODUCTION", "STAGING", "QA", "DEVELOPMENT", "TEST", "SWIRE", "QASWIRE", "VISIONIOT" };
    }

    /**
     * PRODUCTION (0) has no case of its own and reaches default, as does any index outside 1 to 7.
     * Example: 3 gives the development URL, while 0, 8 or -1 give the default one.
     */
    public final static String getServerURL(int index) {

        // Every branch overwrites this value, so the method never returns an empty string.
        String result = "";

        switch (index) {
            case PrefixIndex.STAGING:
                result = "https://portal-stg.iot-portal.example/";
                break;
            case PrefixIndex.QA:
                result = "https://portal-qa.iot-portal.example/";
                break;
            case PrefixIndex.DEVELOPMENT:
                result = "https://portal-dev.iot-portal.example/";
                break;
            case PrefixIndex.TEST:
                result = "https://test.device-cloud.example/";
                break;
            case PrefixIndex.SWIRE:
                result = "https://portal.regional-cloud.example/";
                break;
            case PrefixIndex.QASWIRE:
                result = "https://portal-qa.regional-cloud.example/";
                break;
            case PrefixIndex.VISIONIOT:
                result = "https://virtualhub.global-cloud.example/";
                break;
            default:
                result = "https://portal.iot-portal.example/";
                break;
        }

        return result;

    }
}
