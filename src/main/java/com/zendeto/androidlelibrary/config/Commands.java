/*
 * Defines the single-byte command codes sent to a BLE device, each paired with a boolean flag.
 * Callers pick a constant and read its code through getByte for the wire or getCommandsIndex as an
 * int. The flag is only stored and returned by getCommandsSequence. Codes are not unique: several
 * constants share one value, so a received code cannot be mapped back to a single constant, and
 * the constant itself must be kept.
 */
package com.zendeto.androidlelibrary.config;

public enum Commands {

    /**
     * This block uses codes from 0x01 up to 0x26, all below 0x80, so getByte returns them
     * unchanged as positive bytes.
     */
    SET_CHANGE_PASSWORD(0X01, true),
    SET_INTERVAL(0X02, true),
    SET_REAL_TIME_CLOCK(0X03, true),
    SET_GPS_LOCATION(0X04, true),
    SET_MAJOR_MINOR_VERSION(0X05, true),
    SET_IBEACON_UUID(0X06, true),
    SET_SERIAL_NUMBER(0X07, false),
    SET_ADVERTISING_PERIOD(0X08, true),
    SET_SENSOR_THRESHOLD(0X09, true),
    SET_STANDBY_MODE(0X0A, true),
    SET_DOOR_OPEN_ANGLE(0X0B, true),
    SET_CAMERA_SETTING(0x0C, true),
    ENABLE_TAKE_PICTURE(0X0D, true),
    SET_CAMERA_FACTORY_DEFAULT_SETTING(0X0E, true),
    SET_MAC_ADDRESS(0X0F, true),
    READ_CALIBRATE_GYRO(0X10, true),
    SET_DEEP_SLEEP(0X11, true),
    SET_CAMERA2_SETTING(0X12, true),
    DELETE_IMAGE(0X13, true),
    SET_ENERGY_METER_CALIBRATION(0X14, true),
    SET_RELAY_STATUS(0X15, true),
    SET_PROGRAMMING_PARAMETERS(0X16, true),
    SET_SH_APN(0X17, true),
    /**
     * Shares 0x17 with SET_SH_APN above and GET_SMART_HUB_WIFI_SSID_AND_PASSWORD below, so these
     * three send the same byte.
     */
    SET_NB_IOT_CONFIG(0X17, true),
    SET_BOTTLE_DIAMETER(0X18, true),
    SET_EDDYSTONE(0X19, false),
    SET_LORA_TAG_CONFIGURATION(0X1A, false),
    SET_GLOBAL_TX_POWER(0X1B, false),
    SET_DOOR_OPEN_COUNT(0X1C, true),
    SET_ENERGY_SAVING_MODE(0X1D, true),
    SET_WATER_METER_CONFIG(0X20, true),
    CONTROL_EVENT(0X23, true),
    SET_ASSOSIATION_PARAMETERS(0X24, false),
    CHANGE_LEVEL_PASSWORD(0X25, false),
    DEVICE_FW_UPGRADE_USING_HUB(0X26,false),

