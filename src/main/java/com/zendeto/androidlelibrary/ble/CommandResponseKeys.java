/*
 * Defines public String constants and nothing else: there are no methods and no logic that reads
 * or checks them. Each field is a compile-time constant, so javac copies its value into any class
 * that uses it, and a changed value only reaches those classes after they are recompiled. Values
 * come in two styles, spaced words with capitals such as "Status" and lowercase snake_case such as
 * "kw_active_power", so a value cannot be rebuilt from its constant name. No two values are equal,
 * so every constant can be its own case label in one switch on a String.
 */
package com.zendeto.androidlelibrary.ble;

/**
 * The class has only the implicit public no-argument constructor and no instance fields, so an
 * instance offers nothing the static fields do not.
 */
public class CommandResponseKeys {

    /**
     * Values in this first block use spaced words with capitals; String.equals is case-sensitive,
     * so "status" would not match this value, while equalsIgnoreCase would.
     */
    public static final String KEY_STATUS = "Status";
    /**
     * The constant name ends in _KEY, but the value is just "PIR Counts".
     */
    public static final String KEY_PIR_COUNTS_KEY = "PIR Counts";
    public static final String KEY_TEMPERATURE = "Temperature";
    public static final String KEY_LIGHT = "Light";
    /**
     * The value begins with the plural "Numbers" though the name says NUMBER; text compared
     * against it must carry that exact wording.
     */
    public static final String KEY_NUMBER_OF_STORED_EVENTS = "Numbers of stored events";
    public static final String KEY_UPLOAD_EVENT = "Upload Event";
    public static final String KEY_GPS_INTERVAL = "GPS Interval";
    public static final String KEY_GPRS_INTERVAL = "GPRS Interval";
    public static final String KEY_HEALTH_INTERVAL = "Health Interval";
    /**
     * The two Wifi values differ in capitals, with "ssid" lowercase and "Password" capitalised, so
     * matching text must copy each one letter for letter.
     */
    public static final String KEY_WIFI_SSID = "Wifi ssid";
    public static final String KEY_WIFI_PASSWORD = "Wifi Password";
    public static final String KEY_UPLOAD_IMAGE = "Upload Image";
    /**
     * These two values are written all in capitals with spaces, unlike the mixed-case Smart
     * Gateway values a few lines below.
     */
    public static final String KEY_SET_SH_APN = "SET SH APN";
    public static final String KEY_SET_SH_URL = "SET SH URL";
    public static final String KEY_TOTAL_EVENT = "Total event";
    public static final String KEY_STORE_IMAGE = "Store Image";
    public static final String KEY_TOTAL_SD_VERSION_DATA_PACKET = "Total SD version data packet";
    public static final String KEY_TOTAL_PING_DATA_PACKET = "Total ping data packet";
    /**
     * The names say SMARTHUB while the values say "Smart Gateway"; the two count constants below
     * keep "Smarthub" in their values, so the two spellings are separate keys.
     */
    public static final String KEY_SMARTHUB_URL = "Smart Gateway URL";
    public static final String KEY_SMARTHUB_APN = "Smart Gateway APN";
    public static final String KEY_SMART_URL_COUNT = "Smarthub URL Count";

    public static final String KEY_ONLY_HUB_EVENT = "Only Hub Event";
    public static final String   KEY_NODE_ACTIVATION = "Node Activation";
    public static final String   KEY_SMART_APN_COUNT = "Smarthub APN Count";
    public static final String   KEY_IMAGE_CAPTURE_INTERVAL = "Image Capture Interval";
    /**
     * "Total Hub Event" and the earlier "Total event" are different strings, differing in both
     * wording and capitals.
     */
    public static final String KEY_TOTAL_HUB_EVENT = "Total Hub Event";
    public static final String    KEY_MOTION_STOP_INTERVAL = "Motion Stop Interval";
    public static final String   KEY_GPS_WITH_MOTION_INTERVAL = "GPS with motion Interval";
    public static final String   KEY_GPS_WITHOUT_MOTION_INTERVAL = "GPS without motion Interval";
    public static final String KEY_MESSAGE_TYPE = "Message Type";

