package com.zendeto.androidlelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendeto.androidlelibrary.ble.SmartDeviceType;

import java.util.Comparator;
import java.util.Date;
import java.util.Map;

/**
 * This class represent a Smart Tag.
 */
public final class BLETagModel implements Parcelable{
    /**
     * Plain mutable holder with no validation. Setters store values as given, and getters return
     * the same Map and Date references, so a caller that changes them changes this model.
     */
    private Map<String,String> eventKeyValue;
    private SmartDeviceType smartDeviceType;
    /**
     * Kept separately from smartDeviceType; setting one never updates the other.
     */
    private String smartDeviceTypeText;
    /**
     * No order between firstSeen and lastSeen is enforced. Either may be null or later than the
     * other.
     */
    private Date lastSeen;
    private Date firstSeen;
    private long deviceId;
    private int recordType;
    private int eventId;
    private Date eventTime;
    private float temperatureValue;
    private float humidityValue;
    private float ambientlightValue;
    private int soundLevel;
    private int batteryLevel;
    /**
     * The distance is held as two separate ints, and this class never combines them.
     */
    private int distanceLsb;
    private int distanceMsb;
    private float angle;
    private float angle2;
    private float magnetX;
    private float magnetY;
    private float magnetZ;
    private int posX;
    private int posY;
    private int posZ;
    private int negX;
    private int negY;
    private int negZ;
    private float latitude;
    private float longitude;
    private long imageSize;
    private Date startTime;
    /**
     * true maps to "OPEN" in getDoorStatusText and false to "CLOSED".
     */
    private boolean doorStatus;
    /**
     * Comparer reads only this field.
     */
    private int Id;
    private long imageSequence;
    private long imageAddress;
    /**
     * This is the only field with an explicit initializer; it stays null until setVisionErrorCodes
     * is called.
     */
    private String visionErrorCodes = null;
    private float voltage;
    private float instantCurrent;
    private float frequency;
    private float powerFactor;
    /**
     * Energy counters are longs while power readings are floats. Keep these types when mapping
     * values in or out.
     */
    private long activeEnergy;
    private float activePower;
    private long reactivEnergy;
    private float reactivePower;
    private long apparentEnergy;
    private float apparentPower;
    private String macAddress;
    private int hwVersion;
    private int hwRevision;
    private int nordicMajor;
    private int nordicMinor;
    private int stmMajor;
    private int stmMinor;
    private int rssiValue;

    /**
     * Gets device type.
     *
     * @return The device type.
     */
    public SmartDeviceType getSmartDeviceType() {
        return this.smartDeviceType;
    }

    /**
     * Sets device type.
     * @param deviceType The device type.
     *
     */
    public void setSmartDeviceType(SmartDeviceType deviceType) {
        smartDeviceType = deviceType;
    }


    /**
     * Gets Key Value specific for some event.
     *
     * @return The key value.
     */
    public Map<String,String> getEventKeyValue() {
        // Returns the stored map itself, or null if none was set.
        return this.eventKeyValue;
    }

    /**
     * Sets Key Value specific for some event.
     * @param keyValue The Map with key Value.
     *
     */
    public void setEventKeyValue(Map<String,String> keyValue) {
        // Stores the given map reference without copying, so later changes to that map show up
        // here.
        eventKeyValue = keyValue;
    }

    /**
     * Sets device id.
     * @param value The device id.
     *
     */
    public void setDeviceId(long value) {
        deviceId = value;
    }


    /**
     * Gets unique identifier belonging to a BLE device.
     *
     * @return The unique identifier of the device.
     */
    public long getDeviceId() {
        return this.deviceId;
    }

    /**
     * Gets record Type.
     *
     * @return The record type.
     */
    public int getRecordType() {
        return this.recordType;
    }

    /**
     * Sets record Type.
     *
     * @param type The record type.
     */
    public void setRecordType(int type) {
        recordType = type;
    }

    /**
     * Gets event id.
     *
     * @return The event id.
     */
    public int getEventId() {
        return this.eventId;
    }


    /**
     * Sets event id.
     *
     * @param id Event id
     */
    public void setEventId(int id) {
        eventId= id;
    }


    /**
     * Gets event time.
     *
     * @return The event time.
     */
    public Date getEventTime() {
        return this.eventTime;
    }


