package com.zendeto.androidlelibrary.ifsa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.encryption.RSAEncryptionBuilder;
import com.zendeto.androidlelibrary.ifsa.model.WhiteListModel;
import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;
import com.zendeto.androidlelibrary.sqlite.SqLiteWhiteListDeviceModel;

/**
 * Holds a Context for white list database access until onDestroy. The encryption helper is static
 * and needs no instance.
 */
public final class SDKUtils {

    private static final String TAG = SDKUtils.class.getName();

    private Context context = null;

    /**
     * The context is kept and passed to SQLiteHelper on every StoreIntoWhiteList call.
     */
    public SDKUtils(Context context) {
        this.context = context;
    }

    /**
     * This Method is used to encrypt string using RSA Algorithm
     *
     * @param message text to encrypt
     * @return encrypted text
     * @throws Exception if encryption fails
     */
    public static final String getEncryption(String message) throws Exception {
        return RSAEncryptionBuilder.getInstance().encrypt(message);
    }

    /**
     * This Method is used to store a device into the white list table,
     * replacing any existing row for the same smart device id
     *
     * @return boolean true if stored
     */
    public boolean StoreIntoWhiteList(WhiteListModel oAdd) {

        SQLiteDatabase database = SQLiteHelper.getWritableDatabaseInstance(context);
        boolean isResultFound = false;

        try {
            database.beginTransaction();
            // Delete Existing White List Device
            database.execSQL("DELETE FROM WhiteListDevice WHERE SmartDeviceId = " + oAdd.getAssetId());

            // Save New Record
            // INSERT OR REPLACE lets SQLite replace a row that clashes on a unique key instead of
            // failing the insert.
            String sql = "INSERT OR REPLACE into WhiteListDevice"
                    + " (SmartDeviceId"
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
                    + ",LastDownloadTime"
                    + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

            // Placeholders are bound by position. The 26 columns listed above must keep the same
            // order in which saveStatement binds its values, and the number of columns must equal
            // the number of question marks.
            SQLiteStatement stmt = database.compileStatement(sql);
            storeWhitelist(stmt, oAdd);

            // This is reached only if storeWhitelist did not throw. Otherwise endTransaction rolls
            // the delete and the insert back and the method returns false.
            database.setTransactionSuccessful();

            isResultFound = true;

        } catch (Exception ex) {
            // Failures are logged and reported only through the false return value. They are never
            // rethrown.
            MyBugfender.Log.e(TAG, ex);
        } finally {
            database.endTransaction();
        }

        return isResultFound;
    }

    /**
     * This Method copies the white list values into a device model and saves it with the statement
     *
     * @param stmt
     * @param oAdd
     */
    private void storeWhitelist(SQLiteStatement stmt, WhiteListModel oAdd) {
        SqLiteWhiteListDeviceModel deviceModel = new SqLiteWhiteListDeviceModel();
        deviceModel.setSmartDeviceId(oAdd.getAssetId());
        deviceModel.setSmartDeviceTypeId(oAdd.getSmartDeviceTypeId());
        deviceModel.setSerialNumber(oAdd.getSerialNumber());
        deviceModel.setMacAddress(oAdd.getMacAddress());
        deviceModel.setDefaultPassword(oAdd.getPassword());
        deviceModel.setIBeaconUuid(oAdd.getIBeaconUuid());
        deviceModel.setIBeaconMajor(oAdd.getIBeaconMajor());
        deviceModel.setIBeaconMinor(oAdd.getIBeaconMinor());
        deviceModel.setEddystoneUid(oAdd.getEddystoneInstance());
        deviceModel.setEddystoneNameSpace(oAdd.getEddystoneNameSpace());
        deviceModel.setPasswordGroup1(oAdd.getPasswordGroup1());
        deviceModel.setPasswordGroup2(oAdd.getPasswordGroup2());
        deviceModel.setPasswordGroup3(oAdd.getPasswordGroup3());
        deviceModel.setPasswordGroup4(oAdd.getPasswordGroup4());
        deviceModel.setPasswordGroup5(oAdd.getPasswordGroup5());
        deviceModel.setCoolerId(oAdd.getLinkedWithAsset());
        deviceModel.setLastRecordEventTime(oAdd.getLastRecordEventTime());
        deviceModel.setAccessToken(oAdd.getAccessToken());
        deviceModel.setStaticMac(oAdd.getStaticMac());

        deviceModel.saveStatement(stmt);
    }

    /**
     * Releases the database helper and the context
     */
    public void onDestroy() {
        // The context is cleared only if SQLiteHelper.onDestroy returns normally. If it throws,
        // the exception is logged and the context is kept.
        try {
            SQLiteHelper.onDestroy();
            context = null;
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
    }

}
