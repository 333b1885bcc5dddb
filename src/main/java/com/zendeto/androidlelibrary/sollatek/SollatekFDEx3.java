/*
 * Keeps twelve values (three ints, eight booleans and one String) with plain accessors, and moves
 * them across Android component boundaries as a Parcelable. writeToParcel serialises the fields in
 * a fixed order; CREATOR hands the parcel to the protected constructor, which reads that same
 * order back. Since parcel data is positional, any field added, removed or reordered must change
 * in both methods at once, or every later value is read into the wrong field. The setters accept
 * any value, including a null String.
 */
package com.zendeto.androidlelibrary.sollatek;

import android.os.Parcel;
import android.os.Parcelable;

public class SollatekFDEx3 implements Parcelable {

    // Parcelable data

    private int probOneTemp;
    private int probTwoTemp;
    private int alarmCont;
    private boolean isProbOneFaulty;
    private boolean isProbTwoFaulty;
    private boolean isDoorOpen;
    private boolean isDoorDisabled;
    private boolean compressorStatus;
    private boolean fanStatus;
    private boolean heaterStatus;
    private boolean lightStatus;
    /**
     * Can be null; the parcel's string encoding preserves null, and readString returns it as null.
     */
    private String operationStatus;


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

    // Constructors

    public SollatekFDEx3() {}

    /**
     * Mirrors writeToParcel step by step: three readInt calls, eight readByte calls, one
     * readString. A boolean becomes true for any non-zero byte, so only 0 maps to false.
     */
    protected SollatekFDEx3(Parcel in) {
        probOneTemp = in.readInt();
        probTwoTemp = in.readInt();
        alarmCont = in.readInt();
        isProbOneFaulty = in.readByte() != 0;
        isProbTwoFaulty = in.readByte() != 0;
        isDoorOpen = in.readByte() != 0;
        isDoorDisabled = in.readByte() != 0;
        compressorStatus = in.readByte() != 0;
        fanStatus = in.readByte() != 0;
        heaterStatus = in.readByte() != 0;
        lightStatus = in.readByte() != 0;
        operationStatus = in.readString();
    }

    /**
     * This field must be named CREATOR and must be public, static and final, because the Android
     * framework finds it reflectively when rebuilding instances from a parcel.
     */
    public static final Creator<SollatekFDEx3> CREATOR = new Creator<SollatekFDEx3>() {
        @Override
        public SollatekFDEx3 createFromParcel(Parcel in) {
            return new SollatekFDEx3(in);
        }

        @Override
        public SollatekFDEx3[] newArray(int size) {
            // Returns an array of size null references for the framework's use.
            return new SollatekFDEx3[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing written to the parcel is a file descriptor; only ints, bytes
        // and a string go out.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are encoded as byte 1 for true and byte 0 for false, for example fanStatus
        // false writes 0. The flags parameter has no effect here.
        dest.writeInt(probOneTemp);
        dest.writeInt(probTwoTemp);
        dest.writeInt(alarmCont);
        dest.writeByte((byte) (isProbOneFaulty ? 1 : 0));
        dest.writeByte((byte) (isProbTwoFaulty ? 1 : 0));
        dest.writeByte((byte) (isDoorOpen ? 1 : 0));
        dest.writeByte((byte) (isDoorDisabled ? 1 : 0));
        dest.writeByte((byte) (compressorStatus ? 1 : 0));
        dest.writeByte((byte) (fanStatus ? 1 : 0));
        dest.writeByte((byte) (heaterStatus ? 1 : 0));
        dest.writeByte((byte) (lightStatus ? 1 : 0));
        dest.writeString(operationStatus);
    }
}