    /**
     * Sets event time.
     *
     * @param time Event time.
     */
    public void setEventTime(Date time) {
        // Stores the given Date reference, so changing that Date afterwards changes this model's
        // event time.
        eventTime = time;
    }


    /**
     * Gets temperature.
     *
     * @return The temperature value.
     */
    public float getTemperatureValue() {
        return this.temperatureValue;
    }


    /**
     * Sets event temperature value.
     *
     * @param temperature The temperature.
     */
    public void setTemperatureValue(float temperature) {
        temperatureValue = temperature;
    }

    /**
     * Gets humidity.
     *
     * @return The humidity value.
     */
    public float getHumidityValue() {
        return this.humidityValue;
    }

    /**
     * Sets humidity value.
     *
     * @param humidity The humidity.
     */
    public void setHumidityValue(float humidity) {
        humidityValue = humidity;
    }


    /**
     * Gets ambient light value.
     *
     * @return The ambinet light value.
     */
    public float getAmbientlightValue() {
        return this.ambientlightValue;
    }

    /**
     * Sets ambinet light value.
     *
     * @param alValue The ambinet light value.
     */
    public void setAmbientlightValue(float alValue) {
        ambientlightValue = alValue;
    }

    /**
     * Gets sound Level.
     *
     * @return The sound level.
     */
    public int getSoundLevel() {
        return this.soundLevel;
    }

    /**
     * Sets sound level.
     *
     * @param level The sound level.
     */
    public void setSoundLevel(int level) {
        soundLevel = level;
    }


    /**
     * Gets battery level.
     *
     * @return The battery level.
     */
    public int getBatteryLevel() {
        return this.batteryLevel;
    }

    /**
     * Sets battery level.
     *
     * @param battery The battery level.
     */
    public void setBatteryLevel(int battery) {
        batteryLevel = battery;
    }


    /**
     * Gets distance Least significant bit.
     *
     * @return The distance LSB.
     */
    public int getDistanceLsb() {
        return this.distanceLsb;
    }


    /**
     * Sets distance Least significant bit.
     *
     * @param lsb The distance LSB.
     */
    public void setDistanceLsb(int lsb) {
        distanceLsb = lsb;
    }


    /**
     * Gets distance most significant bit.
     *
     * @return The distance MSB.
     */
    public int getDistanceMsb() {
        return this.distanceMsb;
    }

    /**
     * Sets distance most significant bit.
     *
     * @param msb The distance MSB.
     */
    public void setDistanceMsb(int msb) {
        distanceMsb = msb;
    }


    /**
     * Gets angle value.
     *
     * @return The angle value.
     */
    public float getAngle() {
        return this.angle;
    }

    /**
     * Sets angle value.
     *
     * @param degree The value for angle value.
     */
    public void setAngle(float degree) {
        angle = degree;
    }

    /**
     * Gets angle2 value.
     *
     * @return The angle2 value.
     */
    public float getAngle2() {
        return this.angle2;
    }


    /**
     * Sets angle2 value.
     *
     * @param degree The value for angle2 value.
     */
    public void setAngle2(float degree) {
        angle2 = degree;
    }


    /**
     * Gets Magnet X value.
     *
     * @return The Magnet X value.
     */
    public float getMagnetX() {
        return magnetX;
    }


    /**
     * Sets Magnet X value.
     *
     * @param value The Magnet X value.
     */
    public void setMagnetX(float value) {
        magnetX = value;
    }

    /**
     * Gets Magnet Y value.
     *
     * @return The Magnet Y value.
     */
    public float getMagnetY() {
        return magnetY;
    }


    /**
     * Sets Magnet Y value.
     *
     * @param value The Magnet Y value.
     */
    public void setMagnetY(float value) {
        magnetY = value;
    }

    /**
     * Gets Magnet Z value.
     *
     * @return The Magnet Z value.
     */
    public float getMagnetZ() {
        return magnetZ;
    }


    /**
     * Sets Magnet Z value.
     *
     * @param value The Magnet Z value.
     */
    public void setMagnetZ(float value) {
        magnetZ = value;
    }

    /**
     * Gets X-axis positive value.
     *
     * @return The X-axis positive value.
     */
    public int getPosX() {
        return posX;
    }


