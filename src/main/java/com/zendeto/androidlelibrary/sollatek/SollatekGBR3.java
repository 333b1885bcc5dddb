/*
 * Holds a snapshot with the same fields as SollatekFFXY (six ints, sixteen flags, one string),
 * each behind a plain getter and setter, and moves it across Android boundaries as a Parcelable.
 * Here the status string is written and read first, ahead of the ints and flag bytes, so this
 * class's parcel layout differs from SollatekFFXY's even though the fields match. A Parcel written
 * by one class would be misread by the other's CREATOR. writeToParcel and the Parcel constructor
 * must keep the same order field by field.
 */
package com.zendeto.androidlelibrary.sollatek;

import android.os.Parcel;
import android.os.Parcelable;

public class SollatekGBR3 implements Parcelable {
    /**
     * Ints are stored as given, with no range or unit enforced, and are parcelled in declaration
     * order after the string.
     */
    private int regulationTemp;
    private int defrostTemp;
    private int condenserProbTemp;
    private int ambientProbTemp;
    private int inputVoltage;
    private int alarmCount;
    /**
     * The sixteen flags are independent. Nothing here keeps pairs such as isInputVoltageHigh and
     * isInputVoltageLow from both being true.
     */
    private boolean isRegulationFaulty;
    private boolean isDefrostFaulty;
    private boolean isCondenserFaulty;
    private boolean isAmbientFaulty;
    private boolean isInputVoltageHigh;
    private boolean isInputVoltageLow;
    private boolean isCondenserTempHigh;
    private boolean isCondenserTempLow;
    private boolean isCompressorIsOn;
    private boolean isLightsIsOn;
    private boolean isCondenserIsOn;
    private boolean isEvaporatorIsOn;
    private boolean isHeaterIsOn;
    private boolean isDoorOpen;
    private boolean isDoorAlarm;
    private boolean isDoorMalfunction;
    /**
     * Although declared last, this field is parcelled first.
     */
    private String operationStatus;

    /**
     * Leaves ints at 0, flags false and operationStatus null until the setters fill them.
     */
    public SollatekGBR3() {
    }

    /**
     * Reads the string before anything else to match writeToParcel, then six ints, then sixteen
     * bytes, each byte becoming true when nonzero. Moving the readString to the end would shift
     * every following read and misassign all the fields.
     */
    protected SollatekGBR3(Parcel in) {
        operationStatus = in.readString();
        regulationTemp = in.readInt();
        defrostTemp = in.readInt();
        condenserProbTemp = in.readInt();
        ambientProbTemp = in.readInt();
        inputVoltage = in.readInt();
        alarmCount = in.readInt();
        // Flag order here must match the writeByte sequence exactly, because each byte is placed
        // only by its position.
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

    /**
     * Android looks up this public static field by name. createFromParcel delegates to the Parcel
     * constructor, and newArray returns a null-filled array of the requested length.
     */
    public static final Creator<SollatekGBR3> CREATOR = new Creator<SollatekGBR3>() {
        @Override
        public SollatekGBR3 createFromParcel(Parcel in) {
            return new SollatekGBR3(in);
        }

        @Override
        public SollatekGBR3[] newArray(int size) {
            return new SollatekGBR3[size];
        }
    };

    public int getRegulationTemp() {
        return regulationTemp;
    }

    /**
     * Setters assign the argument directly, with no validation or derived updates.
     */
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
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: status "OK", regulationTemp 4, all other ints 0 and only isCompressorIsOn true.
     * This writes the string, then ints 4,0,0,0,0,0, then sixteen bytes with a 1 only in the ninth
     * slot. The constructor reads them back into the same fields. The flags argument is unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, because the constructor's first read is readString.
        dest.writeString(operationStatus);
        dest.writeInt(regulationTemp);
        dest.writeInt(defrostTemp);
        dest.writeInt(condenserProbTemp);
        dest.writeInt(ambientProbTemp);
        dest.writeInt(inputVoltage);
        dest.writeInt(alarmCount);
        // Each flag is written as one byte, 1 or 0, in the same order the constructor reads them.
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
}
