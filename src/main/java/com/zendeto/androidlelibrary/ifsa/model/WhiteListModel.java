/*
 * Holds one white-listed device's identifiers, beacon values, passwords and tokens, which
 * SDKUtils.storeWhitelist copies field by field into a SqLiteWhiteListDeviceModel before the row
 * is saved. Three beacon strings are kept non-null: their setters turn null or empty input into an
 * empty string, and their getters do the same for a field never set. The other strings pass
 * through unchanged, except that the last record event time ignores empty updates.
 */
package com.zendeto.androidlelibrary.ifsa.model;

import android.text.TextUtils;

public final class WhiteListModel {
    private static final String TAG = "WhiteListModel";

    /**
     * Written as SmartDeviceId by storeWhitelist and also placed into the DELETE that clears the
     * device's previous row; 0 until set.
     */
    private int AssetId = 0;
    private int SmartDeviceTypeId = 0;
    private String SerialNumber;
    private String MacAddress;
    private String StaticMac;
    /**
     * Saved under the DefaultPassword column by storeWhitelist.
     */
    private String Password;
    private String IBeaconUuid;
    private int IBeaconMajor = 0;
    private int IBeaconMinor = 0;
    /**
     * Saved under the EddystoneUid column.
     */
    private String EddystoneInstance;
    private String EddystoneNameSpace;
    private String PasswordGroup1;
    private String PasswordGroup2;
    private String PasswordGroup3;
    private String PasswordGroup4;
    private String PasswordGroup5;
    /**
     * Starts as an empty string, but its setter accepts null as given; saved as CoolerId.
     */
    private String Linked_with_Asset = "";
    private String LastRecordEventTime = "";
    private String AccessToken = "";

    public int getAssetId() {
        return AssetId;
    }

    public void setAssetId(int assetId) {
        AssetId = assetId;
    }

    public int getSmartDeviceTypeId() {
        return SmartDeviceTypeId;
    }

    public void setSmartDeviceTypeId(int smartDeviceTypeId) {
        SmartDeviceTypeId = smartDeviceTypeId;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }


    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String macAddress) {
        MacAddress = macAddress;
    }

    public String getStaticMac() {
        return StaticMac;
    }

    public void setStaticMac(String staticMac) {
        StaticMac = staticMac;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getIBeaconUuid() {
        // Needed besides the setter's check because the field starts null; the getter writes the
        // empty string back into the field, so later reads skip this branch.
        if (TextUtils.isEmpty(IBeaconUuid)) {
            IBeaconUuid = "";
        }
        return IBeaconUuid;
    }

    public void setIBeaconUuid(String iBeaconUuid) {
        if (TextUtils.isEmpty(iBeaconUuid)) {
            this.IBeaconUuid = "";
        } else {
            this.IBeaconUuid = iBeaconUuid;
        }
    }

    public int getIBeaconMajor() {
        return IBeaconMajor;
    }

    public void setIBeaconMajor(int iBeaconMajor) {
        IBeaconMajor = iBeaconMajor;
    }

    public int getIBeaconMinor() {
        return IBeaconMinor;
    }

    public void setIBeaconMinor(int iBeaconMinor) {
        IBeaconMinor = iBeaconMinor;
    }

    public String getEddystoneInstance() {
        // Same fallback as getIBeaconUuid, for an instance value that was never set.
        if (TextUtils.isEmpty(EddystoneInstance)) {
            EddystoneInstance = "";
        }
        return EddystoneInstance;
    }

    public void setEddystoneInstance(String eddystoneUid) {
        if (TextUtils.isEmpty(eddystoneUid)) {
            EddystoneInstance = "";
        } else {
            EddystoneInstance = eddystoneUid;
        }
    }

    public String getEddystoneNameSpace() {
        if (TextUtils.isEmpty(EddystoneNameSpace)) {
            // Same fallback, for a namespace that was never set.
            EddystoneNameSpace = "";
        }
        return EddystoneNameSpace;
    }

    public void setEddystoneNameSpace(String eddystoneNameSpace) {
        if (TextUtils.isEmpty(eddystoneNameSpace)) {
            EddystoneNameSpace = "";
        } else {
            EddystoneNameSpace = eddystoneNameSpace;
        }
    }

    public String getPasswordGroup1() {
        return PasswordGroup1;
    }

    public void setPasswordGroup1(String passwordGroup1) {
        PasswordGroup1 = passwordGroup1;
    }

    public String getPasswordGroup2() {
        return PasswordGroup2;
    }

    public void setPasswordGroup2(String passwordGroup2) {
        PasswordGroup2 = passwordGroup2;
    }

    public String getPasswordGroup3() {
        return PasswordGroup3;
    }

    public void setPasswordGroup3(String passwordGroup3) {
        PasswordGroup3 = passwordGroup3;
    }

    public String getPasswordGroup4() {
        return PasswordGroup4;
    }

    public void setPasswordGroup4(String passwordGroup4) {
        PasswordGroup4 = passwordGroup4;
    }

    public String getPasswordGroup5() {
        return PasswordGroup5;
    }

    public void setPasswordGroup5(String passwordGroup5) {
        PasswordGroup5 = passwordGroup5;
    }

    public String getLinkedWithAsset() {
        return Linked_with_Asset;
    }

    public void setLinkedWithAsset(String linked_with_Asset) {
        Linked_with_Asset = linked_with_Asset;
    }

    public String getLastRecordEventTime() {
        return LastRecordEventTime;
    }

    public void setLastRecordEventTime(String lastRecordEventTime) {
        // Null or empty input is ignored, so the earlier value stays: after setting "t1" and then
        // null, the getter still returns "t1", and with no earlier set it returns the initial
        // empty string.
        if (!TextUtils.isEmpty(lastRecordEventTime)) {
            LastRecordEventTime = lastRecordEventTime;
        }
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        // Unlike the event time setter, null is stored here, replacing the initial empty string.
        AccessToken = accessToken;
    }
}