    /**
     * From here most values switch to lowercase snake_case, starting with short unit-style tokens
     * such as "kwh" and "kvarh".
     */
    public static final String KEY_KWH = "kwh";
    public static final String KEY_KW_ACTIVE_POWER = "kw_active_power";
    public static final String KEY_KVARH = "kvarh";
    public static final String KEY_KVAR_REACTIVE_POWER = "kvar_reactive_power";
    public static final String KEY_KVAH = "kvah";
    public static final String KEY_KVA_APPARENT_POWER = "kva_apparent_power";
    public static final String KEY_BATTERY_MODE_TIMEOUT = "battery_mode_timeout";
    /**
     * "voltage" and "pf" two lines down are also the tails of "calibrated_voltage" and
     * "calibrated_pf", so an endsWith or contains test would match both; only equals tells them
     * apart.
     */
    public static final String KEY_VOLTAGE = "voltage";
    public static final String KEY_RSSI = "rssi";
    public static final String KEY_PF = "pf";
    /**
     * "current" is a value of its own and also the start of "current_door_open_count" and
     * "current_event_index", so a startsWith test would wrongly match those too.
     */
    public static final String KEY_CURRENT = "current";
    public static final String KEY_DEVICE_RESET_COUNT = "device_reset_count";

    /**
     * This cooler value keeps spaced capitals, while the cooler_vending values after it are
     * snake_case.
     */
    public static final String KEY_COOLER_LOCK_DAYS = "Cooler Lock Days";
    public static final String KEY_COOLER_VENDING_TIMEOUT = "cooler_vending_timeout";
    public static final String KEY_COOLER_VENDING_SET_USER_ID = "cooler_vending_set_user_id";
    public static final String KEY_COOLER_VENDING_SET_ADMIN_CONTROL = "cooler_vending_set_admin_control";
    public static final String KEY_COOLER_VENDING_LOCK_UNLOCK_SUCCESS = "cooler_vending_lock_unlock_success";
    public static final String KEY_COOLER_VENDING_DOOR_OPEN_CLOSE_STATUS = "cooler_vending_door_open_close_status";

    public static final String KEY_DRIVE = "drive";
    public static final String KEY_FREQUENCY = "frequency";
    public static final String KEY_EFFECT = "effect";

    /**
     * The width values run from guide_box_width to guide_box_width_five, and the first one has no
     * "_one" suffix.
     */
    public static final String KEY_SET_GUIDE_BOX_PARAMETER = "set_guide_box_parameter";
    public static final String KEY_SET_GUIDE_BOX_WIDTH_AND_LENGTH = "set_guide_box_width_and_length";
    public static final String KEY_GUIDE_BOX_WIDTH = "guide_box_width";
    public static final String KEY_GUIDE_BOX_WIDTH_TWO = "guide_box_width_two";
    public static final String KEY_GUIDE_BOX_WIDTH_THREE = "guide_box_width_three";
    public static final String KEY_GUIDE_BOX_WIDTH_FOUR = "guide_box_width_four";
    public static final String KEY_GUIDE_BOX_WIDTH_FIVE = "guide_box_width_five";
    public static final String KEY_GUIDE_BOX_LENGTH = "guide_box_length";

    public static final String KEY_DOOR_OPEN_ANGLE_1 = "door_open_angle_1";
    public static final String KEY_DOOR_OPEN_ANGLE_2 = "door_open_angle_2";

    public static final String KEY_CDLY = "cdly";

    public static final String KEY_POWER_ON_TIME_MINUTES = "power_on_time_minutes";
    public static final String KEY_ENVIRONMENT_INTERVAL_IN_MINUTES = "environment_interval_in_minutes";
    public static final String KEY_PERIODIC_INTERVAL_IN_MINUTES = "periodic_interval_in_minutes";
    public static final String KEY_DIAGNOSTIC_EVENT_INTERVAL = "diagnostic_event_interval";
    public static final String KEY_SENSOR_READ_TIME = "sensor_read_time";
    /**
     * set_sensor_read_time and sensor_read_time on the line above are distinct values, so a lookup
     * by one never finds an entry stored under the other.
     */
    public static final String KEY_SET_SENSOR_READ_TIME = "set_sensor_read_time";
    public static final String KEY_MOVEMENT_THRESHOLD_G_VALUE = "movement_threshold_g_value";
    public static final String KEY_MOVEMENT_THRESHOLD_TIME = "movement_threshold_time";
    public static final String KEY_BROADCAST_TX_POWER = "broadcast_tx_power";
    public static final String KEY_MAJOR = "major";
    public static final String KEY_MINOR = "minor";
    public static final String KEY_IBEACON_UUID = "ibeacon_uuid";
    public static final String KEY_UID_NAMESPACE = "uid_namespace";
    public static final String KEY_UID_INSTANCE = "uid_instance";
    public static final String KEY_BRIGHTNESS = "brightness";
    public static final String KEY_CONTRAST = "contrast";
    public static final String KEY_SATURATION = "saturation";
    public static final String KEY_SHUTTER_SPEED = "shutter_speed";
    public static final String KEY_LIGHT_MODE = "light_mode";
    public static final String KEY_CAM_SEQUENCE = "cam_sequence";
    public static final String KEY_CAMERA_CLOCK = "camera_clock";
    public static final String KEY_TRANSACTION_DETAIL = "transaction_detail";
    public static final String KEY_DEVICE_SERIAL = "device_serial";