    /**
     * Sets X-axis positive  value.
     *
     * @param value The X-axis positive  value.
     */
    public void setPosX(int value) {
        posX = value;
    }

    /**
     * Gets Y-axis positive value.
     *
     * @return The Y-axis positive value.
     */
    public int getPosY() {
        return posY;
    }


    /**
     * Sets Y-axis positive  value.
     *
     * @param value The Y-axis positive  value.
     */
    public void setPosY(int value) {
        posY = value;
    }

    /**
     * Gets Z-axis positive value.
     *
     * @return The Z-axis positive value.
     */
    public int getPosZ() {
        return posZ;
    }


    /**
     * Sets Z-axis positive  value.
     *
     * @param value The Z-axis positive  value.
     */
    public void setPosZ(int value) {
        posZ = value;
    }


    /**
     * Gets X-axis negative value.
     *
     * @return The X-axis  negative value.
     */
    public int getNegX() {
        return negX;
    }


    /**
     * Sets X-axis negative  value.
     *
     * @param value The X-axis negative  value.
     */
    public void setNegX(int value) {
        negX = value;
    }

    /**
     * Gets Y-axis negative  value.
     *
     * @return The Y-axis negative value.
     */
    public int getNegY() {
        return negY;
    }


    /**
     * Sets Y-axis negative  value.
     *
     * @param value The Y-axis negative  value.
     */
    public void setNegY(int value) {
        negY = value;
    }


    /**
     * Gets Z-axis negative value.
     *
     * @return The Z-axis negative value.
     */
    public int getNegZ() {
        return negZ;
    }


    /**
     * Sets Z-axis negative  value.
     *
     * @param value The Z-axis negative  value.
     */
    public void setNegZ(int value) {
        negZ = value;
    }


    /**
     * Gets latitude value.
     *
     * @return The latitude value.
     */
    public float getLatitude() {
        return latitude;
    }


    /**
     * Sets latitude value.
     *
     * @param value Latitude value .
     */
    public void setLatitude(float value) {
        latitude = value;
    }


    /**
     * Gets longitude value.
     *
     * @return The longitude value.
     */
    public float getLongitude() {
        return longitude;
    }


    /**
     * Sets longitude value.
     *
     * @param value Longitude value .
     */
    public void setLongitude(float value) {
        longitude = value;
    }


    /**
     * Gets image size value.
     *
     * @return The image size value.
     */
    public long getImageSize() {
        return imageSize;
    }

    /**
     * Sets image size value.
     *
     * @param value Image size value .
     */
    public void setImageSize(long value) {
        imageSize = value;
    }


    /**
     * Gets start time value.
     *
     * @return The start time value.
     */
    public Date getStartTime() {
        return startTime;
    }

    /**
     * Sets start time value.
     *
     * @param value start time value .
     */
    public void setStartTime(Date value) {
        startTime = value;
    }

    /**
     * Gets door status value.
     *
     * @return The door status value.
     */
    public boolean getDoorStatus() {
        return doorStatus;
    }

    /**
     * Sets Door status value.
     *
     * @param value Door status value.
     */
    public void setDoorStatus(boolean value) {
        doorStatus = value;
    }


    /**
     * Gets Door status text.
     *
     * @return "OPEN" or "CLOSED".
     */
    public String getDoorStatusText() {
        return doorStatus? "OPEN":"CLOSED";
    }

    /**
     * Gets Id value.
     *
     * @return The Id value.
     */
    public int getId() {
        return Id;
    }

    /**
     * Sets Id value.
     *
     * @param id Id value.
     */
    public void setId(int id) {
        this.Id = id;
    }


    /**
     * Gets image sequence number.
     *
     * @return The image sequence number.
     */
    public Long getImageSequence() {
        // Boxes the primitive field, so the result is never null; an unset value reads 0.
        return imageSequence;
    }

    /**
     * Sets image sequence number.
     *
     * @param value Sequential image number.
     */
    public void setImageSequence(Long  value) {
        // A null argument throws NullPointerException when it is unboxed into the primitive field.
        imageSequence = value;
    }


    /**
     * Gets image address.
     *
     * @return The image address.
     */
    public Long getImageAddress() {
        // Boxes the primitive field, so the result is never null; an unset value reads 0.
        return imageAddress;
    }

