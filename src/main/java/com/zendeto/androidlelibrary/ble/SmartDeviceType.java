/*
 * Describes each supported BLE device model by a numeric type id, a display name and a
 * serial-number prefix, and offers static checks that sort devices into families. Each family can
 * be tested up to three ways: by advertised name prefix, by enum constant identity, or by numeric
 * id. The name-based checks work on a raw scanned name before any constant is known. The id-based
 * checks read the ids back from the constants themselves, so editing an id here also changes every
 * id test.
 */
package com.zendeto.androidlelibrary.ble;

import android.text.TextUtils;

public enum SmartDeviceType {
    /**
     * Each constant passes (type id, display name, serial prefix) to the constructor. Ids are not
     * in declaration order and include negatives, so ordinal() cannot stand in for the id: DFU has
     * ordinal 0 but id -6, and BrivotecIJBT (76) is declared before SollatekFDEx3 (75).
     */
    DFU(-6, "DFU", "DFU"),
    SmartEnergyMeter(-4, "SmartEnergyMeter", "SBB-SE"),
    SmartController(-3, "SmartController", "SBB-SC"),
    SmartShelf(-2, "SmartShelf", "SBB-SS"),
    Eddystone(-1, "Eddystone", "SBB-ES"),
    SmartTagV2R1(2, "SmartTagV2R1", "SBB-ST1021"),
    SmartVisionV2R1(3, "SmartVisionV2R1", "SBB-SV1021"),
    SmartHub(4, "SmartHub", "SBB-SH1013"),
    SmartVisionV5R1(7, "SmartVisionV5R1", "SBB-SV1051"),
    SmartTagV3R3(8, "SmartTagV3R3", "SBB-ST1033"),
    SmartTag2G(15, "SmartTag2G", "SBC-ST1011"),
    SmartTagV3R1(16, "SmartTagV3R1", "SBB-ST2031"),
    ImberaCMD(21, "ImberaCMD", "EMD-CD0111"),
    SmartBeaconV1R1(23, "SmartBeaconV1R1", "SBC-SB1011"),
    ImberaHub(24, "ImberaHub", "IMB-SH0111"),
    SmartBeaconMINEW(25, "MINEWBeacon", "MBA-SB02"),
    SmartVisionV6R2(26, "SmartVisionV6R2", "SBC-SV1062"),
    SmartHub2G(27, "SmartHub2G", "SBC-SH1021"),
    Wellington(28, "WellingtonSCS", "SBB-SW1011"),
    SollatekGBR4(29, "SollatekGBR4", "EMD-CD0211"),
    SollatekFFMB(30, "SollatekFFM-B", "FFA-CD0211"),
    SmartHub3G(31, "SmartHub3G", "SBC-SH1031"),
    SollatekGMC0(32, "SollatekGMC0", "GMC-CD0211"),
    SmartTag3G(33, "SmartTag3G", "SBC-ST1012"),
    SollatekFFM2(34, "SollatekFFM-2", "FFG-CD0211"),
    SmartTag4G(35, "SmartTag4G", "SBC-ST1021"),
    SollatekGBR1(36, "SollatekGBR1", "EMD-CD0213"),
    SollatekGBR2(37, "SollatekGBR2", "EMD-CD0212"),
    SollatekGBR3(38, "SollatekGBR3", "EMD-CD0214"),
    SmartTagSwire(39, "SmartTagSwire", "SBB-ST1031"),
    SmartVisionV7R1(40, "SmartVisionV7R1", "SBC-SV1071"),
    SollatekFFM2BB(41, "SollatekFFM2BB", "FFG-CD0221"),
    StockSensor(42, "StockSensor", "SBC-SS1011"),
    StockGateway(43, "StockGateway", "SBC-SG1011"),
    SollatekFFX(44, "SollatekFFX", "FBU-UG0211"),
    SmartTrackAON(45, "SmartTrackAON", "SBG-TR1011"),
    SmartHubCATM(46, "SmartHubCATM", "SBM-SH1011"),
    SmartTag4GV2(47, "SmartTag4GV2", "SBC-ST1022"),
    SollatekJEA(48, "SollatekJEA", "JEA-CD0211"),
    StockSensorIR(49, "StockSensorIR", "SBC-SI1011"),
    SmartTagM4G(50, "SmartTagM", "SBC-ST1031"),
    WellingtonClick(51, "WellingtonClick", "SBB-SW2011"),
    SmartTagLoRa(52, "SmartTagLoRa", "SBL-ST1011"),
    SmartTagAON(53, "SmartTagAON", "SBM-ST1011"),
    SmartTag5GS(54, "SmartTag5GS", "SBC-ST1041"),
    SmartTag5G(55, "SmartTag5G", "SBC-ST1042"),
    ThincBeacon(56, "SYOSBeacon", "THI-NC1011"),
    NexoEms100(57, "NexoEMS-100", ""),
    BrivotecPJBT(58, "PJBT", "CPJ-BT1011"),
    CoolerVending(60, "CoolerVending", "SBG-CV1011"),
    SmartHubWifi(60, "SmartHub-WiFi", "SBW-SH1011"),
    SollatekFDE(61, "SollatekFDEx2", "FDE-CD0211"),
    SmartTag3G_V3(63, "SmartTag3GV3", "SBC-ST1013"),
    SmartTag4G_V3(64, "SmartTag4GV3", "SBC-ST1024"),
    SmartTag4GS_V3(65, "SmartTag4GSV3", "SBC-ST1023"),
    SmartTag5G_V3(66, "SmartTag5GV3", "SBC-ST1044"),
    SmartTag5GS_V3(67, "SmartTag5GSV3", "SBC-ST1043"),
    PencilSmartVision(68, "PencilSmartVision", "SBC-PV1011"),
    SollatekGMC4(69, "SollatekGMC4", "GMC-CD0214"),
    BrivotecPJBTM2(70, "PJBTCCH", "CPJ-BT2011"),
    IceCamAON(72, "IceCamAON", "SBG-PV1011"),
    SollatekFCAx3BB(73, "SollatekFCAx3-BB", "EMD-CD0215"),
    BrivotecIJBT(76, "IJBT", "CIJ-BT1011"),
    BrivotecIJBTM2(77, "IJBTCCH", "CIJ-BT2011"),
    SollatekFDEx3(75, "SollatekFDEx3", "FDE-CD0212"),
    SollatekFFXY(80, "SollatekFFXy", "FFX-CD0212"),
    SmartHub4G(83, "SmartHub4G", "SBC-SH1041"),
    IceCamVision(85, "IceCam", "SBC-SV1073"),
    SollatekFFXV2(89, "SollatekFFX-V2", "FFX-CD0213"),
    SollatekFFXYV2(90, "SollatekFFXy-V2", "FFX-CD0214"),
    SmartTrackAON4G(93, "SmartTrackAON4G", "SBG-TR1012");

