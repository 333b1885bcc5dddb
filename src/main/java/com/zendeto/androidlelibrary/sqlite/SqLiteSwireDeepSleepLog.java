/*
 * Represents a row of the DeepSleepLog table with an integer Id and text for device serial,
 * deep-sleep status, IMEI number, deep-sleep time and SFAUserId. The overrides name the table and
 * key column, convert the fields to ContentValues, create empty instances, and load an instance
 * from the cursor's current row. getDeepSleepLogs runs caller-supplied SQL and builds one object
 * per row, logging any failure and returning the rows gathered so far.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

public class SqLiteSwireDeepSleepLog extends SQLiteModel<SqLiteSwireDeepSleepLog> {
    /**
     * Uses the simple class name, "SqLiteSwireDeepSleepLog", as the log tag.
     */
    private static final String TAG = SqLiteSwireDeepSleepLog.class.getSimpleName();
    @Override
    protected String getTableName() {
        return "DeepSleepLog";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    /**
     * Key with no accessor in this class; set from the "Id" column on load and written under "Id"
     * by GetColumnValues, 0 otherwise.
     */
    private int Id;
    private String SmartDeviceSN;
    private String deepSleepStatus;
    private String IMEINumber;
    private String deepSleepTime;
    private String SFAUserId;

    public String getSFAUserId() {
        return SFAUserId;
    }

    public void setSFAUserId(String SFAUserId) {
        this.SFAUserId = SFAUserId;
    }

    public String getSmartDeviceSN() {
        return SmartDeviceSN;
    }

    public void setSmartDeviceSN(String smartDeviceSN) {
        SmartDeviceSN = smartDeviceSN;
    }

    public String getDeepSleepStatus() {
        return deepSleepStatus;
    }

    public void setDeepSleepStatus(String deepSleepStatus) {
        this.deepSleepStatus = deepSleepStatus;
    }

    public String getDeepSleepTime() {
        return deepSleepTime;
    }

    public void setDeepSleepTime(String deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public String getIMEINumber() {
        return IMEINumber;
    }

    public void setIMEINumber(String IMEINumber) {
        this.IMEINumber = IMEINumber;
    }

    /**
     * Field names differ in case from some column keys: deepSleepStatus goes under
     * "DeepSleepStatus" and deepSleepTime under "DeepSleepTime". These keys must match the ones
     * read in fetch and getDeepSleepLogs.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put("Id", Id);
        values.put("SmartDeviceSN", SmartDeviceSN);
        values.put("DeepSleepStatus", deepSleepStatus);
        values.put("IMEINumber", IMEINumber);
        values.put("DeepSleepTime", deepSleepTime);
        values.put("SFAUserId", SFAUserId);

        return values;
    }

    @Override
    protected SqLiteSwireDeepSleepLog create() {
        return new SqLiteSwireDeepSleepLog();
    }

    /**
     * Reads the current cursor row without moving the cursor. Any column absent from the result
     * makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    @Override
    protected void fetch(SqLiteSwireDeepSleepLog model, Cursor cursor) {

        // The key is given to setId and also stored in this class's private Id, the value
        // GetColumnValues puts.
        model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
        model.Id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
        model.setSmartDeviceSN(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceSN")));
        model.setDeepSleepStatus(cursor.getString(cursor.getColumnIndexOrThrow("DeepSleepStatus")));
        model.setIMEINumber(cursor.getString(cursor.getColumnIndexOrThrow("IMEINumber")));
        model.setDeepSleepTime(cursor.getString(cursor.getColumnIndexOrThrow("DeepSleepTime")));
        model.setSFAUserId(cursor.getString(cursor.getColumnIndexOrThrow("SFAUserId")));


    }
    /**
     * The sql must return all six columns read below, by these names. A null context or a query
     * with no rows returns an empty list. Locks on this instance only.
     */
    public synchronized List<SqLiteSwireDeepSleepLog> getDeepSleepLogs(Context context, String sql) {

        List<SqLiteSwireDeepSleepLog> listData = new ArrayList<>();
        if(context != null) {
            try {
                SQLiteDatabase database = SQLiteHelper.getReadableDatabaseInstance(context);
                Cursor cursor = null;
                try {
                    cursor = database.rawQuery(sql, null);
                    // For an empty result this leaves the cursor past the end, so no rows are
                    // added.
                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        SqLiteSwireDeepSleepLog model = new SqLiteSwireDeepSleepLog();
                        model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
                        model.Id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
                        model.setSmartDeviceSN(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceSN")));
                        model.setDeepSleepStatus(cursor.getString(cursor.getColumnIndexOrThrow("DeepSleepStatus")));
                        model.setIMEINumber(cursor.getString(cursor.getColumnIndexOrThrow("IMEINumber")));
                        model.setDeepSleepTime(cursor.getString(cursor.getColumnIndexOrThrow("DeepSleepTime")));
                        model.setSFAUserId(cursor.getString(cursor.getColumnIndexOrThrow("SFAUserId")));
                        listData.add(model);
                        cursor.moveToNext();
                    }

                    // Closed here on success; the finally block checks isClosed so it only closes
                    // the cursor when this line was skipped by an exception.
                    cursor.close();
                }catch (OutOfMemoryError oom) {
                    MyBugfender.Log.e(TAG, oom);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }catch (Exception ex){
                MyBugfender.Log.e(TAG, ex);
            }
        }

        return listData;
    }
}
