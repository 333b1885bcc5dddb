/*
 * Holds public String constants used as field names for event and record data, grouped by comment
 * blocks into general readings, device-family alarm and event keys, error keys, diagnostic keys
 * and status keys. Nothing here computes anything: each constant is a compile-time String, so the
 * compiler copies the literal into code that uses it, and a changed value only reaches that code
 * once it is recompiled. Values mix camelCase, PascalCase and snake_case and are matched exactly.
 * A few constants in different groups share one value, so a map or JSON object keyed by them holds
 * a single entry for both.
 */
package com.zendeto.androidlelibrary.config;

/**
 * Only static constants and the implicit public constructor, so an instance carries no state.
 */
public class EventKey {

    public static final String KEY_RECORD_TYPE = "recordType";

    /**
     * The three reading keys here, and recordType above, are camelCase, unlike the PascalCase
     * error and door keys that follow.
     */
    public static final String KEY_CONDENSER_TEMPERATURE = "condenserTemperature";
    public static final String KEY_COOLER_TEMPERATURE = "coolerTemperature";
    public static final String KEY_COOLER_VOLTAGE = "coolerVoltage";

    /**
     * ErrorCode and ErrorDetail start with a capital letter; string keys compare case-sensitively,
     * so errorCode would be a different key.
     */
    public static final String KEY_ERROR_CODE = "ErrorCode";
    public static final String KEY_ERROR_DETAIL = "ErrorDetail";

    public static final String KEY_EVAPORATOR_TEMPERATURE = "evaporatorTemperature";

    /**
     * DoorStatus here and doorStatus on the next line differ only in case, so they are two
     * distinct keys.
     */
    public static final String KEY_DOOR_STATUS = "DoorStatus";
    /**
     * Same value as the door status key that opens the next device-specific block, so a record
     * keyed by both would keep one entry.
     */
    public static final String KEY_ALARM_GBR_DOOR_STATUS = "doorStatus";
    /**
     * A third door status key with its own value, separate from both spellings above.
     */
    public static final String KEY_ALARM_GBR1_DOOR_STATUS = "GBR1AlarmDoorStatus";
    public static final String KEY_DOOR_OPEN_TEMPERATURE = "DoorOpenTemp";
    public static final String KEY_DOOR_CLOSE_TEMPERATURE = "DoorCloseTemp";
    public static final String KEY_DOOR_TIMEOUT = "DoorTimeout";

    public static final String KEY_ENVIRONMENT_TEMPERATURE = "environmentTemperature";
    /**
     * LastErrorOccurTime is PascalCase while lastDoorOpenTime below is camelCase, so the two time
     * keys must each be spelled as declared.
     */
    public static final String KEY_LAST_ERROR_OCCUR_TIME = "LastErrorOccurTime";
    public static final String KEY_LAST_DOOR_OPEN_TIME = "lastDoorOpenTime";
    /**
     * A separate key beside lastDoorOpenTime, so one record can carry both without overwriting
     * either.
     */
    public static final String KEY_LAST_DOOR_OPEN_TIME_IN_SECONDS = "lastDoorOpenTimeInSeconds";

    public static final String KEY_POWER_STATUS = "PowerStatus";

    public static final String KEY_RESET_REASON_CODE = "ResetReasonCode";

    /* Imbera Specific Keys */
    public static final String KEY_ALARM_IMBERA_DOOR_STATUS = "doorStatus";

    public static final String KEY_ALARM_IMBERA_COMPRESSOR_CURRENT = "compressorCurrent";
    public static final String KEY_ALARM_IMBERA_FAN_CURRENT = "fanCurrent";

    /**
     * Each alarm flag in this run has its own alarm-prefixed key, while alarmCount below stands
     * alone as a single key.
     */
    public static final String KEY_ALARM_IMBERA_ALARM_BATTERY_ACTIVATE = "alarmBatteryActivate";
    public static final String KEY_ALARM_IMBERA_ALARM_COMPRESSOR = "alarmCompressor";
    public static final String KEY_ALARM_IMBERA_ALARM_CONDENSER = "alarmCondenser";
    public static final String KEY_ALARM_IMBERA_ALARM_DEFICIENCY = "alarmDeficiency";
    public static final String KEY_ALARM_IMBERA_ALARM_DOOR = "alarmDoor";
    public static final String KEY_ALARM_IMBERA_ALARM_ENVIRONMENT = "alarmEnvironment";
    public static final String KEY_ALARM_IMBERA_ALARM_EVAPORATOR = "alarmEvaporator";
    public static final String KEY_ALARM_IMBERA_ALARM_FREEZING = "alarmFreezing";
    public static final String KEY_ALARM_IMBERA_ALARM_RECHARGING = "alarmRecharging";
    public static final String KEY_ALARM_IMBERA_ALARM_REFRIGERATOR = "alarmRefrigerator";
    /**
     * The value mixes an underscore into camelCase and must be written exactly as declared.
     */
    public static final String KEY_ALARM_IMBERA_ALARM_TEMPERATURE_DECING = "alarmTemperature_decing";
    public static final String KEY_ALARM_IMBERA_ALARM_TEMPERATURE_COMPRESSOR = "alarmTemperatureCompressor";

