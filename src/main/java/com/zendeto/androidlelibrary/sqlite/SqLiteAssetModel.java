/*
 * Maps asset records (asset id, MAC address, password and last-seen date) to rows of the Asset
 * table through the SQLiteModel hooks. GetColumnValues and fetch are the two directions of one
 * column mapping. create supplies the empty instances that the base list and load loops fill. The
 * MAC address gives save and delete a row to match when no row id is known yet, and a static
 * helper blanks the password column.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Helper class to persist asset information on Db and easy reference
 */
public final class SqLiteAssetModel extends SQLiteModel<SqLiteAssetModel> {

    private static final String TAG = SqLiteAssetModel.class.getName();

    @Expose
    @SerializedName("assetId")
    private int assetId;
    public int getAssetId() { return assetId; }
    public void setAssetId(int assetId) { this.assetId = assetId; }

    @Expose
    @SerializedName("macAddress")
    private String macAddress;
    public String getMacAddress() { return macAddress; }
    public void setMacAddress(String macAddress) { this.macAddress = macAddress; }

    @Expose
    @SerializedName("lastSeen")
    private Date lastSeen;
    public Date getLastSeen() { return lastSeen; }
    public void setLastSeen(Date lastSeen) { this.lastSeen = lastSeen; }

    @Expose
    @SerializedName("password")
    private String password;
    public void setPassword(String password) { this.password = password; }
    public String getPassword() { return password; }

    @Override
    protected ContentValues GetColumnValues() {
        // Id is not put here, so an update never rewrites the key column, and save keeps the row
        // id that insert returns.
        ContentValues values = new ContentValues();
        values.put("AssetId", assetId);
        values.put("MacAddress", macAddress);
        values.put("Password", password);
        // persistDate here and loadDate in fetch must stay a matching pair, or dates will not read
        // back as stored.
        values.put("LastSeen", SQLiteHelper.persistDate(lastSeen));
        return values;
    }

    @Override
    protected void fetch(SqLiteAssetModel model, Cursor c) {
        // Id is read with getInt, so the long id holds an int value; getColumnIndexOrThrow throws
        // if a column is missing, and the base loops log that.
        model.setId(c.getInt(c.getColumnIndexOrThrow("Id")));
        model.setAssetId(c.getInt(c.getColumnIndexOrThrow("AssetId")));
        model.setMacAddress(c.getString(c.getColumnIndexOrThrow("MacAddress")));
        model.setPassword(c.getString(c.getColumnIndexOrThrow("Password")));
        model.setLastSeen(SQLiteHelper.loadDate(c, c.getColumnIndexOrThrow("LastSeen")));

    }

    @Override
    protected SqLiteAssetModel create() {
        return new SqLiteAssetModel();
    }

    @Override
    protected String getTableName() { return "Asset"; }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    @Override
    protected String getOtherUpdateCondition() {
        // A null or empty MAC gives null, so save inserts a new row and delete removes nothing;
        // sqlEscapeString quotes the value, turning a'b into 'a''b'.
        return (macAddress == null || macAddress.isEmpty()) ? null : "macAddress = " + DatabaseUtils.sqlEscapeString(String.valueOf(macAddress));
    }


    /**
     * Clears the stored password of every asset
     * @param ctx   Context of caller
     */
    public static void clearPasswords(Context ctx) {
        try {
            SqLiteAssetModel asset = new SqLiteAssetModel();

            SQLiteDatabase db = SQLiteHelper.getWritableDatabaseInstance(ctx);

            ContentValues values = new ContentValues();
            // The password is set to an empty string rather than to null.
            values.put("Password", "");

            try {
                db.update(asset.getTableName(), values, "", null);
            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

}
