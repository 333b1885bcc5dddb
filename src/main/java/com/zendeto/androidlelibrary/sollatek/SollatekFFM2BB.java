/*
 * Carries one snapshot of twenty-nine values (six ints, three shorts, seventeen booleans and three
 * Strings) behind plain getters and setters, and lets it travel between Android components as a
 * Parcelable. writeToParcel lays the fields out in a fixed positional order, and the Parcel
 * constructor, which CREATOR calls, reads them back in that identical order. That parcel order
 * differs from the order in which the fields are declared, so writeToParcel is the reference when
 * adding a field. No setter checks ranges, and none of the flags is tied to any numeric value.
 */
package com.zendeto.androidlelibrary.sollatek;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Any new field must be added at the same position in writeToParcel and in the Parcel constructor,
 * or every value after it is read into the wrong field.
 */
public class SollatekFFM2BB implements Parcelable {

    // Parcelable data

    private int regulationTemp;
    private int defrostTemp;
    private int condenserProbTemp;
    private int ambientProbTemp;
    /**
     * The three accelerometer values come first in the parcel even though they are declared after
     * the temperatures.
     */
    private short accelerometerX;
    private short accelerometerY;
    private short accelerometerZ;
    private int inputVoltage;
    private int alarmCount;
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
    /**
     * Nothing in this class links this flag to the accelerometer fields; those fields are stored
     * and parceled whether it is true or false.
     */
    private boolean isAccelerometerDataAvailable;
    /**
     * Any of the three Strings may be null; Parcel.writeString and readString keep a null as null.
     */
    private String operationStatus;
    private String gprsStatus;
    private String gprsLastActivity;
    /**
     * These three door flags are declared last, but they are parceled right after isHeaterIsOn and
     * before isAccelerometerDataAvailable.
     */
    private boolean isDoorOpen;
    private boolean isDoorAlarm;
    private boolean isDoorMalfunction;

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

    public short getAccelerometerX() {
        return accelerometerX;
    }

    public void setAccelerometerX(short accelerometerX) {
        this.accelerometerX = accelerometerX;
    }

    public short getAccelerometerY() {
        return accelerometerY;
    }

    public void setAccelerometerY(short accelerometerY) {
        this.accelerometerY = accelerometerY;
    }

    public short getAccelerometerZ() {
        return accelerometerZ;
    }

    public void setAccelerometerZ(short accelerometerZ) {
        this.accelerometerZ = accelerometerZ;
    }

    public boolean isAccelerometerDataAvailable() {
        return isAccelerometerDataAvailable;
    }

    public void setAccelerometerDataAvailable(boolean accelerometerDataAvailable) {
        isAccelerometerDataAvailable = accelerometerDataAvailable;
    }

    public String getGprsStatus() {
        return gprsStatus;
    }

    public void setGprsStatus(String gprsStatus) {
        this.gprsStatus = gprsStatus;
    }

    public String getGprsLastActivity() {
        return gprsLastActivity;
    }

    public void setGprsLastActivity(String gprsLastActivity) {
        this.gprsLastActivity = gprsLastActivity;
    }

    // Constructors

    public SollatekFFM2BB() {}

    /**
     * The read order must match writeToParcel exactly: three accelerometer ints, six ints,
     * seventeen bytes and then three strings. Reading in declaration order instead would put
     * accelerometerX's bits into regulationTemp, and so on down the list.
     */
    protected SollatekFFM2BB(Parcel in) {
        // Each short travels as a full int, and this cast keeps only the low 16 bits. A value
        // stored through the short setter therefore round-trips exactly; for example, -300 is
        // written as int -300 and cast back to -300.
        accelerometerX = (short) in.readInt();
        accelerometerY = (short) in.readInt();
        accelerometerZ = (short) in.readInt();
        regulationTemp = in.readInt();
        defrostTemp = in.readInt();
        condenserProbTemp = in.readInt();
        ambientProbTemp = in.readInt();
        inputVoltage = in.readInt();
        alarmCount = in.readInt();
        // Any non-zero byte reads as true; the writer only ever emits 1 or 0.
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
        isAccelerometerDataAvailable = in.readByte() != 0;
        // Strings are read last and in the same order they are written: operationStatus, then
        // gprsStatus, then gprsLastActivity.
        operationStatus = in.readString();
        gprsStatus = in.readString();
        gprsLastActivity = in.readString();
    }

    /**
     * The framework finds this field by its exact name CREATOR when it unparcels an instance, so
     * it must stay public, static and final. It delegates to the protected Parcel constructor.
     */
    public static final Creator<SollatekFFM2BB> CREATOR = new Creator<SollatekFFM2BB>() {
        @Override
        public SollatekFFM2BB createFromParcel(Parcel in) {
            return new SollatekFFM2BB(in);
        }

        @Override
        public SollatekFFM2BB[] newArray(int size) {
            // Allocates an array whose size slots all start as null.
            return new SollatekFFM2BB[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints, bytes and strings, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing a short to writeInt widens it with its sign, so a negative value such as -1 is
        // written as int -1 and survives the short cast on read.
        dest.writeInt(accelerometerX);
        dest.writeInt(accelerometerY);
        dest.writeInt(accelerometerZ);
        dest.writeInt(regulationTemp);
        dest.writeInt(defrostTemp);
        dest.writeInt(condenserProbTemp);
        dest.writeInt(ambientProbTemp);
        dest.writeInt(inputVoltage);
        dest.writeInt(alarmCount);
        // The seventeen flags go out as one byte each, 1 for true and 0 for false, in the same
        // order the constructor reads them. The flags argument is unused.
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
        dest.writeByte((byte) (isAccelerometerDataAvailable ? 1 : 0));
        // These three strings come last; swapping any two of them here would silently swap their
        // values on read.
        dest.writeString(operationStatus);
        dest.writeString(gprsStatus);
        dest.writeString(gprsLastActivity);
    }
}