    public static final String KEY_ALARM_IMBERA_ALARM_COUNT = "alarmCount";

    public static final String KEY_ALARM_IMBERA_CIRCULATION_CONDENSER = "circulationCondenser";

    /**
     * highVoltage and lowVoltage reappear unchanged as voltage alarm keys in a later group, so
     * those two groups share these entries.
     */
    public static final String KEY_ALARM_IMBERA_HIGH_VOLTAGE = "highVoltage";
    public static final String KEY_ALARM_IMBERA_LOW_VOLTAGE = "lowVoltage";

    public static final String KEY_ALARM_IMBERA_TEMPERATURE_OUTSIDE_EXTREME = "temperatureOutsideExtreme";

    /**
     * These three are the only keys in the class written wholly in lower case with underscores.
     */
    public static final String KEY_ALARM_IMBERA_T_HIGH_TEMPERATURE = "t_high_temperature";
    public static final String KEY_ALARM_IMBERA_TC_HOT_TEMPERATURE = "tc_hot_temperature";
    public static final String KEY_ALARM_IMBERA_TB_LOW_TEMPERATURE = "tb_low_temperature";


    /**
     * The event keys of this group switch to PascalCase, unlike the camelCase alarm keys above
     * them.
     */
    public static final String KEY_EVENT_IMBERA_STATE_LOCK = "StateLock";
    public static final String KEY_EVENT_IMBERA_STATE_BATTERY = "StateBattery";

    public static final String KEY_EVENT_IMBERA_BUZZER = "Buzzer";
    public static final String KEY_EVENT_IMBERA_STATE_OF_OPERATION = "StateOfOperation";
    public static final String KEY_EVENT_IMBERA_COMPRESSOR = "Compressor";
    public static final String KEY_EVENT_IMBERA_FAN = "Fan";
    public static final String KEY_EVENT_IMBERA_LIGHT = "Light";
    public static final String KEY_EVENT_IMBERA_CD_FAN = "CDFan";
    public static final String KEY_EVENT_IMBERA_DEICING = "Deicing";

    /* End Imbera Specific Keys */

    /* Error Specific Keys */

    public static final String KEY_SMART_VISION_ERROR_CODE = "SmartVisionErrorCode";
    /**
     * Status key paired with the error code key just above it, both in PascalCase.
     */
    public static final String KEY_SMART_VISION_ERROR_STATUS = "SmartVisionErrorStatus";

    /* Store FFM_B Specific Keys  */
    public static final String KEY_ALARA_REMOTE_SHUTDOWN = "isRemoteShutDown";
    /**
     * Every key in this block starts with is, including the remote shutdown key that opens it, and
     * that prefix is part of the value to read or write.
     */
    public static final String KEY_ALARM_FFM_B_DOOR_ALARM = "isDoorAlarm";
    public static final String KEY_ALARM_FFM_B_DOOR_OPEN = "isDoorOpen";
    public static final String KEY_ALARM_FFM_B_COOLER_DISABLED = "isCoolerDisabled";
    public static final String KEY_ALARM_FFM_B_CONDENSER_FAULTY = "isCondenserFaulty";
    public static final String KEY_ALARM_FFM_B_CONDENSER_TEMP_LOW = "isCondenserTempLow";
    public static final String KEY_ALARM_FFM_B_CONDENSER_TEMP_HIGH = "isCondenserTempHigh";
    public static final String KEY_ALARM_FFM_B_VOLTAGE_LOW = "isVoltageLow";
    public static final String KEY_ALARM_FFM_B_VOLTAGE_HIGH = "isVoltageHigh";
    public static final String KEY_ALARM_FFM_B_REFRIGERATION_FAULTY = "isRefrigerationFaulty";
    public static final String KEY_ALARM_FFM_B_MOVED_OR_TILTED = "isMovedOrTilted";
    public static final String KEY_ALARM_FFM_B_DEFROST = "isDefrost";
    public static final String KEY_ALARM_FFM_B_DEFROST_FAULTY = "isDefrostFaulty";
    public static final String KEY_ALARM_FFM_B_REGULATION_FAULTY = "isRegulationFaulty";
    public static final String KEY_ALARM_FFM_B_AMBIENT_FAULTY = "isAmbientFaulty";
    public static final String KEY_ALARM_FFM_B_DOOR_MALFUNCTION = "isDoorMalfunction";
    public static final String KEY_ALARM_FFM_B_POWER_CUT = "isPowerCut";

    /**
     * The relay keys repeat Is inside the value, as in isCompressorIsOn, and must keep both.
     */
    public static final String KEY_RELAY_FFM_B_IS_COMPRESSOR_IS_ON = "isCompressorIsOn";
    public static final String KEY_RELAY_FFM_B_IS_CONDENSER_IS_ON = "isCondenserIsOn";
    public static final String KEY_RELAY_FFM_B_IS_EVAPORATOR_IS_ON = "isEvaporatorIsOn";
    public static final String KEY_RELAY_FFM_B_IS_LIGHTS_IS_ON = "isLightsIsOn";
    public static final String KEY_RELAY_FFM_B_IS_HEATER_IS_ON = "isHeaterIsOn";

