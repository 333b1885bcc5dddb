/*
 * Stores device-association records, one per row of table SuccessAssociatedDevice, and runs read
 * queries written by the caller against the database. GetColumnValues and fetch convert between
 * fields and columns for the generic base; Id is never written by GetColumnValues and is read only
 * by fetch. Each of the three query methods takes a complete SQL string, opens the readable
 * database from SQLiteHelper, walks the cursor from first row to last and returns a new
 * collection. On a null context or any caught error it returns whatever it had collected so far,
 * possibly nothing.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SqLiteSuccessAssociatedDeviceModel extends SQLiteModel<SqLiteSuccessAssociatedDeviceModel> {

    private static final String TAG = "SqLiteSuccessAssociated";
    /**
     * SuccessCount and FailCount are both the column names a count query must return and the keys
     * of the map that getTotalSuccessAndFailCount builds.
     */
    public final static String SUCCESS_COUNT = "SuccessCount";
    public final static String DATE_TIME = "DateTime";
    public final static String FAIL_COUNT = "FailCount";

    /**
     * Unlike the device-type model, these fields carry no Gson annotations; fetch and
     * getChildDataList set them through the setters.
     */
    private String TechnicalId;
    private int SmartDeviceId;
    private String CoolerId;
    private String MacAddress;
    private int StoreId;
    private String AssociatedOn;
    private String Response;
    private String SuccessDateTime;

    public String getTechnicalId() {
        return TechnicalId;
    }

    public void setTechnicalId(String technicalId) {
        TechnicalId = technicalId;
    }

    public int getSmartDeviceId() {
        return SmartDeviceId;
    }

    public void setSmartDeviceId(int smartDeviceId) {
        SmartDeviceId = smartDeviceId;
    }

    public String getCoolerId() {
        return CoolerId;
    }

    public void setCoolerId(String coolerId) {
        CoolerId = coolerId;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String macAddress) {
        MacAddress = macAddress;
    }

    public int getStoreId() {
        return StoreId;
    }

    public void setStoreId(int storeId) {
        StoreId = storeId;
    }

    public String getAssociatedOn() {
        return AssociatedOn;
    }

    public void setAssociatedOn(String associatedOn) {
        AssociatedOn = associatedOn;
    }

    public String getResponse() {
        return Response;
    }

    public void setResponse(String response) {
        Response = response;
    }

    public String getSuccessDateTime() {
        return SuccessDateTime;
    }

    public void setSuccessDateTime(String successDateTime) {
        SuccessDateTime = successDateTime;
    }

    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put("SmartDeviceId", SmartDeviceId);
        values.put("CoolerId", CoolerId);
        values.put("TechnicalId", TechnicalId);
        values.put("MacAddress", MacAddress);
        values.put("StoreId", StoreId);
        values.put("AssociatedOn", AssociatedOn);
        values.put("Response", Response);
        values.put("SuccessDateTime", SuccessDateTime);

        return values;
    }

    @Override
    protected String getTableName() {
        return "SuccessAssociatedDevice";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected SqLiteSuccessAssociatedDeviceModel create() {
        return new SqLiteSuccessAssociatedDeviceModel();
    }

    @Override
    protected void fetch(SqLiteSuccessAssociatedDeviceModel entry, Cursor cursor) {
        entry.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        entry.setSmartDeviceId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceId")));
        entry.setCoolerId(cursor.getString(cursor.getColumnIndexOrThrow("CoolerId")));
        entry.setTechnicalId(cursor.getString(cursor.getColumnIndexOrThrow("TechnicalId")));
        entry.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        entry.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow("StoreId")));
        entry.setAssociatedOn(cursor.getString(cursor.getColumnIndexOrThrow("AssociatedOn")));
        entry.setResponse(cursor.getString(cursor.getColumnIndexOrThrow("Response")));
        entry.setSuccessDateTime(cursor.getString(cursor.getColumnIndexOrThrow("SuccessDateTime")));
    }

    /**
     * Runs query exactly as given, with no bind arguments, and builds one model per row from the
     * eight data columns found by getColumnIndex, so the query must select those names. Id is not
     * read, so these entries get no id from the row. An error partway through keeps the rows
     * already added. The synchronized methods exclude one another only on the same instance.
     */
    public synchronized List<SqLiteSuccessAssociatedDeviceModel> getChildDataList(Context context, String query) {
        List<SqLiteSuccessAssociatedDeviceModel> DataList = new ArrayList<>();
        if (context != null) {
            try
            {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);
                try
                {
                    Cursor cursor = db.rawQuery(query, null);
                    // On an empty result moveToFirst leaves the cursor after the last row, so the
                    // loop body never runs and the list stays empty.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        SqLiteSuccessAssociatedDeviceModel successAssociatedDeviceModel = new SqLiteSuccessAssociatedDeviceModel();
                        successAssociatedDeviceModel.setSmartDeviceId(cursor.getInt(cursor.getColumnIndex("SmartDeviceId")));
                        successAssociatedDeviceModel.setCoolerId(cursor.getString(cursor.getColumnIndex("CoolerId")));
                        successAssociatedDeviceModel.setTechnicalId(cursor.getString(cursor.getColumnIndex("TechnicalId")));
                        successAssociatedDeviceModel.setMacAddress(cursor.getString(cursor.getColumnIndex("MacAddress")));
                        successAssociatedDeviceModel.setStoreId(cursor.getInt(cursor.getColumnIndex("StoreId")));
                        successAssociatedDeviceModel.setAssociatedOn(cursor.getString(cursor.getColumnIndex("AssociatedOn")));
                        successAssociatedDeviceModel.setResponse(cursor.getString(cursor.getColumnIndex("Response")));
                        successAssociatedDeviceModel.setSuccessDateTime(cursor.getString(cursor.getColumnIndex("SuccessDateTime")));
                        DataList.add(successAssociatedDeviceModel);
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        }
        return DataList;
    }

    /**
     * Collects column 0 of each row as a string in row order, skipping null and empty values: rows
     * A, null, "", B give [A, B].
     */
    public synchronized List<String> readFirstColumnList(Context context, String query) {
        List<String> DataList = new ArrayList<>();
        if (context != null) {
            try
            {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);
                try {
                    Cursor cursor = db.rawQuery(query, null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        final String templist = cursor.getString(0);
                        if (!TextUtils.isEmpty(templist)) {
                            DataList.add(templist);
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e(TAG, ex);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        }
        return DataList;
    }

    /**
     * Each row overwrites both keys, so with rows (3, 1) then (5, 2) the map ends as SuccessCount
     * "5" and FailCount "2". An empty result leaves the map empty, and get then returns null for
     * both keys.
     */
    public synchronized HashMap<String, String> getTotalSuccessAndFailCount(Context context, String query) {
        HashMap<String, String> DataList = new HashMap<>();
        if (context != null) {
            try
            {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(context);
                try {
                    Cursor cursor = db.rawQuery(query, null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        final String successData = cursor.getString(cursor.getColumnIndex(SUCCESS_COUNT));
                        final String failData = cursor.getString(cursor.getColumnIndex(FAIL_COUNT));
                        DataList.put(SUCCESS_COUNT, successData);
                        DataList.put(FAIL_COUNT, failData);
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e(TAG, ex);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        }
        return DataList;
    }
}