    public static final String KEY_RESULT_STATUS = "result_status";
    public static final String KEY_IMAGE_STATUS = "image_status";
    public static final String KEY_CURRENT_DOOR_OPEN_COUNT = "current_door_open_count";
    public static final String KEY_DOOR_OPEN_COUNT = "door_open_count";
    /**
     * This value mixes a space with run-together capitals, "BLE MACAddress", unlike the snake_case
     * values around it.
     */
    public static final String KEY_BLE_MACADDRESS = "BLE MACAddress";
    public static final String KEY_ANGLE_1_DOOR_OPEN_IMAGE_TRIGGER = "angle_1_door_open_image_trigger";
    public static final String KEY_ANGLE_2_DOOR_OPEN_IMAGE_TRIGGER = "angle_2_door_open_image_trigger";
    public static final String KEY_EDDYSTONE_URL = "eddystone_url";
    public static final String KEY_TEMPERATURE_OUT_OF_THRESHOLD = "temperature_out_of_threshold";
    public static final String KEY_HUMIDITY_OUT_OF_THRESHOLD = "humidity_out_of_threshold";
    public static final String KEY_LIGHT_OUT_OF_THRESHOLD = "light_out_of_threshold";
    public static final String KEY_IMAGE_NUMBER = "image_number";
    public static final String KEY_IMAGE_FILE_SIZE = "image_file_size";
    public static final String KEY_IMAGE_SEQUENCE_NUMBER = "image_sequence_number";

    /**
     * The LoRa block returns to spaced capitals; only the first two values and the last contain
     * "LoRa", so the KEY_LORA_ name prefix does not appear in the other five values.
     */
    public static final String KEY_LORA_NETWORK_ID = "LoRa Network ID";
    public static final String KEY_LORA_DEVICE_ADDRESS = "LoRa Device Address";
    public static final String KEY_LORA_NETWORK_SESSION_KEY = "Network Session Key";
    public static final String KEY_LORA_APPLICATION_SESSION_KEY = "Application Session Key";
    public static final String KEY_LORA_DEVICE_EUI = "Device EUI";
    public static final String KEY_LORA_APPLICATION_EUI = "Application EUI";
    public static final String KEY_LORA_APPLICATION_KEY = "Application Key";
    public static final String KEY_LORA_PACKET_SEND_INTERVAL = "LoRa Packet Sending Interval";

    /**
     * "firmware" is also the tail of "stm_firmware" on the next line, another case where only a
     * full equals comparison keeps them apart.
     */
    public static final String KEY_FIRMWARE = "firmware";
    public static final String KEY_STM_FIRMWARE = "stm_firmware";
    public static final String KEY_CAMERA_QUALITY = "camera_quality";
    /**
     * "ErrorCode" is written in camel case with no space, a form no other value here uses.
     */
    public static final String KEY_ERRORCODE = "ErrorCode";
    public static final String KEY_CURRENT_EVENT_INDEX = "current_event_index";
    public static final String KEY_NO_SENSOR_USED = "no_sensor_used";
    /**
     * The name ends in _SETTING, but the value is just the three capitals "ADR".
     */
    public static final String KEY_ADR_SETTING = "ADR";
    public static final String KEY_NUMBER_OF_EVENT_THAT_WILL_BE_SENT = "number_of_event_that_will_be_sent";
    public static final String KEY_RANGE_OF_EVENT_ID = "range_of_event_id";
    public static final String  KEY_STAND_BY_STATUS = "stand_by_status";
    public static final String KEY_ENERGY_SAVING_ADVERTISING_INTERVAL = "energy_saving_advertising_interval";
    public static final String KEY_ENERGY_SAVING_POWER_TX = "energy_saving_power_tx";
    /**
     * "SH Power Status" goes back to spaced capitals inside a run of snake_case values.
     */
    public static final String KEY_SH_POWER_STATUS = "SH Power Status";
    public static final String KEY_COMPRESSOR_STATE = "compressor_state";
    public static final String KEY_SYSTEM_ERROR = "system_error";

