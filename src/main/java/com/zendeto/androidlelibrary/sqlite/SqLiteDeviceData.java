/*
 * Maps one row of the DeviceData table: an asset id, the device address, a binary data payload and
 * a raw data string. It also holds the start and finish times, failure reason, length and count of
 * the download that produced the data, with length and count kept as strings. GetColumnValues
 * flattens these into a ContentValues row, and fetch fills a model from create with a cursor row.
 * getTableName and getKeyColumn name the table and its "Id" key.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * SQLite Model for BT Device Data.
 *
 */
public final class SqLiteDeviceData extends SQLiteModel<SqLiteDeviceData>
{
    private int assetId;
    private String macAddress;
    private byte[] data;
    /**
     * jsonData is neither written by GetColumnValues nor read by fetch, so it exists only on this
     * object.
     */
    private String jsonData;
    /**
     * The rawData accessors are package-private, so only classes in this package can read or set
     * it.
     */
    private String rawData;
    private String downloadStartTime;
    private String downloadFinishTime;
    private String downloadFailureReason;
    private String downloadDataLength;
    private String downloadRecordCount;

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setMacAddress(String macAddress)
    {
        this.macAddress = macAddress;
    }

    public String getMacAddress()
    {
        return this.macAddress;
    }

    String getRawData() {
        return rawData;
    }

    void setRawData(String rawData) {

        this.rawData = rawData;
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

    @Override
    protected ContentValues GetColumnValues()
    {
        // Null strings are replaced before writing: RawData and downloadFailureReason by "", and
        // the times, length and count by "0". assetId, MacAddress and Data are written as they
        // are, so Data and MacAddress can be stored as null. For example, a model with only data
        // and macAddress set writes RawData "" and downloadRecordCount "0".
        ContentValues values = new ContentValues();
        values.put("AssetId", assetId);
        values.put("MacAddress", macAddress);
        values.put("Data", data);
        values.put("RawData", rawData != null ? rawData : "");
        values.put("downloadStartTime", downloadStartTime != null ? downloadStartTime : "0");
        values.put("downloadFinishTime", downloadFinishTime != null ? downloadFinishTime : "0");
        values.put("downloadFailureReason", downloadFailureReason != null ? downloadFailureReason : "");
        values.put("downloadDataLength", downloadDataLength != null ? downloadDataLength : "0");
        values.put("downloadRecordCount", downloadRecordCount != null ? downloadRecordCount : "0");
        return values;
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected String getTableName()
    {
        return "DeviceData";
    }

    @Override
    protected SqLiteDeviceData create()
    {
        return new SqLiteDeviceData();
    }

    /**
     * Needs the cursor positioned on a row; getColumnIndexOrThrow throws IllegalArgumentException
     * if any named column is missing. String fields saved as null come back as the "" or "0"
     * defaults written above, except MacAddress, and jsonData is left unset.
     */
    @Override
    protected void fetch(SqLiteDeviceData model, Cursor cursor)
    {
        model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        model.setAssetId(cursor.getInt(cursor.getColumnIndexOrThrow("AssetId")));
        model.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        model.setRawData(cursor.getString(cursor.getColumnIndexOrThrow("RawData")));
        model.setData(cursor.getBlob(cursor.getColumnIndexOrThrow("Data")));
        model.setDownloadStartTime(cursor.getString(cursor.getColumnIndexOrThrow("downloadStartTime")));
        model.setDownloadFinishTime(cursor.getString(cursor.getColumnIndexOrThrow("downloadFinishTime")));
        model.setDownloadFailureReason(cursor.getString(cursor.getColumnIndexOrThrow("downloadFailureReason")));
        model.setDownloadDataLength(cursor.getString(cursor.getColumnIndexOrThrow("downloadDataLength")));
        model.setDownloadRecordCount(cursor.getString(cursor.getColumnIndexOrThrow("downloadRecordCount")));
    }
}
