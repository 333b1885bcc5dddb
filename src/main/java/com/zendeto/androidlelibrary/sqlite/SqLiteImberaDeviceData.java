/*
 * Maps one row of the ImberaHubData table: an Id key, a byte blob under Data and its MacAddress,
 * for the SQLiteModel base class to write and read.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

public class SqLiteImberaDeviceData extends SQLiteModel<SqLiteImberaDeviceData>{


    private String macAddress;
    private byte[] data;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Data goes in as a blob and MacAddress as text; Id is left to the key column.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();

        values.put("Data", data);
        values.put("MacAddress", macAddress);

        return values;
    }

    @Override
    protected String getTableName() {
        return "ImberaHubData";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected SqLiteImberaDeviceData create() {
        return new SqLiteImberaDeviceData();
    }

    /**
     * Reads Id with getInt, so only the int range of the key is kept; getColumnIndexOrThrow throws
     * if a column is missing.
     */
    @Override
    protected void fetch(SqLiteImberaDeviceData item, Cursor cursor) {

        item.setId(cursor.getInt(
                cursor.getColumnIndexOrThrow("Id")));
        item.setData(cursor.getBlob(
                cursor.getColumnIndexOrThrow("Data")));
        item.setMacAddress(cursor.getString(
                cursor.getColumnIndexOrThrow("MacAddress")));

    }
}
