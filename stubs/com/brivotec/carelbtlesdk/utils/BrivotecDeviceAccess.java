// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): what the app knows to open a
// device: its type (0 PJ, 1 PJ CCH, 2 IJ, 3 IJ CCH), the password and the access token.
package com.brivotec.carelbtlesdk.utils;

public class BrivotecDeviceAccess {

    private int deviceType;
    private String password;
    private String accessToken;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
