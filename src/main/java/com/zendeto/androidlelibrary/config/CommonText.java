/*
 * Holds fixed display and status labels as public string constants, mostly literals. Four labels
 * take their text from SmartDeviceType device types instead of a literal.
 */
package com.zendeto.androidlelibrary.config;

import com.zendeto.androidlelibrary.ble.SmartDeviceType;

public class CommonText
{
    /**
     * The labels are exact, case-sensitive texts. For example, "No Pic" has a space but "NoImg"
     * has none, and "Standby" differs in case from "StandBy Status".
     */
    public static final String COMMON_TEXT_IN_RANGE = "In range";
    public static final String COMMON_TEXT_NO_PIC = "No Pic";
    public static final String COMMON_TEXT_NO_IMG = "NoImg";
    public static final String COMMON_TEXT_PRODUCT_DISTRIBUTION = "Product Distribution";
    public static final String COMMON_TEXT_TOO_HOT = "Too Hot";
    public static final String COMMON_TEXT_TOO_LOW = "Too Low";
    public static final String COMMON_TEXT_SOS = "SoS";
    public static final String COMMON_TEXT_HEALTH = "Health";
    public static final String COMMON_TEXT_DOOR_TIMEOUT = "Door Timeout";
    public static final String COMMON_TEXT_CLOSE = "Close";
    public static final String COMMON_TEXT_OPEN = "Open";
    public static final String COMMON_TEXT_MOTION = "Motion";
    public static final String COMMON_TEXT_PIC = "Pic";
    public static final String COMMON_TEXT_IMG = "Img";
    public static final String COMMON_TEXT_IMAGE = "Image";
    /**
     * These four are set by method calls, not literals, so they are not compile-time constants.
     * They are computed when CommonText is initialized, which also initializes SmartDeviceType.
     */
    public static final String COMMON_TEXT_WELLINGTON = SmartDeviceType.Wellington.getDeviceType();
    public static final String COMMON_TEXT_THINC = SmartDeviceType.ThincBeacon.getDeviceType();
    public static final String COMMON_TEXT_BRIVOTEC = SmartDeviceType.BrivotecPJBT.getDeviceType();
    public static final String COMMON_TEXT_NEXO = SmartDeviceType.NexoEms100.getDeviceType();
    public static final String COMMON_TEXT_STANDBY = "Standby";
    public static final String COMMON_TEXT_PURE = "Pure";
    public static final String COMMON_TEXT_BRIGHT = "Bright";
    public static final String COMMON_TEXT_DARK = "Dark";

    public static final String COMMON_TEXT_STANDBY_STATUS = "StandBy Status";
    public static final String COMMON_TEXT_TAKE_PICTURE_STATUS = "Take Picture Status";

}
