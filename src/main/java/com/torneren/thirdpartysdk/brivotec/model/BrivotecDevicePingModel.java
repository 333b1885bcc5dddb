package com.torneren.thirdpartysdk.brivotec.model;

/**
 * One Brivotec device sighting: first and last seen times, location, accuracy and signal strength.
 */
public interface BrivotecDevicePingModel {
    String getDeviceMacAddress();

    String getDeviceSerialNumber();

    String getFirstSeen();

    String getLastSeen();

    double getLatitude();

    double getLongitude();

    double getAccuracy();

    int getRssi();

    String getDataFilePath();
}
