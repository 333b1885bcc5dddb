/*
 * Collects constants for identifying Bluetooth LE devices: MAC address prefixes with long
 * counterparts, 16-bit manufacturer IDs, 16-bit service UUIDs as ints, and full 128-bit service
 * UUIDs as ParcelUuid. The ParcelUuid fields are built by fromString when the class is first
 * initialised, while the int, long and String constants are inlined by the compiler.
 */
package com.zendeto.androidlelibrary.config;

import android.os.ParcelUuid;

public class SmartDeviceConfig {

    //MAC addressing of Smart Sensor Device
    public static final String MAC_48_E6_95_PREFIX                 = "48:E6:95";
    /**
     * The colon-free form of the prefix above, so a caller must use the form that matches how its
     * address string is written.
     */
    public static final String MAC_48_E6_95_PREFIX_WITHOUT_COLON   = "48E695";
    public static final long MAC_48_E6_95_SERIAL                  = 1138575L;
    public static final long MAC_48_E6_95_SERIAL_INTO_DECIMAL     = 80155179483136L;

    public static final String MAC_1C_CA_E3_PREFIX                 = "1C:CA:E3";
    public static final String MAC_1C_CA_E3_20_00_01               = "1C:CA:E3:20:00:01";
    public static final long MAC_1C_CA_E3_DECIMAL                  = 31657719406704L;

    /**
     * Each manufacturer ID is a 16-bit value written in hex, matching the suffix of its constant
     * name.
     */
    public static final int IBEACON_APPLE_MANUFACTURER_ID_004C     = 0x004C;
    public static final int NORDIC_ASA_MANUFACTURER_ID_0059        = 0x0059;

    public static final int BRIVOTEC_MANUFACTURER_ID_05B2             = 0x05B2;
    public static final int EBEST_MANUFACTURER_ID_0437             = 0x0437;
    public static final int SOLLATEK_MANUFACTURER_ID_5678          = 0x5678;
    public static final int INSIGMA_MANUFACTURER_ID_046A           = 0x046A;

    /**
     * 16-bit UUIDs held as bare ints, unlike the ParcelUuid constants below, which hold full
     * 128-bit values.
     */
    public static final int SERVICE_UUID_9E83                      = 0x9E83;
    public static final int SERVICE_UUID_FF3F                      = 0xFF3F;

    /**
     * FEAA and 1800 sit inside the Bluetooth base UUID, the standard way to widen a 16-bit UUID to
     * 128 bits, while the DFU UUID is a full custom value.
     */
    public static final ParcelUuid EDDYSTONE_UID_SERVICE = ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB");
    public static final ParcelUuid DFU_SERVICE = ParcelUuid.fromString("00001530-1212-EFDE-1523-785FEABCD123");
    public static final ParcelUuid WELLINGTON_SERVICE = ParcelUuid.fromString("00001800-0000-1000-8000-00805F9B34FB");
    /**
     * All 128 bits are set.
     */
    public static final ParcelUuid MASK_SERVICE = ParcelUuid.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF");

}
