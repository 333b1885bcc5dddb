/*
 * Maps one row of the DataUploadDownloadLog table to a Java object. For one device address and one
 * data type code, it records the start and finish times, failure reason, data length and record
 * count of a download and of an upload, all kept as strings. The SQLiteModel overrides tie it to
 * storage: GetColumnValues flattens the fields into a ContentValues row for writing, and fetch
 * copies the current cursor row into a model made by create. getTableName and getKeyColumn name
 * the table and its "Id" key.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * SQLite Model for BT Device Data Upload/Download Log db.
 *
 */
public final class SqLiteDataUploadDownloadLog extends SQLiteModel<SqLiteDataUploadDownloadLog>
{
    /**
     * Codes meant for the dataType field; nothing in this class checks that the field holds one of
     * them.
     */
    public static final class DataType {
        public static final int DATA = 1;
        public static final int IMAGE = 2;
    }

    private String macAddress;
    /**
     * Left at 0 unless set, which matches neither DataType code, and stored as an integer column.
     */
    private int dataType;
    private String downloadStartTime;
    private String downloadFinishTime;
    private String downloadFailureReason;
    /**
     * Lengths and counts are held as text, not numbers, so callers must format and parse them; a
     * null one is written as "0".
     */
    private String downloadDataLength;
    private String downloadRecordCount;
    private String uploadStartTime;
    private String uploadFinishTime;
    private String uploadFailureReason;
    private String uploadDataLength;
    private String uploadRecordCount;


    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }


    public String getDownloadStartTime() {
        return downloadStartTime;
    }

    public void setDownloadStartTime(String downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }

    public String getDownloadFinishTime() {
        return downloadFinishTime;
    }

    public void setDownloadFinishTime(String downloadFinishTime) {
        this.downloadFinishTime = downloadFinishTime;
    }

    public String getDownloadFailureReason() {
        return downloadFailureReason;
    }

    public void setDownloadFailureReason(String downloadFailureReason) {
        this.downloadFailureReason = downloadFailureReason;
    }

    public String getDownloadDataLength() {
        return downloadDataLength;
    }

    public void setDownloadDataLength(String downloadDataLength) {
        this.downloadDataLength = downloadDataLength;
    }

    public String getDownloadRecordCount() {
        return downloadRecordCount;
    }

    public void setDownloadRecordCount(String downloadRecordCount) {
        this.downloadRecordCount = downloadRecordCount;
    }

    public String getUploadStartTime() {
        return uploadStartTime;
    }

    public void setUploadStartTime(String uploadStartTime) {
        this.uploadStartTime = uploadStartTime;
    }

    public String getUploadFinishTime() {
        return uploadFinishTime;
    }

    public void setUploadFinishTime(String uploadFinishTime) {
        this.uploadFinishTime = uploadFinishTime;
    }

    public String getUploadFailureReason() {
        return uploadFailureReason;
    }

    public void setUploadFailureReason(String uploadFailureReason) {
        this.uploadFailureReason = uploadFailureReason;
    }

    public String getUploadDataLength() {
        return uploadDataLength;
    }

    public void setUploadDataLength(String uploadDataLength) {
        this.uploadDataLength = uploadDataLength;
    }

    public String getUploadRecordCount() {
        return uploadRecordCount;
    }

    public void setUploadRecordCount(String uploadRecordCount) {
        this.uploadRecordCount = uploadRecordCount;
    }


    /**
     * Builds the row to write, column by column, and the key names must match the ones fetch
     * reads, including the capitalised "MacAddress". Every null time, length or count becomes "0"
     * and every null failure reason becomes "", so only the MacAddress column can be written as
     * null. For example, a log with just downloadStartTime set to "1700" writes downloadFinishTime
     * "0" and uploadFailureReason "".
     */
    @Override
    protected ContentValues GetColumnValues()
    {
        ContentValues values = new ContentValues();
        values.put("MacAddress", macAddress);
        values.put("dataType", dataType);
        values.put("downloadStartTime", downloadStartTime != null ? downloadStartTime : "0");
        values.put("downloadFinishTime", downloadFinishTime != null ? downloadFinishTime : "0");
        values.put("downloadFailureReason", downloadFailureReason != null ? downloadFailureReason : "");
        values.put("downloadDataLength", downloadDataLength != null ? downloadDataLength : "0");
        values.put("downloadRecordCount", downloadRecordCount != null ? downloadRecordCount : "0");
        values.put("uploadStartTime", uploadStartTime != null ? uploadStartTime : "0");
        values.put("uploadFinishTime", uploadFinishTime != null ? uploadFinishTime : "0");
        values.put("uploadFailureReason", uploadFailureReason != null ? uploadFailureReason : "");
        values.put("uploadDataLength", uploadDataLength != null ? uploadDataLength : "0");
        values.put("uploadRecordCount", uploadRecordCount != null ? uploadRecordCount : "0");
        return values;
    }

    /**
     * The "Id" key is never put into GetColumnValues; fetch reads it back and passes it to setId.
     */
    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected String getTableName()
    {
        return "DataUploadDownloadLog";
    }

    @Override
    protected SqLiteDataUploadDownloadLog create()
    {
        return new SqLiteDataUploadDownloadLog();
    }

    /**
     * Fills the given model from the cursor's current row, so the cursor must already be
     * positioned on a row. getColumnIndexOrThrow throws IllegalArgumentException if any named
     * column is missing from the result. Because GetColumnValues writes defaults, a string field
     * that was null when saved comes back as "0" or "", not null, except MacAddress.
     */
    @Override
    protected void fetch(SqLiteDataUploadDownloadLog model, Cursor cursor)
    {
        model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        model.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        model.setDataType(cursor.getInt(cursor.getColumnIndexOrThrow("dataType")));
        model.setDownloadStartTime(cursor.getString(cursor.getColumnIndexOrThrow("downloadStartTime")));
        model.setDownloadFinishTime(cursor.getString(cursor.getColumnIndexOrThrow("downloadFinishTime")));
        model.setDownloadFailureReason(cursor.getString(cursor.getColumnIndexOrThrow("downloadFailureReason")));
        model.setDownloadDataLength(cursor.getString(cursor.getColumnIndexOrThrow("downloadDataLength")));
        model.setDownloadRecordCount(cursor.getString(cursor.getColumnIndexOrThrow("downloadRecordCount")));
        model.setUploadStartTime(cursor.getString(cursor.getColumnIndexOrThrow("uploadStartTime")));
        model.setUploadFinishTime(cursor.getString(cursor.getColumnIndexOrThrow("uploadFinishTime")));
        model.setUploadFailureReason(cursor.getString(cursor.getColumnIndexOrThrow("uploadFailureReason")));
        model.setUploadDataLength(cursor.getString(cursor.getColumnIndexOrThrow("uploadDataLength")));
        model.setUploadRecordCount(cursor.getString(cursor.getColumnIndexOrThrow("uploadRecordCount")));
    }
}