    public static final String KEY_COMPLETION_STATUS = "completion_status";
    /**
     * The space before each semicolon in this block is formatting only and adds nothing to the
     * strings.
     */
    public static final String KEY_ADVERTISEMENT_INTERVAL_POWER_SAVING = "advertisement_interval_power_saving" ;
    public static final String KEY_GLOBAL_TX_POWER = "global_tx_power" ;
    public static final String KEY_GLOBAL_TX_POWER_SAVING = "global_tx_power_saving" ;
    public static final String KEY_ENABLE_EDDYSTONE_BEACON_URL = "enable_eddystone_beacon_url" ;
    /**
     * Each Eddystone and iBeacon enable value has a twin ending in _power_saving_mode; the two are
     * distinct keys, and the plain value is a prefix of its twin.
     */
    public static final String KEY_ENABLE_EDDYSTONE_BEACON_URL_POWER_SAVING_MODE = "enable_eddystone_beacon_url_power_saving_mode" ;
    public static final String KEY_ENABLE_EDDYSTONE_BEACON_UID = "enable_eddystone_beacon_uid" ;
    public static final String KEY_ENABLE_EDDYSTONE_BEACON_UID_POWER_SAVING_MODE = "enable_eddystone_beacon_uid_power_saving_mode" ;
    public static final String KEY_ENABLE_EDDYSTONE_BEACON_TLM = "enable_eddystone_beacon_tlm" ;
    public static final String KEY_ENABLE_EDDYSTONE_BEACON_TLM_POWER_SAVING_MODE = "enable_eddystone_beacon_tlm_power_saving_mode" ;
    public static final String KEY_ADVERTISING_INTERVAL = "advertising_interval" ;
    public static final String KEY_ENABLE_IBEACON = "enable_ibeacon" ;
    public static final String KEY_ENABLE_IBEACON_POWER_SAVING_MODE = "enable_ibeacon_power_saving_mode" ;
    public static final String KEY_ADVERTISING_PERIOD_MILLISECONDS = "advertising_period_milliseconds" ;
    public static final String KEY_TOTAL_PARTIAL_EVENT_COUNT ="total_partial_event_count";
    public static final String KEY_START_PARTIAL_EVENT_COUNT = "start_partial_event_count";
    public static final String KEY_LAST_PARTIAL_EVENT_COUNT = "last_partial_event_count";
    public static final String KEY_TIME_OF_DEVICE = "time_of_device";
    public static final String KEY_SET_CALIBRATE = "set_calibrate";
    public static final String KEY_CALIBRATED_PF = "calibrated_pf";
    public static final String KEY_CALIBRATED_VOLTAGE = "calibrated_voltage";
    public static final String KEY_SET_STAND_BY_MODE = "set_stand_by_mode";
    public static final String KEY_RELAY_CHANGE_LOG_VALUE = "relay_change_log_value";

    public static final String KEY_OPERATION_CHANGE_LOG_VALUE = "operation_change_log_value";
    public static final String KEY_FCR_CURRENT_CUT_IN_VALUE = "fcr_current_cut_in_value";
    public static final String KEY_FCR_CURRENT_CUT_OUT_VALUE = "fcr_current_cut_out_value";

    public static final String KEY_FCR_DOOR_OPENING_COUNT = "fcr_door_opening_count";

    /**
     * The LSB and MSB values are strings separate from fcr_door_opening_count above; nothing here
     * joins them into one number.
     */
    public static final String KEY_FCR_DOOR_OPENING_LSB = "fcr_door_opening_lsb";
    public static final String KEY_FCR_DOOR_OPENING_MSB = "fcr_door_opening_msb";