    /**
     * Sets image address.
     * Identifies the image address.
     *
     * @param address Image address.
     */
    public void setImageAddress(Long address) {
        // A null argument throws NullPointerException when it is unboxed into the primitive field.
        imageAddress = address;
    }


    /**
     * Set Vision Error Codes
     *
     * @param errorCodes The error codes in string format.
     */
    public void setVisionErrorCodes(String errorCodes) {
        visionErrorCodes = errorCodes;
    }


    /**
     * Get Vision Error Codes
     *
     * @return The error codes in string format.
     */
    public String getVisionErrorCodes() {
        return visionErrorCodes;
    }


    /**
     * Gets voltage.
     *
     * @return The voltage.
     */
    public float getVoltage() {
        return voltage;
    }


    /**
     * Sets Voltage
     *
     * @param value Voltage
     */
    public void setVoltage(float value) {
        voltage = value;
    }


    /**
     * Gets current.
     *
     * @return The instant current .
     */
    public float getInstantCurrent() {
        return instantCurrent;
    }


    /**
     * Sets Current
     *
     * @param value Current
     */
    public void setInstantCurrent(float value) {
        instantCurrent = value;
    }


    /**
     * Gets Frequency.
     *
     * @return The Frequency .
     */
    public float getFrequency() {
        return frequency;
    }


    /**
     * Sets Frequency
     *
     * @param value Frequency
     */
    public void setFrequency(float value) {
        frequency = value;
    }


    /**
     * Gets Power Factor.
     *
     * @return The Power Factor .
     */
    public float getPowerFactor() {
        return powerFactor;
    }


    /**
     * Sets Power Factor
     *
     * @param value Power Factor
     */
    public void setPowerFactor(float value) {
        powerFactor = value;
    }


    /**
     * Get Active Energy.
     *
     * @return The Active Energy .
     */
    public long getActiveEnergy() {
        return activeEnergy;
    }


    /**
     * Sets Active Energy
     *
     * @param value Active Energy
     */
    public void setActiveEnergy(long value) {
        activeEnergy = value;
    }


    /**
     * Get Active Power.
     *
     * @return The Active Power .
     */
    public float getActivePower() {
        return activePower;
    }


    /**
     * Sets Active Power
     *
     * @param value Active Power
     */
    public void setActivePower(float value) {
        activePower = value;
    }


    /**
     * Get Reactive Power.
     *
     * @return The Reactive Power .
     */
    public float getReactivePower() {
        return reactivePower;
    }


    /**
     * Sets Reactive Power.
     *
     * @param value Reactive Power
     */
    public void setReactivePower(float value) {
        reactivePower = value;
    }


    /**
     * Get Reactive Energy.
     *
     * @return The Reactive Energy.
     */
    public long getReactivEnergy() {
        return reactivEnergy;
    }


    /**
     * Sets Reactive Energy.
     *
     * @param value Reactive Energy
     */
    public void setReactivEnergy(long value) {
        reactivEnergy = value;
    }


    /**
     * Get Apparent Power.
     *
     * @return The Apparent Power  .
     */
    public float getApparentPower() {
        return apparentPower;
    }


    /**
     * Sets Apparent Power
     *
     * @param value Apparent Power
     */
    public void setApparentPower(float value) {
        apparentPower = value;
    }


    /**
     * Get Apparent Energy.
     *
     * @return The Apparent Energy  .
     */
    public long getApparentEnergy() { return apparentEnergy; }



    /**
     * Sets Apparent Energy
     *
     * @param value Apparent Energy
     */
    public void setApparentEnergy(long value) {
        apparentEnergy= value;
    }


    /**
     * Set Mac Address
     *
     * @param value Mac Address
     */
    public void setMacAddress(String value) {
        macAddress= value;
    }


    /**
     * Get Mac Address
     *
     * @return MacAddress
     */
    public String getMacAddress() {
        return macAddress;
    }


    /**
     * Set SmartDeviceType Text
     *
     * @param value SmartDeviceType Text
     */
    public void setSmartDeviceTypeText(String value) {
        smartDeviceTypeText= value;
    }


