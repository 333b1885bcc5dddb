/*
 * Bundles one optional instance of each of twelve device classes into a single Parcelable, so the
 * whole set can pass between Android components. The private Parcel constructor, reached through
 * CREATOR, reads the fields in exactly the order that writeToParcel writes them. The two lists
 * must stay in step, or values land in the wrong field. The getters and setters only store and
 * return references.
 */
package com.zendeto.androidlelibrary.sollatek;

import android.os.Parcel;
import android.os.Parcelable;

public class SollatekDeviceModel implements Parcelable {
    /**
     * Any of these may be null. writeParcelable records a null marker and readParcelable then
     * returns null, so an unset device comes back as null after a round trip.
     */
    private SollatekFFM2BB sollatekFFM2BB;
    private SollatekFFMB sollatekFFMB;
    private SollatekFFX sollatekFFX;
    private SollatekFFX sollatekFFXY;
    private SollatekFCAx3BB sollatekFCAx3BB;
    private SollatekFDE sollatekFDE;
    private SollatekJEA sollatekJEA;
    private SollatekGMC4 sollatekGMC4;
    private SollatekGBR1 sollatekGBR1;
    private SollatekGBR3 sollatekGBR3;
    private SollatekGBR4 sollatekGBR4;
    private SollatekFDEx3 sollatekFDEx3;

    /**
     * Leaves every device field null until a setter is called.
     */
    public SollatekDeviceModel(){

    }

    /**
     * Reads twelve parcelables in the order writeToParcel writes them. Inserting or removing a
     * field needs the same change at the same position in both methods.
     */
    private SollatekDeviceModel(Parcel in) {
        this.sollatekFFM2BB = in.readParcelable(SollatekFFM2BB.class.getClassLoader());
        this.sollatekFFMB = in.readParcelable(SollatekFFMB.class.getClassLoader());
        this.sollatekFFX = in.readParcelable(SollatekFFX.class.getClassLoader());
        this.sollatekFFXY = in.readParcelable(SollatekFFXY.class.getClassLoader());
        this.sollatekFCAx3BB = in.readParcelable(SollatekFCAx3BB.class.getClassLoader());
        this.sollatekFDE = in.readParcelable(SollatekFDE.class.getClassLoader());
        this.sollatekJEA = in.readParcelable(SollatekJEA.class.getClassLoader());
        this.sollatekGMC4 = in.readParcelable(SollatekGMC4.class.getClassLoader());
        this.sollatekGBR1 = in.readParcelable(SollatekGBR1.class.getClassLoader());
        this.sollatekGBR3 = in.readParcelable(SollatekGBR3.class.getClassLoader());
        this.sollatekGBR4 = in.readParcelable(SollatekGBR4.class.getClassLoader());
        this.sollatekFDEx3 = in.readParcelable(SollatekFDEx3.class.getClassLoader());
    }

    /**
     * Android looks this public static field up by the name CREATOR when unparcelling, so the name
     * must stay.
     */
    public static final Creator<SollatekDeviceModel> CREATOR = new Creator<SollatekDeviceModel>() {
        @Override
        public SollatekDeviceModel createFromParcel(Parcel in) {
            // Delegates to the private constructor, which consumes this object's part of the
            // parcel.
            return new SollatekDeviceModel(in);
        }

        @Override
        public SollatekDeviceModel[] newArray(int size) {
            // Returns an array whose entries are all null.
            return new SollatekDeviceModel[size];
        }
    };

    public SollatekFFM2BB getSollatekFFM2BB() {
        return sollatekFFM2BB;
    }

    public void setSollatekFFM2BB(SollatekFFM2BB sollatekFFM2BB) {
        this.sollatekFFM2BB = sollatekFFM2BB;
    }

    public SollatekFFMB getSollatekFFMB() {
        return sollatekFFMB;
    }

    public void setSollatekFFMB(SollatekFFMB sollatekFFMB) {
        this.sollatekFFMB = sollatekFFMB;
    }

    public SollatekFFX getSollatekFFXY() {
        return sollatekFFXY;
    }

    public void setSollatekFFXY(SollatekFFX sollatekFFXY) {
        this.sollatekFFXY = sollatekFFXY;
    }

    public SollatekFFX getSollatekFFX() {
        return sollatekFFX;
    }

    public void setSollatekFFX(SollatekFFX sollatekFFX) {
        this.sollatekFFX = sollatekFFX;
    }

    public SollatekFCAx3BB getSollatekFCAx3BB() {
        return sollatekFCAx3BB;
    }

    public void setSollatekFCAx3BB(SollatekFCAx3BB sollatekFCAx3BB) {
        this.sollatekFCAx3BB = sollatekFCAx3BB;
    }

    public SollatekFDE getSollatekFDE() {
        return sollatekFDE;
    }

    public void setSollatekFDE(SollatekFDE sollatekFDE) {
        this.sollatekFDE = sollatekFDE;
    }

    public SollatekJEA getSollatekJEA() {
        return sollatekJEA;
    }

    public void setSollatekJEA(SollatekJEA sollatekJEA) {
        this.sollatekJEA = sollatekJEA;
    }

    public SollatekGMC4 getSollatekGMC4() {
        return sollatekGMC4;
    }

    public void setSollatekGMC4(SollatekGMC4 sollatekGMC4) {
        this.sollatekGMC4 = sollatekGMC4;
    }

    public SollatekGBR1 getSollatekGBR1() {
        return sollatekGBR1;
    }

    public void setSollatekGBR1(SollatekGBR1 sollatekGBR1) {
        this.sollatekGBR1 = sollatekGBR1;
    }

    public SollatekGBR3 getSollatekGBR3() {
        return sollatekGBR3;
    }

    public void setSollatekGBR3(SollatekGBR3 sollatekGBR3) {
        this.sollatekGBR3 = sollatekGBR3;
    }

    public SollatekGBR4 getSollatekGBR4() {
        return sollatekGBR4;
    }

    public void setSollatekGBR4(SollatekGBR4 sollatekGBR4) {
        this.sollatekGBR4 = sollatekGBR4;
    }

    public SollatekFDEx3 getSollatekFDEx3() {
        return sollatekFDEx3;
    }

    public void setSollatekFDEx3(SollatekFDEx3 sollatekFDEx3) {
        this.sollatekFDEx3 = sollatekFDEx3;
    }


    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes each child's class name and then calls that child's own
        // writeToParcel with the same flags.
        dest.writeParcelable(this.sollatekFFM2BB,flags);
        dest.writeParcelable(this.sollatekFFMB,flags);
        dest.writeParcelable(this.sollatekFFX,flags);
        dest.writeParcelable(this.sollatekFFXY,flags);
        dest.writeParcelable(this.sollatekFCAx3BB,flags);
        dest.writeParcelable(this.sollatekFDE,flags);
        dest.writeParcelable(this.sollatekJEA,flags);
        dest.writeParcelable(this.sollatekGMC4,flags);
        dest.writeParcelable(this.sollatekGBR1,flags);
        dest.writeParcelable(this.sollatekGBR3,flags);
        dest.writeParcelable(this.sollatekGBR4,flags);
        dest.writeParcelable(this.sollatekFDEx3,flags);
    }
}
