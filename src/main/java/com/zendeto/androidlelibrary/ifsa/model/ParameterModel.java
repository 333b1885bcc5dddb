package com.zendeto.androidlelibrary.ifsa.model;

/**
 * One device parameter as reported through SmartCallback.onParameterRead and onParameterChanged,
 * and as passed back to InsigmaSmartDevice.setFFAParameters. Key, name, limits and unit follow
 * ifsa.enums.ParameterKeys; the value is the text read from or sent to the device.
 * <p>
 * min and max are set from the whole-number limits of ParameterKeys but kept as float, because
 * callers compare them with typed float values and format them with %.1f.
 */
public class ParameterModel {

    private String key;
    private String name;
    private String value;
    private float min;
    private float max;
    private String unit;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
