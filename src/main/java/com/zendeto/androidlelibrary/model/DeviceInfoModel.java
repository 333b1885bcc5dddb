package com.zendeto.androidlelibrary.model;

import android.bluetooth.BluetoothDevice;

/**
 * This class represent a BLE Device Options
 */
public final class DeviceInfoModel {

    /**
     * These fields have package access, so other classes in this package can read and write them
     * without going through the setters.
     */
    BluetoothDevice device;
    String manufacturerUUID;
    String macAddress;
    String deviceName;
    String password;
    int minor;
    int major;
    int rssi;
    /**
     * The id, status and availability fields below are plain ints with no range check; any value
     * is stored as given, and an unset one reads 0.
     */
    int assetId;
    int doorStatus;
    int standByControlStatus;
    int healthEventAvailable;
    int pictureAvailable;
    int motionEventAvailable;
    int takePictureEnable;
    /**
     * Java bytes are signed, so a value above 127 is held as a negative number. For example, 0xC8
     * reads as -56; mask with 0xFF to get the unsigned value.
     */
    byte advertisementInfo;

    /**
     * Gets Asset Id for this BLE Device.
     *
     * @return The Asset Id.
     */
    public int getAssetId() {
        return assetId;
    }


    /**
     * Sets Asset Id for this BLE Device.
     *
     * @param value The value to set in Device.
     */
    public void setAssetId(int value) {
        assetId = value;
    }


    /**
     * Gets CompanyId Manufacturer.
     *
     * @return The Company Id.
     */
    public String getManufacturerUUID() {
        return manufacturerUUID;
    }


    /**
     * Gets MacAddress of BLE Device.
     *
     * @return The MacAddress.
     */
    public String getMacAddress() {
        return macAddress;
    }


    /**
     * Gets RSSI value.
     *
     * @return The RSSI Value.
     */
    public int getRSSI() {
        return rssi;
    }


    /**
     * Sets RSSI.
     *
     * @param value The RSSI value obtained by scan process.
     */
    public void setRSSI(int value) {
        // Overwritten on each call, so it holds only the latest value passed in.
        rssi = value;
    }

    /**
     * Sets MacAddress of BLE Device.
     *
     * @param value The MacAddress from BLE Device.
     */
    public void setMacAddress(String value) {
        macAddress = value;
    }


    /**
     * Sets CompanyId Manufacturer of Unique UUID in BLE Device.
     *
     * @param value The CompanyId Manufacturer.
     */
    public void setManufacturerUUID(String value) {
        manufacturerUUID = value;
    }



    /**
     * Gets Minor value.
     *
     * @return The Minor value.
     */
    public int getMinor() {
        return minor;
    }


    /**
     * Sets Minor value.
     *
     * @param value The Minor value.
     */
    public void setMinor(int value) {
        minor = value;
    }


    /**
     * Gets Major value.
     *
     * @return The Major value.
     */
    public int getMajor() {
        return major;
    }


    /**
     * Sets major value.
     *
     * @param value The major value.
     */
    public void setMajor(int value) {
        major = value;
    }


    /**
     * Gets BLE device value.
     *
     * @return The BLE device value.
     */
    public BluetoothDevice getDevice() {
        // Returns null until setDevice is called. Setting the device does not fill macAddress,
        // deviceName or any other field here.
        return device;
    }


    /**
     * Sets BLE device value.
     *
     * @param value The BLE device value.
     */
    public void setDevice(BluetoothDevice value) {
        device = value;
    }

    /**
     * Gets Name of Bluetooth Device.
     *
     * @return The Device Name Value.
     */
    public String getDeviceName() {
        return deviceName;
    }


    /**
     * Sets Name of BLE device value.
     *
     * @param value The Device name.
     */
    public void setDeviceName(String value) {
        deviceName = value;
    }

    /**
     * Sets Authenticate Password BLE device value.
     *
     * @param value The Authenticate Password BLE device value.
     */
    public void setPassword(String value) {
        password = value;
    }

    /**
     * Gets Authenticate Password from BLE device value.
     *
     * @return The Authenticate Password BLE device.
     */
    public String getPassword() {
        // Returns the value exactly as set, or null until setPassword is called.
        return password;
    }

    /**
     * Sets Health Event Available.
     *
     * @param value the HealthEvent Available.
     */
    public void setHealthEventAvailable(int value) {
        healthEventAvailable = value;
    }

    /**
     * Get Health Event Available.
     *
     * @return the HealthEvent Available.
     */
    public int getHealthEventAvailable() {
        return healthEventAvailable;
    }

    /**
     * Sets Picture Available.
     *
     * @param value the PictureAvailable.
     */
    public void setPictureAvailable(int value) {
        pictureAvailable = value;
    }

    /**
     * Get Picture Available.
     *
     * @return the PictureAvailable.
     */
    public int getPictureAvailable() {
        return pictureAvailable;
    }


    /**
     * Sets Motion Event Available.
     *
     * @param value the MotionEvent Available.
     */
    public void setMotionEventAvailable(int value) { motionEventAvailable = value; }

    /**
     * Get Motion Event Available.
     *
     * @return the MotionEvent Available.
     */
    public int getMotionEventAvailable() {
        return motionEventAvailable;
    }


    /**
     * Sets Take Picture Enable.
     *
     * @param value the Take Picture Enable.
     */
    public void setTakePictureEnable(int value) { takePictureEnable = value; }


    /**
     * Get Take Picture Enable.
     *
     * @return the Take Picture Enable.
     */
    public int getTakePictureEnable() {
        return takePictureEnable;
    }


    /**
     * Sets Door Status.
     *
     * @param value the Door Status.
     */
    public void setDoorStatus(int value) { doorStatus = value; }

    /**
     * Gets Door Status.
     *
     * @return the Door Status.
     */
    public int getDoorStatus() {
        return doorStatus;
    }


    /**
     * Sets Standby Control  Status.
     *
     * @param value the Standby Control  Status.
     */
    public void setStandByControlStatus(int value) { standByControlStatus = value; }


    /**
     * Gets Standby Control  Status.
     *
     * @return the Standby Control  Status.
     */
    public int getStandByControlStatus() {return standByControlStatus; }


    /**
     * Sets Advertisement Info.
     *
     * @param value the Advertisement Info.
     */
    public void setAdvertisementInfo(byte value) {
        advertisementInfo = value;
    }


    /**
     * Gets Advertisement Info.
     *
     * @return the Advertisement Info.
     */
    public byte getAdvertisementInfo() {
        return advertisementInfo;
    }

}
