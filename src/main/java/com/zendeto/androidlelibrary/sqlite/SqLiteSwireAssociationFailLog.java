/*
 * Maps a row of the SwireAssociationFailLog table to an object holding an integer Id and text
 * fields for a device serial, MAC address, cooler serial, message and two date values. The
 * overrides give the table and key column names, turn the fields into ContentValues, make blank
 * instances, and fill an instance from the cursor's current row. getAssociationFailLogs runs
 * caller-supplied SQL and builds one new object per result row. getHeaderList keeps only the first
 * column of each row as text. Both query methods log any failure and return whatever list they
 * have built rather than throwing.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

public class SqLiteSwireAssociationFailLog extends SQLiteModel<SqLiteSwireAssociationFailLog> {
    /**
     * Log tag for every caught failure in this class; it is a fixed literal, not the class name.
     */
    private static final String TAG = "SqLiteSwAssociationFail";


    /**
     * Row key, read from the "Id" column when a row is loaded and written back under "Id" by
     * GetColumnValues; it is 0 on a freshly created instance.
     */
    private int Id;

    @Override
    protected String getTableName() {
        return "SwireAssociationFailLog";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }


    private String SmartDeviceSN;

    public String getSmartDeviceSN () {
        return SmartDeviceSN;
    }

    public void setSmartDeviceSN (String smartDeviceSN) {
        this.SmartDeviceSN = smartDeviceSN;
    }

    private String MacAddress;

    public String getMacAddress () {
        return MacAddress;
    }

    public void setMacAddress (String macAddress) {
        this.MacAddress = macAddress;
    }

    private String CoolerSN;

    public String getCoolerSN () {
        return CoolerSN;
    }

    public void setCoolerSN (String coolerSN) {
        this.CoolerSN = coolerSN;
    }

    private String SwireDateTime;

    public String getSwireDateTime () {
        return SwireDateTime;
    }

    public void setSwireDateTime (String swireDateTime) {
        this.SwireDateTime = swireDateTime;
    }

    private String SwireDate;

    public String getSwireDate () {
        return SwireDate;
    }

    public void setSwireDate (String swireDate) {
        this.SwireDate = swireDate;
    }
    private String Message;

    public String getMessage () {
        return Message;
    }

    public void setMessage (String message) {
        this.Message = message;
    }

    /**
     * These column keys must match the names read in fetch and getAssociationFailLogs. Id is
     * always included, so an object that was never loaded carries 0 under "Id".
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put("Id", Id);
        values.put("SmartDeviceSN", SmartDeviceSN);
        values.put("MacAddress", MacAddress);
        values.put("CoolerSN", CoolerSN);
        values.put("Message", Message);
        values.put("SwireDateTime", SwireDateTime);
        values.put("SwireDate", SwireDate);
        return values;
    }

    @Override
    protected SqLiteSwireAssociationFailLog create() {
        return new SqLiteSwireAssociationFailLog();
    }

    /**
     * Reads the row the cursor already points at and does not move it. Each getColumnIndexOrThrow
     * throws IllegalArgumentException if the query did not return that column.
     */
    @Override
    protected void fetch(SqLiteSwireAssociationFailLog model, Cursor cursor) {
        // The key is stored twice: once through setId and once directly into this class's private
        // Id, which is the value GetColumnValues reads.
        model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
        model.Id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
        model.setSmartDeviceSN(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceSN")));
        model.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        model.setCoolerSN(cursor.getString(cursor.getColumnIndexOrThrow("CoolerSN")));
        model.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("Message")));
        model.setSwireDateTime(cursor.getString(cursor.getColumnIndexOrThrow("SwireDateTime")));
        model.setSwireDate(cursor.getString(cursor.getColumnIndexOrThrow("SwireDate")));
    }

    /**
     * The sql must select every column read below, under these exact names. A null context or a
     * query with no rows gives an empty list. The lock is on this instance, so only calls made
     * through the same object are serialized.
     */
    public synchronized List<SqLiteSwireAssociationFailLog> getAssociationFailLogs(Context context, String sql) {
        List<SqLiteSwireAssociationFailLog> listData = new ArrayList<SqLiteSwireAssociationFailLog>();
        if (context != null) {
            try {
                SQLiteDatabase database = SQLiteHelper.getReadableDatabaseInstance(context);
                Cursor cursor = null;
                try {
                    cursor = database.rawQuery(sql, null);
                    // On an empty result, moveToFirst leaves the cursor past the end, so the loop
                    // body never runs.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                    // Each row gets its own new object, so list entries never share field values.
                    SqLiteSwireAssociationFailLog model = new SqLiteSwireAssociationFailLog();
                        model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
                        model.Id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
                        model.setSmartDeviceSN(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceSN")));
                        model.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
                        model.setCoolerSN(cursor.getString(cursor.getColumnIndexOrThrow("CoolerSN")));
                        model.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("Message")));
                        model.setSwireDateTime(cursor.getString(cursor.getColumnIndexOrThrow("SwireDateTime")));
                        model.setSwireDate(cursor.getString(cursor.getColumnIndexOrThrow("SwireDate")));
                    listData.add(model);
                        cursor.moveToNext();
                    }
                } catch (OutOfMemoryError oom) {
                    MyBugfender.Log.e(TAG, oom);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        }

        return listData;
    }

    /**
     * Collects column 0 of each result row as a string, in cursor order. For example, rows ("A",
     * 1) and ("B", 2) give ["A", "B"]. A null context gives an empty list, and a failure part way
     * through gives the strings read so far.
     */
    public synchronized List<String> getHeaderList(Context context, String sql) {
        List<String> listData = new ArrayList<String>();
        if (context != null) {
            try {
                SQLiteDatabase database = SQLiteHelper.getReadableDatabaseInstance(context);
                try {
                    Cursor cursor = database.rawQuery(sql, null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        listData.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (OutOfMemoryError oom) {
                    MyBugfender.Log.e(TAG, oom);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        }

        return listData;
    }
}