    /**
     * Get SmartDeviceType Text
     *
     * @return smartDeviceTypeText
     */
    public String getSmartDeviceTypeText() {
        return smartDeviceTypeText;
    }

    /**
     * Set HW version
     *
     * @param value HWVersion
     */
    public void setHwVersion(int value) {
        hwVersion= value;
    }


    /**
     * Get HW Version
     *
     * @return hwVersion
     */
    public int getHwVersion() {
        return hwVersion;
    }


    /**
     * Set HW Revision
     *
     * @param value HW Revision
     */
    public void setHwRevision(int value) {
        hwRevision= value;
    }


    /**
     * Get HW Revision
     *
     * @return hw revision
     */
    public int getHwRevision() {
        return hwRevision;
    }


    /**
     * Set Nordic Major
     *
     * @param value Nordic Major
     */
    public void setNordicMajor(int value) {
        nordicMajor= value;
    }


    /**
     * Get Nordic Major
     *
     * @return Nordic Major
     */
    public int getNordicMajor() {
        return nordicMajor;
    }


    /**
     * Set Nordic Minor
     *
     * @param value Nordic Minor
     */
    public void setNordicMinor(int value) {
        nordicMinor= value;
    }


    /**
     * Get Nordic Minor
     *
     * @return Nordic Minor
     */
    public int getNordicMinor() {
        return nordicMinor;
    }


    /**
     * Set STM Major
     *
     * @param value STM Major
     */
    public void setStmMajor(int value) {
        stmMajor= value;
    }


    /**
     * Get STM Major
     *
     * @return STM Major
     */
    public int getStmMajor() {
        return stmMajor;
    }


    /**
     * Set STM Minor
     *
     * @param value STM Minor
     */
    public void setStmMinor(int value) {
        stmMinor= value;
    }


    /**
     * Get STM Minor
     *
     * @return STM Minor
     */
    public int getStmMinor() {
        return stmMinor;
    }


    /**
     * Set RSSI Value
     *
     * @param value RSSI Value
     */
    public void setRssiValue(int value) {
        rssiValue= value;
    }


    /**
     * Get RSSI Value
     *
     * @return RSSI Value
     */
    public int getRssiValue() {
        return rssiValue;
    }


    /**
     * Set Last Seen
     *
     * @param value Last Seen
     */
    public void setLastSeen(Date value) {
        lastSeen= value;
    }


    /**
     * Get Last Seen
     *
     * @return Last Seen
     */
    public Date getLastSeen() {
        return lastSeen;
    }


    /**
     * Set First Seen
     *
     * @param value First Seen
     */
    public void setFirstSeen(Date value) {
        firstSeen= value;
    }


    /**
     * Get First Seen
     *
     * @return First Seen
     */
    public Date getFirstSeen() {
        return firstSeen;
    }



    // Parcelling part

    public BLETagModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Default constructor.
     */
    public BLETagModel ()
    {
    }





