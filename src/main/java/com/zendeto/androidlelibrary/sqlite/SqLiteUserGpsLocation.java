/*
 * Maps one row of the UserGpsLocation table to a byte array. It gives the SQLiteModel base the
 * table name, the key column "Id", the values to write, a factory for new instances and a cursor
 * reader that fills Id and Data.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

public final class SqLiteUserGpsLocation extends SQLiteModel<SqLiteUserGpsLocation> {

    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    protected ContentValues GetColumnValues() {
        final ContentValues values = new ContentValues();
        // Only Data goes into the values. Id is read back in fetch but is never put here.
        values.put("Data", data);
        return values;
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected String getTableName() {
        return "UserGpsLocation";
    }

    @Override
    protected SqLiteUserGpsLocation create() {
        return new SqLiteUserGpsLocation();
    }

    @Override
    protected void fetch(SqLiteUserGpsLocation model, Cursor cursor) {
        model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        model.setData(cursor.getBlob(cursor.getColumnIndexOrThrow("Data")));
    }
}
