/*
 * Maps one row of the WarehouseDownloadLog table: an int Id, a date, a date-time, an int flag, and
 * strings for the tech id, the smart device serial, MAC address, type and cooler serial. The
 * SQLiteModel overrides give the base the table, the key column, the values to write and a cursor
 * reader. getDownloadLogs and getHeaderList run a caller-supplied SELECT on the readable database
 * from SQLiteHelper and turn the rows into objects or strings. Both methods log failures and
 * return whatever list they have, and never throw an Exception.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

public class SqLiteWarehouseDownloadLog extends SQLiteModel<SqLiteWarehouseDownloadLog> {
    /**
     * Tag sent with every exception logged by the two query methods.
     */
    private static final String TAG = "SqLiteWarehouseDownload";
    private int WarehouseId;
    private String WarehouseDownloadLogTechId;
    private String WarehouseDownloadLogSmartDeviceSN;
    private String WarehouseDownloadLogMacAddress;
    private String WarehouseDownloadLogSmartDeviceType;
    private String WarehouseDownloadLogCoolerSN;
    private int WarehouseDownloadLogIsDataDownload;
    private String WarehouseDownloadLogDateTime;
    private String WarehouseDownloadLogDate;

    public String getWarehouseDownloadLogDate() {
        return WarehouseDownloadLogDate;
    }

    public void setWarehouseDownloadLogDate(String warehouseDownloadLogDate) {
        WarehouseDownloadLogDate = warehouseDownloadLogDate;
    }

    /**
     * Exposes WarehouseId as the row id, widened from int to long; for example, 42 gives 42L.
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

    public String getWarehouseDownloadLogTechId() {
        return WarehouseDownloadLogTechId;
    }

    public void setWarehouseDownloadLogTechId(String warehouseDownloadLogTechId) {
        WarehouseDownloadLogTechId = warehouseDownloadLogTechId;
    }

    public String getWarehouseDownloadLogSmartDeviceSN() {
        return WarehouseDownloadLogSmartDeviceSN;
    }

    public void setWarehouseDownloadLogSmartDeviceSN(String warehouseDownloadLogSmartDeviceSN) {
        WarehouseDownloadLogSmartDeviceSN = warehouseDownloadLogSmartDeviceSN;
    }

    public String getWarehouseDownloadLogMacAddress() {
        return WarehouseDownloadLogMacAddress;
    }

    public void setWarehouseDownloadLogMacAddress(String warehouseDownloadLogMacAddress) {
        WarehouseDownloadLogMacAddress = warehouseDownloadLogMacAddress;
    }

    public String getWarehouseDownloadLogSmartDeviceType() {
        return WarehouseDownloadLogSmartDeviceType;
    }

    public void setWarehouseDownloadLogSmartDeviceType(String warehouseDownloadLogSmartDeviceType) {
        WarehouseDownloadLogSmartDeviceType = warehouseDownloadLogSmartDeviceType;
    }

    public String getWarehouseDownloadLogCoolerSN() {
        return WarehouseDownloadLogCoolerSN;
    }

    public void setWarehouseDownloadLogCoolerSN(String warehouseDownloadLogCoolerSN) {
        WarehouseDownloadLogCoolerSN = warehouseDownloadLogCoolerSN;
    }

    /**
     * Boxes the int field, so it never returns null.
     */
    public Integer getWarehouseDownloadLogIsDataDownload() {
        return WarehouseDownloadLogIsDataDownload;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException. The callers in this class
     * pass cursor.getInt results, which cannot be null.
     */
    public void setWarehouseDownloadLogIsDataDownload(Integer warehouseDownloadLogIsDataDownload) {
        WarehouseDownloadLogIsDataDownload = warehouseDownloadLogIsDataDownload;
    }

    public String getWarehouseDownloadLogDateTime() {
        return WarehouseDownloadLogDateTime;
    }

    public void setWarehouseDownloadLogDateTime(String warehouseDownloadLogDateTime) {
        WarehouseDownloadLogDateTime = warehouseDownloadLogDateTime;
    }

    @Override
    protected ContentValues GetColumnValues() {
        // Id is included here, so the key column is written from WarehouseId along with the eight
        // WH* columns. These names must match the ones read in fetch and in getDownloadLogs.
        final ContentValues values = new ContentValues();
        values.put("Id", WarehouseId);
        values.put("WHTechId", WarehouseDownloadLogTechId);
        values.put("WHSmartDeviceSN", WarehouseDownloadLogSmartDeviceSN);
        values.put("WHMacAddress", WarehouseDownloadLogMacAddress);
        values.put("WHSmartDeviceType", WarehouseDownloadLogSmartDeviceType);
        values.put("WHCoolerSN", WarehouseDownloadLogCoolerSN);
        values.put("WHIsDataDownload", WarehouseDownloadLogIsDataDownload);
        values.put("WHDateTime", WarehouseDownloadLogDateTime);
        values.put("WHDate", WarehouseDownloadLogDate);
        return values;
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected String getTableName() {
        return "WarehouseDownloadLog";
    }

    @Override
    protected SqLiteWarehouseDownloadLog create() {
        return new SqLiteWarehouseDownloadLog();
    }

    @Override
    protected void fetch(SqLiteWarehouseDownloadLog model, Cursor cursor) {
        // Reads each column by name. A column missing from the cursor makes getColumnIndexOrThrow
        // throw IllegalArgumentException.
        model.setWarehouseId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
        model.setWarehouseDownloadLogTechId(cursor.getString(cursor.getColumnIndexOrThrow("WHTechId")));
        model.setWarehouseDownloadLogSmartDeviceSN(cursor.getString(cursor.getColumnIndexOrThrow("WHSmartDeviceSN")));
        model.setWarehouseDownloadLogMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("WHMacAddress")));
        model.setWarehouseDownloadLogSmartDeviceType(cursor.getString(cursor.getColumnIndexOrThrow("WHSmartDeviceType")));
        model.setWarehouseDownloadLogCoolerSN(cursor.getString(cursor.getColumnIndexOrThrow("WHCoolerSN")));
        model.setWarehouseDownloadLogIsDataDownload(cursor.getInt(cursor.getColumnIndexOrThrow("WHIsDataDownload")));
        model.setWarehouseDownloadLogDateTime(cursor.getString(cursor.getColumnIndexOrThrow("WHDateTime")));
        model.setWarehouseDownloadLogDate(cursor.getString(cursor.getColumnIndexOrThrow("WHDate")));
    }

    /**
     * Runs the caller's SQL exactly as given, with no bind arguments, and builds one log per row,
     * so the query must return all nine columns read below. A null context returns an empty list.
     * Any failure is logged and the rows read before it are still returned, so a caller cannot
     * tell a failure from a short result. synchronized locks only this instance, so calls on
     * different instances are not serialized.
     */
    public synchronized List<SqLiteWarehouseDownloadLog> getDownloadLogs(Context context, final String query) {
        final List<SqLiteWarehouseDownloadLog> downloadLogs = new ArrayList<>();
        if (context != null) {
            try {
                // A failure to open the database skips the inner block and lands in the outer
                // catch.
                final SQLiteDatabase database = SQLiteHelper.getReadableDatabaseInstance(context);
                try {
                    final Cursor cursor = database.rawQuery(query, null);
                    try {
                    // On an empty result moveToFirst returns false and isAfterLast is already
                    // true, so the loop is skipped and the list stays empty.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // This repeats the mapping in fetch, so a renamed or added column has to
                        // be changed in both places.
                        final SqLiteWarehouseDownloadLog downloadLog = new SqLiteWarehouseDownloadLog();
                        downloadLog.setWarehouseId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
                        downloadLog.setWarehouseDownloadLogTechId(cursor.getString(cursor.getColumnIndexOrThrow("WHTechId")));
                        downloadLog.setWarehouseDownloadLogSmartDeviceSN(cursor.getString(cursor.getColumnIndexOrThrow("WHSmartDeviceSN")));
                        downloadLog.setWarehouseDownloadLogMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("WHMacAddress")));
                        downloadLog.setWarehouseDownloadLogSmartDeviceType(cursor.getString(cursor.getColumnIndexOrThrow("WHSmartDeviceType")));
                        downloadLog.setWarehouseDownloadLogCoolerSN(cursor.getString(cursor.getColumnIndexOrThrow("WHCoolerSN")));
                        downloadLog.setWarehouseDownloadLogIsDataDownload(cursor.getInt(cursor.getColumnIndexOrThrow("WHIsDataDownload")));
                        downloadLog.setWarehouseDownloadLogDateTime(cursor.getString(cursor.getColumnIndexOrThrow("WHDateTime")));
                        downloadLog.setWarehouseDownloadLogDate(cursor.getString(cursor.getColumnIndexOrThrow("WHDate")));
                        downloadLogs.add(downloadLog);
                        cursor.moveToNext();
                    }
                    } finally {
                        // Runs even when a column lookup throws partway through the loop, so the
                        // cursor is closed before the catch below logs the error.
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
     * Collects the first column of each row as a string, in cursor order, whatever the query puts
     * there; for example, three result rows give three strings. The null-context and failure
     * behaviour matches getDownloadLogs.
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
                        // Index 0 means the first column in the SELECT decides what is collected.
                        // Any later columns are ignored.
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
