/*
 * Maps one row of the DeviceDataDownloadStatus table, holding a device serial, a MAC, a downloaded
 * flag and a retry count. GetColumnValues turns the boolean flag into an int and fetch turns it
 * back, since SQLite has no boolean column type. The same column names are used in both
 * directions, and getKeyColumn and getTableName name the Id key and the table.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

public class SqliteDeviceDataDownloadStatus extends SQLiteModel<SqliteDeviceDataDownloadStatus> {

    private String deviceSN;
    private String deviceMac;
    /**
     * Held as a boolean in memory but stored as the int 1 or 0.
     */
    private boolean isDownloaded;
    private int retryAttempts;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public int getRetryAttempts() {
        return retryAttempts;
    }

    public void setRetryAttempts(int retryAttempts) {
        this.retryAttempts = retryAttempts;
    }

    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put("deviceSN", deviceSN);
        values.put("deviceMAC", deviceMac);
        // true is stored as 1 and false as 0, the only two values this method writes.
        values.put("isDownloaded", isDownloaded == true ? 1 : 0);
        values.put("retryAttempts", retryAttempts);
        return values;
    }

    @Override
    protected SqliteDeviceDataDownloadStatus create() {
        return new SqliteDeviceDataDownloadStatus();
    }

    @Override
    protected void fetch(SqliteDeviceDataDownloadStatus model, Cursor cursor) {
        // Id is read by name along with the other columns; getColumnIndex gives -1 for a missing
        // name instead of throwing.
        model.setId(cursor.getLong(cursor.getColumnIndex("Id")));
        model.setDeviceSN(cursor.getString(cursor.getColumnIndex("deviceSN")));
        model.setDeviceMac(cursor.getString(cursor.getColumnIndex("deviceMAC")));
        // Only a stored value of exactly 1 reads as true; 0 or any other number, for example 2,
        // reads as false.
        model.setDownloaded(cursor.getInt(cursor.getColumnIndex("isDownloaded")) == 1 ? true : false);
        model.setRetryAttempts(cursor.getInt(cursor.getColumnIndex("retryAttempts")));
    }

    @Override
    protected String getKeyColumn() {
        // Names the Id column that fetch reads and that GetColumnValues does not write.
        return "Id";
    }

    @Override
    protected String getTableName() {
        return "DeviceDataDownloadStatus";
    }
}
