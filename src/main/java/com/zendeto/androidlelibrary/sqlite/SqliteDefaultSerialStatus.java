/*
 * Maps one row of the DefaultSerialNumberStatus table, holding a device MAC, a static MAC, a
 * serial number and a retry count. GetColumnValues writes the four fields under lower-camel column
 * names, and fetch reads the same names, plus Id, into an instance from create. getKeyColumn and
 * getTableName give the base class the key column and the table.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

public class SqliteDefaultSerialStatus extends SQLiteModel<SqliteDefaultSerialStatus> {

    private String deviceMac;
    private String deviceSN;
    private String staticMac;
    /**
     * Starts at 0 in a new instance and is stored as is.
     */
    private int retryAttempts;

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

    public String getStaticMac() {
        return staticMac;
    }

    public void setStaticMac(String staticMac) {
        this.staticMac = staticMac;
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
        // Id is not written here; getKeyColumn names it as the key, and fetch reads it back.
        values.put("deviceMAC", deviceMac);
        values.put("staticMAC", staticMac);
        values.put("deviceSN", deviceSN);
        values.put("retryAttempts", retryAttempts);
        return values;
    }

    @Override
    protected SqliteDefaultSerialStatus create() {
        return new SqliteDefaultSerialStatus();
    }

    @Override
    protected void fetch(SqliteDefaultSerialStatus status, Cursor cursor) {
        // getColumnIndex returns -1 instead of throwing when a name is absent, so the cursor must
        // hold every column named in this method.
        status.setId(cursor.getInt(cursor.getColumnIndex("Id")));
        status.setDeviceMac(cursor.getString(cursor.getColumnIndex("deviceMAC")));
        status.setStaticMac(cursor.getString(cursor.getColumnIndex("staticMAC")));
        status.setDeviceSN(cursor.getString(cursor.getColumnIndex("deviceSN")));
        // Column names match those in GetColumnValues, so a saved row reads back into the same
        // fields.
        status.setRetryAttempts(cursor.getInt(cursor.getColumnIndex("retryAttempts")));
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected String getTableName() {
        return "DefaultSerialNumberStatus";
    }
}
