/*
 * Maps one device-type record between server JSON and a row of the SQLite table SmartDeviceType.
 * Gson fills the annotated fields by their serialized names, GetColumnValues turns the fields into
 * a ContentValues row, and fetch reads a cursor row back into an entry through the setters. The
 * column names written by GetColumnValues and read by fetch must stay identical, because fetch
 * finds each column by name. The four feature flags are the only fields whose type changes on the
 * way: boxed Boolean in memory, integer 1 or 0 in the table.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Both the key column and getId come from SmartDeviceTypeId, so the key value is the id carried by
 * the record itself, and it is written explicitly with every row.
 */
public final class SqLiteSmartDeviceTypeModel extends SQLiteModel<SqLiteSmartDeviceTypeModel> {
    @Expose
    @SerializedName("SmartDeviceTypeId")
    private int SmartDeviceTypeId;

    @Expose
    @SerializedName("Name")
    private String Name;

    /**
     * The flags are boxed so that a JSON record without the key can leave them null; once an entry
     * has passed through fetch they are never null, because fetch sets each one from a comparison.
     */
    @Expose
    @SerializedName("HasCabinetHealth")
    private Boolean HasCabinetHealth;

    @Expose
    @SerializedName("HasPowerSensor")
    private Boolean HasPowerSensor;

    @Expose
    @SerializedName("HasGPS")
    private Boolean HasGPS;

    @Expose
    @SerializedName("HasVision")
    private Boolean HasVision;

    @Expose
    @SerializedName("Reference")
    private String Reference;

    @Expose
    @SerializedName("SerialNumberPrefix")
    private String SerialNumberPrefix;

    /**
     * The hardware version and both firmware values start at 0, so a record whose JSON lacks them
     * stores 0 rather than null.
     */
    @Expose
    @SerializedName("HwMajor")
    private int HwMajor = 0;

    @Expose
    @SerializedName("HwMinor")
    private int HwMinor = 0;

    @Expose
    @SerializedName("LatestFirmware")
    private float LatestFirmware = 0;

    @Expose
    @SerializedName("LatestSTMFirmware")
    private float LatestSTMFirmware = 0;

    @Expose
    @SerializedName("CreatedOn")
    private String CreatedOn;

    @Expose
    @SerializedName("ModifiedOn")
    private String ModifiedOn;

    @Expose
    @SerializedName("FileName")
    private String FileName;

    @Expose
    @SerializedName("STMFileName")
    private String STMFileName;

    @Expose
    @SerializedName("MacAddressFrom")
    private String MacAddressFrom;

    @Expose
    @SerializedName("MacAddressTo")
    private String MacAddressTo;

    @Expose
    @SerializedName("BINFileName")
    private String BINFileName;

    @Expose
    @SerializedName("ZIPFileName")
    private String ZIPFileName;

    @Expose
    @SerializedName("HEXFileName")
    private String HEXFileName;

    /**
     * This is the only field whose JSON name differs from its column name: JSON key
     * BootCodeZipFileName, table column BootCodeFileName. Renaming one side does not rename the
     * other.
     */
    @Expose
    @SerializedName("BootCodeZipFileName")
    private String bootCodeFileName;

    public int getSmartDeviceTypeId() {
        return SmartDeviceTypeId;
    }

