package com.zendeto.androidlelibrary.config;

public enum RecordType {

    HELTHY_EVENT(0), LINEAR_MOTION(1), POWER_MONITOR(2), MAGNET_MOTION(3), DOOR_EVENT(4), IMAGE_EVENT(5), GPS_EVENT(6), MOTION_TIME(7), PING(8), COMMAND_EXECUTED(9), ENVIRONMENT(10), DEFAULT(11), POWER_EVENT(12), ALARM_ERROR_EVENT(13), DEFAULT1(14), DIAGONSTIC_EVENT(15), GPS_EVENT_ONE(16), GPS_EVENT_TWO(26), GPS_EVENT_THREE(36), UNDEFINED(-1);

    private int value;

    RecordType(int value) {
        this.value = value;
    }

    public int getRecordType() {
        return value;
    }

    /**
     * This checks against the codes of the constants. Negative values, such as UNDEFINED, give false,
     * so 26 and 36 give true while 17 to 20 give false.
     */
    public static Boolean contains(int Value) {

        if (Value >=0)
            for (RecordType type : RecordType.values())
                if (type.value == Value)
                    return true;

        return false;

    }

}
