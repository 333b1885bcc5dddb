package com.zendeto.androidlelibrary.ble;

import android.bluetooth.le.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

import com.torneren.thirdpartysdk.general.OtherDeviceModel;
import com.zendeto.androidlelibrary.sollatek.SollatekDeviceModel;

/**
 * What one advertisement says about a scanned device: whether the scan accepts it (valid, DFU
 * mode), the device type id and the status bytes taken from the manufacturer or service data, the
 * Eddystone UID, the parsed record and the third-party and Sollatek sub-models. LeScanParser makes
 * one per scan result, SmartDeviceUtils fills it, and SmartDevice decodes its flags from it.
 * <p>
 * The parcel carries the raw record bytes and the name, and the record is parsed again on
 * reading. writeToParcel and the Parcel constructor must keep the same field order.
 */
public final class SmartDeviceModel implements Parcelable {

    public static final Creator<SmartDeviceModel> CREATOR = new Creator<SmartDeviceModel>() {
        @Override
        public SmartDeviceModel createFromParcel(Parcel in) {
            return new SmartDeviceModel(in);
        }

        @Override
        public SmartDeviceModel[] newArray(int size) {
            return new SmartDeviceModel[size];
        }
    };

    private boolean isValidDevice = false;
    private boolean isDFUMode = false;
    private int deviceType = 0;
    private byte advertisementInfo = 0;
    private byte alarmStatus = 0;
    private byte bitField2 = 0;
    private byte bitField3 = 0;
    private byte[] serviceData = null;
    private String eddyStoneNameSpace = null;
    private String eddyStoneInstance = null;
    private SmartDevice.BLETYPE bletype = SmartDevice.BLETYPE.SMART_DEVICE;
    private ScanResult scanResult = null;
    private ScanRecordParsing scanRecordParsing = null;
    private OtherDeviceModel otherDeviceModel = null;
    private SollatekDeviceModel sollatekDeviceModel = null;

    public SmartDeviceModel() {
    }

    protected SmartDeviceModel(Parcel in) {
        isValidDevice = in.readByte() != 0;
        isDFUMode = in.readByte() != 0;
        deviceType = in.readInt();
        advertisementInfo = in.readByte();
        alarmStatus = in.readByte();
        bitField2 = in.readByte();
        bitField3 = in.readByte();
        serviceData = in.createByteArray();
        eddyStoneNameSpace = in.readString();
        eddyStoneInstance = in.readString();
        int tmpBletype = in.readInt();
        bletype = tmpBletype == -1 ? null : SmartDevice.BLETYPE.values()[tmpBletype];
        scanResult = in.readParcelable(ScanResult.class.getClassLoader());
        byte[] recordBytes = in.createByteArray();
        String recordName = in.readString();
        if (recordBytes != null) {
            scanRecordParsing = ScanRecordParsing.parseFromBytes(recordBytes);
            scanRecordParsing.setDeviceName(recordName);
        }
        otherDeviceModel = in.readParcelable(OtherDeviceModel.class.getClassLoader());
        sollatekDeviceModel = in.readParcelable(SollatekDeviceModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isValidDevice ? 1 : 0));
        dest.writeByte((byte) (isDFUMode ? 1 : 0));
        dest.writeInt(deviceType);
        dest.writeByte(advertisementInfo);
        dest.writeByte(alarmStatus);
        dest.writeByte(bitField2);
        dest.writeByte(bitField3);
        dest.writeByteArray(serviceData);
        dest.writeString(eddyStoneNameSpace);
        dest.writeString(eddyStoneInstance);
        dest.writeInt(bletype == null ? -1 : bletype.ordinal());
        dest.writeParcelable(scanResult, flags);
        dest.writeByteArray(scanRecordParsing == null ? null : scanRecordParsing.getBytes());
        dest.writeString(scanRecordParsing == null ? null : scanRecordParsing.getDeviceName());
        dest.writeParcelable(otherDeviceModel, flags);
        dest.writeParcelable(sollatekDeviceModel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isValidDevice() {
        return isValidDevice;
    }

    public void setValidDevice(boolean validDevice) {
        isValidDevice = validDevice;
    }

    public boolean isDFUMode() {
        return isDFUMode;
    }

    public void setDFUMode(boolean DFUMode) {
        isDFUMode = DFUMode;
    }

    /**
     * Device type id from byte 6 of the manufacturer data; 0 when unknown.
     */
    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public byte getAdvertisementInfo() {
        return advertisementInfo;
    }

    public void setAdvertisementInfo(byte advertisementInfo) {
        this.advertisementInfo = advertisementInfo;
    }

    public byte getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(byte alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public byte getBitField2() {
        return bitField2;
    }

    public void setBitField2(byte bitField2) {
        this.bitField2 = bitField2;
    }

    public byte getBitField3() {
        return bitField3;
    }

    public void setBitField3(byte bitField3) {
        this.bitField3 = bitField3;
    }

    /**
     * The 0x9E83 service data kept by SmartDeviceUtils, or null.
     */
    public byte[] getServiceData() {
        return serviceData;
    }

    public void setServiceData(byte[] serviceData) {
        this.serviceData = serviceData;
    }

    public String getEddyStoneNameSpace() {
        return eddyStoneNameSpace;
    }

    public void setEddyStoneNameSpace(String eddyStoneNameSpace) {
        this.eddyStoneNameSpace = eddyStoneNameSpace;
    }

    public String getEddyStoneInstance() {
        return eddyStoneInstance;
    }

    public void setEddyStoneInstance(String eddyStoneInstance) {
        this.eddyStoneInstance = eddyStoneInstance;
    }

    public SmartDevice.BLETYPE getBletype() {
        return bletype;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public ScanRecordParsing getScanRecordParsing() {
        return scanRecordParsing;
    }

    public void setScanRecordParsing(ScanRecordParsing scanRecordParsing) {
        this.scanRecordParsing = scanRecordParsing;
    }

    public OtherDeviceModel getOtherDeviceModel() {
        return otherDeviceModel;
    }

    /**
     * A valid third-party model makes this model valid and gives it the third-party BLE type. An
     * invalid one leaves validity and type as they are.
     */
    public void setOtherDeviceModel(OtherDeviceModel otherDeviceModel) {
        this.otherDeviceModel = otherDeviceModel;
        if (otherDeviceModel != null && otherDeviceModel.isValid()) {
            this.isValidDevice = true;
            this.bletype = otherDeviceModel.getBletype();
        }
    }

    public void setSollatekDeviceModel(SollatekDeviceModel sollatekDeviceModel) {
        this.sollatekDeviceModel = sollatekDeviceModel;
    }
}
