/*
 * Maps one ping row between its fields and the table's columns: GetColumnValues supplies the
 * values for a write and fetch fills a fresh instance from the cursor's current row. create and
 * the table and key names complete what SQLiteModel needs. Getters and setters exist for every
 * field except data, which only has a setter.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Row of the SmartDevicePing table: one sighting window of a smart device. LeScanParser writes a
 * row per device and hour (FirstSeen and LastSeen in epoch seconds, RSSI stored with its sign
 * flipped), and InsigmaBluetoothManager reads the rows, packs them into the ping payload and
 * deletes them once handed to the PingCallback. Keyed by the autoincrement Id.
 */
public class SqLiteSmartDevicePingModel extends SQLiteModel<SqLiteSmartDevicePingModel> {

    private String deviceMacAddress;
    /**
     * Kept as a blob, written with put and read back with getBlob.
     */
    private byte[] data;
    private double firmwareVersion;
    private int rssi;
    /**
     * A signed byte: a value of 0x90 is held as -112.
     */
    private byte advertisementInfo;
    private long firstSeen;
    private long lastSeen;
    private double latitude;
    private double longitude;
    private double accuracy;
    private int batteryLevel;

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public double getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(double firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getRSSI() {
        return rssi;
    }

    public void setRSSI(int rssi) {
        this.rssi = rssi;
    }

    public byte getAdvertisementInfo() {
        return advertisementInfo;
    }

    public void setAdvertisementInfo(byte advertisementInfo) {
        this.advertisementInfo = advertisementInfo;
    }

    public long getFirstSeen() {
        return firstSeen;
    }

    public void setFirstSeen(long firstSeen) {
        this.firstSeen = firstSeen;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * Leaves the Id column out, unlike fetch, so each insert gets a new autoincrement Id from the
     * database.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put(SQLiteHelper.SMART_DEVICE_PING_COLUMN_DATA, data);
        values.put(SQLiteHelper.SMART_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS, deviceMacAddress);
        values.put(SQLiteHelper.SMART_DEVICE_PING_COLUMN_FIRMWARE_VERSION, firmwareVersion);
        values.put(SQLiteHelper.SMART_DEVICE_PING_COLUMN_RSSI, rssi);
        // The byte goes in as a signed integer: 0x90 is stored as -112, and fetch's getInt
        // followed by a cast to byte returns -112 again.
        values.put(SQLiteHelper.SMART_DEVICE_PING_COLUMN_ADVERTISEMENT_INFO, advertisementInfo);
        // FirstSeen and LastSeen are text columns; the seconds are stored as their digits and
        // read back as numbers.
        values.put(SQLiteHelper.SMART_DEVICE_PING_COLUMN_FIRST_SEEN, firstSeen);
        values.put(SQLiteHelper.SMART_DEVICE_PING_COLUMN_LAST_SEEN, lastSeen);
        // Location and accuracy are stored as doubles with no rounding here.
        values.put(SQLiteHelper.SMART_DEVICE_PING_COLUMN_LATITUDE, latitude);
        values.put(SQLiteHelper.SMART_DEVICE_PING_COLUMN_LONGITUDE, longitude);
        values.put(SQLiteHelper.SMART_DEVICE_PING_COLUMN_BATTERY_LEVEL, batteryLevel);
        values.put(SQLiteHelper.SMART_DEVICE_PING_COLUMN_ACCURACY, accuracy);
        return values;
    }

    /**
     * Reads twelve columns where GetColumnValues writes eleven; the extra one is the Id the
     * database assigned.
     */
    @Override
    protected void fetch(SqLiteSmartDevicePingModel item, Cursor cr) {
        item.setId(cr.getLong(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_PING_COLUMN_ID)));
        item.setData(cr.getBlob(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_PING_COLUMN_DATA)));
        item.setDeviceMacAddress(cr.getString(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS)));
        item.setFirmwareVersion(cr.getDouble(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_PING_COLUMN_FIRMWARE_VERSION)));
        item.setRSSI(cr.getInt(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_PING_COLUMN_RSSI)));
        // getInt then a cast to byte: only values in -128..127 come back unchanged, and a stored
        // 144 would return as -112.
        item.setAdvertisementInfo((byte) cr.getInt(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_PING_COLUMN_ADVERTISEMENT_INFO)));
        item.setFirstSeen(cr.getLong(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_PING_COLUMN_FIRST_SEEN)));
        item.setLastSeen(cr.getLong(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_PING_COLUMN_LAST_SEEN)));
        item.setLatitude(cr.getDouble(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_PING_COLUMN_LATITUDE)));
        item.setLongitude(cr.getDouble(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_PING_COLUMN_LONGITUDE)));
        item.setBatteryLevel(cr.getInt(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_PING_COLUMN_BATTERY_LEVEL)));
        item.setAccuracy(cr.getDouble(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_PING_COLUMN_ACCURACY)));
    }

    /**
     * A fresh, empty instance of the kind fetch fills.
     */
    @Override
    protected SqLiteSmartDevicePingModel create() {
        return new SqLiteSmartDevicePingModel();
    }

    @Override
    protected String getTableName() {
        return SQLiteHelper.SMART_DEVICE_PING_TABLE_NAME;
    }

    /**
     * The autoincrement Id, the one column GetColumnValues never writes.
     */
    @Override
    protected String getKeyColumn() {
        return SQLiteHelper.SMART_DEVICE_PING_COLUMN_ID;
    }
}
