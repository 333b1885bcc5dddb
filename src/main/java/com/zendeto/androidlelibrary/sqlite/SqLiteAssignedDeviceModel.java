/*
 * Maps one assigned-device row between the AssignedDevice table, its Gson JSON form and a plain
 * Java object. The SQLiteModel hooks supply the table, the key column, a fresh instance, the
 * column map used for writing and the cursor reader used for loading. getAssociationData runs a
 * SELECT supplied by the caller and builds one model per row by hand. updatePoolPairStatus writes
 * an IsUsed flag to a different table, PoolData. Both methods take a Context, do nothing when it
 * is null, and log any Exception through MyBugfender instead of throwing it.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import java.util.ArrayList;
import java.util.List;

public final class SqLiteAssignedDeviceModel extends SQLiteModel<SqLiteAssignedDeviceModel> {

    private static final String TAG = "SqLiteAssignedDevice";
    @Expose
    @SerializedName("SmartDeviceId")
    private int SmartDeviceId;
    @Expose
    @SerializedName("StoreId")
    private int StoreId;
    @Expose
    @SerializedName("TechnicalId")
    private String TechnicalId;
    @Expose
    @SerializedName("MacAddress")
    private String MacAddress;
    @Expose
    @SerializedName("AssociatedOn")
    private String AssociatedOn;
    @Expose
    @SerializedName("CoolerId")
    private String CoolerId;
    @Expose
    @SerializedName("ClientId")
    private int ClientId = -1;
    @Expose
    @SerializedName("PoolId")
    private int PoolId = -1;
    /**
     * The beacon identifier strings start empty rather than null, so an unset value is stored as
     * an empty string, not as NULL.
     */
    @Expose
    @SerializedName("IBeaconMajor")
    private String IBeaconMajor = "";
    @Expose
    @SerializedName("IBeaconMinor")
    private String IBeaconMinor = "";
    @Expose
    @SerializedName("IBeaconUUID")
    private String IBeaconUUID = "";
    @Expose
    @SerializedName("EddystoneUID")
    private String EddystoneUID = "";
    @Expose
    @SerializedName("EddystoneNameSpace")
    private String EddystoneNameSpace = "";

    public String getTechnicalId() {
        return TechnicalId;
    }

    public void setTechnicalId(String technicalId) {
        TechnicalId = technicalId;
    }

    public int getSmartDeviceId() {
        return SmartDeviceId;
    }

    public void setSmartDeviceId(int smartDeviceId) {
        SmartDeviceId = smartDeviceId;
    }

    public String getCoolerId() {
        return CoolerId;
    }

    public void setCoolerId(String coolerId) {
        CoolerId = coolerId;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String macAddress) {
        MacAddress = macAddress;
    }

    public int getStoreId() {
        return StoreId;
    }

    public void setStoreId(int storeId) {
        StoreId = storeId;
    }

    public String getAssociatedOn() {
        return AssociatedOn;
    }

    public void setAssociatedOn(String associatedOn) {
        AssociatedOn = associatedOn;
    }

    public int getClientId() {
        return ClientId;
    }

    public void setClientId(int clientId) {
        ClientId = clientId;
    }

    public int getPoolId() {
        return PoolId;
    }

    public void setPoolId(int poolId) {
        PoolId = poolId;
    }

    public String getIBeaconMajor() {
        return IBeaconMajor;
    }

    public void setIBeaconMajor(String IBeaconMajor) {
        this.IBeaconMajor = IBeaconMajor;
    }

    public String getIBeaconMinor() {
        return IBeaconMinor;
    }

    public void setIBeaconMinor(String IBeaconMinor) {
        this.IBeaconMinor = IBeaconMinor;
    }

    public String getIBeaconUUID() {
        return IBeaconUUID;
    }

    public void setIBeaconUUID(String IBeaconUUID) {
        this.IBeaconUUID = IBeaconUUID;
    }

    public String getEddystoneUID() {
        return EddystoneUID;
    }

    public void setEddystoneUID(String eddystoneUID) {
        EddystoneUID = eddystoneUID;
    }

    public String getEddystoneNameSpace() {
        return EddystoneNameSpace;
    }

    public void setEddystoneNameSpace(String eddystoneNameSpace) {
        EddystoneNameSpace = eddystoneNameSpace;
    }

    @Override
    protected String getTableName() {
        return "AssignedDevice";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    /*SqLite Logic*/
    @Override
    protected ContentValues GetColumnValues() {
        // The key column Id is not among these values, so writing this map never sets the row key
        // from this object. Each name here must match both the AssignedDevice schema and the name
        // fetch reads.
        ContentValues contentValues = new ContentValues();
        contentValues.put("SmartDeviceId", SmartDeviceId);
        contentValues.put("CoolerId", CoolerId);
        contentValues.put("TechnicalId", TechnicalId);
        contentValues.put("MacAddress", MacAddress);
        contentValues.put("StoreId", StoreId);
        contentValues.put("AssociatedOn", AssociatedOn);
        contentValues.put("ClientId", ClientId);
        contentValues.put("PoolId", PoolId);
        contentValues.put("IBeaconMajor", IBeaconMajor);
        contentValues.put("IBeaconMinor", IBeaconMinor);
        contentValues.put("IBeaconUUID", IBeaconUUID);
        contentValues.put("EddystoneUID", EddystoneUID);
        contentValues.put("EddystoneNameSpace", EddystoneNameSpace);
        return contentValues;
    }

    @Override
    protected SqLiteAssignedDeviceModel create() {
        return new SqLiteAssignedDeviceModel();
    }

    @Override
    protected void fetch(SqLiteAssignedDeviceModel sqLiteAssignedDeviceModel, Cursor cursor) {
        // getColumnIndexOrThrow raises IllegalArgumentException when a column is absent, so the
        // query behind this cursor must select every column read here, including Id. Id is read as
        // a long.
        sqLiteAssignedDeviceModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        sqLiteAssignedDeviceModel.setSmartDeviceId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceId")));
        sqLiteAssignedDeviceModel.setCoolerId(cursor.getString(cursor.getColumnIndexOrThrow("CoolerId")));
        sqLiteAssignedDeviceModel.setTechnicalId(cursor.getString(cursor.getColumnIndexOrThrow("TechnicalId")));
        sqLiteAssignedDeviceModel.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        sqLiteAssignedDeviceModel.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow("StoreId")));
        sqLiteAssignedDeviceModel.setAssociatedOn(cursor.getString(cursor.getColumnIndexOrThrow("AssociatedOn")));
        sqLiteAssignedDeviceModel.setClientId(cursor.getInt(cursor.getColumnIndexOrThrow("ClientId")));
        sqLiteAssignedDeviceModel.setPoolId(cursor.getInt(cursor.getColumnIndexOrThrow("PoolId")));
        sqLiteAssignedDeviceModel.setIBeaconMajor(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconMajor")));
        sqLiteAssignedDeviceModel.setIBeaconMinor(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconMinor")));
        sqLiteAssignedDeviceModel.setIBeaconUUID(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconUUID")));
        sqLiteAssignedDeviceModel.setEddystoneUID(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneUID")));
        sqLiteAssignedDeviceModel.setEddystoneNameSpace(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneNameSpace")));

    }

    /**
     * Runs sqlQuery exactly as given, with no bound arguments, and turns each result row into a
     * new model. synchronized locks only this instance, not the class or the database. A null
     * context, an empty result, or a failure before the first row gives an empty list.
     */
    public synchronized List<SqLiteAssignedDeviceModel> getAssociationData(Context context, String sqlQuery) {
        List<SqLiteAssignedDeviceModel> associationDataList = new ArrayList<>();

        if (context != null) {
            try {
                SQLiteDatabase sqLiteDatabase = SQLiteHelper.getReadableDatabaseInstance(context);

                Cursor cursor = null;
                try {
                    cursor = sqLiteDatabase.rawQuery(sqlQuery, null);
                    // isAfterLast is true on an empty result, so the loop body never runs and the
                    // list stays empty.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        SqLiteAssignedDeviceModel associatedData = new SqLiteAssignedDeviceModel();
                        // The first seven columns are looked up with getColumnIndex and the rest
                        // with getColumnIndexOrThrow, which throws IllegalArgumentException for a
                        // missing column. The inner catch logs that exception, and the method
                        // still returns the rows finished before it.
                        associatedData.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                        associatedData.setSmartDeviceId(cursor.getInt(cursor.getColumnIndex("SmartDeviceId")));
                        associatedData.setStoreId(cursor.getInt(cursor.getColumnIndex("StoreId")));
                        associatedData.setMacAddress(cursor.getString(cursor.getColumnIndex("MacAddress")));
                        associatedData.setCoolerId(cursor.getString(cursor.getColumnIndex("CoolerId")));
                        associatedData.setTechnicalId(cursor.getString(cursor.getColumnIndex("TechnicalId")));
                        associatedData.setAssociatedOn(cursor.getString(cursor.getColumnIndex("AssociatedOn")));
                        associatedData.setClientId(cursor.getInt(cursor.getColumnIndexOrThrow("ClientId")));
                        associatedData.setPoolId(cursor.getInt(cursor.getColumnIndexOrThrow("PoolId")));
                        associatedData.setIBeaconMajor(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconMajor")));
                        associatedData.setIBeaconMinor(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconMinor")));
                        associatedData.setIBeaconUUID(cursor.getString(cursor.getColumnIndexOrThrow("IBeaconUUID")));
                        associatedData.setEddystoneUID(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneUID")));
                        associatedData.setEddystoneNameSpace(cursor.getString(cursor.getColumnIndexOrThrow("EddystoneNameSpace")));
                        associationDataList.add(associatedData);
                        cursor.moveToNext();
                    }
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                } finally {
                    // cursor is still null if rawQuery itself throws, so it is checked before
                    // closing.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                // This catch covers failures while opening the database, which happen before any
                // cursor exists.
                MyBugfender.Log.e(TAG, e);
            }
        }
        return associationDataList;
    }

    /**
     * Sets IsUsed in PoolData for the rows whose ClientBeaconId matches, building the UPDATE as
     * text. Example: clientBeaconId 7 and status 1 give update PoolData SET IsUsed = '1' where
     * ClientBeaconId = 7. Both values are ints, so the concatenated text holds only digits and a
     * possible minus sign. Nothing is returned, so the caller cannot tell whether a row matched or
     * the statement failed.
     */
    public void updatePoolPairStatus(Context context, int clientBeaconId, int status) {
        if (context != null) {
            try {
                SQLiteDatabase sqLiteDatabase = SQLiteHelper.getReadableDatabaseInstance(context);
                StringBuilder sb = new StringBuilder();
                sb.append("update ");
                sb.append("PoolData");
                sb.append(" SET ");
                sb.append("IsUsed");
                sb.append(" = ");
                // status is wrapped in quotes and clientBeaconId is not, so status reaches SQLite
                // as a text literal.
                sb.append("'").append(status).append("'");
                sb.append(" where ");
                sb.append("ClientBeaconId");
                sb.append(" = ");
                sb.append(clientBeaconId);
                String query = sb.toString();
                // When isDebug() is false, the log string is never built.
                if (SDKInsigma.isDebug())
                    MyBugfender.Log.e(TAG, "updatePoolPairStatus: query => " + query, 4);
                // execSQL returns no row count and throws SQLException on bad SQL, which the catch
                // below logs.
                sqLiteDatabase.execSQL(query);
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
    }
}
