/*
 * Maps one white-list device record between Java fields and the WhiteListDevice SQLite table,
 * extending SQLiteModel with the table name, key column, a factory and row mapping. Reading goes
 * through fetch, which copies the current cursor row into an instance via the setters. Writing
 * goes one of two ways: GetColumnValues builds a ContentValues from the raw fields, or
 * saveStatement binds the fields into a prepared SQL_QUERY statement through the getters and runs
 * it. String setters and getters turn null or empty input into "", so the statement path never
 * binds a null string.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;

/**
 * Class responsible for managing WhiteListDevice objects on the database
 */

public final class SqLiteWhiteListDeviceModel extends SQLiteModel<SqLiteWhiteListDeviceModel> {

    /**
     * Log tag passed to MyBugfender when saveStatement catches a failure.
     */
    private static final String TAG = "SqLiteWhiteListDeviceMo";

    /**
     * Doubles as the record's id (getId) and as the key column named by getKeyColumn.
     */
    private int SmartDeviceId = 0;
    private int SmartDeviceTypeId = 0;
    private String SerialNumber;
    private String MacAddress;
    private String IBeaconUuid;
    private int IBeaconMajor = 0;
    private int IBeaconMinor = 0;
    private String EddystoneUid;
    private String EddystoneNameSpace;
    private String EddystoneURL;
    private String PrimarySASToken;
    private String SecondrySASToken;
    /**
     * Starts at -1 and is bound as a long at index 13 of the insert statement.
     */
    private int PasswordFlag = -1;
    private String DefaultPassword;
    private String PasswordGroup1;
    private String PasswordGroup2;
    private String PasswordGroup3;
    private String PasswordGroup4;
    private String PasswordGroup5;
    /**
     * Unlike most string fields, which start as null, these four start as "", so GetColumnValues
     * puts "" for them even on a fresh instance.
     */
    private String CoolerId = "";
    private String LastRecordEventTime = "";
    private String ShippingId = "";
    private String AccessToken = "";
    private String StaticMac;
    /**
     * Starts at -1 until fetch or the setter replaces it.
     */
    private int doubleDoorStatus = -1;
    /**
     * Stored as a 64-bit value, bound with bindLong and read back with getLong.
     */
    private long lastDownloadTime = 0;

    public long getLastDownloadTime() {
        return lastDownloadTime;
    }

