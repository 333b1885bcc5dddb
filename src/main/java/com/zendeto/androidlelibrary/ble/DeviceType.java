/*
 * Maps names to int codes as public static final constants, with no methods or state. All values
 * are distinct and lie between 0x01 and 0x5D (93), below 0x80, so a Java signed byte holding one
 * compares equal without masking, and each code can be its own case label in one switch.
 */
package com.zendeto.androidlelibrary.ble;

public class DeviceType {

    public static final int Imbera  = 0x01;

    /**
     * The constants are not in numeric order: 0x07 here comes before 0x02, so go by the hex value,
     * not the position.
     */
    public static final int SollatekGBR1  = 0x07;
    public static final int SollatekGBR4  = 0x02;

    public static final int  SollatekFFXY  = 0x50;
    public static final int SollatekGBR3  = 0x06;

    public static final int  SollatekFDE  = 0x3D;
    public static final int SollatekGMC4  = 0x45;
    public static final int SollatekFCAx3BB  = 0x49;
    public static final int SollatekFDEx3  = 0x4B;
    public static final int SmartHubWifi = 0x3C;

    public static final int SollatekFFMB  = 0x05;
    public static final int SollatekFFM2BB  = 0x08;
    public static final int CoolerVending = 0x3B;

    public static final int SollatekFFX  = 0x09;
    public static final int SmartTrekAON  = 0x2D;
    public static final int SmartTagLoRa  = 0x34;
    public static final int SmartTagAon  = 0x35;

    public static final int SollatekJEA  = 0x0B;
    public static final int IceCamAON  = 0x48;
    /**
     * 0X with a capital X is the same hex prefix, so this value is 0x44, decimal 68.
     */
    public static final int PencilSmartVision  = 0X44;
    public static final int IceCamVision  = 0x55;

    public static final int SmartTrackAON4G = 0x5D;

    public static final int  SollatekFFXYV2  = 0x5A;
    public static final int  SollatekFFXV2  = 0x59;

}
