/*
 * Holds one row of the SwireAssociationSuccessLog table: an integer Id plus text for a device
 * serial, MAC address, cooler serial, message, a date-time and a date. The overrides name the
 * table and its "Id" key, build ContentValues from the fields, create empty instances, and copy
 * the current cursor row into an instance. getAssociationSuccessLogs runs SQL supplied by the
 * caller and turns each result row into a new object. getHeaderList returns the first column of
 * each row as a list of strings. Neither method throws: errors are logged and the partly or fully
 * built list is returned.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

public class SqLiteSwireAssociationSuccessLog extends SQLiteModel<SqLiteSwireAssociationSuccessLog> {
    /**
     * Tag used when logging caught errors; a shortened fixed string rather than the class name.
     */
    private static final String TAG = "SqLiteSwAssociationSuccess";


    /**
     * Row key, filled from the "Id" column by fetch and the list reader, and sent back under "Id"
     * by GetColumnValues; 0 until a row is loaded.
     */
    private int Id;

    @Override
    protected String getTableName() {
        return "SwireAssociationSuccessLog";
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
     * Keys must stay in step with the names read back in fetch and getAssociationSuccessLogs. Id
     * is always written, so an object that was never loaded supplies 0 for "Id".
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
    protected SqLiteSwireAssociationSuccessLog create() {
        return new SqLiteSwireAssociationSuccessLog();
    }

    /**
     * Copies the cursor's current row into model without advancing the cursor. A column missing
     * from the result makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    @Override
    protected void fetch(SqLiteSwireAssociationSuccessLog model, Cursor cursor) {
        // The same key value is passed to setId and also assigned to this class's own private Id,
        // which is what GetColumnValues writes.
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
     * Every column read in the loop must appear in the result of sql under that name, or the first
     * row throws and an empty list is returned. A null context also yields an empty list.
     * Synchronization is per instance, so separate objects can run this at the same time.
     */
    public synchronized List<SqLiteSwireAssociationSuccessLog> getAssociationSuccessLogs(Context context, String sql) {
        List<SqLiteSwireAssociationSuccessLog> listData = new ArrayList<SqLiteSwireAssociationSuccessLog>();
        if (context != null) {
            try {
                SQLiteDatabase database = SQLiteHelper.getReadableDatabaseInstance(context);
                Cursor cursor = null;
                try {
                    cursor = database.rawQuery(sql, null);
                    // With no rows, the cursor ends up past the end after moveToFirst and the loop
                    // is skipped.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                    // A new object per row keeps each list entry independent of the others.
                    SqLiteSwireAssociationSuccessLog model = new SqLiteSwireAssociationSuccessLog();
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
     * Returns column 0 of every result row as text, in cursor order. For example, a two-row result
     * ("X", 7) and ("Y", 8) gives ["X", "Y"]. Null context yields an empty list, and an error part
     * way keeps the values read before it.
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
