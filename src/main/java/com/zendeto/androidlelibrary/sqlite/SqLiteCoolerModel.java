/*
 * Maps a cooler record, keyed by AssetId, between the Coolers table and a Java object. It supplies
 * the SQLiteModel hooks: the table name, the key column, a fresh instance, a column map for writes
 * and a cursor reader for loads. getId is overridden to return AssetId, so the key column and the
 * reported id are the same value. Several getters turn null into an empty string. Writes store the
 * raw fields, so a null value reaches the database as NULL.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

public final class SqLiteCoolerModel extends SQLiteModel<SqLiteCoolerModel> {


    /**
     * AssetId is both the row key and the value getId returns.
     */
    private int AssetId, StoreId;

    private String CoolerId;

    private String CoolerType;

    private String ControllerId;
    private String ControllerType;
    private String TagId;
    private String TagType;
    private String TechnicalId;
    private String SmartDeviceMac;
    private String SmartDeviceSerial;
    private String Status;
    private String EquipmentNumber;

    public int getAssetId() {
        return AssetId;
    }

    public void setAssetId(int assetId) {
        AssetId = assetId;
    }

    public int getStoreId() {
        return StoreId;
    }

    public void setStoreId(int storeId) {
        StoreId = storeId;
    }

    /**
     * Returns an empty string instead of null, so callers can compare or concatenate without a
     * null check. The getters for CoolerType, TechnicalId and SmartDeviceMac do the same.
     */
    public String getCoolerId() {
        return CoolerId == null ? "" : CoolerId;
    }

    public void setCoolerId(String coolerId) {
        CoolerId = coolerId;
    }

    public String getCoolerType() {
        return CoolerType == null ? "" : CoolerType;
    }

    public void setCoolerType(String coolerType) {
        CoolerType = coolerType;
    }

    /**
     * ControllerId, ControllerType, TagId, TagType, Status and EquipmentNumber are returned as
     * stored and may be null.
     */
    public String getControllerId() {
        return ControllerId;
    }

    public void setControllerId(String controllerId) {
        ControllerId = controllerId;
    }

    public String getControllerType() {
        return ControllerType;
    }

    public void setControllerType(String controllerType) {
        ControllerType = controllerType;
    }

    public String getTagId() {
        return TagId;
    }

    public void setTagId(String tagId) {
        TagId = tagId;
    }

    public String getTagType() {
        return TagType;
    }

    public void setTagType(String tagType) {
        TagType = tagType;
    }

    public String getTechnicalId() {
        return TechnicalId == null ? "" : TechnicalId;
    }

    public void setTechnicalId(String technicalId) {
        TechnicalId = technicalId;
    }

    public String getSmartDeviceMac() {
        return SmartDeviceMac == null ? "" : SmartDeviceMac;
    }

    public void setSmartDeviceMac(String smartDeviceMac) {
        SmartDeviceMac = smartDeviceMac;
    }

    public String getSmartDeviceSerial() {
        // TextUtils.isEmpty is true for both null and an empty string, so either case returns an
        // empty string. The other defaulting getters check only for null.
        return TextUtils.isEmpty(SmartDeviceSerial) ? "" : SmartDeviceSerial;
    }

    public void setSmartDeviceSerial(String smartDeviceSerial) {
        SmartDeviceSerial = smartDeviceSerial;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getEquipmentNumber() {
        return EquipmentNumber;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        EquipmentNumber = equipmentNumber;
    }

    @Override
    protected ContentValues GetColumnValues() {
        // This map reads the fields directly, not the getters, so a null CoolerId or serial is
        // stored as NULL rather than as an empty string. AssetId, the key column, is written along
        // with the rest.
        ContentValues contentValues = new ContentValues();
        contentValues.put("AssetId", AssetId);
        contentValues.put("StoreId", StoreId);
        contentValues.put("CoolerId", CoolerId);
        contentValues.put("CoolerType", CoolerType);
        contentValues.put("ControllerId", ControllerId);
        contentValues.put("ControllerType", ControllerType);
        contentValues.put("TagId", TagId);
        contentValues.put("TagType", TagType);
        contentValues.put("TechnicalId", TechnicalId);
        contentValues.put("SmartDeviceMac", SmartDeviceMac);
        contentValues.put("SmartDeviceSerial", SmartDeviceSerial);
        contentValues.put("Status", Status);
        // The column is spelled equipmentNumber with a lower-case e, and fetch reads the same
        // name, so both must change together if the schema does.
        contentValues.put("equipmentNumber", EquipmentNumber);
        return contentValues;
    }

    @Override
    public long getId() {
        // Returns AssetId, not any id stored through setId. For a row with AssetId 12, getId()
        // gives 12.
        return getAssetId();
    }

    @Override
    protected SqLiteCoolerModel create() {
        return new SqLiteCoolerModel();
    }

    @Override
    protected void fetch(SqLiteCoolerModel sqLiteCoolerModel, Cursor cursor) {
        // Every column is read with getColumnIndexOrThrow, so a cursor missing a column throws
        // IllegalArgumentException to the caller. No setId call is made; getId reports the AssetId
        // read here.
        sqLiteCoolerModel.setAssetId(cursor.getInt(cursor.getColumnIndexOrThrow("AssetId")));
        sqLiteCoolerModel.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow("StoreId")));
        sqLiteCoolerModel.setCoolerId(cursor.getString(cursor.getColumnIndexOrThrow("CoolerId")));
        sqLiteCoolerModel.setCoolerType(cursor.getString(cursor.getColumnIndexOrThrow("CoolerType")));
        sqLiteCoolerModel.setControllerId(cursor.getString(cursor.getColumnIndexOrThrow("ControllerId")));
        sqLiteCoolerModel.setControllerType(cursor.getString(cursor.getColumnIndexOrThrow("ControllerType")));
        sqLiteCoolerModel.setTagId(cursor.getString(cursor.getColumnIndexOrThrow("TagId")));
        sqLiteCoolerModel.setTagType(cursor.getString(cursor.getColumnIndexOrThrow("TagType")));
        sqLiteCoolerModel.setTechnicalId(cursor.getString(cursor.getColumnIndexOrThrow("TechnicalId")));
        sqLiteCoolerModel.setSmartDeviceMac(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceMac")));
        sqLiteCoolerModel.setSmartDeviceSerial(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceSerial")));
        sqLiteCoolerModel.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("Status")));
        sqLiteCoolerModel.setEquipmentNumber(cursor.getString(cursor.getColumnIndexOrThrow("equipmentNumber")));

    }

    @Override
    protected String getKeyColumn() {
        return "AssetId";
    }

    @Override
    protected String getTableName() {
        return "Coolers";
    }
}