    public void setSmartDeviceTypeId(int smartDeviceTypeId) {
        this.SmartDeviceTypeId = smartDeviceTypeId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public Boolean getHasCabinetHealth() {
        return HasCabinetHealth;
    }

    public void setHasCabinetHealth(Boolean hasCabinetHealth) {
        this.HasCabinetHealth = hasCabinetHealth;
    }

    public Boolean getHasPowerSensor() {
        return HasPowerSensor;
    }

    public void setHasPowerSensor(Boolean hasPowerSensor) {
        this.HasPowerSensor = hasPowerSensor;
    }

    public Boolean getHasGPS() {
        return HasGPS;
    }

    public void setHasGPS(Boolean hasGPS) {
        this.HasGPS = hasGPS;
    }

    public Boolean getHasVision() {
        return HasVision;
    }

    public void setHasVision(Boolean hasVision) {
        this.HasVision = hasVision;
    }

    public String getReference() {
        return Reference;
    }

    public void setReference(String reference) {
        this.Reference = reference;
    }

    public String getSerialNumberPrefix() {
        return SerialNumberPrefix;
    }

    public void setSerialNumberPrefix(String serialNumberPrefix) {
        this.SerialNumberPrefix = serialNumberPrefix;
    }

    public int getHwMajor() {
        return HwMajor;
    }

    public void setHwMajor(int hwMajor) {
        this.HwMajor = hwMajor;
    }

    public int getHwMinor() {
        return HwMinor;
    }

    public void setHwMinor(int hwMinor) {
        this.HwMinor = hwMinor;
    }

    public float getLatestFirmware() {
        return LatestFirmware;
    }

    public void setLatestFirmware(float latestFirmware) {
        this.LatestFirmware = latestFirmware;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        this.CreatedOn = createdOn;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.ModifiedOn = modifiedOn;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    public float getLatestSTMFirmware() {
        return LatestSTMFirmware;
    }

    public void setLatestSTMFirmware(float latestSTMFirmware) {
        this.LatestSTMFirmware = latestSTMFirmware;
    }

    public String getSTMFileName() {
        return STMFileName;
    }

    public void setSTMFileName(String STMFileName) {
        this.STMFileName = STMFileName;
    }

    public String getMacAddressFrom() {
        return MacAddressFrom;
    }

    public void setMacAddressFrom(String macAddressFrom) {
        this.MacAddressFrom = macAddressFrom;
    }

    public String getMacAddressTo() {
        return MacAddressTo;
    }

    public void setMacAddressTo(String macAddressTo) {
        this.MacAddressTo = macAddressTo;
    }

    public String getBINFileName() {
        return BINFileName;
    }

    public void setBINFileName(String BINFileName) {
        this.BINFileName = BINFileName;
    }

    public String getZIPFileName() {
        return ZIPFileName;
    }

    public void setZIPFileName(String ZIPFileName) {
        this.ZIPFileName = ZIPFileName;
    }

    public String getHEXFileName() {
        return HEXFileName;
    }

    public void setHEXFileName(String HEXFileName) {
        this.HEXFileName = HEXFileName;
    }

    public String getBootCodeFileName() {
        return bootCodeFileName;
    }

    public void setBootCodeFileName(String bootCodeFileName) {
        this.bootCodeFileName = bootCodeFileName;
    }

    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();

        // A flag left null is treated as false. A
        // JSON record that omits a flag leaves that field null. Flags are stored as 1 or 0.
        int hasCabinetHealth = Boolean.TRUE.equals(HasCabinetHealth) ? 1 : 0;
        int hasPowerSensor = Boolean.TRUE.equals(HasPowerSensor) ? 1 : 0;
        int hasVision = Boolean.TRUE.equals(HasVision) ? 1 : 0;
        int hasGPS = Boolean.TRUE.equals(HasGPS) ? 1 : 0;

        values.put("SmartDeviceTypeId", SmartDeviceTypeId);
        values.put("Name", Name);
        // Once stored, false and missing cannot be told apart: HasCabinetHealth false and null
        // both store 0, and both read back as false.
        values.put("HasCabinetHealth", hasCabinetHealth);
        values.put("HasPowerSensor", hasPowerSensor);
        values.put("HasGPS", hasGPS);
        values.put("HasVision", hasVision);
        values.put("Reference", Reference);
        values.put("SerialNumberPrefix", SerialNumberPrefix);
        values.put("HwMajor", HwMajor);
        values.put("HwMinor", HwMinor);
        // Both firmware versions go in as floats and fetch reads them with getFloat, so the column
        // types must hold floats on both sides.
        values.put("LatestFirmware", LatestFirmware);
        values.put("CreatedOn", CreatedOn);
        values.put("ModifiedOn", ModifiedOn);
        values.put("FileName", FileName);

        values.put("STMFileName", STMFileName);
        values.put("LatestSTMFirmware", LatestSTMFirmware);
        values.put("MacAddressFrom", MacAddressFrom);
        values.put("MacAddressTo", MacAddressTo);
        values.put("BINFileName", BINFileName);
        values.put("ZIPFileName", ZIPFileName);
        values.put("HEXFileName", HEXFileName);
        values.put("BootCodeFileName", bootCodeFileName);

        return values;
    }

    @Override
    protected String getTableName() {
        return "SmartDeviceType";
    }

    @Override
    protected String getKeyColumn() {
        return "SmartDeviceTypeId";
    }

    @Override
    public long getId() {
        long id = getSmartDeviceTypeId();
        return id;
    }

    @Override
    protected SqLiteSmartDeviceTypeModel create() {
        return new SqLiteSmartDeviceTypeModel();
    }

    @Override
    protected void fetch(SqLiteSmartDeviceTypeModel entry, Cursor cursor) {

        entry.setSmartDeviceTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("SmartDeviceTypeId")));
        entry.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
        // A flag is true only when the stored integer is exactly 1; 0 or any other number reads
        // back as false.
        entry.setHasCabinetHealth(cursor.getInt(cursor.getColumnIndexOrThrow("HasCabinetHealth")) == 1);
        entry.setHasPowerSensor(cursor.getInt(cursor.getColumnIndexOrThrow("HasPowerSensor")) == 1);
        entry.setHasGPS(cursor.getInt(cursor.getColumnIndexOrThrow("HasGPS")) == 1);
        entry.setHasVision(cursor.getInt(cursor.getColumnIndexOrThrow("HasVision")) == 1);
        entry.setReference(cursor.getString(cursor.getColumnIndexOrThrow("Reference")));
        entry.setSerialNumberPrefix(cursor.getString(cursor.getColumnIndexOrThrow("SerialNumberPrefix")));
        entry.setHwMajor(cursor.getInt(cursor.getColumnIndexOrThrow("HwMajor")));
        entry.setHwMinor(cursor.getInt(cursor.getColumnIndexOrThrow("HwMinor")));
        entry.setLatestFirmware(cursor.getFloat(cursor.getColumnIndexOrThrow("LatestFirmware")));
        entry.setCreatedOn(cursor.getString(cursor.getColumnIndexOrThrow("CreatedOn")));
        entry.setModifiedOn(cursor.getString(cursor.getColumnIndexOrThrow("ModifiedOn")));
        entry.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("FileName")));
        entry.setSTMFileName(cursor.getString(cursor.getColumnIndexOrThrow("STMFileName")));
        entry.setLatestSTMFirmware(cursor.getFloat(cursor.getColumnIndexOrThrow("LatestSTMFirmware")));
        entry.setMacAddressFrom(cursor.getString(cursor.getColumnIndexOrThrow("MacAddressFrom")));
        entry.setMacAddressTo(cursor.getString(cursor.getColumnIndexOrThrow("MacAddressTo")));
        entry.setBINFileName(cursor.getString(cursor.getColumnIndexOrThrow("BINFileName")));
        entry.setZIPFileName(cursor.getString(cursor.getColumnIndexOrThrow("ZIPFileName")));
        entry.setHEXFileName(cursor.getString(cursor.getColumnIndexOrThrow("HEXFileName")));
        entry.setBootCodeFileName(cursor.getString(cursor.getColumnIndex("BootCodeFileName")));
    }
}
