/*
 * Maps one row of the CommandStatus table to a Java object holding a device serial, two MAC
 * strings and a set of int status values, one of them named rssi. GetColumnValues copies the
 * fields into a fresh ContentValues under the table's column names, and fetch copies a cursor row
 * back into an instance made by create. Both methods must use the same column name for each field,
 * or a written row will not read back into the same field. getKeyColumn and getTableName give the
 * SQLiteModel base class the key column Id and the table name.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * This is a fully managed model used to manage the command status of a specific device in database.
 */
public class SqliteCommandStatus extends SQLiteModel<SqliteCommandStatus> {
    private String deviceSN;
    private String staticMAC;
    /**
     * Stored under the column name ActualMap in both GetColumnValues and fetch, while staticMAC
     * uses StaticMac.
     */
    private String actualMAC;
    /**
     * Every int field starts at 0 in an instance from create and is written by GetColumnValues
     * with no check, so a field never set is stored as 0.
     */
    private int defaultPassword;
    private int passwordGroup1;
    private int passwordGroup2;
    private int passwordGroup3;
    private int passwordGroup4;
    private int passwordGroup5;
    private int clockSet;
    private int iBeaconFrame;
    private int iBeaconUUID;
    private int majorMinor;
    private int uidFrame;
    private int uidNamespaceInstance;
    private int urlFrame;
    private int eddystoneURL;
    private int doubleDoorStatus;
    /**
     * Kept in the DeepSleep column; deviceRestartStatus is kept in ResetDeviceStatus, so these two
     * column names differ from the field names.
     */
    private int deepSleepStatus;
    private int deviceRestartStatus;
    private int rssi;

