/*
 * Maps one row of the DeepSleepDevices table: a device MAC, a static MAC, a serial number, an RSSI
 * reading, an integer status and a long timestamp. GetColumnValues turns these into a
 * ContentValues row, and fetch copies a cursor row back into a model made by create. The last two
 * overrides name the table and its "Id" key.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

public class SqLiteDeepSleepDevices extends SQLiteModel<SqLiteDeepSleepDevices>
{
    private String deviceMac;
    private String staticMac;
    private String deviceSN;
    private int rssi;

    /**
     * Stored as an int but returned by getStatus widened to a long.
     */
    private int status;
    private long timestamp;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getStaticMac() {
        return staticMac;
    }

    public void setStaticMac(String staticMac) {
        this.staticMac = staticMac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    protected ContentValues GetColumnValues()
    {
        ContentValues values = new ContentValues();
        // Column names here must match the ones fetch reads exactly, such as "DeviceMAC" with
        // capital letters; no null is replaced, so null strings are written as null.
        values.put("DeviceMAC", deviceMac);
        values.put("StaticMac", staticMac);
        values.put("DeviceSN", deviceSN);
        values.put("Status", status);
        values.put("Timestamp", timestamp);
        values.put("Rssi", rssi);
        return values;
    }

    @Override
    protected SqLiteDeepSleepDevices create()
    {
        return new SqLiteDeepSleepDevices();
    }

    /**
     * Uses getColumnIndex, which returns -1 for a column missing from the cursor instead of
     * throwing as getColumnIndexOrThrow does, and that -1 is passed straight to the getter. The
     * cursor must already be positioned on a row.
     */
    @Override
    protected void fetch(SqLiteDeepSleepDevices model, Cursor cursor)
    {
        model.setId(cursor.getInt(cursor.getColumnIndex("Id")));
        model.setDeviceMac(cursor.getString(cursor.getColumnIndex("DeviceMAC")));
        model.setStaticMac(cursor.getString(cursor.getColumnIndex("StaticMac")));
        model.setDeviceSN(cursor.getString(cursor.getColumnIndex("DeviceSN")));
        model.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
        model.setTimestamp(cursor.getLong(cursor.getColumnIndex("Timestamp")));
        model.setRssi(cursor.getInt(cursor.getColumnIndex("Rssi")));
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected String getTableName()
    {
        return "DeepSleepDevices";
    }
}
