/*
 * Holds one record of the ValidationLog table: an integer Id plus string fields, each paired with
 * a column name for writing in GetColumnValues and for reading in fetch. The create, fetch,
 * getKeyColumn and getTableName overrides supply what the SQLiteModel base needs for this table.
 * getValidationLogs runs a caller-supplied SQL query against a readable database and turns each
 * result row into a new instance, reading the same columns fetch reads. Two fields are stored
 * under columns with different names: Advertisement in AdtStatus, and
 * SmartDeviceBatteryPercentageEventTime in SDBatteryPercentage.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

public class SqLiteSwireValidationLog extends SQLiteModel<SqLiteSwireValidationLog> {
    /**
     * Log tag passed to MyBugfender.Log.e for every error caught in this class.
     */
    private static final String TAG = "SqLiteSwAssociationFail";
    /**
     * Value of the key column named by getKeyColumn. Only the two row readers below assign this
     * private field; setId is inherited and does not touch it. An object that was never read from
     * the database therefore writes 0 here.
     */
    private int Id;
    /**
     * Every reading, including temperature, Battery and Rssi, is kept as a string. This class does
     * no parsing or unit conversion, so values reach the database and come back exactly as given.
     */
    private String SmartDeviceSN,CoolerSN, OutletName, Advertisement,DeepSleepStatus,temperature,
            lightStatus, Battery,Rssi, DoorStatus,errorCode,ValidationOn;
    private String BluetoothStatus,IMEINumber;
    private String OutletCode,SFAUserId, AppVersion,FWVersion,BatteryVoltage;
    private String SmartDeviceBatteryPercentageEventTime;
    private String SmartDeviceType,GatewayMac;

    public String getFWVersion() {
        return FWVersion;
    }

    public void setFWVersion(String FWVersion) {
        this.FWVersion = FWVersion;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getBatteryVoltage() {
        return BatteryVoltage;
    }

    public void setBatteryVoltage(String batteryVoltage) {
        BatteryVoltage = batteryVoltage;
    }

    /**
     * Persisted under the column SDBatteryPercentage, not under a column of its own name.
     */
    public String getSmartDeviceBatteryPercentageEventTime() {
        return SmartDeviceBatteryPercentageEventTime;
    }

    public void setSmartDeviceBatteryPercentageEventTime(String smartDeviceBatteryPercentageEventTime) {
        SmartDeviceBatteryPercentageEventTime = smartDeviceBatteryPercentageEventTime;
    }

    public String getSFAUserId() {
        return SFAUserId;
    }

    public void setSFAUserId(String SFAUserId) {
        this.SFAUserId = SFAUserId;
    }

    public String getOutletCode() {
        return OutletCode;
    }

    public void setOutletCode(String outletCode) {
        OutletCode = outletCode;
    }

    public String getBluetoothStatus() {
        return BluetoothStatus;
    }

    public void setBluetoothStatus(String bluetoothStatus) {
        BluetoothStatus = bluetoothStatus;
    }

    public String getIMEINumber() {
        return IMEINumber;
    }

    public void setIMEINumber(String IMEINumber) {
        this.IMEINumber = IMEINumber;
    }

    public String getSmartDeviceSN() {
        return SmartDeviceSN;
    }

    public void setSmartDeviceSN(String smartDeviceSN) {
        SmartDeviceSN = smartDeviceSN;
    }

    public String getCoolerSN() {
        return CoolerSN;
    }

    public void setCoolerSN(String coolerSN) {
        CoolerSN = coolerSN;
    }

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String outletName) {
        OutletName = outletName;
    }

    /**
     * Persisted under the column AdtStatus.
     */
    public String getAdvertisement() {
        return Advertisement;
    }

    public void setAdvertisement(String advertisement) {
        Advertisement = advertisement;
    }

    public String getDeepSleepStatus() {
        return DeepSleepStatus;
    }

    public void setDeepSleepStatus(String deepSleepStatus) {
        DeepSleepStatus = deepSleepStatus;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(String lightStatus) {
        this.lightStatus = lightStatus;
    }

    public String getBattery() {
        return Battery;
    }

    public void setBattery(String battery) {
        Battery = battery;
    }

    public String getRssi() {
        return Rssi;
    }

    public void setRssi(String rssi) {
        Rssi = rssi;
    }

    public String getDoorStatus() {
        return DoorStatus;
    }

    public void setDoorStatus(String doorStatus) {
        DoorStatus = doorStatus;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getValidationOn() {
        return ValidationOn;
    }

    public void setValidationOn(String validationOn) {
        ValidationOn = validationOn;
    }

    public String getSmartDeviceType() {
        return SmartDeviceType;
    }

    public void setSmartDeviceType(String smartDeviceType) {
        SmartDeviceType = smartDeviceType;
    }

    public String getGatewayMac() {
        return GatewayMac;
    }

    public void setGatewayMac(String gatewayMac) {
        GatewayMac = gatewayMac;
    }

    /**
     * Maps each field to its ValidationLog column for a write. Every key here must match a column
     * that fetch and getValidationLogs read, or a saved value will not come back on the next read.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        // Writes the private Id field, which is filled only when this object was read from a
        // cursor.
        values.put("Id", Id);
        values.put("SmartDeviceSN", SmartDeviceSN);
        values.put("CoolerSN", CoolerSN);
        values.put("OutletName", OutletName);
        // The Advertisement field goes to column AdtStatus; fetch reads the same column back into
        // it.
        values.put("AdtStatus", Advertisement);
        values.put("DeepSleepStatus", DeepSleepStatus);
        values.put("Temperature", temperature);
        values.put("LightStatus", lightStatus);
        values.put("Battery", Battery);
        values.put("Rssi", Rssi);
        values.put("DoorStatus", DoorStatus);
        values.put("ErrorCode", errorCode);
        values.put("ValidationOn", ValidationOn);
        values.put("BluetoothStatus", BluetoothStatus);
        values.put("IMEINumber", IMEINumber);
        values.put("SmartDeviceType", SmartDeviceType);
        values.put("OutletCode", OutletCode);
        values.put("SFAUserId", SFAUserId);
        values.put("FWVersion", FWVersion);
        values.put("AppVersion", AppVersion);
        values.put("BatteryVoltage", BatteryVoltage);
        // The event-time field goes to the SDBatteryPercentage column, which is also the column
        // fetch reads it back from.
        values.put("SDBatteryPercentage", SmartDeviceBatteryPercentageEventTime);
        values.put("GatewayMac", GatewayMac);

        return values;
    }

    /**
     * Returns a new, empty instance with every string null and Id 0, ready for fetch to fill.
     */
    @Override
    protected SqLiteSwireValidationLog create() {
        return new SqLiteSwireValidationLog();
    }

    /**
     * Copies the cursor's current row into obj and does not move the cursor. getColumnIndexOrThrow
     * throws IllegalArgumentException when a column is absent, so the query behind the cursor must
     * select every column named here.
     */
    @Override
    protected void fetch(SqLiteSwireValidationLog obj, Cursor cursor) {
        // Id is stored twice: setId updates the inherited id, and the direct assignment fills the
        // private field that GetColumnValues writes. After a read, both hold the same value.
        obj.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
        obj.Id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
        obj.setSmartDeviceSN(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceSN")));
        obj.setCoolerSN(cursor.getString(cursor.getColumnIndexOrThrow("CoolerSN")));
        obj.setOutletName(cursor.getString(cursor.getColumnIndexOrThrow("OutletName")));
        obj.setAdvertisement(cursor.getString(cursor.getColumnIndexOrThrow("AdtStatus")));
        obj.setDeepSleepStatus(cursor.getString(cursor.getColumnIndexOrThrow("DeepSleepStatus")));
        obj.setTemperature(cursor.getString(cursor.getColumnIndexOrThrow("Temperature")));
        obj.setLightStatus(cursor.getString(cursor.getColumnIndexOrThrow("LightStatus")));
        obj.setBattery(cursor.getString(cursor.getColumnIndexOrThrow("Battery")));
        obj.setRssi(cursor.getString(cursor.getColumnIndexOrThrow("Rssi")));
        obj.setDoorStatus(cursor.getString(cursor.getColumnIndexOrThrow("DoorStatus")));
        obj.setErrorCode(cursor.getString(cursor.getColumnIndexOrThrow("ErrorCode")));
        obj.setValidationOn(cursor.getString(cursor.getColumnIndexOrThrow("ValidationOn")));
        obj.setBluetoothStatus(cursor.getString(cursor.getColumnIndexOrThrow("BluetoothStatus")));
        obj.setIMEINumber(cursor.getString(cursor.getColumnIndexOrThrow("IMEINumber")));
        obj.setSmartDeviceType(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceType")));
        obj.setOutletCode(cursor.getString(cursor.getColumnIndexOrThrow("OutletCode")));
        obj.setSFAUserId(cursor.getString(cursor.getColumnIndexOrThrow("SFAUserId")));
        obj.setFWVersion(cursor.getString(cursor.getColumnIndexOrThrow("FWVersion")));
        obj.setAppVersion(cursor.getString(cursor.getColumnIndexOrThrow("AppVersion")));
        obj.setBatteryVoltage(cursor.getString(cursor.getColumnIndexOrThrow("BatteryVoltage")));
        obj.setSmartDeviceBatteryPercentageEventTime(cursor.getString(cursor.getColumnIndexOrThrow("SDBatteryPercentage")));

        obj.setGatewayMac(cursor.getString(cursor.getColumnIndexOrThrow("GatewayMac")));
    }

    /**
     * Runs query and returns one instance per result row. It is synchronized on this instance.
     * Failures are never thrown to the caller; they are logged, and the rows completed so far are
     * returned.
     */
    public synchronized List<SqLiteSwireValidationLog> getValidationLogs(final Context context, String query) {
        List<SqLiteSwireValidationLog> list = new ArrayList<>();
        // A null context skips all work and returns the empty list.
        if (null != context) {
            try {
                // A failure obtaining the database falls to the outer catch, so the caller still
                // gets an empty list instead of an exception.
                SQLiteDatabase mDatabase = SQLiteHelper.getReadableDatabaseInstance(context);
                Cursor cursor = null;
                try {
                    // The query runs exactly as given with no bound arguments, so any values must
                    // already be written into the SQL text. It must select every column read
                    // below.
                    cursor = mDatabase.rawQuery(query, null);
                    // On an empty result, isAfterLast is true at once, so the loop never runs and
                    // the list stays empty.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Builds each row inline instead of calling fetch, repeating its column
                        // list. A column added to fetch must also be added here.
                        SqLiteSwireValidationLog obj = new SqLiteSwireValidationLog();
                        obj.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
                        // The same double assignment as in fetch keeps the inherited id and the
                        // private Id field equal.
                        obj.Id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
                        obj.setSmartDeviceSN(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceSN")));
                        obj.setCoolerSN(cursor.getString(cursor.getColumnIndexOrThrow("CoolerSN")));
                        obj.setOutletName(cursor.getString(cursor.getColumnIndexOrThrow("OutletName")));
                        obj.setAdvertisement(cursor.getString(cursor.getColumnIndexOrThrow("AdtStatus")));
                        obj.setDeepSleepStatus(cursor.getString(cursor.getColumnIndexOrThrow("DeepSleepStatus")));
                        obj.setTemperature(cursor.getString(cursor.getColumnIndexOrThrow("Temperature")));
                        obj.setLightStatus(cursor.getString(cursor.getColumnIndexOrThrow("LightStatus")));
                        obj.setBattery(cursor.getString(cursor.getColumnIndexOrThrow("Battery")));
                        obj.setRssi(cursor.getString(cursor.getColumnIndexOrThrow("Rssi")));
                        obj.setDoorStatus(cursor.getString(cursor.getColumnIndexOrThrow("DoorStatus")));
                        obj.setErrorCode(cursor.getString(cursor.getColumnIndexOrThrow("ErrorCode")));
                        obj.setValidationOn(cursor.getString(cursor.getColumnIndexOrThrow("ValidationOn")));
                        obj.setBluetoothStatus(cursor.getString(cursor.getColumnIndexOrThrow("BluetoothStatus")));
                        obj.setIMEINumber(cursor.getString(cursor.getColumnIndexOrThrow("IMEINumber")));
                        obj.setSmartDeviceType(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceType")));
                        obj.setOutletCode(cursor.getString(cursor.getColumnIndexOrThrow("OutletCode")));
                        obj.setSFAUserId(cursor.getString(cursor.getColumnIndexOrThrow("SFAUserId")));
                        obj.setFWVersion(cursor.getString(cursor.getColumnIndexOrThrow("FWVersion")));
                        obj.setAppVersion(cursor.getString(cursor.getColumnIndexOrThrow("AppVersion")));
                        obj.setBatteryVoltage(cursor.getString(cursor.getColumnIndexOrThrow("BatteryVoltage")));
                        obj.setSmartDeviceBatteryPercentageEventTime(cursor.getString(cursor.getColumnIndexOrThrow("SDBatteryPercentage")));

                        obj.setGatewayMac(cursor.getString(cursor.getColumnIndexOrThrow("GatewayMac")));
                        // An object is added only after all its columns are read, so a row that
                        // throws part-way is left out. For example, with five rows and a failure
                        // on the third, the list holds two.
                        list.add(obj);
                        // Moving past the last row makes isAfterLast true, which is what ends the
                        // loop.
                        cursor.moveToNext();
                    }
                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e(TAG, ex);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                } finally {
                    // Runs on success and failure alike. cursor is still null only when rawQuery
                    // itself threw.
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        }
        return list;
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected String getTableName() {
        // Every column name used in this class must exist in this table for reads and writes to
        // work.
        return "ValidationLog";
    }
}
