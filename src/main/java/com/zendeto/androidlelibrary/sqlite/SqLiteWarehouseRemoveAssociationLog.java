/*
 * Maps one row of the WarehouseRemoveAssociationLog table: an int Id and an int status, plus
 * strings for the tech id, the smart device serial, MAC address, type, cooler serial, date-time,
 * date and response text. The SQLiteModel overrides give the base the table, the key column, the
 * write values and a cursor reader. getDownloadLogs runs a caller-supplied SELECT and builds full
 * objects from it, and getHeaderList keeps only the first column. Both methods log failures and
 * return the list they have.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

public class SqLiteWarehouseRemoveAssociationLog extends SQLiteModel<SqLiteWarehouseRemoveAssociationLog> {
    /**
     * Tag for every exception logged by the two query methods.
     */
    private static final String TAG = "SqLiteWHRemoveAssociationLog";
    private int WarehouseId;
    private String WarehouseTechId;
    private String WarehouseSmartDeviceSN;
    private String WarehouseMacAddress;
    private String WarehouseSmartDeviceType;
    private String WarehouseCoolerSN;
    private int WarehouseStatus;
    private String WarehouseDateTime;
    private String WarehouseResponse;
    private String WarehouseDate;

    public String getWarehouseResponse() {
        return WarehouseResponse;
    }

    public void setWarehouseResponse(String warehouseResponse) {
        WarehouseResponse = warehouseResponse;
    }

    public String getWarehouseDate() {
        return WarehouseDate;
    }

    public void setWarehouseDate(String warehouseDate) {
        WarehouseDate = warehouseDate;
    }

    /**
     * Returns WarehouseId widened to long; an id of 7 becomes 7L.
     */
    public long getId() {
        return getWarehouseId();
    }

    public int getWarehouseId() {
        return WarehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        WarehouseId = warehouseId;
    }

    public String getWarehouseTechId() {
        return WarehouseTechId;
    }

    public void setWarehouseTechId(String warehouseTechId) {
        WarehouseTechId = warehouseTechId;
    }

    public String getWarehouseSmartDeviceSN() {
        return WarehouseSmartDeviceSN;
    }

    public void setWarehouseSmartDeviceSN(String warehouseSmartDeviceSN) {
        WarehouseSmartDeviceSN = warehouseSmartDeviceSN;
    }

    public String getWarehouseMacAddress() {
        return WarehouseMacAddress;
    }

    public void setWarehouseMacAddress(String warehouseMacAddress) {
        WarehouseMacAddress = warehouseMacAddress;
    }

    public String getWarehouseSmartDeviceType() {
        return WarehouseSmartDeviceType;
    }

    public void setWarehouseSmartDeviceType(String warehouseSmartDeviceType) {
        WarehouseSmartDeviceType = warehouseSmartDeviceType;
    }

    public String getWarehouseCoolerSN() {
        return WarehouseCoolerSN;
    }

    public void setWarehouseCoolerSN(String warehouseCoolerSN) {
        WarehouseCoolerSN = warehouseCoolerSN;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getWarehouseStatus() {
        return WarehouseStatus;
    }

    /**
     * Unboxing a null argument throws NullPointerException. The cursor reads in this class supply
     * an int, so they cannot pass null.
     */
    public void setWarehouseStatus(Integer warehouseStatus) {
        WarehouseStatus = warehouseStatus;
    }

    public String getWarehouseDateTime() {
        return WarehouseDateTime;
    }

    public void setWarehouseDateTime(String warehouseDateTime) {
        WarehouseDateTime = warehouseDateTime;
    }

    @Override
    protected ContentValues GetColumnValues() {
        // Writes Id from WarehouseId plus nine WH* columns. The names here, in fetch and in
        // getDownloadLogs must all stay the same.
        final ContentValues values = new ContentValues();
        values.put("Id", WarehouseId);
        values.put("WHTechId", WarehouseTechId);
        values.put("WHSmartDeviceSN", WarehouseSmartDeviceSN);
        values.put("WHMacAddress", WarehouseMacAddress);
        values.put("WHSmartDeviceType", WarehouseSmartDeviceType);
        values.put("WHCoolerSN", WarehouseCoolerSN);
        values.put("WHStatus", WarehouseStatus);
        values.put("WHDateTime", WarehouseDateTime);
        values.put("WHResponse", WarehouseResponse);
        values.put("WHDate", WarehouseDate);
        return values;
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected String getTableName() {
        return "WarehouseRemoveAssociationLog";
    }

    @Override
    protected SqLiteWarehouseRemoveAssociationLog create() {
        return new SqLiteWarehouseRemoveAssociationLog();
    }

    @Override
    protected void fetch(SqLiteWarehouseRemoveAssociationLog model, Cursor cursor) {
        // Each getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks that
        // column.
        model.setWarehouseId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
        model.setWarehouseTechId(cursor.getString(cursor.getColumnIndexOrThrow("WHTechId")));
        model.setWarehouseSmartDeviceSN(cursor.getString(cursor.getColumnIndexOrThrow("WHSmartDeviceSN")));
        model.setWarehouseMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("WHMacAddress")));
        model.setWarehouseSmartDeviceType(cursor.getString(cursor.getColumnIndexOrThrow("WHSmartDeviceType")));
        model.setWarehouseCoolerSN(cursor.getString(cursor.getColumnIndexOrThrow("WHCoolerSN")));
        model.setWarehouseStatus(cursor.getInt(cursor.getColumnIndexOrThrow("WHStatus")));
        model.setWarehouseDateTime(cursor.getString(cursor.getColumnIndexOrThrow("WHDateTime")));
        model.setWarehouseResponse(cursor.getString(cursor.getColumnIndexOrThrow("WHResponse")));
        model.setWarehouseDate(cursor.getString(cursor.getColumnIndexOrThrow("WHDate")));
    }

    /**
     * Executes the given SQL with no bind arguments and turns each row into a log object. The
     * result must contain all ten columns read below. A null context gives an empty list. An error
     * is logged rather than thrown, and the rows already added are still returned. The lock is
     * this instance's monitor, so it does not cover other instances.
     */
    public synchronized List<SqLiteWarehouseRemoveAssociationLog> getDownloadLogs(Context context, final String query) {
        final List<SqLiteWarehouseRemoveAssociationLog> downloadLogs = new ArrayList<>();
        if (context != null) {
            try {
                // Errors while getting the database go to the outermost catch.
                final SQLiteDatabase database = SQLiteHelper.getReadableDatabaseInstance(context);
                try {
                    final Cursor cursor = database.rawQuery(query, null);
                    try {
                    // With zero rows moveToFirst returns false and isAfterLast is true, so nothing
                    // is added.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // This duplicates the column mapping in fetch, so keep the two in step
                        // when the schema changes.
                        final SqLiteWarehouseRemoveAssociationLog downloadLog = new SqLiteWarehouseRemoveAssociationLog();
                        downloadLog.setWarehouseId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
                        downloadLog.setWarehouseTechId(cursor.getString(cursor.getColumnIndexOrThrow("WHTechId")));
                        downloadLog.setWarehouseSmartDeviceSN(cursor.getString(cursor.getColumnIndexOrThrow("WHSmartDeviceSN")));
                        downloadLog.setWarehouseMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("WHMacAddress")));
                        downloadLog.setWarehouseSmartDeviceType(cursor.getString(cursor.getColumnIndexOrThrow("WHSmartDeviceType")));
                        downloadLog.setWarehouseCoolerSN(cursor.getString(cursor.getColumnIndexOrThrow("WHCoolerSN")));
                        downloadLog.setWarehouseStatus(cursor.getInt(cursor.getColumnIndexOrThrow("WHStatus")));
                        downloadLog.setWarehouseDateTime(cursor.getString(cursor.getColumnIndexOrThrow("WHDateTime")));
                        downloadLog.setWarehouseResponse(cursor.getString(cursor.getColumnIndexOrThrow("WHResponse")));
                        downloadLog.setWarehouseDate(cursor.getString(cursor.getColumnIndexOrThrow("WHDate")));
                        downloadLogs.add(downloadLog);
                        cursor.moveToNext();
                    }
                    } finally {
                        // Closes the cursor whether the loop finishes or a read throws.
                        cursor.close();
                    }
                } catch (OutOfMemoryError e) {
                    MyBugfender.Log.e(TAG, e);
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        return downloadLogs;
    }

    /**
     * Returns the first column of every row as a string, in cursor order; for example, a query
     * with five rows gives a list of five. A null context or an error gives the list built so far.
     */
    public synchronized List<String> getHeaderList(Context context, final String query) {
        final List<String> downloadLogs = new ArrayList<>();
        if (context != null) {
            try {
                final SQLiteDatabase database = SQLiteHelper.getReadableDatabaseInstance(context);
                try {
                    final Cursor cursor = database.rawQuery(query, null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Only column 0 is read, so the order of columns in the SELECT chooses the
                        // value collected.
                        downloadLogs.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (OutOfMemoryError e) {
                    MyBugfender.Log.e(TAG, e);
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        return downloadLogs;
    }
}
