package com.zendeto.androidlelibrary.ble;

/**
 * Which advertisements a scan accepts. LeScanParser decides validity per value: All accepts every
 * device, DfuDevices only devices named DFU..., the installation types only devices already stored
 * as unassigned with the matching device type, WhitelistDevices only whitelisted devices when
 * location limiting is on, and SmartDevices every device SmartDeviceUtils.isValid accepts.
 */
public enum ScanType {
    All,
    DfuDevices,
    CoolerVendingOnly,
    SmartVisionInstallation,
    SmartAndDFUDevice,
    SmartHubInstallation,
    SmartTagInstallation,
    SmartBeaconInstallation,
    ImberaInstallation,
    FFMBInstallation,
    JEAInstallation,
    SmartTrackAONInstallation,
    FFXInstallation,
    FFM2BBInstallation,
    GBR1Installation,
    GBR3Installation,
    GBR4Installation,
    GMC4Installation,
    FDEInstallation,
    SmartTAG3G,
    SollatekDevices,
    StockSensorDevices,
    SmartDevices,
    NewDevices,
    WhitelistDevices,
    PencilVision_AOn_M95
}
