package com.melretia.ifsasampleappandroid;

/**
 * Title and value row of the alarm-event details list, shown under the HeaderSection before it.
 * The value may be null when the device data has no entry for it.
 */
public class EventAlarmChangeModel implements Item {

    private final String title;
    private final String value;

    public EventAlarmChangeModel(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
