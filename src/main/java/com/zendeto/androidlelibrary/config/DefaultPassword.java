package com.zendeto.androidlelibrary.config;

/**
 * The BLE password Utils.getBLEPassword falls back to when neither the whitelist nor the
 * unassigned-device table gives one and the caller passes no default of its own. The value is a
 * placeholder: the real factory password is not part of this code.
 */
public enum DefaultPassword {
    PWD_DEFAULT("YOUR_BLE_PWD");

    private final String password;

    DefaultPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
