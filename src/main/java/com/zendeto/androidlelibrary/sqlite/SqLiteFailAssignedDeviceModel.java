/*
 * Stores and reads records of failed device assignments in the FailAssignedDevice table: eight
 * data columns plus the Id key. The SQLiteModel overrides give the shared base class the table
 * name, key column, column values to write and a way to fill an item from a cursor row. Two
 * synchronized helpers run a caller-supplied SELECT on the readable database from SQLiteHelper.
 * One returns whole records and the other returns the first column of each row as strings. Both
 * log failures and return whatever was collected.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

public final class SqLiteFailAssignedDeviceModel extends SQLiteModel<SqLiteFailAssignedDeviceModel> {

    private static final String TAG = "SqLiteFailAssignedDevic";

    private int SmartDeviceId;

    private String CoolerId;

    private String MacAddress;

    private String TechnicalId;

    private int StoreId;

    private String AssociatedOn;

    private String Response;

    private String FailDateTime;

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

    public String getFailDateTime() {
        return FailDateTime;
    }

    public void setFailDateTime(String failDateTime) {
        FailDateTime = failDateTime;
    }

    /**
     * Puts the eight data columns under the same names that fetch reads back; Id is not included
     * here.
     */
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
        values.put("FailDateTime", FailDateTime);

        return values;
    }

    @Override
    protected String getTableName() {
        return "FailAssignedDevice";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected SqLiteFailAssignedDeviceModel create() {
        return new SqLiteFailAssignedDeviceModel();
    }

    /**
     * Uses getColumnIndexOrThrow, so a cursor missing any of the nine columns throws instead of
     * leaving a field at its default; Id is read as a long.
     */
    @Override
    protected void fetch(SqLiteFailAssignedDeviceModel item, Cursor cursor) {

        item.setId(cursor.getLong(
                cursor.getColumnIndexOrThrow("Id")));
        item.setSmartDeviceId(cursor.getInt(
                cursor.getColumnIndexOrThrow("SmartDeviceId")));
        item.setCoolerId(cursor.getString(
                cursor.getColumnIndexOrThrow("CoolerId")));
        item.setTechnicalId(cursor.getString(
                cursor.getColumnIndexOrThrow("TechnicalId")));
        item.setMacAddress(cursor.getString(
                cursor.getColumnIndexOrThrow("MacAddress")));
        item.setStoreId(cursor.getInt(
                cursor.getColumnIndexOrThrow("StoreId")));
        item.setAssociatedOn(cursor.getString(
                cursor.getColumnIndexOrThrow("AssociatedOn")));
        item.setResponse(cursor.getString(
                cursor.getColumnIndexOrThrow("Response")));
        item.setFailDateTime(cursor.getString(
                cursor.getColumnIndexOrThrow("FailDateTime")));
    }

    /**
     * Runs select as raw SQL with no bound arguments and builds one model per row, but never sets
     * Id on the items. A null context returns an empty list without touching the database. The
     * method is synchronized on this instance, so concurrent calls on one object run one at a
     * time. If reading fails on the third row, the two items already added are still returned
     * after the error is logged.
     */
    public synchronized List<SqLiteFailAssignedDeviceModel> getChildDataList(Context context, String select) {

        List<SqLiteFailAssignedDeviceModel> arrayList = new ArrayList<>();
        if (context == null)
            return arrayList;
        try {
            SQLiteDatabase IBeaconDb = SQLiteHelper.getReadableDatabaseInstance(context);
            try {
                Cursor cursor = IBeaconDb.rawQuery(select, null);
                try {
                // On an empty result moveToFirst fails and isAfterLast is already true, so the
                // loop body never runs and the list stays empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SqLiteFailAssignedDeviceModel sqLiteFailAssignedDeviceModel = new SqLiteFailAssignedDeviceModel();
                    sqLiteFailAssignedDeviceModel.setSmartDeviceId(cursor.getInt(cursor.getColumnIndex("SmartDeviceId")));
                    sqLiteFailAssignedDeviceModel.setCoolerId(cursor.getString(cursor.getColumnIndex("CoolerId")));
                    sqLiteFailAssignedDeviceModel.setTechnicalId(cursor.getString(cursor.getColumnIndex("TechnicalId")));
                    sqLiteFailAssignedDeviceModel.setMacAddress(cursor.getString(cursor.getColumnIndex("MacAddress")));
                    sqLiteFailAssignedDeviceModel.setStoreId(cursor.getInt(cursor.getColumnIndex("StoreId")));
                    sqLiteFailAssignedDeviceModel.setAssociatedOn(cursor.getString(cursor.getColumnIndex("AssociatedOn")));
                    sqLiteFailAssignedDeviceModel.setResponse(cursor.getString(cursor.getColumnIndex("Response")));
                    sqLiteFailAssignedDeviceModel.setFailDateTime(cursor.getString(cursor.getColumnIndex("FailDateTime")));

                    arrayList.add(sqLiteFailAssignedDeviceModel);
                    cursor.moveToNext();
                }
                } finally {
                    // Closes the cursor even when a column read throws, before the catch below
                    // logs the error.
                    cursor.close();
                }
            } catch (Exception ex) {
                // Catches failures from the query and the row loop; the outer catch covers
                // failures in getting the database itself.
                MyBugfender.Log.e(TAG, ex);
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return arrayList;
    }

    /**
     * Collects column 0 of every row as a string and skips null and empty values. For example,
     * rows "A", null, "" and "B" give the list [A, B]. Column names in select do not matter here,
     * only the order of the columns.
     */
    public synchronized List<String> readFirstColumnList(Context context, String select) {

        List<String> arrayList = new ArrayList<>();
        if (context == null)
            return arrayList;
        try {
            SQLiteDatabase IBeaconDb = SQLiteHelper.getReadableDatabaseInstance(context);
            try {
                Cursor cursor = IBeaconDb.rawQuery(select, null);
                try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String child = cursor.getString(0);
                    if (!TextUtils.isEmpty(child)) {
                        arrayList.add(child);
                    }
                    cursor.moveToNext();
                }
                } finally {
                    cursor.close();
                }
            } catch (OutOfMemoryError ex) {
                MyBugfender.Log.e(TAG, ex);
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return arrayList;
    }
}