    /**
     * Unlike the others, this value itself begins with "key_", so it reads "key_fde_param_value"
     * and not "fde_param_value".
     */
    public static final String KEY_FDE_PARAM_VALUE = "key_fde_param_value";
    public static final String KEY_FCR_DEVICE_TYPE = "fcr_device_type";
    public static final String KEY_FCR_GUI_VERSION = "fcr_gui_version";
    public static final String KEY_FCR_CUSTOMER_ID = "fcr_customer_id";
    public static final String KEY_FCR_FIRMWARE_VERSION = "fcr_firmware_version";
    public static final String KEY_FCR_FIRMWARE_DATE = "fcr_firmware_date";
    public static final String KEY_FCR_FIRMWARE_TIME = "fcr_firmware_time";
    /**
     * The three image enable-date values differ only in the digit after "image_".
     */
    public static final String KEY_IMAGE_1_ENABLE_DATE = "image_1_enable_date";
    public static final String KEY_IMAGE_2_ENABLE_DATE = "image_2_enable_date";
    public static final String KEY_IMAGE_3_ENABLE_DATE = "image_3_enable_date";
    public static final String KEY_IMAGE_CAPTURE_MODE = "image_capture_mode";
    public static final String KEY_IMAGE_CAPTURE_ENABLE_OPTION ="image_capture_enable_option";
    public static final String KEY_FFA_PARAMETER_RAW_DATA ="ffa_parameter_raw_data";
    public static final String KEY_FTB_OFFSET_VALUE = "ftb_offset_value";
    public static final String KEY_IMAGE_CAPTURE_PER_TIME_SLOT = "image_capture_per_time_slot";
    public static final String KEY_FTB_SET_POINT_NORMAL_MODE = "ftb_set_point_normal_mode";
    public static final String KEY_FTB_DIFFERENTIAL_NORMAL_MODE = "ftb_differential_normal_mode";
    public static final String KEY_FTB_SET_POINT_ECO_MODE = "ftb_set_point_eco_mode";
    public static final String KEY_FTB_DIFFERENTIAL_ECO_MODE = "ftb_differential_eco_mode";
    public static final String KEY_FTB_DOOR_CLOSURE_DURATION_ENABLE_ECO_MODE = "ftb_door_closure_duration_enable_eco_mode";
    public static final String KEY_FTB_TITLE_SUMMARY_DESCRIPTION = "ftb_title_summary_description";
    public static final String KEY_PARAMETER_ID = "parameter_id";
    public static final String KEY_SUB_COMMAND_ID = "sub_command_id";
    /**
     * These four constants drop the KEY_ prefix from their names, and their values are spaced
     * words with a hyphen; "Cut-Out" and "Cut-in" differ in the capital after the hyphen, which a
     * case-sensitive match must keep.
     */
    public static final String CUT_OUT_VALUE_IN_NORMAL_MODE = "Cut-Out Value in Normal Mode";
    public static final String CUT_IN_VALUE_IN_NORMAL_MODE = "Cut-in Value in Normal Mode";
    public static final String CUT_OUT_VALUE_IN_ECO_MODE= "Cut-Out Value in ECO Mode";
    public static final String CUT_IN_VALUE_IN_ECO_MODE ="Cut-in Value in ECO Mode";
    public static final String KEY_EMD_PARAMETER_VALUE = "emd_parameter_value";
    public static final String KEY_TRIGGER_DELTA = "trigger_delta";

    public static final String KEY_DIRECT_DFU_INITIALIZATION = "direct_dfu_initialization";
    public static final String KEY_DIRECT_DFU_DATA_PACKET = "direct_dfu_data_packet";
    /**
     * The name and the value both spell "validataion" this way, so matching text must use the same
     * letters.
     */
    public static final String KEY_DIRECT_DFU_DATA_VALIDATAION = "direct_dfu_data_validataion";

    public static final String KEY_STOCK_GATEWAY_SCAN_ON_TIME = "stock_gateway_scan_on_time";
    /**
     * The four start-time values differ only in the trailing digit, 1 to 4.
     */
    public static final String KEY_STOCK_GATEWAY_SCAN_START_TIME_1 = "stock_gateway_scan_start_time_1";
    public static final String KEY_STOCK_GATEWAY_SCAN_START_TIME_2 = "stock_gateway_scan_start_time_2";
    public static final String KEY_STOCK_GATEWAY_SCAN_START_TIME_3 = "stock_gateway_scan_start_time_3";
    public static final String KEY_STOCK_GATEWAY_SCAN_START_TIME_4 = "stock_gateway_scan_start_time_4";
    public static final String KEY_STOCK_GATEWAY_SCAN_INTERVAL = "stock_gateway_scan_interval";
    /**
     * The two _success values are distinct from the plain keys above, and
     * "stock_gateway_scan_interval" is a prefix of its success value.
     */
    public static final String KEY_STOCK_GATEWAY_SCAN_START_TIME_SUCCESS = "stock_gateway_scan_start_time_success";
    public static final String KEY_STOCK_GATEWAY_SCAN_INTERVAL_SUCCESS = "stock_gateway_scan_interval_success";

}
