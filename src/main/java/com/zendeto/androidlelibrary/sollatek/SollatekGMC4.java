/*
 * Holds one snapshot as a status string, six int values and sixteen boolean flags, exposed through
 * plain accessors and passed between Android components as a Parcelable. writeToParcel emits the
 * string first, then the ints, then one byte per flag; the Parcel constructor, which CREATOR
 * calls, consumes them in that identical order. Because a parcel carries no field names, any field
 * added, removed or moved must change both methods together, or every later value is read into the
 * wrong field. Unset fields keep Java defaults: 0, false and null.
 */
package com.zendeto.androidlelibrary.sollatek;

import android.os.Parcel;
import android.os.Parcelable;

public class SollatekGMC4 implements Parcelable {

    /**
     * Written first in this class's parcel, where SollatekGBR4 writes its status last; it may be
     * null, which writeString and readString carry through as null.
     */
    private String operationStatus;
    /**
     * These six ints follow the string in the parcel in declaration order; the setters store any
     * int, negative values included, without conversion or range checks.
     */
    private int regulationTemp;
    private int defrostTemp;
    private int condenserProbTemp;
    private int ambientProbTemp;
    private int inputVoltage;
    private int alarmCount;
    /**
     * These sixteen flags close the parcel, one byte each, in declaration order.
     */
    private boolean isRegulationFaulty;
    private boolean isDefrostFaulty;
    private boolean isCondenserFaulty;
    private boolean isAmbientFaulty;
    private boolean isInputVoltageHigh;
    private boolean isInputVoltageLow;
    private boolean isCondenserTempHigh;
    private boolean isCondenserTempLow;
    /**
     * With a field named isCompressorIsOn, the getter keeps the full name and the setter is
     * setCompressorIsOn, so the bean property is compressorIsOn; the other IsOn flags follow the
     * same pattern.
     */
    private boolean isCompressorIsOn;
    private boolean isLightsIsOn;
    private boolean isCondenserIsOn;
    private boolean isEvaporatorIsOn;
    private boolean isHeaterIsOn;
    private boolean isDoorOpen;
    private boolean isDoorAlarm;
    private boolean isDoorMalfunction;


    /**
     * Leaves every field at its default, so writing an instance before any setter still emits a
     * full 23-value record with a null string at its head.
     */
    public SollatekGMC4() {

    }

    public int getRegulationTemp() {
        return regulationTemp;
    }

    public void setRegulationTemp(int regulationTemp) {
        this.regulationTemp = regulationTemp;
    }

    public int getDefrostTemp() {
        return defrostTemp;
    }

    public void setDefrostTemp(int defrostTemp) {
        this.defrostTemp = defrostTemp;
    }

    public int getCondenserProbTemp() {
        return condenserProbTemp;
    }

    public void setCondenserProbTemp(int condenserProbTemp) {
        this.condenserProbTemp = condenserProbTemp;
    }

    public int getAmbientProbTemp() {
        return ambientProbTemp;
    }

    public void setAmbientProbTemp(int ambientProbTemp) {
        this.ambientProbTemp = ambientProbTemp;
    }

    public int getInputVoltage() {
        return inputVoltage;
    }

