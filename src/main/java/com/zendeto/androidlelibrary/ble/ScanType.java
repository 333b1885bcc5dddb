/*
 * A plain enum of scan filters with no fields or methods, so each constant means only what the
 * code that switches on it makes of it; a new constant needs its own case there.
 */
package com.zendeto.androidlelibrary.ble;

/**
 * Which advertisements a scan accepts; LeScanParser's switch decides validity for each value.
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
