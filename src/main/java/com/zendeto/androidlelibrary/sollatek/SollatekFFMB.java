/*
 * Holds one device status snapshot as plain fields (a status string, six integer readings and
 * sixteen boolean flags) with a getter and setter for each, and lets Android pass it between
 * components inside a Parcel. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two lists are the
 * whole wire format, so they must change together. Nothing is validated or derived: every setter
 * stores its argument as given.
 */
package com.zendeto.androidlelibrary.sollatek;

import android.os.Parcel;
import android.os.Parcelable;

public class SollatekFFMB implements Parcelable {
    /**
     * The only reference-type field, so it is the only one that can be null: it stays null until a
     * setter or a parcel supplies a value.
     */
    private String   operationStatus;
    /**
     * The six int readings are stored exactly as set, with no unit, range or sign enforced here.
     */
    private int      regulationTemp;
    private int      defrostTemp;
    private int      condenserProbTemp;
    private int      ambientProbTemp;
    private int      inputVoltage;
    private int      alarmCount;
    /**
     * Each of the sixteen flags takes one byte in the parcel, written as 1 or 0.
     */
    private boolean  isRegulationFaulty;
    private boolean  isDefrostFaulty;
    private boolean  isCondenserFaulty;
    private boolean  isAmbientFaulty;
    private boolean  isInputVoltageHigh;
    private boolean  isInputVoltageLow;
    private boolean  isCondenserTempHigh;
    private boolean  isCondenserTempLow;
    private boolean  isCompressorIsOn;
    private boolean  isLightsIsOn;
    private boolean  isCondenserIsOn;
    private boolean  isEvaporatorIsOn;
    private boolean  isHeaterIsOn;
    private boolean  isDoorOpen;
    private boolean  isDoorAlarm;
    private boolean  isDoorMalfunction;

    /**
     * Leaves every int at 0, every flag false and operationStatus null, so callers are expected to
     * fill it through the setters before parceling.
     */
    public SollatekFFMB() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: the string, then six ints, then sixteen
     * bytes. If a field is added or moved in only one of the two methods, every later read shifts.
     * For example, dropping defrostTemp here would load condenserProbTemp's value into
     * defrostTemp. It is protected, so outside code rebuilds instances through CREATOR.
     */
    protected SollatekFFMB(Parcel in) {
        // Here the string comes first, while SollatekFFX writes it last. A parcel made by one
        // class therefore cannot be read back as the other.
        operationStatus    = in.readString();
        regulationTemp      = in.readInt();
        defrostTemp         = in.readInt();
        condenserProbTemp   = in.readInt();
        ambientProbTemp    = in.readInt();
        inputVoltage        = in.readInt();
        alarmCount          = in.readInt();
        // Any nonzero byte reads as true. writeToParcel only ever emits 1 or 0, so a round trip
        // keeps each flag unchanged.
        isRegulationFaulty = in.readByte() != 0;
        isDefrostFaulty     = in.readByte() != 0;
        isCondenserFaulty   = in.readByte() != 0;
        isAmbientFaulty    = in.readByte() != 0;
        isInputVoltageHigh  = in.readByte() != 0;
        isInputVoltageLow   = in.readByte() != 0;
        isCondenserTempHigh = in.readByte() != 0;
        isCondenserTempLow  = in.readByte() != 0;
        isCompressorIsOn    = in.readByte() != 0;
        isLightsIsOn        = in.readByte() != 0;
        isCondenserIsOn     = in.readByte() != 0;
        isEvaporatorIsOn   = in.readByte() != 0;
        isHeaterIsOn        = in.readByte() != 0;
        isDoorOpen          = in.readByte() != 0;
        isDoorAlarm         = in.readByte() != 0;
        isDoorMalfunction   = in.readByte() != 0;
    }

    /**
     * Android's Parcelable mechanism looks up a public static field named CREATOR to rebuild
     * objects, so this field's name and modifiers cannot change.
     */
    public static final Creator<SollatekFFMB> CREATOR = new Creator<SollatekFFMB>() {
        @Override
        public SollatekFFMB createFromParcel(Parcel in) {
            // Each call builds a new instance, which consumes this object's fields from the
            // parcel's current read position.
            return new SollatekFFMB(in);
        }

        @Override
        public SollatekFFMB[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when
            // unparceling typed arrays.
            return new SollatekFFMB[size];
        }
    };

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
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

    /**
     * The high and low voltage flags are independent fields: setting one never clears the other,
     * so both can be true at once.
     */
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

    /**
     * The condenser high and low flags are likewise independent, and neither is computed from
     * condenserProbTemp.
     */
    public void setCondenserTempHigh(boolean condenserTempHigh) {
        isCondenserTempHigh = condenserTempHigh;
    }

    public boolean isCondenserTempLow() {
        return isCondenserTempLow;
    }

    public void setCondenserTempLow(boolean condenserTempLow) {
        isCondenserTempLow = condenserTempLow;
    }

    /**
     * Each flag accessor below returns or overwrites its own field only, with no effect on the
     * others or on alarmCount.
     */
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

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags. The sequence of writes below alone defines the format the Parcel constructor
     * reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns null for it, so a null
        // operationStatus survives the round trip.
        dest.writeString(operationStatus);
        dest.writeInt(regulationTemp);
        dest.writeInt(defrostTemp);
        dest.writeInt(condenserProbTemp);
        dest.writeInt(ambientProbTemp);
        dest.writeInt(inputVoltage);
        dest.writeInt(alarmCount);
        // Booleans go out as single bytes: true becomes 1 and false becomes 0.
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
        // This is the last of sixteen flag bytes, so a full record is one string, six ints and
        // sixteen bytes. A reader expecting any other count misreads whatever follows in the
        // parcel.
        dest.writeByte((byte) (isDoorMalfunction ? 1 : 0));
    }
}
