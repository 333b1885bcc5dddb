package com.torneren.thirdpartysdk.general;

/**
 * Compile-time switches for third-party device support. BRIVOTEC_ENABLE gates the Brivotec check in
 * OtherDeviceCheck.
 */
public class OtherDeviceControl {
    public static final boolean BRIVOTEC_ENABLE = true;
    public static final boolean NEXO_ENABLE = false;
    public static final boolean THINC_ENABLE = false;
    public static final boolean WELLINGTON_ENABLE = false;
}
