/*
 * Maps one row of the DeviceCommand table: the smart device and command it belongs to, the
 * command's value, raw bytes, result and success flag, the device address, an execution time and
 * the id of the user who modified it. Besides the SQLiteModel overrides for writing, reading,
 * creating and naming the table, it adds two synchronized database calls.
 * getMAXSmartDeviceCommandId reads the largest SmartDeviceCommandId in the table, and updateRecord
 * rewrites rows matched by SmartDeviceCommandId rather than by the "Id" key. Both get the database
 * through SQLiteHelper from a Context and log failures through MyBugfender instead of throwing.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

/**
 * SQLite Model for BT Device Commands.
 *
 */
public final class SqLiteDeviceCommand extends SQLiteModel<SqLiteDeviceCommand>
{
    /**
     * Log tag for the MyBugfender calls, set to the full class name.
     */
    private static final String 			TAG = SqLiteDeviceCommand.class.getName();
    private int smartDeviceId;
    private int smartDeviceCommandId;
    private int smartDeviceTypeCommandId;
    private String macAddress;
    private String value;
    private boolean isSuccess;
    private String result;
    /**
     * executedOn is never put into the stored columns nor read back by fetch, so its value lives
     * only on this object; ExecutedAt is the stored time.
     */
    private long executedOn = 0L;
    private long executedAt = 0L;
    private byte[] commandBytes;
    private int modifiedByUserId;
    /**
     * Like executedOn, this flag is not part of the stored row.
     */
    private boolean isDBRecordUpdate = false;

    //region GETTER AND SETTER

    public long getExecutedOn() {
        return executedOn;
    }

    public void setExecutedOn(long executedOn) {
        this.executedOn = executedOn;
    }

    public int getSmartDeviceCommandId() {
        return smartDeviceCommandId;
    }

    public void setSmartDeviceCommandId(int smartDeviceCommandId) {
        this.smartDeviceCommandId = smartDeviceCommandId;
    }

    public int getSmartDeviceId() {
        return smartDeviceId;
    }

    public void setSmartDeviceId(int smartDeviceId) {
        this.smartDeviceId = smartDeviceId;
    }

    public int getSmartDeviceTypeCommandId() {
        return smartDeviceTypeCommandId;
    }

