/*
 * Maps the ManufacturerList table, holding a ManufacturerId and ManufacturerName per row with an
 * Id key, for the SQLiteModel base class. getManufacturerList runs a caller-supplied SELECT on the
 * readable database from SQLiteHelper and turns each row into a model, Id included. Errors are
 * logged and the rows read so far are returned.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

public final class SqLiteManufacturerModel extends SQLiteModel<SqLiteManufacturerModel> {

    private static final String TAG = "SqLiteManufacturerModel";

    private int ManufacturerId;

    private String ManufacturerName;

    public int getManufacturerId() {
        return ManufacturerId;
    }

    public void setManufacturerId(int manufacturerId) {
        ManufacturerId = manufacturerId;
    }

    public String getManufacturerName() {
        return ManufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        ManufacturerName = manufacturerName;
    }

    /**
     * Writes only the two manufacturer columns; Id is not part of the values.
     */
    @Override
    protected ContentValues GetColumnValues() {

        ContentValues values = new ContentValues();

        values.put("ManufacturerId", ManufacturerId);
        values.put("ManufacturerName", ManufacturerName);

        return values;
    }

    @Override
    protected String getTableName() {
        return "ManufacturerList";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected SqLiteManufacturerModel create() {
        return new SqLiteManufacturerModel();
    }

    /**
     * Fills Id, ManufacturerId and ManufacturerName, throwing if any column is absent from the
     * cursor.
     */
    @Override
    protected void fetch(SqLiteManufacturerModel item, Cursor cursor) {
        item.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        item.setManufacturerId(cursor.getInt(cursor.getColumnIndexOrThrow("ManufacturerId")));
        item.setManufacturerName(cursor.getString(cursor.getColumnIndexOrThrow("ManufacturerName")));
    }

    /**
     * Returns an empty list for a null context or an empty result. Because it uses
     * getColumnIndexOrThrow, select must return the Id, ManufacturerId and ManufacturerName
     * columns. If one is missing, the first row throws, the error is logged and the list comes
     * back empty. Synchronized on this instance, so concurrent calls on one object do not overlap.
     */
    public synchronized List<SqLiteManufacturerModel> getManufacturerList(Context context, String select) {

        List<SqLiteManufacturerModel> arrayList = new ArrayList<>();
        if (context == null)
            return arrayList;
        try {
            SQLiteDatabase IBeaconDb = SQLiteHelper.getReadableDatabaseInstance(context);
            try {
                Cursor cursor = IBeaconDb.rawQuery(select, null);
                try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SqLiteManufacturerModel sqLiteManufacturerModel = new SqLiteManufacturerModel();

                    sqLiteManufacturerModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
                    sqLiteManufacturerModel.setManufacturerId(cursor.getInt(cursor.getColumnIndexOrThrow("ManufacturerId")));
                    sqLiteManufacturerModel.setManufacturerName(cursor.getString(cursor.getColumnIndexOrThrow("ManufacturerName")));

                    arrayList.add(sqLiteManufacturerModel);
                    cursor.moveToNext();
                }
                } finally {
                    cursor.close();
                }
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return arrayList;
    }
}
