/*
 * Describes eight temperature parameters, each with an index, a short key, a readable description,
 * an allowed minimum and maximum, and a unit. The bounds are only stored here; nothing in this
 * enum checks a value against them.
 */
package com.zendeto.androidlelibrary.ifsa.enums;

public enum ParameterKeys {

    /**
     * Index runs 1 to 8 and equals declaration order plus one; the first four allow -28 to 45
     * degrees, the four day and night entries -40 to 40.
     */
    CIN(1, "CIn", "Cut IN value in Normal mode", -28, 45, "\u00B0C"),
    CON(2, "COn", "Cut Out value in Normal mode", -28, 45, "\u00B0C"),
    CIE(3, "CIe", "Cut In value in Eco mode", -28, 45, "\u00B0C"),
    COE(4, "Coe", "Cut Out value in Eco mode", -28, 45, "\u00B0C"),
    DNI(5, "dnI", "Normal mode cut-in value – Day Mode", -40, 40, "\u00B0C"),
    DNO(6, "dnO", "Normal mode cut-out value – Day Mode", -40, 40, "\u00B0C"),
    NNI(7, "nnI", "Normal mode cut-in value – Night Mode", -40, 40, "\u00B0C"),
    NNO(8, "nnO", "Normal mode cut-out value – Night Mode", -40, 40, "\u00B0C");


    /**
     * Short code whose letter case varies between entries, e.g. "COn" next to "Coe".
     */
    private final String key;
    private final String name;
    private final int index;
    private final int min;
    private final int max;
    private final String unit;

    ParameterKeys(int index, String key, String name, int min, int max, String unit) {
        this.key = key;
        this.name = name;
        this.index = index;
        this.min = min;
        this.max = max;
        this.unit = unit;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public String getUnit() {
        return unit;
    }
}