    public void setLastDownloadTime(long lastDownloadTime) {
        this.lastDownloadTime = lastDownloadTime;
    }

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
        // Writes the normalized "" back into the field, so a later GetColumnValues call also sees
        // "" for this field instead of null.
        if (TextUtils.isEmpty(SerialNumber)) SerialNumber = "";
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        // Both null and "" are stored as "", so a SQL NULL read by fetch becomes "" here.
        if (TextUtils.isEmpty(serialNumber)) SerialNumber = "";
        else SerialNumber = serialNumber;
    }

    public String getMacAddress() {
        if (TextUtils.isEmpty(MacAddress)) MacAddress = "";
        return MacAddress;
    }

    public void setMacAddress(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) MacAddress = "";
        else MacAddress = macAddress;
    }

    public String getIBeaconUuid() {
        if (TextUtils.isEmpty(IBeaconUuid)) IBeaconUuid = "";
        return IBeaconUuid;
    }

    public void setIBeaconUuid(String iBeaconUuid) {
        if (TextUtils.isEmpty(iBeaconUuid)) IBeaconUuid = "";
        else IBeaconUuid = iBeaconUuid;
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
        if (TextUtils.isEmpty(EddystoneUid)) EddystoneUid = "";
        return EddystoneUid;
    }

    public void setEddystoneUid(String eddystoneUid) {
        if (TextUtils.isEmpty(eddystoneUid)) EddystoneUid = "";
        else EddystoneUid = eddystoneUid;
    }

    public String getEddystoneNameSpace() {
        if (TextUtils.isEmpty(EddystoneNameSpace)) EddystoneNameSpace = "";
        return EddystoneNameSpace;
    }

    public void setEddystoneNameSpace(String eddystoneNameSpace) {
        if (TextUtils.isEmpty(eddystoneNameSpace)) EddystoneNameSpace = "";
        else EddystoneNameSpace = eddystoneNameSpace;
    }

    public String getEddystoneURL() {
        if (TextUtils.isEmpty(EddystoneURL)) EddystoneURL = "";
        return EddystoneURL;
    }

    public void setEddystoneURL(String eddystoneURL) {
        if (TextUtils.isEmpty(eddystoneURL)) EddystoneURL = "";
        else EddystoneURL = eddystoneURL;
    }

    public String getPrimarySASToken() {
        if (TextUtils.isEmpty(PrimarySASToken)) PrimarySASToken = "";
        return PrimarySASToken;
    }

    public void setPrimarySASToken(String primarySASToken) {
        if (TextUtils.isEmpty(primarySASToken)) PrimarySASToken = "";
        else PrimarySASToken = primarySASToken;
    }

    public String getSecondrySASToken() {
        if (TextUtils.isEmpty(SecondrySASToken)) SecondrySASToken = "";
        return SecondrySASToken;
    }

    public void setSecondrySASToken(String secondrySASToken) {
        if (TextUtils.isEmpty(secondrySASToken)) SecondrySASToken = "";
        else SecondrySASToken = secondrySASToken;
    }

    /**
     * Returns the primitive field boxed as an Integer; getSQLiteStatementValues unboxes it for
     * bindLong.
     */
    public Integer getPasswordFlag() {
        return PasswordFlag;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws a NullPointerException.
     */
    public void setPasswordFlag(Integer passwordFlag) {
        PasswordFlag = passwordFlag;
    }

    public String getDefaultPassword() {
        if (TextUtils.isEmpty(DefaultPassword)) DefaultPassword = "";
        return DefaultPassword;
    }

    public void setDefaultPassword(String defaultPassword) {
        if (TextUtils.isEmpty(defaultPassword)) DefaultPassword = "";
        else DefaultPassword = defaultPassword;
    }

    public String getPasswordGroup1() {
        if (TextUtils.isEmpty(PasswordGroup1)) PasswordGroup1 = "";
        return PasswordGroup1;
    }

    public void setPasswordGroup1(String passwordGroup1) {
        if (TextUtils.isEmpty(passwordGroup1)) PasswordGroup1 = "";
        else PasswordGroup1 = passwordGroup1;
    }

    public String getPasswordGroup2() {
        if (TextUtils.isEmpty(PasswordGroup2)) PasswordGroup2 = "";
        return PasswordGroup2;
    }

    public void setPasswordGroup2(String passwordGroup2) {
        if (TextUtils.isEmpty(passwordGroup2)) PasswordGroup2 = "";
        else PasswordGroup2 = passwordGroup2;
    }

    public String getPasswordGroup3() {
        if (TextUtils.isEmpty(PasswordGroup3)) PasswordGroup3 = "";
        return PasswordGroup3;
    }

    public void setPasswordGroup3(String passwordGroup3) {
        if (TextUtils.isEmpty(passwordGroup3)) PasswordGroup3 = "";
        else PasswordGroup3 = passwordGroup3;
    }

    public String getPasswordGroup4() {
        if (TextUtils.isEmpty(PasswordGroup4)) PasswordGroup4 = "";
        return PasswordGroup4;
    }

    public void setPasswordGroup4(String passwordGroup4) {
        if (TextUtils.isEmpty(passwordGroup4)) PasswordGroup4 = "";
        else PasswordGroup4 = passwordGroup4;
    }

    public String getPasswordGroup5() {
        if (TextUtils.isEmpty(PasswordGroup5)) PasswordGroup5 = "";
        return PasswordGroup5;
    }

    public void setPasswordGroup5(String passwordGroup5) {
        if (TextUtils.isEmpty(passwordGroup5)) PasswordGroup5 = "";
        else PasswordGroup5 = passwordGroup5;
    }

    public String getCoolerId() {
        if (TextUtils.isEmpty(CoolerId)) CoolerId = "";
        return CoolerId;
    }

    public void setCoolerId(String coolerId) {
        if (TextUtils.isEmpty(coolerId)) CoolerId = "";
        else CoolerId = coolerId;
    }

    public String getShippingId() {
        if (TextUtils.isEmpty(ShippingId)) ShippingId = "";
        return ShippingId;
    }

    public void setShippingId(String shippingId) {
        if (TextUtils.isEmpty(shippingId)) ShippingId = "";
        else ShippingId = shippingId;
    }

    public String getLastRecordEventTime() {
        if (TextUtils.isEmpty(LastRecordEventTime)) LastRecordEventTime = "";
        return LastRecordEventTime;
    }

    public void setLastRecordEventTime(String lastRecordEventTime) {
        if (TextUtils.isEmpty(lastRecordEventTime)) LastRecordEventTime = "";
        else LastRecordEventTime = lastRecordEventTime;
    }

    public String getAccessToken() {
        if (TextUtils.isEmpty(AccessToken)) AccessToken = "";
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        if (TextUtils.isEmpty(accessToken)) AccessToken = "";
        else AccessToken = accessToken;
    }

    public String getStaticMac() {
        if (TextUtils.isEmpty(StaticMac)) StaticMac = "";
        return StaticMac;
    }

    public void setStaticMac(String staticMac) {
        if (TextUtils.isEmpty(staticMac)) StaticMac = "";
        else StaticMac = staticMac;
    }

    public int getDoubleDoorStatus() {
        return doubleDoorStatus;
    }

    public void setDoubleDoorStatus(int doubleDoorStatus) {
        this.doubleDoorStatus = doubleDoorStatus;
    }

    /**
     * Reads the fields directly rather than through the getters, so any string field that was
     * never set or read is put as null, while the statement path binds "" for the same field.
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
        // The field is spelled SecondrySASToken, but the column key is SecondarySASToken; fetch
        // and SQL_QUERY use the same column spelling, and all three must stay in step.
        values.put("SecondarySASToken", SecondrySASToken);
        values.put("PasswordFlag", PasswordFlag);
        values.put("DefaultPassword", DefaultPassword);
        values.put("PasswordGroup1", PasswordGroup1);
        values.put("PasswordGroup2", PasswordGroup2);
        values.put("PasswordGroup3", PasswordGroup3);
        values.put("PasswordGroup4", PasswordGroup4);
        values.put("PasswordGroup5", PasswordGroup5);
        values.put("CoolerId", CoolerId);
        values.put("LastRecordEventTime", LastRecordEventTime);
        values.put("ShippingId", ShippingId);
        values.put("AccessToken", AccessToken);
        values.put("StaticMac", StaticMac);
        // Column names here are capitalized even where the field name starts in lower case, as
        // with DoubleDoorStatus and LastDownloadTime.
        values.put("DoubleDoorStatus", doubleDoorStatus);
        values.put("LastDownloadTime", lastDownloadTime);
        return values;
    }

    @Override
    protected String getKeyColumn() {
        // Must name the same column whose value getId returns, SmartDeviceId.
        return "SmartDeviceId";
    }

    @Override
    protected String getTableName() {
        return "WhiteListDevice";
    }



    @Override
    public long getId() {
        // The int device id is widened to long to match the overridden signature.
        return getSmartDeviceId();
    }
    @Override
    protected SqLiteWhiteListDeviceModel create() {
        // Returns a new instance with default field values; fetch is the method that fills an
        // instance from a cursor row.
        return new SqLiteWhiteListDeviceModel();
    }

    @Override
    protected void fetch(SqLiteWhiteListDeviceModel object, Cursor cursor) {
        object.setSmartDeviceId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceId")));
        object.setSmartDeviceTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceTypeId")));
        // getString returns null for a SQL NULL, and the setter turns that into "".
        object.setSerialNumber(cursor.getString(cursor.getColumnIndexOrThrow("SerialNumber")));
        object.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        object.setIBeaconUuid(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconUuid")));
        object.setIBeaconMajor(cursor.getInt(cursor.getColumnIndexOrThrow("IBeaconMajor")));
        object.setIBeaconMinor(cursor.getInt(cursor.getColumnIndexOrThrow("IBeaconMinor")));
        object.setEddystoneUid(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneUid")));
        object.setEddystoneNameSpace(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneNameSpace")));
        object.setEddystoneURL(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneURL")));
        object.setPrimarySASToken(cursor.getString(cursor.getColumnIndexOrThrow("PrimarySASToken")));
        object.setSecondrySASToken(cursor.getString(cursor.getColumnIndexOrThrow("SecondarySASToken")));
        // The int read here is autoboxed to Integer for setPasswordFlag.
        object.setPasswordFlag(cursor.getInt(cursor.getColumnIndexOrThrow("PasswordFlag")));
        object.setDefaultPassword(cursor.getString(cursor.getColumnIndexOrThrow("DefaultPassword")));
        object.setPasswordGroup1(cursor.getString(cursor.getColumnIndexOrThrow("PasswordGroup1")));
        object.setPasswordGroup2(cursor.getString(cursor.getColumnIndexOrThrow("PasswordGroup2")));
        object.setPasswordGroup3(cursor.getString(cursor.getColumnIndexOrThrow("PasswordGroup3")));
        object.setPasswordGroup4(cursor.getString(cursor.getColumnIndexOrThrow("PasswordGroup4")));
        object.setPasswordGroup5(cursor.getString(cursor.getColumnIndexOrThrow("PasswordGroup5")));
        object.setCoolerId(cursor.getString(cursor.getColumnIndexOrThrow("CoolerId")));
        object.setLastRecordEventTime(cursor.getString(cursor.getColumnIndexOrThrow("LastRecordEventTime")));
        object.setShippingId(cursor.getString(cursor.getColumnIndexOrThrow("ShippingId")));
        object.setAccessToken(cursor.getString(cursor.getColumnIndexOrThrow("AccessToken")));
        // These last three columns use getColumnIndex, which returns -1 for an absent column
        // instead of throwing like the lookups above.
        object.setStaticMac(cursor.getString(cursor.getColumnIndex("StaticMac")));
        object.setDoubleDoorStatus(cursor.getInt(cursor.getColumnIndex("DoubleDoorStatus")));
        // getLong keeps the full 64-bit value written by bindLong at index 26.
        object.setLastDownloadTime(cursor.getLong(cursor.getColumnIndex("LastDownloadTime")));
    }

    /**
     * Lists 26 columns and 26 placeholders. The column order fixes the 1-based bind indexes used
     * in getSQLiteStatementValues, so adding or moving a column means changing both places. OR
     * REPLACE makes SQLite replace the existing row when the insert hits a conflict with the
     * table's key or a unique constraint, instead of failing.
     */
    public static final String SQL_QUERY = "INSERT OR REPLACE into WhiteListDevice "
            + "(SmartDeviceId"
            + ",SmartDeviceTypeId"
            + ",SerialNumber"
            + ",MacAddress"
            + ",IBeaconUuid"
            + ",IBeaconMajor"
            + ",IBeaconMinor"
            + ",EddystoneUid"
            + ",EddystoneNameSpace"
            + ",EddystoneURL"
            + ",PrimarySASToken"
            + ",SecondarySASToken"
            + ",PasswordFlag"
            + ",DefaultPassword"
            + ",PasswordGroup1"
            + ",PasswordGroup2"
            + ",PasswordGroup3"
            + ",PasswordGroup4"
            + ",PasswordGroup5"
            + ",CoolerId"
            + ",LastRecordEventTime"
            + ",ShippingId"
            + ",AccessToken"
            + ",StaticMac"
            + ",DoubleDoorStatus"
            + ",LastDownloadTime)"
            + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

    /**
     * Fills each placeholder in SQL_QUERY order. For example, index 12 is SecondarySASToken and
     * index 26 is LastDownloadTime. Strings come through the getters, so each is at least "",
     * which matters because Android's bindString throws IllegalArgumentException on null.
     */
    private SQLiteStatement getSQLiteStatementValues(SQLiteStatement statement) {
        // int getters are widened to long for bindLong; SQLite stores them as integers.
        statement.bindLong(1, getSmartDeviceId());
        statement.bindLong(2, getSmartDeviceTypeId());
        statement.bindString(3, getSerialNumber());
        statement.bindString(4, getMacAddress());
        statement.bindString(5, getIBeaconUuid());
        statement.bindLong(6, getIBeaconMajor());
        statement.bindLong(7, getIBeaconMinor());
        statement.bindString(8, getEddystoneUid());
        statement.bindString(9, getEddystoneNameSpace());
        statement.bindString(10, getEddystoneURL());
        statement.bindString(11, getPrimarySASToken());
        statement.bindString(12, getSecondrySASToken());
        // Unboxes the Integer from getPasswordFlag before it is widened to long.
        statement.bindLong(13, getPasswordFlag());
        statement.bindString(14, getDefaultPassword());
        statement.bindString(15, getPasswordGroup1());
        statement.bindString(16, getPasswordGroup2());
        statement.bindString(17, getPasswordGroup3());
        statement.bindString(18, getPasswordGroup4());
        statement.bindString(19, getPasswordGroup5());
        statement.bindString(20, getCoolerId());
        statement.bindString(21, getLastRecordEventTime());
        statement.bindString(22, getShippingId());
        statement.bindString(23, getAccessToken());
        // Bound with StaticMac at index 24, matching its position in the column list.
        statement.bindString(24, getStaticMac());
        statement.bindLong(25, getDoubleDoorStatus());
        statement.bindLong(26, getLastDownloadTime());
        // Returns the same statement it was given, so saveStatement can chain executeInsert onto
        // it.
        return statement;
    }

    /**
     * Binds this object's values into a statement built from SQL_QUERY and executes it. The method
     * is synchronized on this instance only, not on the statement itself.
     */
    public synchronized void saveStatement(SQLiteStatement statement) {
        try {
            // executeInsert returns the row id of the inserted row, or -1 if the insert did not
            // succeed.
            long id = getSQLiteStatementValues(statement).executeInsert();
            // Clears the bound values after a successful insert so the next binding starts from an
            // empty statement. If an exception is thrown first, this step and setId are both
            // skipped.
            statement.clearBindings();
            // Passes the row id from executeInsert to setId.
            setId(id);
        } catch (OutOfMemoryError ex) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch clause. It
            // is logged and swallowed, so the caller gets no sign that the insert failed.
            MyBugfender.Log.e(TAG, ex);
        } catch (Exception ex) {
            // Any exception from binding or executing is logged and not rethrown, so the caller
            // cannot tell a failed save from a successful one.
            MyBugfender.Log.e(TAG, ex);
        }
    }

}