    public String getDeviceSN() {
        return deviceSN;
    }
    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }
    public String getStaticMAC() {
        return staticMAC;
    }
    public void setStaticMAC(String staticMAC) {
        this.staticMAC = staticMAC;
    }
    public String getActualMAC() {
        return actualMAC;
    }
    public void setActualMAC(String actualMAC) {
        this.actualMAC = actualMAC;
    }
    public int getDefaultPassword() {
        return defaultPassword;
    }
    public void setDefaultPassword(int defaultPassword) {
        this.defaultPassword = defaultPassword;
    }
    public int getPasswordGroup1() {
        return passwordGroup1;
    }
    public void setPasswordGroup1(int passwordGroup1) {
        this.passwordGroup1 = passwordGroup1;
    }
    public int getPasswordGroup2() {
        return passwordGroup2;
    }
    public void setPasswordGroup2(int passwordGroup2) {
        this.passwordGroup2 = passwordGroup2;
    }
    public int getPasswordGroup3() {
        return passwordGroup3;
    }
    public void setPasswordGroup3(int passwordGroup3) {
        this.passwordGroup3 = passwordGroup3;
    }
    public int getPasswordGroup4() {
        return passwordGroup4;
    }
    public void setPasswordGroup4(int passwordGroup4) {
        this.passwordGroup4 = passwordGroup4;
    }
    public int getPasswordGroup5() {
        return passwordGroup5;
    }
    public void setPasswordGroup5(int passwordGroup5) {
        this.passwordGroup5 = passwordGroup5;
    }
    public int getClockSet() {
        return clockSet;
    }
    public void setClockSet(int clockSet) {
        this.clockSet = clockSet;
    }
    public int getiBeaconFrame() {
        return iBeaconFrame;
    }
    public void setiBeaconFrame(int iBeaconFrame) {
        this.iBeaconFrame = iBeaconFrame;
    }
    public int getiBeaconUUID() {
        return iBeaconUUID;
    }
    public void setiBeaconUUID(int iBeaconUUID) {
        this.iBeaconUUID = iBeaconUUID;
    }
    public int getMajorMinor() {
        return majorMinor;
    }
    public void setMajorMinor(int majorMinor) {
        this.majorMinor = majorMinor;
    }
    public int getUidFrame() {
        return uidFrame;
    }
    public void setUidFrame(int uidFrame) {
        this.uidFrame = uidFrame;
    }
    public int getUidNamespaceInstance() {
        return uidNamespaceInstance;
    }
    public void setUidNamespaceInstance(int uidNamespaceInstance) {
        this.uidNamespaceInstance = uidNamespaceInstance;
    }
    public int getUrlFrame() {
        return urlFrame;
    }
    public void setUrlFrame(int urlFrame) {
        this.urlFrame = urlFrame;
    }
    public int getEddystoneURL() {
        return eddystoneURL;
    }
    public void setEddystoneURL(int eddystoneURL) {
        this.eddystoneURL = eddystoneURL;
    }
    public int getDoubleDoorStatus() {
        return doubleDoorStatus;
    }
    public void setDoubleDoorStatus(int doubleDoorStatus) {
        this.doubleDoorStatus = doubleDoorStatus;
    }
    public int getDeepSleepStatus() {
        return deepSleepStatus;
    }

    public void setDeepSleepStatus(int deepSleepStatus) {
        this.deepSleepStatus = deepSleepStatus;
    }

    public int getDeviceRestartStatus() {
        return deviceRestartStatus;
    }
    public void setDeviceRestartStatus(int deviceRestartStatus) {
        this.deviceRestartStatus = deviceRestartStatus;
    }
    public int getRssi() {
        return rssi;
    }
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
    /**
     * Used to add a command status to database.
     *
     * @return command status in content values.
     */
    @Override
    protected ContentValues GetColumnValues() {
        // A new map is built on each call, so changing a field afterwards does not alter a map
        // already returned.
        ContentValues values = new ContentValues();
        // A null string is kept in the map as a null value for its column rather than being left
        // out.
        values.put("DeviceSN", deviceSN);
        // Column names here must match those read in fetch: ActualMap for actualMAC, StaticMac for
        // staticMAC.
        values.put("ActualMap", actualMAC);
        values.put("StaticMac", staticMAC);
        values.put("ClockSet", clockSet);
        values.put("IBeaconFrame", iBeaconFrame);
        values.put("IBeaconUUID", iBeaconUUID);
        // majorMinor goes to IBeaconMajorMinor; the i-beacon and UID fields keep their names with
        // an upper-case first letter.
        values.put("IBeaconMajorMinor", majorMinor);
        values.put("UIDFrame", uidFrame);
        values.put("UIDNamespaceInstance", uidNamespaceInstance);
        values.put("URLFrame", urlFrame);
        values.put("EddystoneURL", eddystoneURL);
        values.put("DefaultPassword", defaultPassword);
        values.put("PasswordGroup1", passwordGroup1);
        values.put("PasswordGroup2", passwordGroup2);
        values.put("PasswordGroup3", passwordGroup3);
        values.put("PasswordGroup4", passwordGroup4);
        values.put("PasswordGroup5", passwordGroup5);
        values.put("DoubleDoorStatus", doubleDoorStatus);
        // deepSleepStatus maps to DeepSleep and deviceRestartStatus to ResetDeviceStatus, the same
        // names fetch reads.
        values.put("DeepSleep", deepSleepStatus);
        values.put("ResetDeviceStatus", deviceRestartStatus);
        // Id is not put in the map; the base class field id is read back in fetch, and
        // getKeyColumn names it as the key.
        values.put("Rssi", rssi);
        return values;
    }

    @Override
    protected SqliteCommandStatus create() {
        // Returns a blank instance, with null strings and zero ints, for fetch to fill from a
        // cursor row.
        return new SqliteCommandStatus();
    }

    @Override
    protected void fetch(SqliteCommandStatus commandStatus, Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
        // cursor must include Id and every column read below.
        commandStatus.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        commandStatus.setDeviceSN(cursor.getString(cursor.getColumnIndexOrThrow("DeviceSN")));
        // Reads use the same column names that GetColumnValues writes, so a saved row round-trips
        // to the same fields.
        commandStatus.setActualMAC(cursor.getString(cursor.getColumnIndexOrThrow("ActualMap")));
        commandStatus.setStaticMAC(cursor.getString(cursor.getColumnIndexOrThrow("StaticMac")));
        commandStatus.setClockSet(cursor.getInt(cursor.getColumnIndexOrThrow("ClockSet")));
        // Each value is found by column name rather than position, so the order of these reads
        // need not follow the order of the table's columns.
        commandStatus.setDefaultPassword(cursor.getInt(cursor.getColumnIndexOrThrow("DefaultPassword")));
        commandStatus.setPasswordGroup1(cursor.getInt(cursor.getColumnIndexOrThrow("PasswordGroup1")));
        commandStatus.setPasswordGroup2(cursor.getInt(cursor.getColumnIndexOrThrow("PasswordGroup2")));
        commandStatus.setPasswordGroup3(cursor.getInt(cursor.getColumnIndexOrThrow("PasswordGroup3")));
        commandStatus.setPasswordGroup4(cursor.getInt(cursor.getColumnIndexOrThrow("PasswordGroup4")));
        commandStatus.setPasswordGroup5(cursor.getInt(cursor.getColumnIndexOrThrow("PasswordGroup5")));
        commandStatus.setiBeaconFrame(cursor.getInt(cursor.getColumnIndexOrThrow("IBeaconFrame")));
        commandStatus.setiBeaconUUID(cursor.getInt(cursor.getColumnIndexOrThrow("IBeaconUUID")));
        commandStatus.setMajorMinor(cursor.getInt(cursor.getColumnIndexOrThrow("IBeaconMajorMinor")));
        commandStatus.setUidFrame(cursor.getInt(cursor.getColumnIndexOrThrow("UIDFrame")));
        commandStatus.setUidNamespaceInstance(cursor.getInt(cursor.getColumnIndexOrThrow("UIDNamespaceInstance")));
        commandStatus.setUrlFrame(cursor.getInt(cursor.getColumnIndexOrThrow("URLFrame")));
        commandStatus.setEddystoneURL(cursor.getInt(cursor.getColumnIndexOrThrow("EddystoneURL")));
        commandStatus.setDoubleDoorStatus(cursor.getInt(cursor.getColumnIndexOrThrow("DoubleDoorStatus")));
        commandStatus.setDeepSleepStatus(cursor.getInt(cursor.getColumnIndexOrThrow("DeepSleep")));
        commandStatus.setDeviceRestartStatus(cursor.getInt(cursor.getColumnIndexOrThrow("ResetDeviceStatus")));
        commandStatus.setRssi(cursor.getInt(cursor.getColumnIndexOrThrow("Rssi")));
    }

    @Override
    public String toString() {
        // Lists id, which comes from the base class, and every field, including the password group
        // values.
        return "SqliteCommandStatus{" +
                "id=" + id +
                ", deviceSN='" + deviceSN + '\'' +
                ", staticMAC='" + staticMAC + '\'' +
                ", actualMAC='" + actualMAC + '\'' +
                ", defaultPassword=" + defaultPassword +
                ", passwordGroup1=" + passwordGroup1 +
                ", passwordGroup2=" + passwordGroup2 +
                ", passwordGroup3=" + passwordGroup3 +
                ", passwordGroup4=" + passwordGroup4 +
                ", passwordGroup5=" + passwordGroup5 +
                ", clockSet=" + clockSet +
                ", iBeaconFrame=" + iBeaconFrame +
                ", iBeaconUUID=" + iBeaconUUID +
                ", majorMinor=" + majorMinor +
                ", uidFrame=" + uidFrame +
                ", uidNamespaceInstance=" + uidNamespaceInstance +
                ", urlFrame=" + urlFrame +
                ", eddystoneURL=" + eddystoneURL +
                ", doubleDoorStatus=" + doubleDoorStatus +
                ", deepSleepStatus=" + deepSleepStatus +
                ", deviceRestartStatus=" + deviceRestartStatus +
                ", Rssi=" + rssi +
                '}';
    }

    @Override
    protected String getKeyColumn() {
        // Names the Id column that fetch reads into setId and that GetColumnValues leaves out of
        // its map.
        return "Id";
    }

    @Override
    protected String getTableName() {
        // Must match the CommandStatus table holding the columns named in GetColumnValues and
        // fetch.
        return "CommandStatus";
    }
}
