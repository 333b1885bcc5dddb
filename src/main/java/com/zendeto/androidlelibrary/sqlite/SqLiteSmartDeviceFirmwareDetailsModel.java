/*
 * Stores firmware versions per smart device in the SmartDeviceFirmwareDetails table through the
 * SQLiteModel base. The overrides name the table and its "Id" key, build the four column values
 * and rebuild a model from a cursor row. update rewrites the rows whose DeviceMacAddress matches a
 * given value, using those same column values.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

public final class SqLiteSmartDeviceFirmwareDetailsModel extends SQLiteModel<SqLiteSmartDeviceFirmwareDetailsModel> {
    private static final String TAG = "SqLiteSmartDeviceFirmwa";
    private String deviceMacAddress;
    private String firmwareVersion;
    private String stmFirmwareVersion;

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getStmFirmwareVersion() {
        return stmFirmwareVersion;
    }

    public void setStmFirmwareVersion(String stmFirmwareVersion) {
        this.stmFirmwareVersion = stmFirmwareVersion;
    }

    @Override
    protected String getTableName() {
        return "SmartDeviceFirmwareDetails";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    /**
     * Unlike the two QC models, Id is included, taken from the inherited id field, so writing
     * these values also writes the key column.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues columnValues = new ContentValues();
        columnValues.put("Id", id);
        columnValues.put("DeviceMacAddress", deviceMacAddress);
        columnValues.put("FirmwareVersion", firmwareVersion);
        columnValues.put("STMFirmwareVersion", stmFirmwareVersion);
        return columnValues;
    }

    @Override
    protected SqLiteSmartDeviceFirmwareDetailsModel create() {
        return new SqLiteSmartDeviceFirmwareDetailsModel();
    }

    @Override
    protected void fetch(SqLiteSmartDeviceFirmwareDetailsModel model, Cursor cursor) {
        model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        model.setDeviceMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("DeviceMacAddress")));
        model.setFirmwareVersion(cursor.getString(cursor.getColumnIndexOrThrow("FirmwareVersion")));
        model.setStmFirmwareVersion(cursor.getString(cursor.getColumnIndexOrThrow("STMFirmwareVersion")));
    }

    /**
     * The parameter shadows the field: the WHERE clause uses the parameter, while the new values,
     * including Id, come from the fields. Passing the old MAC while the field holds a new one
     * therefore moves that row to the new MAC. The row count returned by SQLiteDatabase.update is
     * ignored, so a MAC with no row changes nothing and reports nothing. A null context returns at
     * once.
     */
    public synchronized void update(Context context, String deviceMacAddress) {
        if (context == null)
            return;
        try {
            // Get a writable database instance.
            ContentValues values = GetColumnValues();
            Boolean result = false;
            SQLiteDatabase database = SQLiteHelper.getWritableDatabaseInstance(context);
            try {
                // The MAC is bound as a selection argument rather than placed in the SQL text. If
                // several rows match, each gets the same values, Id included.
                database.update(getTableName(), values, "DeviceMacAddress = ?",
                        new String[]{String.valueOf(deviceMacAddress)});
            } catch (OutOfMemoryError ex) {
                MyBugfender.Log.e(TAG, ex);
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
    }
}
