/*
 * Carries a smaller set of values (three ints, eight boolean flags and a status string) through
 * plain getters and setters, and moves them across Android boundaries as a Parcelable.
 * writeToParcel emits the ints, then each flag as one byte, then the string. CREATOR hands the
 * Parcel to the private constructor, which reads the same sequence back, so both orders must match
 * field for field.
 */
package com.zendeto.androidlelibrary.sollatek;

import android.os.Parcel;
import android.os.Parcelable;

public class SollatekGBR1 implements Parcelable {
    /**
     * The ints are stored exactly as set, with no range or unit checked.
     */
    private int probOneTemp;
    private int probTwoTemp;
    private int alarmCount;
    private boolean compressorStatus;
    private boolean fanStatus;
    private boolean heaterStatus;
    private boolean lightStatus;
    private boolean isProbOneFaulty;
    private boolean isProbTwoFaulty;
    private boolean isDoorOpen;
    private boolean isDoorDisabled;
    private String operationStatus;

    /**
     * Fields start at 0, false and null until the setters fill them.
     */
    public SollatekGBR1() { }

    /**
     * Private, so within this code only CREATOR builds instances from a Parcel. Any nonzero byte
     * reads back as true.
     */
    private SollatekGBR1(Parcel in) {
        probOneTemp = in.readInt();
        probTwoTemp = in.readInt();
        alarmCount = in.readInt();
        compressorStatus = in.readByte() != 0;
        fanStatus = in.readByte() != 0;
        heaterStatus = in.readByte() != 0;
        lightStatus = in.readByte() != 0;
        isProbOneFaulty = in.readByte() != 0;
        isProbTwoFaulty = in.readByte() != 0;
        isDoorOpen = in.readByte() != 0;
        isDoorDisabled = in.readByte() != 0;
        operationStatus = in.readString();
    }

    /**
     * Located by name when Android unparcels this type. newArray yields a null-filled array of the
     * given size.
     */
    public static final Creator<SollatekGBR1> CREATOR = new Creator<SollatekGBR1>() {
        @Override
        public SollatekGBR1 createFromParcel(Parcel in) {
            return new SollatekGBR1(in);
        }

        @Override
        public SollatekGBR1[] newArray(int size) {
            return new SollatekGBR1[size];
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

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public boolean isCompressorStatus() {
        return compressorStatus;
    }

    /**
     * Like every setter here, this stores the value without checks, and no flag constrains
     * another.
     */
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

    public boolean isProbOneFaulty() {
        return isProbOneFaulty;
    }

    public void setProbOneFaulty(boolean probOneFaulty) {
        isProbOneFaulty = probOneFaulty;
    }

    public boolean isProbTwoFaulty() {
        return isProbTwoFaulty;
    }

    public void setProbTwoFaulty(boolean probTwoFaulty) {
        isProbTwoFaulty = probTwoFaulty;
    }

    public boolean isDoorOpen() {
        return isDoorOpen;
    }

    public void setDoorOpen(boolean doorOpen) {
        isDoorOpen = doorOpen;
    }

    public boolean isDoorDisabled() {
        return isDoorDisabled;
    }

    public void setDoorDisabled(boolean doorDisabled) {
        isDoorDisabled = doorDisabled;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     * Returns 0 to signal that the flattened data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: probOneTemp 5, probTwoTemp -2, alarmCount 0, only fanStatus true and a null status
     * give ints 5, -2, 0, then bytes 0,1,0,0,0,0,0,0, then a null string. The constructor restores
     * exactly those values. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(probOneTemp);
        dest.writeInt(probTwoTemp);
        dest.writeInt(alarmCount);
        dest.writeByte((byte) (compressorStatus ? 1 : 0));
        dest.writeByte((byte) (fanStatus ? 1 : 0));
        dest.writeByte((byte) (heaterStatus ? 1 : 0));
        dest.writeByte((byte) (lightStatus ? 1 : 0));
        dest.writeByte((byte) (isProbOneFaulty ? 1 : 0));
        dest.writeByte((byte) (isProbTwoFaulty ? 1 : 0));
        dest.writeByte((byte) (isDoorOpen ? 1 : 0));
        dest.writeByte((byte) (isDoorDisabled ? 1 : 0));
        // The string goes last, matching the constructor's final readString.
        dest.writeString(operationStatus);
    }
}
