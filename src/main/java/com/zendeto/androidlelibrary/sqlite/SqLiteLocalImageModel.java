/*
 * Holds one row of the Image table for the SQLiteModel base class. The row holds an asset id, a
 * MAC address, an image blob and five download fields stored as text. When writing, null download
 * fields are replaced with fixed defaults. Reading maps each column back one for one, so a missing
 * column throws.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.ByteArrayOutputStream;

public final class SqLiteLocalImageModel extends SQLiteModel<SqLiteLocalImageModel>{

    private int assetId;

    private byte[] image;

    private String macAddress;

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

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    /**
     * Takes a copy of the stream's current bytes; writes to the stream after this call do not
     * change the stored image.
     */
    public void setImage(ByteArrayOutputStream byteArrayOutputStream) {
        this.image = byteArrayOutputStream.toByteArray();
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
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

    /**
     * Null download fields are stored as "0", except the failure reason, which is stored as "".
     * For example, a model with only assetId and image set writes "0" to the start time, finish
     * time, data length and record count columns. Image and MacAddress are written as they are,
     * null included.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put("AssetId", assetId);
        values.put("MacAddress", macAddress);
        values.put("Image", image);
        values.put("downloadStartTime", downloadStartTime == null ? "0" : downloadStartTime);
        values.put("downloadFinishTime", downloadFinishTime == null ? "0" : downloadFinishTime);
        values.put("downloadFailureReason", downloadFailureReason == null ? "" : downloadFailureReason);
        values.put("downloadDataLength", downloadDataLength == null ? "0" : downloadDataLength);
        values.put("downloadRecordCount", downloadRecordCount == null ? "0" : downloadRecordCount);
        return values;
    }

    @Override
    protected String getTableName() {
        return "Image";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected SqLiteLocalImageModel create() {
        return new SqLiteLocalImageModel();
    }

    /**
     * Reads stored strings unchanged, so fields that were null when saved come back as "0" or ""
     * rather than null.
     */
    @Override
    protected void fetch(SqLiteLocalImageModel item, Cursor cursor) {
        item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
        item.setAssetId(cursor.getInt(cursor.getColumnIndexOrThrow("AssetId")));
        item.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        item.setImage(cursor.getBlob(cursor.getColumnIndexOrThrow("Image")));
        item.setDownloadStartTime(cursor.getString(cursor.getColumnIndexOrThrow("downloadStartTime")));
        item.setDownloadFinishTime(cursor.getString(cursor.getColumnIndexOrThrow("downloadFinishTime")));
        item.setDownloadFailureReason(cursor.getString(cursor.getColumnIndexOrThrow("downloadFailureReason")));
        item.setDownloadDataLength(cursor.getString(cursor.getColumnIndexOrThrow("downloadDataLength")));
        item.setDownloadRecordCount(cursor.getString(cursor.getColumnIndexOrThrow("downloadRecordCount")));
    }

}