    public void setInputVoltage(int inputVoltage) {
        this.inputVoltage = inputVoltage;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public boolean isRegulationFaulty() {
        return isRegulationFaulty;
    }

    public void setRegulationFaulty(boolean regulationFaulty) {
        isRegulationFaulty = regulationFaulty;
    }

    public boolean isDefrostFaulty() {
        return isDefrostFaulty;
    }

    public void setDefrostFaulty(boolean defrostFaulty) {
        isDefrostFaulty = defrostFaulty;
    }

    public boolean isCondenserFaulty() {
        return isCondenserFaulty;
    }

    public void setCondenserFaulty(boolean condenserFaulty) {
        isCondenserFaulty = condenserFaulty;
    }

    public boolean isAmbientFaulty() {
        return isAmbientFaulty;
    }

    public void setAmbientFaulty(boolean ambientFaulty) {
        isAmbientFaulty = ambientFaulty;
    }

    public boolean isInputVoltageHigh() {
        return isInputVoltageHigh;
    }

    public void setInputVoltageHigh(boolean inputVoltageHigh) {
        isInputVoltageHigh = inputVoltageHigh;
    }

    public boolean isInputVoltageLow() {
        return isInputVoltageLow;
    }

    public void setInputVoltageLow(boolean inputVoltageLow) {
        isInputVoltageLow = inputVoltageLow;
    }

    public boolean isCondenserTempHigh() {
        return isCondenserTempHigh;
    }

    public void setCondenserTempHigh(boolean condenserTempHigh) {
        isCondenserTempHigh = condenserTempHigh;
    }

    public boolean isCondenserTempLow() {
        return isCondenserTempLow;
    }

    public void setCondenserTempLow(boolean condenserTempLow) {
        isCondenserTempLow = condenserTempLow;
    }

    public boolean isCompressorIsOn() {
        return isCompressorIsOn;
    }

    public void setCompressorIsOn(boolean compressorIsOn) {
        isCompressorIsOn = compressorIsOn;
    }

    public boolean isLightsIsOn() {
        return isLightsIsOn;
    }

    public void setLightsIsOn(boolean lightsIsOn) {
        isLightsIsOn = lightsIsOn;
    }

    public boolean isCondenserIsOn() {
        return isCondenserIsOn;
    }

    public void setCondenserIsOn(boolean condenserIsOn) {
        isCondenserIsOn = condenserIsOn;
    }

    public boolean isEvaporatorIsOn() {
        return isEvaporatorIsOn;
    }

    public void setEvaporatorIsOn(boolean evaporatorIsOn) {
        isEvaporatorIsOn = evaporatorIsOn;
    }

    public boolean isHeaterIsOn() {
        return isHeaterIsOn;
    }

    public void setHeaterIsOn(boolean heaterIsOn) {
        isHeaterIsOn = heaterIsOn;
    }

    public boolean isDoorOpen() {
        return isDoorOpen;
    }

    public void setDoorOpen(boolean doorOpen) {
        isDoorOpen = doorOpen;
    }

    public boolean isDoorAlarm() {
        return isDoorAlarm;
    }

    public void setDoorAlarm(boolean doorAlarm) {
        isDoorAlarm = doorAlarm;
    }

    public boolean isDoorMalfunction() {
        return isDoorMalfunction;
    }

    public void setDoorMalfunction(boolean doorMalfunction) {
        isDoorMalfunction = doorMalfunction;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     * Reads one string, six ints and sixteen bytes in the order writeToParcel wrote them. For
     * example, if writeToParcel gained an int after inputVoltage while this stayed unchanged, that
     * value would be read as alarmCount, alarmCount's value would go to the first flag, and so on
     * to the end.
     */
    protected SollatekGMC4(Parcel in) {
        operationStatus = in.readString();
        regulationTemp = in.readInt();
        defrostTemp = in.readInt();
        condenserProbTemp = in.readInt();
        ambientProbTemp = in.readInt();
        inputVoltage = in.readInt();
        alarmCount = in.readInt();
        // Any nonzero byte becomes true and 0 becomes false, matching the 1 or 0 written for each
        // flag.
        isRegulationFaulty = in.readByte() != 0;
        isDefrostFaulty = in.readByte() != 0;
        isCondenserFaulty = in.readByte() != 0;
        isAmbientFaulty = in.readByte() != 0;
        isInputVoltageHigh = in.readByte() != 0;
        isInputVoltageLow = in.readByte() != 0;
        isCondenserTempHigh = in.readByte() != 0;
        isCondenserTempLow = in.readByte() != 0;
        isCompressorIsOn = in.readByte() != 0;
        isLightsIsOn = in.readByte() != 0;
        isCondenserIsOn = in.readByte() != 0;
        isEvaporatorIsOn = in.readByte() != 0;
        isHeaterIsOn = in.readByte() != 0;
        isDoorOpen = in.readByte() != 0;
        isDoorAlarm = in.readByte() != 0;
        isDoorMalfunction = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string leads the layout here; the constructor must read it first as well, before any
        // int.
        dest.writeString(operationStatus);
        dest.writeInt(regulationTemp);
        dest.writeInt(defrostTemp);
        dest.writeInt(condenserProbTemp);
        dest.writeInt(ambientProbTemp);
        dest.writeInt(inputVoltage);
        dest.writeInt(alarmCount);
        // Each flag is narrowed to a single byte, 1 for true and 0 for false, which the
        // constructor decodes with != 0.
        dest.writeByte((byte) (isRegulationFaulty ? 1 : 0));
        dest.writeByte((byte) (isDefrostFaulty ? 1 : 0));
        dest.writeByte((byte) (isCondenserFaulty ? 1 : 0));
        dest.writeByte((byte) (isAmbientFaulty ? 1 : 0));
        dest.writeByte((byte) (isInputVoltageHigh ? 1 : 0));
        dest.writeByte((byte) (isInputVoltageLow ? 1 : 0));
        dest.writeByte((byte) (isCondenserTempHigh ? 1 : 0));
        dest.writeByte((byte) (isCondenserTempLow ? 1 : 0));
        dest.writeByte((byte) (isCompressorIsOn ? 1 : 0));
        dest.writeByte((byte) (isLightsIsOn ? 1 : 0));
        dest.writeByte((byte) (isCondenserIsOn ? 1 : 0));
        dest.writeByte((byte) (isEvaporatorIsOn ? 1 : 0));
        dest.writeByte((byte) (isHeaterIsOn ? 1 : 0));
        dest.writeByte((byte) (isDoorOpen ? 1 : 0));
        dest.writeByte((byte) (isDoorAlarm ? 1 : 0));
        dest.writeByte((byte) (isDoorMalfunction ? 1 : 0));
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling;
     * createFromParcel runs the protected constructor, and newArray returns an array of the
     * requested length with all slots null.
     */
    public static final Creator<SollatekGMC4> CREATOR = new Creator<SollatekGMC4>() {
        @Override
        public SollatekGMC4 createFromParcel(Parcel in) {
            return new SollatekGMC4(in);
        }

        @Override
        public SollatekGMC4[] newArray(int size) {
            return new SollatekGMC4[size];
        }
    };
}
