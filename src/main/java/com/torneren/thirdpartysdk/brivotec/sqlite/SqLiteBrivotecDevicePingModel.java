/*
 * Maps one Brivotec sighting between a SQLite row and Java fields. GetColumnValues supplies the
 * columns for writes, fetch fills a fresh instance from a cursor row, and getTableName,
 * getKeyColumn and create tell the SQLiteModel base where rows live and how to build them.
 * getDataFilePath lazily turns the fields into JSON, encrypts it with AESEncryptionBuilder, writes
 * it under the app's external files directory and keeps the resulting path in a field that is also
 * stored in the DataFilePath column.
 */
package com.torneren.thirdpartysdk.brivotec.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.torneren.thirdpartysdk.brivotec.model.BrivotecDevicePingModel;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.encryption.AESEncryptionBuilder;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.sqlite.SQLiteModel;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row in the BrivotecDevicePing table, keyed by Id. The same values can also be exported to an
 * encrypted JSON file.
 */
public class SqLiteBrivotecDevicePingModel extends SQLiteModel<SqLiteBrivotecDevicePingModel> implements BrivotecDevicePingModel {

    private static final String TAG = "SqLiteBrivotecDevicePingMo";
    private String deviceMacAddress;
    private String deviceSerialNumber;
    private String firstSeen;
    private String lastSeen;
    /**
     * Null means no export file exists yet; getDataFilePath creates one on its first successful
     * call, and fetch restores a stored path so a loaded row reuses its file.
     */
    private String dataFilePath = null;
    /**
     * Location fields default to 0, so a ping whose location setters are never called is stored
     * and exported as latitude 0, longitude 0, accuracy 0.
     */
    private double latitude = 0;
    private double longitude = 0;
    private double accuracy = 0;
    private int rssi;

    @Override
    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    @Override
    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    @Override
    public String getFirstSeen() {
        return firstSeen;
    }

    public void setFirstSeen(String firstSeen) {
        this.firstSeen = firstSeen;
    }

    @Override
    public String getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        // The raw field is used, not getDataFilePath, so saving a row never creates the export
        // file; the column holds null until an export has succeeded.
        values.put("DataFilePath", this.dataFilePath);
        values.put("DeviceMacAddress", this.deviceMacAddress);
        values.put("DeviceSerialNumber", this.deviceSerialNumber);
        values.put("Rssi", this.rssi);
        values.put("LastSeen", this.lastSeen);
        values.put("FirstSeen", this.firstSeen);
        values.put("Latitude", this.latitude);
        values.put("Longitude", this.longitude);
        values.put("Accuracy", this.accuracy);
        return values;
    }

    @Override
    protected String getTableName() {
        return "BrivotecDevicePing";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected SqLiteBrivotecDevicePingModel create() {
        return new SqLiteBrivotecDevicePingModel();
    }

    @Override
    protected void fetch(SqLiteBrivotecDevicePingModel item, Cursor cr) {
        item.setId(cr.getLong(cr.getColumnIndexOrThrow("Id")));
        item.setDeviceMacAddress(cr.getString(cr.getColumnIndexOrThrow("DeviceMacAddress")));
        item.setDeviceSerialNumber(cr.getString(cr.getColumnIndexOrThrow("DeviceSerialNumber")));
        item.setRssi(cr.getInt(cr.getColumnIndexOrThrow("Rssi")));
        item.setFirstSeen(cr.getString(cr.getColumnIndexOrThrow("FirstSeen")));
        item.setLastSeen(cr.getString(cr.getColumnIndexOrThrow("LastSeen")));
        item.setLatitude(cr.getDouble(cr.getColumnIndexOrThrow("Latitude")));
        item.setLongitude(cr.getDouble(cr.getColumnIndexOrThrow("Longitude")));
        item.setAccuracy(cr.getDouble(cr.getColumnIndexOrThrow("Accuracy")));
        // Assigned directly because there is no setter; a non-null value here makes
        // getDataFilePath return this stored path without writing a new file.
        item.dataFilePath = cr.getString(cr.getColumnIndexOrThrow("DataFilePath"));
    }

    @Override
    public String getDataFilePath() {
        try {
            if (this.dataFilePath == null) {
                // The name carries System.currentTimeMillis(), so calls in different milliseconds
                // get different files.
                String fileName = SDKInsigma.getContext().getExternalFilesDir(null) + File.separator + "CAPingData_" + System.currentTimeMillis() + ".json";
                // Despite its name this holds the encrypted JSON text, not a path; that text is
                // the file's content.
                String path = AESEncryptionBuilder.getInstance().encrypt(getBrivotecDeviceData());
                boolean status = Utils.WriteString(fileName, path);
                // On a failed write the field stays null, so null is returned and the next call
                // tries again under a new name; a thrown exception is logged and has the same
                // effect.
                if (status) {
                    Log.i(TAG, "BrivotecPJBT file path: " + fileName);
                    this.dataFilePath = fileName;
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return this.dataFilePath;
    }

    private String getBrivotecDeviceData() {
        JSONObject pingObj = new JSONObject();
        try {
            JSONArray pingArr = new JSONArray();
            JSONObject pingElm = new JSONObject();
            pingElm.put("MacAddress", getDeviceMacAddress());
            pingElm.put("FirstSeen", getFirstSeen());
            pingElm.put("LastSeen", getLastSeen());
            // Rssi is exported negated: a stored 70 is written as -70, and a stored -70 would be
            // written as 70.
            pingElm.put("Rssi", -getRssi());
            pingElm.put("Latitude", getLatitude());
            pingElm.put("Longitude", getLongitude());
            pingElm.put("Accuracy", getAccuracy());
            pingArr.put(pingElm);
            // The result always has the shape {"Ping":[{...}]} with one element when no exception
            // occurs.
            pingObj.put("Ping", pingArr);
        } catch (JSONException e) {
            // A NaN or infinite latitude, longitude or accuracy makes put throw; pingObj then has
            // no Ping key, so "{}" is what gets logged, encrypted and written.
            e.printStackTrace();
        }
        Log.i(TAG, "BrivotecPJBT file json: " + pingObj.toString());
        return pingObj.toString();
    }
}