    /**
     * Numeric id used by the int overloads below; set only in the constructor.
     */
    private int SmartDeviceTypeId;
    /**
     * Display name, which can differ from the constant name, as in SmartBeaconMINEW giving
     * "MINEWBeacon".
     */
    private String DeviceType;
    /**
     * Leading characters of the device serial or advertised name; the name-based checks compare
     * against fixed substrings of these.
     */
    private String SerialNumberPrefix;

    SmartDeviceType(int SmartDeviceTypeId, String DeviceType, String SerialNumberPrefix) {
        this.SmartDeviceTypeId = SmartDeviceTypeId;
        this.DeviceType = DeviceType;
        this.SerialNumberPrefix = SerialNumberPrefix;
    }

    public int getSmartDeviceTypeId() {
        return SmartDeviceTypeId;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public String getSerialNumberPrefix() {
        return SerialNumberPrefix;
    }

    /**
     * Matches names beginning "SBC-SD". No constant here has that prefix, so this family is known
     * only by name and has no enum or id counterpart. TextUtils.isEmpty makes null and "" return
     * false.
     */
    public static boolean isDoitBeacon(String deviceName){
        if (!TextUtils.isEmpty(deviceName)) {
            if (deviceName.startsWith("SBC-SD")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBrivotecDevice(SmartDeviceType smartDeviceType){
        // Identity comparison against the four Brivotec constants; null returns false.
        return (smartDeviceType==SmartDeviceType.BrivotecPJBT || smartDeviceType==SmartDeviceType.BrivotecPJBTM2
                || smartDeviceType==SmartDeviceType.BrivotecIJBT || smartDeviceType==SmartDeviceType.BrivotecIJBTM2);
    }

    /**
     * Prefix test over three vendor codes, so "SBC-ST1042..." and "SBL-ST1011..." both return
     * true. Null or empty input returns false.
     */
    public static boolean isSmartTag(String deviceName) {
        boolean isSmartTag = false;
        if (!TextUtils.isEmpty(deviceName)) {
            if (deviceName.startsWith("SBB-ST") || deviceName.startsWith("SBC-ST")
                    ||  deviceName.startsWith("SBL-ST"))
                isSmartTag = true;
        }
        return isSmartTag;
    }

    /**
     * Delegates to the id overload, so enum membership follows the id list rather than a separate
     * identity list.
     */
    public static boolean isSmartTag(SmartDeviceType smartDeviceType) {
        if(smartDeviceType!=null)
            return isSmartTag(smartDeviceType.getSmartDeviceTypeId());
        return false;
    }

    /**
     * Compares the raw id against each listed constant's id. For example, 55 matches SmartTag5G
     * and returns true, and an id with no constant returns false.
     */
    public static boolean isSmartTag(int smartDeviceTypeId) {
        return (smartDeviceTypeId==SmartDeviceType.SmartTagV2R1.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTagV3R3.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTag2G.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTagV3R1.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTag3G.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTag4G.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTag4GV2.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTag5GS.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTag5G.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTag3G_V3.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTag4G_V3.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTag4GS_V3.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTag5GS_V3.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTag5G_V3.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTagM4G.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTagLoRa.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartTagSwire.getSmartDeviceTypeId()
        );
       }

    /**
     * Uses indexOf rather than startsWith, so the SmartBeaconV1R1 prefix "SBC-SB1011" is found
     * anywhere in the name. A name like "X-SBC-SB1011-7" still returns true.
     */
    public static boolean isSmartBeacon(String deviceName) {
        boolean isSmartBeacon = false;
        if (!TextUtils.isEmpty(deviceName) && deviceName.indexOf(SmartBeaconV1R1.getSerialNumberPrefix())>-1){
            isSmartBeacon=true;
        }
        return isSmartBeacon;
    }

    /**
     * The null check is covered by the identity comparison and only short-circuits it; only
     * SmartBeaconV1R1 returns true.
     */
    public static boolean isSmartBeacon(SmartDeviceType smartDeviceType) {
        boolean isBeacon = false;
        if (smartDeviceType!=null && smartDeviceType==SmartDeviceType.SmartBeaconV1R1) {
            isBeacon = true;
        }
        return isBeacon;
    }

    /**
     * Like isSmartBeacon(String), this is a substring search, here for SmartBeaconMINEW's prefix
     * "MBA-SB02" anywhere in the name.
     */
    public static boolean isThirdPartyBeacon(String deviceName) {
        boolean isThirdPartyBeacon = false;
        if (!TextUtils.isEmpty(deviceName) && deviceName.indexOf(SmartBeaconMINEW.getSerialNumberPrefix())>-1){
            isThirdPartyBeacon=true;
        }
        return isThirdPartyBeacon;
    }

    /**
     * True only for the SmartBeaconMINEW constant; null returns false.
     */
    public static boolean isThirdPartyBeacon(SmartDeviceType smartDeviceType) {
        boolean isThirdPartyBeacon = false;
        if (smartDeviceType!=null && smartDeviceType==SmartDeviceType.SmartBeaconMINEW) {
            isThirdPartyBeacon = true;
        }
        return isThirdPartyBeacon;
    }

    /**
     * Besides the SV codes, the PV prefixes match PencilSmartVision ("SBC-PV") and IceCamAON
     * ("SBG-PV"), in line with the id overload below.
     */
    public static boolean isSmartVision(String deviceName) {
        boolean isSmartVision = false;
        if (!TextUtils.isEmpty(deviceName)) {
            if (deviceName.startsWith("SBB-SV") || deviceName.startsWith("SBC-SV")
                    || deviceName.startsWith("SBC-PV") || deviceName.startsWith("SBG-PV")
                    ){
                isSmartVision= true;
            }
        }
        return isSmartVision;

    }

    /**
     * Delegates to the id overload; null returns false before getSmartDeviceTypeId is called.
     */
    public static boolean isSmartVision(SmartDeviceType smartDeviceType) {
        if(smartDeviceType!=null)
            return isSmartVision(smartDeviceType.getSmartDeviceTypeId());
        return false;
    }

    /**
     * True for the ids of the seven camera-type constants listed. For example, 72 (IceCamAON) and
     * 85 (IceCamVision) both return true.
     */
    public static boolean isSmartVision(int smartDeviceTypeId) {
        return (smartDeviceTypeId==SmartDeviceType.SmartVisionV2R1.getSmartDeviceTypeId()
                        ||smartDeviceTypeId==SmartDeviceType.SmartVisionV5R1.getSmartDeviceTypeId()
                        ||smartDeviceTypeId==SmartDeviceType.SmartVisionV6R2.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.SmartVisionV7R1.getSmartDeviceTypeId()
                        || smartDeviceTypeId == SmartDeviceType.PencilSmartVision.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.IceCamVision.getSmartDeviceTypeId()
                        || smartDeviceTypeId==SmartDeviceType.IceCamAON.getSmartDeviceTypeId()
        );
    }

    /**
     * Four vendor prefixes also cover SmartHub4G ("SBC-SH1041"), since it shares the "SBC-SH" code
     * with the 2G and 3G hubs.
     */
    public static boolean isSmartHub(String deviceName) {
        boolean isSmartHub = false;
        if (!TextUtils.isEmpty(deviceName)) {
            if (deviceName.startsWith("SBB-SH") || deviceName.startsWith("SBC-SH")
                    || deviceName.startsWith("SBW-SH")|| deviceName.startsWith("SBM-SH"))
                isSmartHub = true;
        }
        return isSmartHub;
    }

    /**
     * The "SBG-TR" prefix is shared by SmartTrackAON and SmartTrackAON4G, so this name test cannot
     * tell them apart.
     */
    public static boolean isSmartTrekAON(String deviceName) {
        if (!TextUtils.isEmpty(deviceName)) {
            if (deviceName.startsWith("SBG-TR"))
                return true;
        }
        return false;
    }

    /**
     * Identity check over five hub constants; any other constant, and null, returns false.
     */
    public static boolean isSmartHub(SmartDeviceType smartDeviceType) {
        boolean isHub = false;
        if (smartDeviceType!=null && (smartDeviceType==SmartDeviceType.SmartHub
                || smartDeviceType==SmartDeviceType.SmartHub2G
                || smartDeviceType==SmartDeviceType.SmartHub3G
                || smartDeviceType==SmartDeviceType.SmartHubCATM
                || smartDeviceType==SmartDeviceType.SmartHubWifi)) {
            isHub = true;
        }
        return isHub;
    }

    /**
     * True only for the SollatekFDE constant itself; SollatekFDEx3 is a separate constant and
     * returns false here.
     */
    public static boolean isSollatekFDE(SmartDeviceType smartDeviceType) {
        boolean isHub = false;
        if (smartDeviceType!=null && smartDeviceType==SmartDeviceType.SollatekFDE){
            isHub = true;
        }
        return isHub;
    }

    /**
     * Identity comparison, so null returns false without a separate check. This list mirrors the
     * int overload below, and the two must be edited together to stay consistent.
     */
    public static boolean isSollatekDevices(SmartDeviceType smartDeviceType) {
        return (smartDeviceType == SmartDeviceType.SollatekFFMB
                || smartDeviceType == SmartDeviceType.SollatekFFM2BB
                || smartDeviceType == SmartDeviceType.SollatekFFX
                || smartDeviceType == SmartDeviceType.SollatekFDE
                || smartDeviceType == SmartDeviceType.SollatekFDEx3
                || smartDeviceType == SmartDeviceType.SollatekGBR1
                || smartDeviceType == SmartDeviceType.SollatekGBR3
                || smartDeviceType == SmartDeviceType.SollatekGBR4
                || smartDeviceType == SmartDeviceType.SollatekJEA
                || smartDeviceType == SmartDeviceType.SollatekFCAx3BB
                || smartDeviceType == SmartDeviceType.SollatekGMC0
                || smartDeviceType == SmartDeviceType.SollatekGMC4);
    }

    /**
     * Same twelve models as the enum overload, matched by id instead. For example, 44
     * (SollatekFFX) returns true.
     */
    public static boolean isSollatekDevices(int smartDeviceTypeId) {
        return (smartDeviceTypeId == SmartDeviceType.SollatekFFMB.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekFFM2BB.getSmartDeviceTypeId()
                 || smartDeviceTypeId == SmartDeviceType.SollatekFFX.getSmartDeviceTypeId()
                 || smartDeviceTypeId == SmartDeviceType.SollatekFDE.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekFDEx3.getSmartDeviceTypeId()
                 || smartDeviceTypeId == SmartDeviceType.SollatekGBR1.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekGBR3.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekGBR4.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekJEA.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekFCAx3BB.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekGMC0.getSmartDeviceTypeId()
                || smartDeviceTypeId == SmartDeviceType.SollatekGMC4.getSmartDeviceTypeId());
    }

    /**
     * Short-circuits, so the tag list is checked only when the vision check fails. An id in either
     * family returns true.
     */
    public static boolean isSmartVisionOrSmartTag(int smartDeviceTypeId){
        return  (isSmartVision(smartDeviceTypeId) || isSmartTag(smartDeviceTypeId));

    }

    /**
     * Covers both stock sensor variants; null returns false.
     */
    public static boolean isStockSensor(SmartDeviceType smartDeviceType) {
        if(smartDeviceType!=null){
            return (smartDeviceType == SmartDeviceType.StockSensor
                    || smartDeviceType == SmartDeviceType.StockSensorIR);
        }
       return false;
    }

    /**
     * Identity test over the listed tags, beacon, cameras, hubs, trackers and gateway constants.
     * Null returns false, and so does any constant not named, such as SmartTagV2R1 or SmartHub.
     */
    public static boolean isPasswordCount4Supported(SmartDeviceType smartDeviceType) {
       if(smartDeviceType!=null){
           return (smartDeviceType == SmartDeviceType.SmartTag2G
                   || smartDeviceType == SmartDeviceType.SmartTag3G
                   || smartDeviceType == SmartDeviceType.SmartTag4G
                   || smartDeviceType == SmartDeviceType.SmartTag4GV2
                   || smartDeviceType == SmartDeviceType.SmartTag5GS
                   || smartDeviceType == SmartDeviceType.SmartTag5G
                   || smartDeviceType == SmartDeviceType.SmartTag3G_V3
                   || smartDeviceType == SmartDeviceType.SmartTag4G_V3
                   || smartDeviceType == SmartDeviceType.SmartTag4GS_V3
                   || smartDeviceType == SmartDeviceType.SmartTag5GS_V3
                   || smartDeviceType == SmartDeviceType.SmartTag5G_V3
                   || smartDeviceType == SmartDeviceType.SmartTagM4G
                   || smartDeviceType == SmartDeviceType.SmartTagSwire
                   || smartDeviceType == SmartDeviceType.SmartBeaconV1R1
                   || smartDeviceType == SmartDeviceType.SmartVisionV6R2
                   || smartDeviceType == SmartDeviceType.SmartVisionV7R1
                   || smartDeviceType == SmartDeviceType.PencilSmartVision
                   || smartDeviceType == SmartDeviceType.IceCamAON
                   || smartDeviceType == SmartDeviceType.SmartHub2G
                   || smartDeviceType == SmartDeviceType.SmartTrackAON
                   || smartDeviceType == SmartDeviceType.SmartHub3G
                   || smartDeviceType == SmartDeviceType.SmartHubCATM
                   || smartDeviceType == SmartDeviceType.StockGateway
                   || smartDeviceType == SmartDeviceType.CoolerVending
                   || smartDeviceType == SmartDeviceType.SmartTrackAON4G
                   || smartDeviceType == SmartDeviceType.SmartHubWifi
           );
       }

        return false;
    }

    /**
     * Builds a new array on each call, so a caller that changes its copy affects no other caller.
     */
    public static String[] getValidDevice(){
       return new String[]{"SBB","SBC","MBA","SHH","SBM"};
    }

    /**
     * Id-based gateway test that spans several families: hubs, both trackers, SmartTagLoRa,
     * IceCamAON and five Sollatek models. For example, 52 (SmartTagLoRa) returns true even though
     * isSmartTag also accepts that id.
     */
    public static boolean isGateway(int smartDeviceTypeId) {
        return (smartDeviceTypeId==SmartDeviceType.SmartHub.getSmartDeviceTypeId()
                || smartDeviceTypeId==SmartDeviceType.SmartHub2G.getSmartDeviceTypeId()
                || smartDeviceTypeId==SmartHub3G.getSmartDeviceTypeId()
                || smartDeviceTypeId==SmartDeviceType.SmartHubCATM.getSmartDeviceTypeId()
                || smartDeviceTypeId==SmartDeviceType.SmartHubWifi.getSmartDeviceTypeId()
                || smartDeviceTypeId==SmartTrackAON.getSmartDeviceTypeId()
                || smartDeviceTypeId==SmartDeviceType.SmartTagLoRa.getSmartDeviceTypeId()
                || smartDeviceTypeId==IceCamAON.getSmartDeviceTypeId()
                || smartDeviceTypeId==SollatekFFM2BB.getSmartDeviceTypeId()
                || smartDeviceTypeId==SollatekFFX.getSmartDeviceTypeId()
                || smartDeviceTypeId==SollatekGMC4.getSmartDeviceTypeId()
                || smartDeviceTypeId==SollatekFDE.getSmartDeviceTypeId()
                || smartDeviceTypeId==SmartTrackAON4G.getSmartDeviceTypeId()
                || smartDeviceTypeId==SollatekFDEx3.getSmartDeviceTypeId());
    }

}
