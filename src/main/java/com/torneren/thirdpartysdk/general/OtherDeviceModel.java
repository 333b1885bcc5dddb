package com.torneren.thirdpartysdk.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendeto.androidlelibrary.ble.SmartDevice;

/**
 * Result of third-party device detection. It defaults to invalid with the SMART_DEVICE type, and
 * the type becomes BRIVOTEC_DEVICE once a Brivotec check passes.
 */
public class OtherDeviceModel implements Parcelable {

    private SmartDevice.BLETYPE bletype = SmartDevice.BLETYPE.SMART_DEVICE;
    private boolean isValid = false;

    public OtherDeviceModel() {
    }

    /**
     * Reads the valid flag and the type, in the order writeToParcel writes them.
     */
    protected OtherDeviceModel(Parcel in) {
        isValid = in.readByte() != 0;
        int type = in.readInt();
        bletype = type == -1 ? null : SmartDevice.BLETYPE.values()[type];
    }

    public SmartDevice.BLETYPE getBletype() {
        return bletype;
    }

    public void setBletype(SmartDevice.BLETYPE bletype) {
        this.bletype = bletype;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public static final Creator<OtherDeviceModel> CREATOR = new Creator<OtherDeviceModel>() {
        @Override
        public OtherDeviceModel createFromParcel(Parcel in) {
            return new OtherDeviceModel(in);
        }

        @Override
        public OtherDeviceModel[] newArray(int size) {
            return new OtherDeviceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isValid ? 1 : 0));
        dest.writeInt(bletype == null ? -1 : bletype.ordinal());
    }
}
