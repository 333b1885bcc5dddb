/*
 * Carries one flag, whether a scanned device passed the Brivotec check, so the result can travel
 * inside a Parcel. The flag starts false, and the parcel constructor reads back exactly what
 * writeToParcel writes, so both sides must change together.
 */
package com.torneren.thirdpartysdk.brivotec.check;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for the Brivotec check result. Its parcel form is a single byte.
 */
public class BrivotecDeviceModel implements Parcelable {
    private boolean isValidDevice = false;

    public BrivotecDeviceModel() {
    }

    protected BrivotecDeviceModel(Parcel in) {
        // Any nonzero byte reads as valid, and writeToParcel only ever writes 1 or 0, so a round
        // trip keeps the value unchanged.
        isValidDevice = in.readByte() != 0;
    }

    public boolean isValidDevice() {
        return isValidDevice;
    }

    public void setValidDevice(boolean validDevice) {
        isValidDevice = validDevice;
    }

    public static final Creator<BrivotecDeviceModel> CREATOR = new Creator<BrivotecDeviceModel>() {
        @Override
        public BrivotecDeviceModel createFromParcel(Parcel in) {
            return new BrivotecDeviceModel(in);
        }

        @Override
        public BrivotecDeviceModel[] newArray(int size) {
            return new BrivotecDeviceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isValidDevice ? 1 : 0));
    }
}
