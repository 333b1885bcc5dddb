/*
 * Represents one row of the PoolData table: a batch id, a client beacon id, iBeacon
 * major/minor/UUID, Eddystone UID and namespace, and an IsUsed flag. Rows can be written through
 * the SQLiteModel base class using GetColumnValues. They can also be written through a
 * caller-supplied SQLiteStatement compiled from SQL_QUERY, whose eight placeholders
 * getSQLiteStatementValues fills in column order. getIBeaconPairFromPool reads only the first row
 * of a caller-supplied query into a new model.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bugfender.sdk.MyBugfender;

import java.io.Serializable;

public final class SqLitePoolDataModel extends SQLiteModel<SqLitePoolDataModel> implements Serializable {

    /**
     * The column order here must match the bind indexes 1 to 8 in getSQLiteStatementValues. Under
     * SQLite's INSERT OR REPLACE, a row that breaks a uniqueness constraint replaces the existing
     * row instead of failing.
     */
    public static final String SQL_QUERY = "INSERT OR REPLACE into PoolData (BatchId,ClientBeaconId,IBeaconMajor,IBeaconMinor,IBeaconUUID,EddystoneUID,EddystoneNameSpace,IsUsed) values (?, ?, ?, ?, ?, ?, ?, ?);";

    private static final String TAG = "SqLiteFFAParameterModel";

    public SqLitePoolDataModel() {
    }

    private String BatchId;

    private int ClientBeaconId;

    private int IbeaconMajor;

    private int IbeaconMinor;

    private String IbeaconUUID;

    private String EddystoneUID;

    private String EddystoneNameSpace;

    /**
     * Stored as an int in the IsUsed column.
     */
    private int IsUsed;

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        BatchId = batchId;
    }

    public int getIbeaconMajor() {
        return IbeaconMajor;
    }

    public void setIbeaconMajor(int ibeaconMajor) {
        IbeaconMajor = ibeaconMajor;
    }

    public int getIbeaconMinor() {
        return IbeaconMinor;
    }

    public void setIbeaconMinor(int ibeaconMinor) {
        IbeaconMinor = ibeaconMinor;
    }

    public String getIbeaconUUID() {
        return IbeaconUUID;
    }

    public void setIbeaconUUID(String ibeaconUUID) {
        IbeaconUUID = ibeaconUUID;
    }

    public String getEddystoneUID() {
        return EddystoneUID;
    }

    public void setEddystoneUID(String eddystoneUID) {
        EddystoneUID = eddystoneUID;
    }

    public String getEddystoneNameSpace() {
        return EddystoneNameSpace;
    }

    public void setEddystoneNameSpace(String eddystoneNameSpace) {
        EddystoneNameSpace = eddystoneNameSpace;
    }

    public int getIsUsed() {
        return IsUsed;
    }

    public void setIsUsed(int isUsed) {
        IsUsed = isUsed;
    }

    public int getClientBeaconId() {
        return ClientBeaconId;
    }

    public void setClientBeaconId(int clientBeaconId) {
        ClientBeaconId = clientBeaconId;
    }

    /**
     * Writes the same eight columns as SQL_QUERY; Id is not included.
     */
    @Override
    protected ContentValues GetColumnValues() {

        ContentValues values = new ContentValues();

        values.put("BatchId", BatchId);
        values.put("ClientBeaconId", ClientBeaconId);
        values.put("IBeaconMajor", IbeaconMajor);
        values.put("IBeaconMinor", IbeaconMinor);
        values.put("IBeaconUUID", IbeaconUUID);
        values.put("EddystoneUID", EddystoneUID);
        values.put("EddystoneNameSpace", EddystoneNameSpace);
        values.put("IsUsed", IsUsed);

        return values;
    }

    @Override
    protected String getTableName() {
        return "PoolData";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected SqLitePoolDataModel create() {
        return new SqLitePoolDataModel();
    }

    /**
     * Reads Id with getInt and throws if any of the nine columns is missing.
     */
    @Override
    protected void fetch(SqLitePoolDataModel item, Cursor cursor) {

        item.setId(cursor.getInt(
                cursor.getColumnIndexOrThrow("Id")));
        item.setBatchId(cursor.getString(
                cursor.getColumnIndexOrThrow("BatchId")));
        item.setClientBeaconId(cursor.getInt(
                cursor.getColumnIndexOrThrow("ClientBeaconId")));
        item.setIbeaconMajor(cursor.getInt(
                cursor.getColumnIndexOrThrow("IBeaconMajor")));
        item.setIbeaconMinor(cursor.getInt(
                cursor.getColumnIndexOrThrow("IBeaconMinor")));
        item.setIbeaconUUID(cursor.getString(
                cursor.getColumnIndexOrThrow("IBeaconUUID")));
        item.setEddystoneUID(cursor.getString(
                cursor.getColumnIndexOrThrow("EddystoneUID")));
        item.setEddystoneNameSpace(cursor.getString(
                cursor.getColumnIndexOrThrow("EddystoneNameSpace")));
        item.setIsUsed(cursor.getInt(
                cursor.getColumnIndexOrThrow("IsUsed")));
    }

    /**
     * Binds each field to its 1-based placeholder in SQL_QUERY. Android's bindString throws
     * IllegalArgumentException for a null value, so every String field (BatchId, IbeaconUUID,
     * EddystoneUID, EddystoneNameSpace) must be non-null before saving.
     */
    private SQLiteStatement getSQLiteStatementValues(SQLiteStatement sqLiteStatement) {
        sqLiteStatement.bindString(1, getBatchId());
        sqLiteStatement.bindLong(2, getClientBeaconId());
        sqLiteStatement.bindLong(3, getIbeaconMajor());
        sqLiteStatement.bindLong(4, getIbeaconMinor());
        sqLiteStatement.bindString(5, getIbeaconUUID());
        sqLiteStatement.bindString(6, getEddystoneUID());
        sqLiteStatement.bindString(7, getEddystoneNameSpace());
        sqLiteStatement.bindLong(8, getIsUsed());
        return sqLiteStatement;
    }

    /**
     * Binds this model's fields, runs the insert, then clears the bindings so the same statement
     * can be reused for the next model. The row id returned by executeInsert is stored with setId,
     * so a successful save leaves Id matching the stored row. If binding or inserting throws, the
     * error is logged, Id is not changed and clearBindings is not reached.
     */
    public synchronized void saveStatement(SQLiteStatement sqLiteStatement) {
        try {
            sqLiteStatement = getSQLiteStatementValues(sqLiteStatement);

            long id = sqLiteStatement.executeInsert();
            sqLiteStatement.clearBindings();
            setId(id);
        } catch (OutOfMemoryError ex) {
            MyBugfender.Log.e(TAG, ex);
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
    }

    /**
     * Returns a new model filled from the first row of selectQuery, or a model with default field
     * values when the context is null, the query returns no rows or an error is logged. Id is
     * never set on the result. The method is not synchronized, unlike saveStatement.
     */
    public SqLitePoolDataModel getIBeaconPairFromPool(Context context, String selectQuery) {

        SqLitePoolDataModel sqLiteImberaModel = new SqLitePoolDataModel();
        if (context == null)
            return sqLiteImberaModel;
        try {
            SQLiteDatabase IBeaconDb = SQLiteHelper.getReadableDatabaseInstance(context);
            try {
                Cursor cursor = IBeaconDb.rawQuery(selectQuery, null);
                try {
                cursor.moveToFirst();
                // moveToFirst alone does not guard an empty result, so the count check keeps the
                // column reads off a cursor with no rows.
                if (cursor.getCount() > 0) {
                    sqLiteImberaModel.setBatchId(cursor.getString(cursor.getColumnIndex("BatchId")));
                    sqLiteImberaModel.setClientBeaconId(cursor.getInt(cursor.getColumnIndex("ClientBeaconId")));
                    sqLiteImberaModel.setIbeaconMajor(cursor.getInt(cursor.getColumnIndex("IBeaconMajor")));
                    sqLiteImberaModel.setIbeaconMinor(cursor.getInt(cursor.getColumnIndex("IBeaconMinor")));
                    sqLiteImberaModel.setIbeaconUUID(cursor.getString(cursor.getColumnIndex("IBeaconUUID")));
                    sqLiteImberaModel.setEddystoneUID(cursor.getString(cursor.getColumnIndex("EddystoneUID")));
                    sqLiteImberaModel.setEddystoneNameSpace(cursor.getString(cursor.getColumnIndex("EddystoneNameSpace")));
                    sqLiteImberaModel.setIsUsed(cursor.getInt(cursor.getColumnIndex("IsUsed")));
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
        return sqLiteImberaModel;
    }

}
