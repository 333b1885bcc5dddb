/*
 * Maps one row of the QCInfoHistory table to a plain Java object and back for the SQLiteModel
 * base. The overrides name the table and its "Id" key column, turn the fields into ContentValues
 * for writing, create empty instances, and fill an instance from a cursor row. The setters store
 * values as given, with no checks.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

public class SqLiteQCInfoHistoryModel extends SQLiteModel<SqLiteQCInfoHistoryModel> {
    private String CoolerSN;
    private String BTSN;
    private String Message;
    /**
     * ErrorType and qcType are primitive ints, so a model written without setting them stores 0 in
     * "ErrorType" and "QCType".
     */
    private int ErrorType;
    private int qcType;
    private String dateTime;

    public int getQcType() {
        return qcType;
    }

    public void setQcType(int qcType) {
        this.qcType = qcType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getCoolerSN() {
        return CoolerSN;
    }

    public void setCoolerSN(String coolerSN) {
        CoolerSN = coolerSN;
    }

    public String getBTSN() {
        return BTSN;
    }

    public void setBTSN(String BTSN) {
        this.BTSN = BTSN;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    @Override
    protected String getTableName() {
        return "QCInfoHistory";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    /**
     * Id is left out of these values, so a write built from them never sets the key column,
     * although fetch still reads it back from "Id". The field dateTime goes to column "QCDateTime"
     * and qcType to "QCType".
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues columnValues = new ContentValues();
        columnValues.put("CoolerSN", CoolerSN);
        columnValues.put("BTSN", BTSN);
        columnValues.put("ErrorType", ErrorType);
        columnValues.put("QCType", qcType);
        columnValues.put("Message", Message);
        columnValues.put("QCDateTime", dateTime);
        return columnValues;
    }

    @Override
    protected SqLiteQCInfoHistoryModel create() {
        return new SqLiteQCInfoHistoryModel();
    }

    /**
     * Each column is looked up with getColumnIndexOrThrow. A query that does not select all seven
     * columns, Id included, throws IllegalArgumentException here rather than leaving a field
     * unset.
     */
    @Override
    protected void fetch(SqLiteQCInfoHistoryModel model, Cursor cursor) {
        model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        model.setCoolerSN(cursor.getString(cursor.getColumnIndexOrThrow("CoolerSN")));
        model.setBTSN(cursor.getString(cursor.getColumnIndexOrThrow("BTSN")));
        model.setErrorType(cursor.getInt(cursor.getColumnIndexOrThrow("ErrorType")));
        model.setQcType(cursor.getInt(cursor.getColumnIndexOrThrow("QCType")));
        model.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("Message")));
        model.setDateTime(cursor.getString(cursor.getColumnIndexOrThrow("QCDateTime")));
    }
}