    /**
     * 0 means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is written: doorStatus, temperature, humidity, ambient light, eventTime and Id
     * first, then the others. This order must stay in step with readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Written as the text "true" or "false"; readFromParcel turns it back with
        // Boolean.parseBoolean.
        dest.writeString(Boolean.toString(doorStatus));
        dest.writeFloat(temperatureValue);
        dest.writeFloat(humidityValue);
        dest.writeFloat(ambientlightValue);
        // A flag records whether eventTime is set; the time is written only when it is not null.
        dest.writeInt(eventTime != null ? 1 : 0);
        if (eventTime != null) {
            dest.writeLong(eventTime.getTime());
        }

        dest.writeInt(Id);
        dest.writeLong(deviceId);
        dest.writeLong(imageSize);
        dest.writeLong(imageSequence);
        dest.writeLong(imageAddress);
        dest.writeLong(activeEnergy);
        dest.writeLong(reactivEnergy);
        dest.writeLong(apparentEnergy);
        dest.writeInt(recordType);
        dest.writeInt(eventId);
        dest.writeInt(soundLevel);
        dest.writeInt(batteryLevel);
        dest.writeInt(distanceLsb);
        dest.writeInt(distanceMsb);
        dest.writeInt(posX);
        dest.writeInt(posY);
        dest.writeInt(posZ);
        dest.writeInt(negX);
        dest.writeInt(negY);
        dest.writeInt(negZ);
        dest.writeInt(hwVersion);
        dest.writeInt(hwRevision);
        dest.writeInt(nordicMajor);
        dest.writeInt(nordicMinor);
        dest.writeInt(stmMajor);
        dest.writeInt(stmMinor);
        dest.writeInt(rssiValue);
        dest.writeFloat(angle);
        dest.writeFloat(angle2);
        dest.writeFloat(magnetX);
        dest.writeFloat(magnetY);
        dest.writeFloat(magnetZ);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeFloat(voltage);
        dest.writeFloat(instantCurrent);
        dest.writeFloat(frequency);
        dest.writeFloat(powerFactor);
        dest.writeFloat(activePower);
        dest.writeFloat(reactivePower);
        dest.writeFloat(apparentPower);
        dest.writeString(smartDeviceTypeText);
        dest.writeString(visionErrorCodes);
        dest.writeString(macAddress);
        dest.writeSerializable(smartDeviceType);
        dest.writeSerializable(lastSeen);
        dest.writeSerializable(firstSeen);
        dest.writeSerializable(startTime);
        dest.writeMap(eventKeyValue);
    }

    /**
     * This is used to regenerate the object.
     * All Parcelables must have a CREATOR that implements these 2 methods
     */
    public static final Parcelable.Creator<BLETagModel> CREATOR = new Parcelable.Creator<BLETagModel>() {
        @Override
        public BLETagModel createFromParcel(Parcel in) {
            return new BLETagModel(in);
        }

        @Override
        public BLETagModel[] newArray(int size) {
            return new BLETagModel[size];
        }
    };



    /**
     * Must read the same types in the same order as writeToParcel writes them. A mismatch shifts
     * every later value.
     */
    private void readFromParcel (Parcel in)
    {
        // Boolean.parseBoolean gives false for anything other than "true" in any letter case,
        // including null.
        doorStatus= Boolean.parseBoolean(in.readString());
        temperatureValue= in.readFloat();
        humidityValue= in.readFloat();
        ambientlightValue= in.readFloat();
        if (in.readInt() != 0) {
            eventTime= new Date(in.readLong());
        }
        Id= in.readInt();
        deviceId= in.readLong();
        imageSize= in.readLong();
        imageSequence= in.readLong();
        imageAddress= in.readLong();
        activeEnergy= in.readLong();
        reactivEnergy= in.readLong();
        apparentEnergy= in.readLong();
        recordType= in.readInt();
        eventId= in.readInt();
        soundLevel= in.readInt();
        batteryLevel= in.readInt();
        distanceLsb= in.readInt();
        distanceMsb= in.readInt();
        posX= in.readInt();
        posY= in.readInt();
        posZ= in.readInt();
        negX= in.readInt();
        negY= in.readInt();
        negZ= in.readInt();
        hwVersion= in.readInt();
        hwRevision= in.readInt();
        nordicMajor= in.readInt();
        nordicMinor= in.readInt();
        stmMajor= in.readInt();
        stmMinor= in.readInt();
        rssiValue= in.readInt();
        angle= in.readFloat();
        angle2= in.readFloat();
        magnetX= in.readFloat();
        magnetY= in.readFloat();
        magnetZ= in.readFloat();
        latitude= in.readFloat();
        longitude= in.readFloat();
        voltage= in.readFloat();
        instantCurrent= in.readFloat();
        frequency= in.readFloat();
        powerFactor= in.readFloat();
        activePower= in.readFloat();
        reactivePower= in.readFloat();
        apparentPower= in.readFloat();
        smartDeviceTypeText= in.readString();
        visionErrorCodes= in.readString();
        macAddress= in.readString();
        smartDeviceType= (SmartDeviceType) in.readSerializable();
        lastSeen= (Date) in.readSerializable();
        firstSeen= (Date) in.readSerializable();
        startTime= (Date) in.readSerializable();
        eventKeyValue= in.readHashMap(String.class.getClassLoader());
    }



    //Comparator
    public static class Comparer implements Comparator<BLETagModel> {

        @Override
        public int compare(BLETagModel o1, BLETagModel o2) {
            // Orders by ascending Id; equal Ids compare as 0.
            return o1.getId() - o2.getId();
        }
    }

}
