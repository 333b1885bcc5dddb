package com.zendeto.androidlelibrary.ifsa.model;

/**
 * Firmware details of a connected device, reported through SmartCallback.onUpdateFirmwareNumber
 * when the connection is made. ePochDateTime is the time of the report in epoch milliseconds, as
 * text.
 */
public class FirmwareModel {

    private String macAddress;
    private String serialNumber;
    private String firmwareVersion;
    private String ePochDateTime;
    private boolean firmwareNeedToUpload;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setEPochDateTime(String ePochDateTime) {
        this.ePochDateTime = ePochDateTime;
    }

    public void setFirmwareNeedToUpload(boolean firmwareNeedToUpload) {
        this.firmwareNeedToUpload = firmwareNeedToUpload;
    }
}
