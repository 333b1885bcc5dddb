/*
 * Holds one set of readings: three ints, fourteen boolean flags and an operation status string.
 * The values are filled and read through plain setters and getters and passed between Android
 * components as a Parcelable. Nothing here computes or checks the values, and each flag is set
 * separately, never derived from another. writeToParcel and the Parcel constructor share one fixed
 * layout, so a change to one must be made to the other.
 */
package com.zendeto.androidlelibrary.sollatek;

import android.os.Parcel;
import android.os.Parcelable;

public class SollatekFCAx3BB implements Parcelable {
    /**
     * Stored as given, with no range check or conversion.
     */
    private int probOneTemp;
    private int probTwoTemp;
    private int alarmCont;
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
    private boolean isDoorDisabled;
    /**
     * May be null; Parcel.writeString and readString carry null through unchanged.
     */
    private String operationStatus;

    /**
     * Declared apart from the other flags, but serialized last among them, after lightStatus and
     * before operationStatus.
     */
    public boolean isDoorDisabled() {
        return isDoorDisabled;
    }

    public void setDoorDisabled(boolean doorDisabled) {
        isDoorDisabled = doorDisabled;
    }

    /**
     * The ints start at 0, the flags at false and operationStatus at null.
     */
    public SollatekFCAx3BB(){

    }

    /**
     * Reads probOneTemp, probTwoTemp and alarmCont as ints, then fourteen flags of one byte each,
     * then operationStatus. This must match writeToParcel field for field, or every later value
     * shifts.
     */
    private SollatekFCAx3BB(Parcel in) {
        this.probOneTemp = in.readInt();
        this.probTwoTemp = in.readInt();
        this.alarmCont = in.readInt();
        // Any nonzero byte reads as true, while writeToParcel only writes 1 or 0.
        this.isProb1Faulty = in.readByte() != 0;
        this.isProb2Faulty = in.readByte() != 0;
        this.isLowVoltage = in.readByte() != 0;
        this.isHighVoltage = in.readByte() != 0;
        this.isCompressorRunning = in.readByte() != 0;
        this.isTempBelowZero = in.readByte() != 0;
        this.isTempAboveTen = in.readByte() != 0;
        this.isEcoModeOn = in.readByte() != 0;
        this.isDoorOpen = in.readByte() != 0;
        this.compressorStatus = in.readByte() != 0;
        this.fanStatus = in.readByte() != 0;
        this.heaterStatus = in.readByte() != 0;
        this.lightStatus = in.readByte() != 0;
        this.isDoorDisabled = in.readByte() != 0;
        this.operationStatus = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<SollatekFCAx3BB> CREATOR = new Creator<SollatekFCAx3BB>() {
        @Override
        public SollatekFCAx3BB createFromParcel(Parcel in) {
            return new SollatekFCAx3BB(in);
        }

        @Override
        public SollatekFCAx3BB[] newArray(int size) {
            // The entries of the new array are all null.
            return new SollatekFCAx3BB[size];
        }
    };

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

    public int getAlarmCont() {
        return alarmCont;
    }

    public void setAlarmCont(int alarmCont) {
        this.alarmCont = alarmCont;
    }

    public boolean isProb1Faulty() {
        return isProb1Faulty;
    }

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

    /**
     * Separate from isCompressorRunning; setting one leaves the other unchanged.
     */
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


    @Override
    public int describeContents() {
        // Returns 0, declaring no file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.probOneTemp);
        dest.writeInt(this.probTwoTemp);
        dest.writeInt(this.alarmCont);
        // Each flag takes one byte, 1 for true and 0 for false, in the order the constructor reads
        // them back.
        dest.writeByte((byte) (this.isProb1Faulty ? 1 : 0));
        dest.writeByte((byte) (this.isProb2Faulty ? 1 : 0));
        dest.writeByte((byte) (this.isLowVoltage ? 1 : 0));
        dest.writeByte((byte) (this.isHighVoltage ? 1 : 0));
        dest.writeByte((byte) (this.isCompressorRunning ? 1 : 0));
        dest.writeByte((byte) (this.isTempBelowZero ? 1 : 0));
        dest.writeByte((byte) (this.isTempAboveTen ? 1 : 0));
        dest.writeByte((byte) (this.isEcoModeOn ? 1 : 0));
        dest.writeByte((byte) (this.isDoorOpen ? 1 : 0));
        dest.writeByte((byte) (this.compressorStatus ? 1 : 0));
        dest.writeByte((byte) (this.fanStatus ? 1 : 0));
        dest.writeByte((byte) (this.heaterStatus ? 1 : 0));
        dest.writeByte((byte) (this.lightStatus ? 1 : 0));
        dest.writeByte((byte) (this.isDoorDisabled ? 1 : 0));
        // Written last, matching the constructor's final readString.
        dest.writeString(this.operationStatus);
    }
}
