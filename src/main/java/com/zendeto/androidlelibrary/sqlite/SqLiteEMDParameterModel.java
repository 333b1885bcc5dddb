/*
 * Maps one EMD parameter definition to and from a SmartDeviceEMDParameters row. The setters fill
 * the fields, GetColumnValues turns them into column values for a write, and fetch copies the
 * cursor's current row back through the same setters. The same seven columns appear in both
 * directions, so a column added to one must be added to the other.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Row of the SmartDeviceEMDParameters table: one EMD parameter definition from the
 * EmdParameters.json asset (Utils.getEMDParameterList). Id is the parameter's address and is
 * written as a column, since the table has no autoincrement key.
 */
public class SqLiteEMDParameterModel extends SQLiteModel<SqLiteEMDParameterModel> {

    /**
     * Name, byte, limits, unit and data type of the parameter; they have no getters and leave the
     * object only through GetColumnValues.
     */
    private String parameterName;
    private int parameterByte;
    private int parameterMinValue;
    private int parameterMaxValue;
    private String parameterUnit;
    private String parameterDataType;

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public void setParameterByte(int parameterByte) {
        this.parameterByte = parameterByte;
    }

    public void setParameterMinValue(int parameterMinValue) {
        this.parameterMinValue = parameterMinValue;
    }

    public void setParameterMaxValue(int parameterMaxValue) {
        this.parameterMaxValue = parameterMaxValue;
    }

    public void setParameterUnit(String parameterUnit) {
        this.parameterUnit = parameterUnit;
    }

    public void setParameterDataType(String parameterDataType) {
        this.parameterDataType = parameterDataType;
    }

    /**
     * Byte and limits go in as integers and name, unit and data type as text, matching the getInt
     * and getString calls fetch reads them back with.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_ID, id);
        values.put(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_NAME, parameterName);
        values.put(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_BYTE, parameterByte);
        values.put(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_MIN, parameterMinValue);
        values.put(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_MAX, parameterMaxValue);
        values.put(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_UNIT, parameterUnit);
        values.put(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_DATA_TYPE, parameterDataType);
        return values;
    }

    /**
     * Fills item, not this. getColumnIndexOrThrow throws IllegalArgumentException when a column is
     * missing, so the query feeding this cursor must select all seven columns.
     */
    @Override
    protected void fetch(SqLiteEMDParameterModel item, Cursor cr) {
        // The address comes back through setId, so the id of a loaded row is the value
        // GetColumnValues wrote to this column.
        item.setId(cr.getLong(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_ID)));
        item.setParameterName(cr.getString(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_NAME)));
        item.setParameterByte(cr.getInt(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_BYTE)));
        item.setParameterMinValue(cr.getInt(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_MIN)));
        item.setParameterMaxValue(cr.getInt(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_MAX)));
        item.setParameterUnit(cr.getString(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_UNIT)));
        item.setParameterDataType(cr.getString(cr.getColumnIndexOrThrow(SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_DATA_TYPE)));
    }

    /**
     * A fresh, empty instance of the kind fetch fills.
     */
    @Override
    protected SqLiteEMDParameterModel create() {
        return new SqLiteEMDParameterModel();
    }

    @Override
    protected String getTableName() {
        return SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_TABLE_NAME;
    }

    /**
     * The id column doubles as the key, so a row is identified by the parameter's address.
     */
    @Override
    protected String getKeyColumn() {
        return SQLiteHelper.SMART_DEVICE_EMD_PARAMETER_COLUMN_ID;
    }
}
