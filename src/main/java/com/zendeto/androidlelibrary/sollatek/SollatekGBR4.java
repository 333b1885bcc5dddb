/*
 * Holds one snapshot of values as three int fields, thirteen boolean flags and an operationStatus
 * string, each set and read through plain accessors, and carries that snapshot across Android
 * Parcels. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order, so the two lists must stay in step. An
 * instance from the no-argument constructor starts with every int at 0, every flag false and a
 * null status until setters fill it.
 */
package com.zendeto.androidlelibrary.sollatek;

import android.os.Parcel;
import android.os.Parcelable;

public class SollatekGBR4 implements Parcelable {

    /**
     * These three ints are written first in the parcel, in declaration order; no setter applies a
     * range check, so negative values and 0 are kept and round-trip as given.
     */
    private int probOneTemp;
    private int probTwoTemp;
    private int alarmCount;
    /**
     * These thirteen flags follow the ints in the parcel, one byte each, read and written in the
     * same order as they are declared here.
     */
    private boolean isProb1Faulty;
    private boolean isProb2Faulty;
    private boolean isLowVoltage;
    private boolean isHighVoltage;
    private boolean isCompressorRunning;
    private boolean isTempBelowZero;
    private boolean isTempAboveTen;
    private boolean isEcoModeOn;
    private boolean isDoorOpen;
    private boolean compressorStatus;
    private boolean fanStatus;
    private boolean heaterStatus;
    private boolean lightStatus;
    /**
     * Written last in the parcel; it may be null, and Parcel.writeString and readString carry a
     * null through as null.
     */
    private String operationStatus;


    public SollatekGBR4() {
    }

    public int getProbOneTemp() {
        return probOneTemp;
    }

    public void setProbOneTemp(int probOneTemp) {
        this.probOneTemp = probOneTemp;
    }

    public int getProbTwoTemp() {
        return probTwoTemp;
    }

    public void setProbTwoTemp(int probTwoTemp) {
        this.probTwoTemp = probTwoTemp;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public boolean isProb1Faulty() {
        return isProb1Faulty;
    }

    /**
     * The field keeps its is prefix while the setter drops it, so the bean property is
     * prob1Faulty; the other is-named flags follow the same pattern.
     */
    public void setProb1Faulty(boolean prob1Faulty) {
        isProb1Faulty = prob1Faulty;
    }

    public boolean isProb2Faulty() {
        return isProb2Faulty;
    }

    public void setProb2Faulty(boolean prob2Faulty) {
        isProb2Faulty = prob2Faulty;
    }

    public boolean isLowVoltage() {
        return isLowVoltage;
    }

    public void setLowVoltage(boolean lowVoltage) {
        isLowVoltage = lowVoltage;
    }

    public boolean isHighVoltage() {
        return isHighVoltage;
    }

    public void setHighVoltage(boolean highVoltage) {
        isHighVoltage = highVoltage;
    }

    public boolean isCompressorRunning() {
        return isCompressorRunning;
    }

    public void setCompressorRunning(boolean compressorRunning) {
        isCompressorRunning = compressorRunning;
    }

    public boolean isTempBelowZero() {
        return isTempBelowZero;
    }

    public void setTempBelowZero(boolean tempBelowZero) {
        isTempBelowZero = tempBelowZero;
    }

    public boolean isTempAboveTen() {
        return isTempAboveTen;
    }

    public void setTempAboveTen(boolean tempAboveTen) {
        isTempAboveTen = tempAboveTen;
    }

    public boolean isEcoModeOn() {
        return isEcoModeOn;
    }

    public void setEcoModeOn(boolean ecoModeOn) {
        isEcoModeOn = ecoModeOn;
    }

    public boolean isDoorOpen() {
        return isDoorOpen;
    }

    public void setDoorOpen(boolean doorOpen) {
        isDoorOpen = doorOpen;
    }

    public boolean isCompressorStatus() {
        return compressorStatus;
    }

    public void setCompressorStatus(boolean compressorStatus) {
        this.compressorStatus = compressorStatus;
    }

    public boolean isFanStatus() {
        return fanStatus;
    }

    public void setFanStatus(boolean fanStatus) {
        this.fanStatus = fanStatus;
    }

    public boolean isHeaterStatus() {
        return heaterStatus;
    }

    public void setHeaterStatus(boolean heaterStatus) {
        this.heaterStatus = heaterStatus;
    }

    public boolean isLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(boolean lightStatus) {
        this.lightStatus = lightStatus;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     * Reads three ints, thirteen bytes and one string, in the order writeToParcel wrote them. A
     * parcel stores no field names, so adding a value on one side only shifts every later read: an
     * extra writeInt before alarmCount would land in alarmCount and push each following value one
     * slot along.
     */
    protected SollatekGBR4(Parcel in) {
        probOneTemp = in.readInt();
        probTwoTemp = in.readInt();
        alarmCount = in.readInt();
        // Any nonzero byte reads as true and only 0 reads as false, so the 1 and 0 written by
        // writeToParcel round-trip exactly.
        isProb1Faulty = in.readByte() != 0;
        isProb2Faulty = in.readByte() != 0;
        isLowVoltage = in.readByte() != 0;
        isHighVoltage = in.readByte() != 0;
        isCompressorRunning = in.readByte() != 0;
        isTempBelowZero = in.readByte() != 0;
        isTempAboveTen = in.readByte() != 0;
        isEcoModeOn = in.readByte() != 0;
        isDoorOpen = in.readByte() != 0;
        compressorStatus = in.readByte() != 0;
        fanStatus = in.readByte() != 0;
        heaterStatus = in.readByte() != 0;
        lightStatus = in.readByte() != 0;
        operationStatus = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special-content flag is
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout and must mirror the Parcel constructor field for
        // field.
        dest.writeInt(probOneTemp);
        dest.writeInt(probTwoTemp);
        dest.writeInt(alarmCount);
        // Each flag goes out as byte 1 for true or 0 for false, which the constructor turns back
        // into a boolean with != 0.
        dest.writeByte((byte) (isProb1Faulty ? 1 : 0));
        dest.writeByte((byte) (isProb2Faulty ? 1 : 0));
        dest.writeByte((byte) (isLowVoltage ? 1 : 0));
        dest.writeByte((byte) (isHighVoltage ? 1 : 0));
        dest.writeByte((byte) (isCompressorRunning ? 1 : 0));
        dest.writeByte((byte) (isTempBelowZero ? 1 : 0));
        dest.writeByte((byte) (isTempAboveTen ? 1 : 0));
        dest.writeByte((byte) (isEcoModeOn ? 1 : 0));
        dest.writeByte((byte) (isDoorOpen ? 1 : 0));
        dest.writeByte((byte) (compressorStatus ? 1 : 0));
        dest.writeByte((byte) (fanStatus ? 1 : 0));
        dest.writeByte((byte) (heaterStatus ? 1 : 0));
        dest.writeByte((byte) (lightStatus ? 1 : 0));
        dest.writeString(operationStatus);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances;
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the requested size with every slot null.
     */
    public static final Creator<SollatekGBR4> CREATOR = new Creator<SollatekGBR4>() {
        @Override
        public SollatekGBR4 createFromParcel(Parcel in) {
            return new SollatekGBR4(in);
        }

        @Override
        public SollatekGBR4[] newArray(int size) {
            return new SollatekGBR4[size];
        }
    };
}