    /**
     * From here codes start at 0x80, which no longer fits a signed byte: getByte returns -128 for
     * 0x80 and -102 for 0x9A.
     */
    FETCH_DATA(0x80, true),
    FIRMWARE_DETAIL(0X81, true),
    CURRENT_TIME(0X82, true),
    RESTART_DEVICE(0X83, true),
    RESET_DEVICE(0X84, true),
    CURRENT_SENSOR_DATA(0X85, true),
    EVENT_COUNT(0X86, true),
    LATEST_N_EVENTS(0X87, true),
    ERASE_EVENT_DATA(0X88, true),
    SOUND_BUZZER(0X89, true),
    SET_VALIDATE_PASSWORD(0X8A, true),
    READ_CONFIGURATION_PARAMETER(0X8B, true),
    READ_IMAGE_DATA(0x8C, true),
    READ_IMAGE_SPECIFIC_SEQUENCE(0x8D, true),
    SET_DEVICE_IN_DFU(0x8E, true),
    TAKE_PICTURE(0X8F, true),
    READ_GYROSCOPE_DATA(0X90, true),
    READ_CAMERA_SETTING(0X91, true),
    READ_AVAILABLE_UNREAD_EVENT(0X92, true),
    MODIFY_LAST_READ_EVENT_INDEX(0X93, true),
    READ_LATITUDE_LONGITUDE(0X94, true),
    READ_OLDEST_N_EVENT(0X95, true),
    READ_CAMERA2_SETTING(0X96, true),
    READ_ENERGY_METER_ALL_PARAMETER(0X97, true),
    READ_IMAGE_FILE_TABLE(0X98, true),
    /**
     * DFU, READ_STANDBY_STATUS and READ_TAKE_PICTURE_STATUS use -1, -2 and -3. getByte turns these
     * into 0xFF, 0xFE and 0xFD, while getCommandsIndex keeps them negative.
     */
    DFU(-1, true),
    STM_DFU(0X99, true),
    READ_ALL_PROGRAMMING_PARAMETERS(0X9A, true),
    GET_DISTANCE(0X9B, true),
    GET_SH_APN(0X9C, true),
    /**
     * 0x9C is shared by three constants, so the byte alone does not tell them apart.
     */
    GET_SMART_HUB_WIFI_BLE_MAC(0X9C, false),
    SET_SMART_HUB_WIFI_SSID_AND_PASSWORD(0X9C, false),
    READ_EDDYSTONE(0X9D, false),
    READ_GLOBAL_TX_POWER(0X9E, false),
    GET_LORA_TAG_CONFIGURATION(0X9F, false),
    READ_STANDBY_STATUS(-2, true),
    READ_TAKE_PICTURE_STATUS(-3, true),
    READ_ENERGY_SAVING_VALUE(0XA1, true),
    READ_DIAGNOSTIC_PARAMETER(0XA0, true),
    GET_SERIAL_NUMBER_OF_DEVICE(0XA2, true),
    READ_WATER_METER_CONFIG(0XA6, true),
    READ_FFA_PARAMETER(0XA8, true),
    READ_ASSOCIATION_PARAMETER(0XA9, false),
    PROVIDE_MULTIPLE_PASSWORD(0XAA, true),
    GET_DFU_MACADDRESS(0XAC, true),
    /**
     * Enable and disable send the same byte, 0x27.
     */
    ENABLE_MULTI_PASSWORD(0X27, false),
    DISABLE_MULTI_PASSWORD(0X27, false),

    /**
     * 0xAE is reused by every read-style constant paired with a 0x29 write in this section,
     * covering diagnostic interval, battery timeout, change log, PIR counts and cooler lock days.
     */
    READ_DIAGNOSTIC_EVENT_INTERVAL(0XAE, false),
    WRITE_DIAGNOSTIC_EVENT_INTERVAL(0X29, false),

    READ_BATTERY_MODE_TIMEOUT(0XAE, false),
    WRITE_BATTERY_MODE_TIMEOUT(0X29, false),

    READ_FCR_PARAMETERS(0XA5, false),
    GUIDE_BOX_LENGTH_AND_WIDTH(0XAF, false),
    SET_GUIDE_BOX_LENGTH_AND_WIDTH(0X2A, false),
    SET_CALIBRATE_DEVICE(0X2A, false),
    CHANGE_FFMB_PARAMETER_VALUE(0X22, false),
    GET_INSIGMA_FRAME_POWER_SAVING_PARA(0XAD, false),
    READ_EMD_PARAMETERS(0XA3, false),
    GET_CHANGE_LOG(0XAE, false),
    SET_CHANGE_LOG(0X29, false),
    READ_EVENT_X_TO_Y(0XAB, false),
    SET_INSIGMA_FRAME_POWER_SAVING_PARA(0X28, false),
    GET_SMART_HUB_WIFI_SSID_AND_PASSWORD(0X17, false),
    GET_PIR_COUNTS(0XAE, false),
    SET_PIR_COUNTS(0X29, false),
    GET_COOLER_LOCK_DAYS(0XAE, false),
    SET_COOLER_LOCK_DAYS(0X29, false),
    SET_COOLER_VENDING_PARA(0X2B, true),
    GET_COOLER_VENDING_STATUS(0XB0, false),
    SET_DATA_PACKET_SIZE(0X24, false),
    SET_FDE_PARAMETERS(0X1F, false);

    /**
     * The false default is always replaced, because the only constructor assigns this field.
     */
    private boolean CommandsSequence = false;
    private int CommandsIndex;

    Commands(int i, boolean sWriteCommandsSequence)
    {
        this.CommandsIndex = i;
        this.CommandsSequence = sWriteCommandsSequence;
    }

    /**
     * Narrowing keeps the low eight bits. For example, 0xAC (172) becomes -84, which is still sent
     * as 0xAC.
     */
    public byte getByte()
    {
        return (byte) CommandsIndex;
    }

    /**
     * Returns the full int, so it stays positive for codes of 0x80 and above and negative for -1
     * to -3, unlike getByte.
     */
    public int getCommandsIndex()
    {
        return CommandsIndex;
    }

    public boolean getCommandsSequence()
    {
        return CommandsSequence;
    }
}
