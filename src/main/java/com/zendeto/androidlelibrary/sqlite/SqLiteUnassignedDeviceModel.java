/*
 * Holds one row of the UnassignedDevice table, keyed by SmartDeviceId, which getId also returns.
 * It writes through two paths: GetColumnValues builds ContentValues, and saveStatement binds the
 * fields into a statement compiled by the caller from SQL_QUERY, then runs an insert-or-replace.
 * fetch reads a row back into an instance using the same column names. Both write paths and fetch
 * cover the same 22 columns, so a column change has to be made in GetColumnValues, fetch,
 * SQL_QUERY and getSQLiteStatementValues together.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bugfender.sdk.MyBugfender;

public final class SqLiteUnassignedDeviceModel extends SQLiteModel<SqLiteUnassignedDeviceModel> {
    private static final String TAG = "SqLiteUnassignedDeviceM";
    /**
     * Integer columns; getSQLiteStatementValues widens them to long with bindLong, so no range is
     * lost.
     */
    private int SmartDeviceId, SmartDeviceTypeId;
    private String SerialNumber, MacAddress, IBeaconUuid;
    private int IBeaconMajor, IBeaconMinor;
    /**
     * The SecondrySASToken field is stored in the column spelled SecondarySASToken, in every write
     * and read below.
     */
    private String EddystoneUid, EddystoneNameSpace, EddystoneURL, PrimarySASToken, SecondrySASToken;
    private int UserId;
    /**
     * The last three fields start as non-null strings, while the other string fields start null.
     * bindString throws IllegalArgumentException on null, so each of those other fields must be
     * set before saveStatement, or the insert is abandoned and only logged.
     */
    private String DefaultPassword, PasswordGroup1, PasswordGroup2, PasswordGroup3, PasswordGroup4, PasswordGroup5,LastRecordEventTime = "",ShippingId = "",AccessToken = "";

    public int getSmartDeviceId() {
        return SmartDeviceId;
    }

    public void setSmartDeviceId(int smartDeviceId) {
        SmartDeviceId = smartDeviceId;
    }

    public int getSmartDeviceTypeId() {
        return SmartDeviceTypeId;
    }

    public void setSmartDeviceTypeId(int smartDeviceTypeId) {
        SmartDeviceTypeId = smartDeviceTypeId;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String macAddress) {
        MacAddress = macAddress;
    }

    public String getIBeaconUuid() {
        return IBeaconUuid;
    }

    public void setIBeaconUuid(String iBeaconUuid) {
        IBeaconUuid = iBeaconUuid;
    }

    public int getIBeaconMajor() {
        return IBeaconMajor;
    }

    public void setIBeaconMajor(int iBeaconMajor) {
        IBeaconMajor = iBeaconMajor;
    }

    public int getIBeaconMinor() {
        return IBeaconMinor;
    }

    public void setIBeaconMinor(int iBeaconMinor) {
        IBeaconMinor = iBeaconMinor;
    }

    public String getEddystoneUid() {
        return EddystoneUid;
    }

    public void setEddystoneUid(String eddystoneUid) {
        EddystoneUid = eddystoneUid;
    }

    public String getEddystoneNameSpace() {
        return EddystoneNameSpace;
    }

    public void setEddystoneNameSpace(String eddystoneNameSpace) {
        EddystoneNameSpace = eddystoneNameSpace;
    }

    public String getEddystoneURL() {
        return EddystoneURL;
    }

    public void setEddystoneURL(String eddystoneURL) {
        EddystoneURL = eddystoneURL;
    }

    public String getPrimarySASToken() {
        return PrimarySASToken;
    }

    public void setPrimarySASToken(String primarySASToken) {
        PrimarySASToken = primarySASToken;
    }

    public String getSecondrySASToken() {
        return SecondrySASToken;
    }

    public void setSecondrySASToken(String secondrySASToken) {
        SecondrySASToken = secondrySASToken;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getDefaultPassword() {
        return DefaultPassword;
    }

    public void setDefaultPassword(String defaultPassword) {
        DefaultPassword = defaultPassword;
    }

    public String getPasswordGroup1() {
        return PasswordGroup1;
    }

    public void setPasswordGroup1(String passwordGroup1) {
        PasswordGroup1 = passwordGroup1;
    }

    public String getPasswordGroup2() {
        return PasswordGroup2;
    }

    public void setPasswordGroup2(String passwordGroup2) {
        PasswordGroup2 = passwordGroup2;
    }

    public String getPasswordGroup3() {
        return PasswordGroup3;
    }

    public void setPasswordGroup3(String passwordGroup3) {
        PasswordGroup3 = passwordGroup3;
    }

    public String getPasswordGroup4() {
        return PasswordGroup4;
    }

    public void setPasswordGroup4(String passwordGroup4) {
        PasswordGroup4 = passwordGroup4;
    }

    public String getPasswordGroup5() {
        return PasswordGroup5;
    }

    public void setPasswordGroup5(String passwordGroup5) {
        PasswordGroup5 = passwordGroup5;
    }


    public String getLastRecordEventTime() {
        return LastRecordEventTime;
    }

    public void setLastRecordEventTime(String lastRecordEventTime) {
        LastRecordEventTime = lastRecordEventTime;
    }

    public String getShippingId() {
        return ShippingId;
    }

    public void setShippingId(String shippingId) {
        ShippingId = shippingId;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    /**
     * Maps all 22 fields to their UnassignedDevice columns, matching the column list of SQL_QUERY
     * and the column names fetch reads.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put("SmartDeviceId", SmartDeviceId);
        values.put("SmartDeviceTypeId", SmartDeviceTypeId);
        values.put("SerialNumber", SerialNumber);
        values.put("MacAddress", MacAddress);
        values.put("IBeaconUuid", IBeaconUuid);
        values.put("IBeaconMajor", IBeaconMajor);
        values.put("IBeaconMinor", IBeaconMinor);
        values.put("EddystoneUid", EddystoneUid);
        values.put("EddystoneNameSpace", EddystoneNameSpace);
        values.put("EddystoneURL", EddystoneURL);
        values.put("PrimarySASToken", PrimarySASToken);
        // The field SecondrySASToken is written under the column name SecondarySASToken.
        values.put("SecondarySASToken", SecondrySASToken);
        values.put("UserId", UserId);
        values.put("DefaultPassword", DefaultPassword);
        values.put("PasswordGroup1", PasswordGroup1);
        values.put("PasswordGroup2", PasswordGroup2);
        values.put("PasswordGroup3", PasswordGroup3);
        values.put("PasswordGroup4", PasswordGroup4);
        values.put("PasswordGroup5", PasswordGroup5);
        values.put("LastRecordEventTime", LastRecordEventTime);
        values.put("ShippingId", ShippingId);
        values.put("AccessToken", AccessToken);
        return values;
    }

    /**
     * Reports SmartDeviceId as this row's id. Any value passed to setId, including the one
     * saveStatement passes, does not change what this returns.
     */
    @Override
    public long getId() {
        return getSmartDeviceId();
    }

    /**
     * Returns a new, empty instance for fetch to fill. Its three defaulted strings start non-null,
     * as described above.
     */
    @Override
    protected SqLiteUnassignedDeviceModel create() {
        return new SqLiteUnassignedDeviceModel();
    }

    /**
     * Copies the cursor's current row into obj without moving the cursor. A column missing from
     * the result makes getColumnIndexOrThrow throw, so the query must select all 22 columns.
     */
    @Override
    protected void fetch(SqLiteUnassignedDeviceModel obj, Cursor cursor) {
        obj.setSmartDeviceId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceId")));
        obj.setSmartDeviceTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceTypeId")));
        obj.setSerialNumber(cursor.getString(cursor.getColumnIndexOrThrow("SerialNumber")));
        obj.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        obj.setIBeaconUuid(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconUuid")));
        obj.setIBeaconMajor(cursor.getInt(cursor.getColumnIndexOrThrow("IBeaconMajor")));
        obj.setIBeaconMinor(cursor.getInt(cursor.getColumnIndexOrThrow("IBeaconMinor")));
        obj.setEddystoneUid(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneUid")));
        obj.setEddystoneNameSpace(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneNameSpace")));
        obj.setEddystoneURL(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneURL")));
        obj.setPrimarySASToken(cursor.getString(cursor.getColumnIndexOrThrow("PrimarySASToken")));
        // Reads column SecondarySASToken into the SecondrySASToken field, mirroring the write
        // side.
        obj.setSecondrySASToken(cursor.getString(cursor.getColumnIndexOrThrow("SecondarySASToken")));
        obj.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow("UserId")));
        obj.setDefaultPassword(cursor.getString(cursor.getColumnIndexOrThrow("DefaultPassword")));
        obj.setPasswordGroup1(cursor.getString(cursor.getColumnIndexOrThrow("PasswordGroup1")));
        obj.setPasswordGroup2(cursor.getString(cursor.getColumnIndexOrThrow("PasswordGroup2")));
        obj.setPasswordGroup3(cursor.getString(cursor.getColumnIndexOrThrow("PasswordGroup3")));
        obj.setPasswordGroup4(cursor.getString(cursor.getColumnIndexOrThrow("PasswordGroup4")));
        obj.setPasswordGroup5(cursor.getString(cursor.getColumnIndexOrThrow("PasswordGroup5")));
        obj.setLastRecordEventTime(cursor.getString(cursor.getColumnIndexOrThrow("LastRecordEventTime")));
        obj.setShippingId(cursor.getString(cursor.getColumnIndexOrThrow("ShippingId")));
        obj.setAccessToken(cursor.getString(cursor.getColumnIndexOrThrow("AccessToken")));
    }

    /**
     * Positional insert for the caller to compile once and pass to saveStatement. INSERT OR
     * REPLACE makes a row that conflicts on a unique or primary key replace the old row instead of
     * failing. The column order here fixes the bind indexes 1 to 22 in getSQLiteStatementValues.
     */
    public static final String SQL_QUERY = "INSERT OR REPLACE into UnassignedDevice (SmartDeviceId,SmartDeviceTypeId,SerialNumber,MacAddress,IBeaconUuid,IBeaconMajor,IBeaconMinor,EddystoneUid,EddystoneNameSpace,EddystoneURL,PrimarySASToken,SecondarySASToken,UserId,DefaultPassword,PasswordGroup1,PasswordGroup2,PasswordGroup3,PasswordGroup4,PasswordGroup5,LastRecordEventTime,ShippingId,AccessToken) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

    /**
     * Binds each field to its 1-based placeholder in SQL_QUERY order and returns the same
     * statement, so the call can be chained straight into executeInsert.
     */
    private SQLiteStatement getSQLiteStatementValues(SQLiteStatement statement) {
        // int values bind through bindLong; for example, SmartDeviceId 42 binds as 42L.
        statement.bindLong(1, SmartDeviceId);
        statement.bindLong(2, SmartDeviceTypeId);
        statement.bindString(3, SerialNumber);
        statement.bindString(4, MacAddress);
        statement.bindString(5, IBeaconUuid);
        statement.bindLong(6, IBeaconMajor);
        statement.bindLong(7, IBeaconMinor);
        statement.bindString(8, EddystoneUid);
        statement.bindString(9, EddystoneNameSpace);
        statement.bindString(10, EddystoneURL);
        statement.bindString(11, PrimarySASToken);
        statement.bindString(12, SecondrySASToken);
        statement.bindLong(13, UserId);
        statement.bindString(14, DefaultPassword);
        statement.bindString(15, PasswordGroup1);
        statement.bindString(16, PasswordGroup2);
        statement.bindString(17, PasswordGroup3);
        statement.bindString(18, PasswordGroup4);
        statement.bindString(19, PasswordGroup5);
        // Indexes 20 to 22 take the fields that default to non-null strings, so these three bind
        // even when they were never set.
        statement.bindString(20, LastRecordEventTime);
        statement.bindString(21, ShippingId);
        statement.bindString(22, AccessToken);
        return statement;
    }

    /**
     * Binds, runs and resets one caller-owned statement, so the same compiled SQL_QUERY can be
     * reused row after row. It is synchronized on this instance only.
     */
    public synchronized void saveStatement(SQLiteStatement statement) {
        try {
            // executeInsert returns the rowid of the inserted row, or -1 when the insert did not
            // happen.
            long mExactId = getSQLiteStatementValues(statement).executeInsert();
            // Clearing bindings after each insert keeps one row's values from carrying over to the
            // next use of the statement.
            statement.clearBindings();
            // Stores the rowid through the inherited setId. This runs only when binding and
            // executeInsert both completed.
            setId(mExactId);
        } catch (OutOfMemoryError ex) {
            MyBugfender.Log.e(TAG, ex);
        } catch (Exception ex){
            MyBugfender.Log.e(TAG, ex);
        }

    }

    @Override
    protected String getKeyColumn() {
        return "SmartDeviceId";
    }

    @Override
    protected String getTableName() {
        // The same table name that SQL_QUERY inserts into; the two must stay in step.
        return "UnassignedDevice";
    }
}