    /**
     * Three separate operation status keys, numbered with the words One to Three, not digits.
     */
    public static final String KEY_OP_STATUS_FFM_B_OPERATION_STATUS_ONE = "operationStatusOne";
    public static final String KEY_OP_STATUS_FFM_B_OPERATION_STATUS_TWO = "operationStatusTwo";
    public static final String KEY_OP_STATUS_FFM_B_OPERATION_STATUS_THREE = "operationStatusThree";

    /* End FFM_B Specific Keys */


    /* Diagnostic Alert Event Keys */
    public static final String KEY_DIAGNOSTIC_EVENT_MODULE_TYPE = "ModuleType";
    /**
     * The value is ModuleActivityData even though the constant name ends in MODULE_DATA; battery
     * keys pair the same way as BatteryDead with BatteryDeadData.
     */
    public static final String KEY_DIAGNOSTIC_EVENT_MODULE_ACTIVITY = "ModuleActivity";
    public static final String KEY_DIAGNOSTIC_EVENT_MODULE_DATA = "ModuleActivityData";
    public static final String KEY_DIAGNOSTIC_EVENT_BATTERY_DEAD = "BatteryDead";
    public static final String KEY_DIAGNOSTIC_EVENT_BATTERY_DEAD_DATA = "BatteryDeadData";
    public static final String KEY_DIAGNOSTIC_EVENT_ACTIVITY_STATUS = "ActivityStatus";

    /**
     * A Diagnostic prefix keeps this set apart from ModuleType and ModuleActivity above, and it
     * adds a distance key the other set lacks.
     */
    public static final String KEY_DIAGNOSTIC_FFM_MODULE_TYPE = "DiagnosticModuleType";
    public static final String KEY_DIAGNOSTIC_FFM_MODULE_ACTIVITY = "DiagnosticModuleActivity";
    public static final String KEY_DIAGNOSTIC_FFM_MODULE_DATA = "DiagnosticModuleData";
    public static final String KEY_DIAGNOSTIC_FFM_MODULE_DISTANCE = "DiagnosticModuleDistance";
    /* End Diagnostic Alert Event Keys */

    /* GBR Specific Keys */

    public static final String KEY_ALARM_GBR_COMPRESSOR_RUNNING = "compressorRunning";
    /**
     * Identical values to the highVoltage and lowVoltage keys of the earlier alarm group.
     */
    public static final String KEY_ALARM_GBR_HIGH_VOLTAGE = "highVoltage";
    public static final String KEY_ALARM_GBR_LOW_VOLTAGE = "lowVoltage";
    /**
     * The status keys number probes with digits, while the temperature keys below spell probOne
     * and probTwo.
     */
    public static final String KEY_ALARM_GBR_PROBE_ONE_STATUS = "probe1Status";
    public static final String KEY_ALARM_GBR_PROBE_TWO_STATUS = "probe2Status";
    public static final String KEY_ALARM_GBR_ECO_MODE = "ecoMode";
    public static final String KEY_ALARM_GBR_TEMP_BELOW_ZERO = "tempBelowZero";
    public static final String KEY_ALARM_GBR_TEMP_ABOVE_TEN = "tempAboveTen";

    public static final String KEY_GBR_PROB_ONE_TEMPERATURE = "probOneTemperature";
    public static final String KEY_GBR_PROB_TWO_TEMPERATURE = "probTwoTemperature";

    public static final String KEY_STATUS_GBR_OPERATION_MODE = "operationMode";
    public static final String KEY_STATUS_GBR_COMPRESSOR_STATUS = "compressorStatus";
    public static final String KEY_STATUS_GBR_FAN_STATUS = "fanStatus";
    public static final String KEY_STATUS_GBR_LIGHT_STATUS = "lightStatus";
    public static final String KEY_STATUS_GBR_HEATER_STATUS = "heaterStatus";

    /**
     * Declared inside this block, though its value carries no group-specific prefix.
     */
    public static final String KEY_SMART_TAG_M_DATA = "SmartTagMData";

    /* End GBR Specific Keys */


    /* GBR1 Specific Keys */
    public static final String KEY_GBR1_REGULATION_PROBE_TEMPERATURE = "RegulationProbeTemp";
    /**
     * Each probe has a temperature key and a faulty key, all in PascalCase.
     */
    public static final String KEY_GBR1_REGULATION_PROBE_FAULTY = "RegulationProbeFaulty";
    public static final String KEY_GBR1_DEFROST_PROBE_TEMPERATURE = "DefrostProbeTemp";
    public static final String KEY_GBR1_DEFROST_PROBE_FAULTY = "DefrostProbeFaulty";

    /* End GBR1 Specific Keys */

}
