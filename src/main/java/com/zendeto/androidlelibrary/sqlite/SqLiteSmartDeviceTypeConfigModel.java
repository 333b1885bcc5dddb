/*
 * Holds the configuration of a smart device type (client, reference, serial number prefix,
 * hardware version, latest firmware and a configuration string) and maps it to the
 * SmartDeviceTypeConfig table for the SQLiteModel base. Unlike the other models here, the key is
 * the type's own SmartDeviceTypeId. getKeyColumn names that column, getId returns it, and both
 * GetColumnValues and fetch carry it, so no separate Id column is read or written.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

public final class SqLiteSmartDeviceTypeConfigModel extends SQLiteModel<SqLiteSmartDeviceTypeConfigModel> {

    private int SmartDeviceTypeId;
    private String SmartDeviceType;
    private int ClientId;
    private String Client;
    private String Reference;
    private String SerialNumberPrefix;
    private int HwMajor;
    private int HwMinor;
    private float LatestFirmware;
    private String Configuration;

    public int getSmartDeviceTypeId() {
        return SmartDeviceTypeId;
    }

    public void setSmartDeviceTypeId(int smartDeviceTypeId) {
        SmartDeviceTypeId = smartDeviceTypeId;
    }

    public String getSmartDeviceType() {
        return SmartDeviceType;
    }

    public void setSmartDeviceType(String smartDeviceType) {
        SmartDeviceType = smartDeviceType;
    }

    /**
     * ClientId is a primitive int behind an Integer getter and setter. The getter boxes it, and
     * setClientId(null) throws NullPointerException on unboxing, so an absent client cannot be
     * stored as null and stays 0 unless set.
     */
    public Integer getClientId() {
        return ClientId;
    }

    public void setClientId(Integer clientId) {
        ClientId = clientId;
    }

    public String getClient() {
        return Client;
    }

    public void setClient(String client) {
        Client = client;
    }

    public String getReference() {
        return Reference;
    }

    public void setReference(String reference) {
        Reference = reference;
    }

    public String getSerialNumberPrefix() {
        return SerialNumberPrefix;
    }

    public void setSerialNumberPrefix(String serialNumberPrefix) {
        SerialNumberPrefix = serialNumberPrefix;
    }

    public int getHwMajor() {
        return HwMajor;
    }

    public void setHwMajor(int hwMajor) {
        HwMajor = hwMajor;
    }

    public int getHwMinor() {
        return HwMinor;
    }

    public void setHwMinor(int hwMinor) {
        HwMinor = hwMinor;
    }

    public float getLatestFirmware() {
        return LatestFirmware;
    }

    public void setLatestFirmware(float latestFirmware) {
        LatestFirmware = latestFirmware;
    }

    /**
     * Returns the Configuration field, the value saved in the "Configuration" column. Its setter
     * is setConfiguration, so the getter and setter names do not pair up.
     */
    public String getSmartDeviceTypeConfig() {
        return Configuration;
    }

    public void setConfiguration(String configuration) {
        Configuration = configuration;
    }

    /**
     * The id is SmartDeviceTypeId widened to long; for example, type 12 gives 12L. Because of this
     * override, calling setId does not change what getId returns, and fetch never calls setId.
     */
    @Override
    public long getId() {
        return getSmartDeviceTypeId();
    }

    @Override
    protected String getTableName() {
        return "SmartDeviceTypeConfig";
    }

    @Override
    protected String getKeyColumn() {
        return "SmartDeviceTypeId";
    }

    @Override
    protected ContentValues GetColumnValues() {
        // SmartDeviceTypeId is put first, so every write built from these values carries the key
        // column. Ten columns are written, matching the ten read in fetch.
        ContentValues t_cvSmartDeviceTypeConfig = new ContentValues();
        t_cvSmartDeviceTypeConfig.put("SmartDeviceTypeId", SmartDeviceTypeId);
        t_cvSmartDeviceTypeConfig.put("SmartDeviceType", SmartDeviceType);
        t_cvSmartDeviceTypeConfig.put("ClientId", ClientId);
        t_cvSmartDeviceTypeConfig.put("Client", Client);
        t_cvSmartDeviceTypeConfig.put("Reference", Reference);
        t_cvSmartDeviceTypeConfig.put("SerialNumberPrefix", SerialNumberPrefix);
        t_cvSmartDeviceTypeConfig.put("HwMajor", HwMajor);
        t_cvSmartDeviceTypeConfig.put("HwMinor", HwMinor);
        t_cvSmartDeviceTypeConfig.put("LatestFirmware", LatestFirmware);
        t_cvSmartDeviceTypeConfig.put("Configuration", Configuration);
        return t_cvSmartDeviceTypeConfig;
    }

    @Override
    protected SqLiteSmartDeviceTypeConfigModel create() {
        return new SqLiteSmartDeviceTypeConfigModel();
    }

    @Override
    protected void fetch(SqLiteSmartDeviceTypeConfigModel model, Cursor cursor) {
        // The key comes back through setSmartDeviceTypeId rather than setId, so the getId override
        // is what exposes it. getColumnIndexOrThrow makes a query missing any of the ten columns
        // throw IllegalArgumentException.
        model.setSmartDeviceTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceTypeId")));
        model.setSmartDeviceType(cursor.getString(cursor.getColumnIndexOrThrow("SmartDeviceType")));
        model.setClientId(cursor.getInt(cursor.getColumnIndexOrThrow("ClientId")));
        model.setClient(cursor.getString(cursor.getColumnIndexOrThrow("Client")));
        model.setReference(cursor.getString(cursor.getColumnIndexOrThrow("Reference")));
        model.setSerialNumberPrefix(cursor.getString(cursor.getColumnIndexOrThrow("SerialNumberPrefix")));
        model.setHwMajor(cursor.getInt(cursor.getColumnIndexOrThrow("HwMajor")));
        model.setHwMinor(cursor.getInt(cursor.getColumnIndexOrThrow("HwMinor")));
        // The firmware number is put as a Float and read with getFloat, so a value such as 1.1
        // comes back as the nearest float, not an exact decimal.
        model.setLatestFirmware(cursor.getFloat(cursor.getColumnIndexOrThrow("LatestFirmware")));
        model.setConfiguration(cursor.getString(cursor.getColumnIndexOrThrow("Configuration")));
    }
}
