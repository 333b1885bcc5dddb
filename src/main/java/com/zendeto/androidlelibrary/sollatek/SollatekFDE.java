/*
 * Holds one snapshot of twelve values (three ints, eight booleans and one String) behind plain
 * getters and setters, and passes it between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. A parcel carries no field names, so both methods must
 * always change together: a mismatch shifts every later value. The setters do no range or null
 * checks.
 */
package com.zendeto.androidlelibrary.sollatek;

import android.os.Parcel;
import android.os.Parcelable;

public class SollatekFDE implements Parcelable {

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
     * May be null: Parcel.writeString and readString carry a null through unchanged.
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

    public SollatekFDE() {}

    /**
     * Reads the parcel in exactly the order writeToParcel wrote it: three ints, then eight bytes,
     * then one string. Each byte counts as true when it is non-zero, so a byte of 2 would still
     * read as true, although the writer only ever emits 1 or 0.
     */
    protected SollatekFDE(Parcel in) {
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
     * Android looks this field up by its exact name and type when it unparcels an object, so it
     * must stay public, static and final. createFromParcel simply delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<SollatekFDE> CREATOR = new Creator<SollatekFDE>() {
        @Override
        public SollatekFDE createFromParcel(Parcel in) {
            return new SollatekFDE(in);
        }

        @Override
        public SollatekFDE[] newArray(int size) {
            // The returned array holds size null slots; nothing here fills them.
            return new SollatekFDE[size];
        }
    };

    @Override
    public int describeContents() {
        // A result of 0 means the flattened form contains no file descriptors, which holds because
        // every field is a primitive or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as a single byte, for example isDoorOpen true becomes byte 1. The
        // flags argument is ignored because no field is itself Parcelable.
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