    public void setSmartDeviceTypeCommandId(int smartDeviceTypeCommandId) {
        this.smartDeviceTypeCommandId = smartDeviceTypeCommandId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public long getExecutedAt() {
        return executedAt;
    }

    public void setCommandBytes(byte[] value) {
            commandBytes = value;
    }

    public byte[] getCommandBytes() {
        return commandBytes;
    }

    public void setExecutedAt(long executedAt) {this.executedAt = executedAt; }

    public int getModifiedByUserId() {
        return modifiedByUserId;
    }

    public void setModifiedByUserId(int modifiedByUserId) { this.modifiedByUserId = modifiedByUserId; }

    public boolean isDBRecordUpdate() {
        return isDBRecordUpdate;
    }

    public void setDBRecordUpdate(boolean DBRecordUpdate) {
        isDBRecordUpdate = DBRecordUpdate;
    }
    //endregion

    @Override
    protected ContentValues GetColumnValues()
    {
        // Builds the row to write with no defaults, so a null value, result, MAC or byte array is
        // written as null. The "Id" key is not included, so an update through these values leaves
        // it unchanged.
        ContentValues values = new ContentValues();
        values.put("SmartDeviceId", smartDeviceId);
        values.put("SmartDeviceCommandId", smartDeviceCommandId);
        values.put("SmartDeviceTypeCommandId", smartDeviceTypeCommandId);
        values.put("Value", value);
        // The boolean goes into SQLite as 1 or 0, which fetch turns back into true only for 1.
        values.put("IsSuccess", isSuccess);
        values.put("Result", result);
        values.put("MacAddress", macAddress);
        values.put("ExecutedAt",executedAt);
        values.put("CommandBytes", commandBytes);
        values.put("ModifiedByUserId", modifiedByUserId);
        return values;
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected String getTableName()
    {
        return "DeviceCommand";
    }

    @Override
    protected SqLiteDeviceCommand create()
    {
        return new SqLiteDeviceCommand();
    }

    @Override
    protected void fetch(SqLiteDeviceCommand model, Cursor cursor)
    {
        // Needs the cursor positioned on a row; getColumnIndexOrThrow throws
        // IllegalArgumentException if any named column is missing.
        model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        model.setSmartDeviceId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceId")));
        model.setSmartDeviceCommandId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceCommandId")));
        model.setSmartDeviceTypeCommandId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceTypeCommandId")));
        model.setValue(cursor.getString(cursor.getColumnIndexOrThrow("Value")));
        model.setIsSuccess(cursor.getInt(cursor.getColumnIndexOrThrow("IsSuccess")) == 1);
        model.setResult(cursor.getString(cursor.getColumnIndexOrThrow("Result")));
        model.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        model.setExecutedAt(cursor.getLong(cursor.getColumnIndexOrThrow("ExecutedAt")));
        model.setCommandBytes(cursor.getBlob(cursor.getColumnIndexOrThrow("CommandBytes")));
        model.setModifiedByUserId(cursor.getInt(cursor.getColumnIndexOrThrow("ModifiedByUserId")));
    }

    /**
     * synchronized locks only this instance, so calls made through different instances are not
     * serialized against each other.
     */
    public synchronized int getMAXSmartDeviceCommandId(Context context)
    {
        int maxSmartDeviceCommandId = 0;
        Cursor cursor = null;

        try
        {
            // Expands to SELECT MAX(SmartDeviceCommandId) FROM DeviceCommand. An aggregate without
            // GROUP BY returns exactly one row, even for an empty table, where MAX is NULL.
            String query = String.format("SELECT MAX(%s) FROM " + getTableName(), "SmartDeviceCommandId");
            SQLiteDatabase database = SQLiteHelper.getReadableDatabaseInstance(context);
            cursor = database.rawQuery(query, null);

            if (cursor != null)
            {
                // For this query the count is 1, so this log line records the row count, not the
                // maximum.
                int totalLogs = cursor.getCount();
                MyBugfender.Log.i(TAG, "SELECT_MAX_SmartDeviceCommandId : " + totalLogs, 2);
                if (totalLogs > 0) {
                    cursor.moveToFirst();
                    // For example, command ids 3, 9 and 12 in the table give 12. If the query or
                    // read throws, the catch blocks log it and the method returns the starting 0,
                    // so a 0 result does not by itself show that the table is empty.
                    maxSmartDeviceCommandId = cursor.getInt(0);
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        catch (OutOfMemoryError oom) {

            MyBugfender.Log.e(TAG, oom);
        }
        catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        MyBugfender.Log.d(TAG, "MAX SmartDeviceCommandId : " + maxSmartDeviceCommandId, 2);
        return maxSmartDeviceCommandId;
    }

    /**
     * Writes this object's current columns over every row whose SmartDeviceCommandId equals
     * recordId, not the row whose Id equals it. Because SmartDeviceCommandId is itself one of the
     * written columns, a matched row's command id changes if this object's field differs from
     * recordId. A null context skips the update. Database errors are logged and swallowed, and the
     * count of updated rows is discarded, so callers cannot tell whether any row matched.
     */
    public synchronized void updateRecord(Context context, long recordId) {
        try {


            if (context != null) {

                ContentValues contentValues = GetColumnValues();
                String tableName = getTableName();

                SQLiteDatabase database = SQLiteHelper.getWritableDatabaseInstance(context);
                try {
                    // recordId is concatenated as a number into the where clause; for 7 the clause
                    // reads "SmartDeviceCommandId = 7".
                    database.update(tableName, contentValues, "SmartDeviceCommandId = " + recordId, null);
                }
                catch (OutOfMemoryError oom) {

                    MyBugfender.Log.e(TAG, oom);
                }
                catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }
            }
        }
        catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }
}
