/*
 * Carries one command for a smart device: a numeric command id, the raw bytes to send and the
 * target MAC address, set and read through plain accessors with no validation.
 */
package com.zendeto.androidlelibrary.ifsa.model;

public class RemoteCommand {
    private int smartDeviceCommandId;
    private byte[] commandBytes;
    private String macAddress;

    public int getSmartDeviceCommandId() {
        return smartDeviceCommandId;
    }

    public void setSmartDeviceCommandId(int smartDeviceCommandId) {
        this.smartDeviceCommandId = smartDeviceCommandId;
    }

    public void setCommandBytes(byte[] commandBytes) {
        // Keeps the caller's array itself, so later changes to it show through here.
        this.commandBytes = commandBytes;
    }

    public byte[] getCommandBytes() {
        return commandBytes;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
