/*
 * Keeps one SQLite database file: a lazily built singleton helper, one shared writable handle, the
 * table and column names, the full schema and the upgrade path from older versions. Callers get
 * the handle from getWritableDatabaseInstance or getReadableDatabaseInstance. The first call with
 * a non-null context opens the file, which makes the platform run onCreate on an empty file, or
 * onUpgrade when the stored version is below DATABASE_VERSION. onUpgrade applies version-guarded
 * steps, then alterTable calls that add only absent columns, then reruns onCreate so missing
 * tables appear. onDestroy drops both static references, and persistDate and loadDate map Date
 * values to millisecond integers.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;

/**
 * The class is final and its constructor is private, so getInstance is the one way to obtain an
 * instance. As a SQLiteOpenHelper it does nothing to the file until a database is requested. At
 * that point the platform compares the file's stored version with DATABASE_VERSION and calls
 * onCreate or onUpgrade before returning the handle.
 */
public final class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * Uses the fully qualified class name as the tag for every log call in this class, so these
     * entries can be filtered together.
     */
    private static final String TAG = SQLiteHelper.class.getName();

    /**
     * The shared helper. Only getInstance and onDestroy write it, and both are static synchronized
     * methods, so they share one lock. Being volatile, a read outside that lock still sees the
     * latest assignment.
     */
    private static volatile SQLiteHelper sqLiteHelper = null;
    /**
     * The one database handle handed to all callers, filled by the first successful getter call.
     * It is null before that, after onDestroy, and whenever opening threw. Because the field is
     * public, code can read it directly, but a direct read does not open the database the way the
     * getters do.
     */
    public static volatile SQLiteDatabase dbWritableDatabase = null;

    /**
     * File name of the database, relative to the app's default database directory. Changing it
     * makes the next open start from a new, empty file that goes through onCreate, and leaves the
     * old file behind untouched.
     */
    public static final String DATABASE_NAME = "smartcooler.db";
    /**
     * Schema version written into the file after a successful create or upgrade. Raising it makes
     * the next open call onUpgrade with the stored value as oldVersion. Setting it below a stored
     * value makes the platform call onDowngrade, which this class does not override; the
     * platform's default throws, so the open fails.
     */
    public static final int DATABASE_VERSION = 61;

    /**
     * Column names for the table of downloaded device data. onCreate declares Id as an
     * autoincrement key and RawData and Data as not null, and stores every download statistic as
     * text. The upgrade step for versions below 14 moved base64 text from RawData into the Data
     * blob. These constants are not used by onCreate, which spells the names out in its SQL, so
     * renaming a constant does not rename a column.
     */
    public static final String DEVICE_DATA_TABLE_NAME = "DeviceData";
    public static final String DEVICE_DATA_COLUMN_ID = "Id";
    public static final String DEVICE_DATA_COLUMN_ASSET_ID = "AssetId";
    public static final String DEVICE_DATA_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String DEVICE_DATA_COLUMN_RAWDATA = "RawData";
    public static final String DEVICE_DATA_COLUMN_DATA = "Data";
    public static final String DEVICE_DATA_COLUMN_DOWNLOAD_START_TIME = "downloadStartTime";
    public static final String DEVICE_DATA_COLUMN_DOWNLOAD_FINISH_TIME = "downloadFinishTime";
    public static final String DEVICE_DATA_COLUMN_DOWNLOAD_FAILURE_REASON = "downloadFailureReason";
    public static final String DEVICE_DATA_COLUMN_DOWNLOAD_DATA_LENGTH = "downloadDataLength";
    public static final String DEVICE_DATA_COLUMN_DOWNLOAD_RECORD_COUNT = "downloadRecordCount";

    /**
     * Column names for a log of one download and one upload per row. onCreate declares MacAddress
     * not null and dataType as an integer. Every start time, finish time, failure reason, length
     * and record count is stored as text, so callers format and parse those values themselves.
     */
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_TABLE_NAME = "DataUploadDownloadLog";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_ID = "Id";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DATA_TYPE = "dataType";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_START_TIME = "downloadStartTime";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_FINISH_TIME = "downloadFinishTime";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_FAILURE_REASON = "downloadFailureReason";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_DATA_LENGTH = "downloadDataLength";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_DOWNLOAD_RECORD_COUNT = "downloadRecordCount";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_START_TIME = "uploadStartTime";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_FINISH_TIME = "uploadFinishTime";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_FAILURE_REASON = "uploadFailureReason";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_DATA_LENGTH = "uploadDataLength";
    public static final String DATA_UPLOAD_DOWNLOAD_LOG_COLUMN_UPLOAD_RECORD_COUNT = "uploadRecordCount";

    /**
     * Column names for stored device images. The image column has the same name as its table.
     * onCreate declares both MacAddress and the Image blob not null, so an insert that lacks
     * either one fails its constraint. The download statistic columns match those of the device
     * data table and are added by alterTable for files created before them.
     */
    public static final String DEVICE_IMAGE_TABLE_NAME = "Image";
    public static final String DEVICE_IMAGE_COLUMN_ID = "Id";
    public static final String DEVICE_IMAGE_COLUMN_ASSET_ID = "AssetId";
    public static final String DEVICE_IMAGE_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String DEVICE_IMAGE_COLUMN_IMAGE = "Image";
    public static final String DEVICE_IMAGE_COLUMN_DOWNLOAD_START_TIME = "downloadStartTime";
    public static final String DEVICE_IMAGE_COLUMN_DOWNLOAD_FINISH_TIME = "downloadFinishTime";
    public static final String DEVICE_IMAGE_COLUMN_DOWNLOAD_FAILURE_REASON = "downloadFailureReason";
    public static final String DEVICE_IMAGE_COLUMN_DOWNLOAD_DATA_LENGTH = "downloadDataLength";
    public static final String DEVICE_IMAGE_COLUMN_DOWNLOAD_RECORD_COUNT = "downloadRecordCount";

    /**
     * Column names for the Asset table. onCreate makes Id an autoincrement key and declares
     * MacAddress and Password as not null text. An insert needs both values, while AssetId and
     * LastSeen may stay NULL.
     */
    public static final String ASSET_TABLE_NAME = "Asset";
    public static final String ASSET_COLUMN_ID = "Id";
    public static final String ASSET_COLUMN_ASSET_ID = "AssetId";
    public static final String ASSET_COLUMN_LAST_SEEN = "LastSeen";
    public static final String ASSET_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String ASSET_COLUMN_PASSWORD = "Password";


    /**
     * Column names for executed device commands. onCreate stores IsSuccess with numeric affinity,
     * CommandBytes as a blob, and ExecutedOn and ExecutedAt as separate columns. Upgrades for
     * versions below 11, 15, 18 and 22 added ExecutedOn, ExecutedAt, CommandBytes and
     * ModifiedByUserId to older files.
     */
    public static final String DEVICE_COMMAND_TABLE_NAME = "DeviceCommand";
    public static final String DEVICE_COMMAND_COLUMN_ID = "Id";
    public static final String DEVICE_COMMAND_COLUMN_DEVICE_ID = "SmartDeviceId";
    public static final String DEVICE_COMMAND_COLUMN_DEVICE_COMMAND_ID = "SmartDeviceCommandId";
    public static final String DEVICE_COMMAND_COLUMN_DEVICE_TYPE_COMMAND_ID = "SmartDeviceTypeCommandId";
    public static final String DEVICE_COMMAND_COLUMN_VALUE = "Value";
    public static final String DEVICE_COMMAND_COLUMN_ISSUCCESS = "IsSuccess";
    public static final String DEVICE_COMMAND_COLUMN_RESULT = "Result";
    public static final String DEVICE_COMMAND_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String DEVICE_COMMAND_COLUMN_EXECUTEDON = "ExecutedOn";
    public static final String DEVICE_COMMAND_COLUMN_EXECUTEDAT = "ExecutedAt";
    public static final String DEVICE_COMMAND_COLUMN_COMMAND_BYTES = "CommandBytes";
    public static final String DEVICE_COMMAND_COLUMN_MODIFIED_BY_USER_ID = "ModifiedByUserId";

    /**
     * onCreate drops the table with this name and creates no table under it. Because onCreate also
     * runs at the end of every upgrade, any rows in this table are gone after an upgrade.
     */
    public static final String DEVICE_COMMAND_RESPONSE_TABLE_NAME = "DeviceCommandResponse";

    /**
     * AssetSerialNo is this table's text primary key, so it holds one row per asset serial number.
     * A plain insert of a serial that is already stored fails unless the caller picks a conflict
     * algorithm. Upgrading from below version 12 drops the table, and onCreate then recreates it
     * empty.
     */
    public static final String DEVICE_ASSET_TABLE_NAME = "DeviceAssetData";
    public static final String DEVICE_ASSET_COLUMN_ASSET_SERIAL_NO = "AssetSerialNo";
    public static final String DEVICE_ASSET_COLUMN_SMART_SERIAL_NO = "SmartDeviceSerialNo";

    /**
     * Column names for factory setup readings. The table name is spelled as it stands and is used
     * in the same form by onCreate. Room and retrieved temperature, humidity and light are all
     * declared real, and SerialNumber is declared integer.
     */
    public static final String DEVICE_FACTORY_SETUP_TABLE_NAME = "FactoySetup";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_ID = "Id";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_SERIAL_NUMBER = "SerialNumber";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_ROOM_TEMPERATURE = "RoomTemperature";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_ROOM_HUMIDITY = "RoomHumidity";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_ROOM_LIGHT = "RoomLight";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_RETRIEVED_TEMPERATURE = "RetrievedTemperature";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_RETRIEVED_HUMIDITY = "RetrievedHumidity";
    public static final String DEVICE_FACTORY_SETUP_COLUMN_RETRIEVED_LIGHT = "RetrievedLight";

    /**
     * Column names for the AssetDevice table. Coordinates are real here and the two MAC address id
     * columns have numeric affinity. Upgrading from below version 17 drops and recreates this
     * table with its own column list, and onCreate's create-if-not-exists statement then leaves
     * that table as it is.
     */
    public static final String ASSETS_TABLE_NAME = "AssetDevice";
    public static final String ASSETS_COLUMN_ID = "Id";
    public static final String ASSETS_COLUMN_ASSET_ID = "AssetId";
    public static final String ASSETS_COLUMN_ASSET_TYPE = "AssetType";
    public static final String ASSETS_COLUMN_SERIAL_NUMBER = "SerialNumber";
    public static final String ASSETS_COLUMN_TAG_NUMBER = "TagNumber";
    public static final String ASSETS_COLUMN_LATITUDE = "Latitude";
    public static final String ASSETS_COLUMN_LONGITUDE = "Longitude";
    public static final String ASSETS_COLUMN_STREET = "Street";
    public static final String ASSETS_COLUMN_STREET2 = "Street2";
    public static final String ASSETS_COLUMN_STREET3 = "Street3";
    public static final String ASSETS_COLUMN_LOCATION = "Location";
    public static final String ASSETS_COLUMN_CITY = "City";
    public static final String ASSETS_COLUMN_STATE = "State";
    public static final String ASSETS_COLUMN_COUNTRY = "Country";
    public static final String ASSETS_COLUMN_SMART_DEVICE_TYPE = "SmartDeviceType";
    public static final String ASSETS_COLUMN_SMART_DEVICE_SERIAL = "SmartDeviceSerialNumber";
    public static final String ASSETS_COLUMN_SMART_DEVICE_MAC_ID = "SmartDeviceMacAddressId";
    public static final String ASSETS_COLUMN_GATEWAY_TYPE = "GatewayType";
    public static final String ASSETS_COLUMN_GATEWAY_SERIAL = "GatewaySerialNumber";
    public static final String ASSETS_COLUMN_GATEWAY_MAC_ID = "GatewayMacAddressId";

    /**
     * Column names for advertisement pings of smart devices. Data is a not null blob,
     * FirmwareVersion is real, and Accuracy is declared double, which SQLite stores with real
     * affinity. Most other columns were added by upgrade steps for versions below 18, 20 and 32,
     * and Accuracy is added by alterTable.
     */
    public static final String SMART_DEVICE_PING_TABLE_NAME = "SmartDevicePing";
    public static final String SMART_DEVICE_PING_COLUMN_ID = "Id";
    public static final String SMART_DEVICE_PING_COLUMN_DATA = "Data";
    public static final String SMART_DEVICE_PING_COLUMN_FIRMWARE_VERSION = "FirmwareVersion";
    public static final String SMART_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String SMART_DEVICE_PING_COLUMN_RSSI = "Rssi";
    public static final String SMART_DEVICE_PING_COLUMN_ADVERTISEMENT_INFO = "AdvertisementInfo";
    public static final String SMART_DEVICE_PING_COLUMN_FIRST_SEEN = "FirstSeen";
    public static final String SMART_DEVICE_PING_COLUMN_LAST_SEEN = "LastSeen";
    public static final String SMART_DEVICE_PING_COLUMN_LATITUDE = "Latitude";
    public static final String SMART_DEVICE_PING_COLUMN_LONGITUDE = "Longitude";
    public static final String SMART_DEVICE_PING_COLUMN_BATTERY_LEVEL = "BatteryLevel";
    public static final String SMART_DEVICE_PING_COLUMN_ACCURACY = "Accuracy";

    /**
     * Four ping tables, this one and the three after it, share the same column names and constant
     * values; only the table name differs. Each row keeps a DataFilePath text value instead of a
     * data blob, so the payload lives in a file whose path the caller must resolve.
     */
    public static final String WELLINGTON_DEVICE_PING_TABLE_NAME = "WellingtonDevicePing";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_ID = "Id";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_RSSI = "Rssi";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_FIRST_SEEN = "FirstSeen";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_LAST_SEEN = "LastSeen";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_LATITUDE = "Latitude";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_LONGITUDE = "Longitude";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_ACCURACY = "Accuracy";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_DATA_FILE_PATH = "DataFilePath";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String WELLINGTON_DEVICE_PING_COLUMN_DEVICE_SERIAL_NUMBER = "DeviceSerialNumber";

    public static final String THINC_DEVICE_PING_TABLE_NAME = "ThincDevicePing";
    public static final String THINC_DEVICE_PING_COLUMN_ID = "Id";
    public static final String THINC_DEVICE_PING_COLUMN_RSSI = "Rssi";
    public static final String THINC_DEVICE_PING_COLUMN_FIRST_SEEN = "FirstSeen";
    public static final String THINC_DEVICE_PING_COLUMN_LAST_SEEN = "LastSeen";
    public static final String THINC_DEVICE_PING_COLUMN_LATITUDE = "Latitude";
    public static final String THINC_DEVICE_PING_COLUMN_LONGITUDE = "Longitude";
    public static final String THINC_DEVICE_PING_COLUMN_ACCURACY = "Accuracy";
    public static final String THINC_DEVICE_PING_COLUMN_DATA_FILE_PATH = "DataFilePath";
    public static final String THINC_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String THINC_DEVICE_PING_COLUMN_DEVICE_SERIAL_NUMBER = "DeviceSerialNumber";

    public static final String BRIVOTEC_DEVICE_PING_TABLE_NAME = "BrivotecDevicePing";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_ID = "Id";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_RSSI = "Rssi";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_FIRST_SEEN = "FirstSeen";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_LAST_SEEN = "LastSeen";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_LATITUDE = "Latitude";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_LONGITUDE = "Longitude";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_ACCURACY = "Accuracy";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_DATA_FILE_PATH = "DataFilePath";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String BRIVOTEC_DEVICE_PING_COLUMN_DEVICE_SERIAL_NUMBER = "DeviceSerialNumber";

    public static final String NEXO_DEVICE_PING_TABLE_NAME = "NexoDevicePing";
    public static final String NEXO_DEVICE_PING_COLUMN_ID = "Id";
    public static final String NEXO_DEVICE_PING_COLUMN_RSSI = "Rssi";
    public static final String NEXO_DEVICE_PING_COLUMN_FIRST_SEEN = "FirstSeen";
    public static final String NEXO_DEVICE_PING_COLUMN_LAST_SEEN = "LastSeen";
    public static final String NEXO_DEVICE_PING_COLUMN_LATITUDE = "Latitude";
    public static final String NEXO_DEVICE_PING_COLUMN_LONGITUDE = "Longitude";
    public static final String NEXO_DEVICE_PING_COLUMN_ACCURACY = "Accuracy";
    public static final String NEXO_DEVICE_PING_COLUMN_DATA_FILE_PATH = "DataFilePath";
    public static final String NEXO_DEVICE_PING_COLUMN_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String NEXO_DEVICE_PING_COLUMN_DEVICE_SERIAL_NUMBER = "DeviceSerialNumber";

    /**
     * The GPS location table has one payload column beside its autoincrement Id, and onCreate
     * declares that Data blob not null. The constant's name is used as it stands.
     */
    public static final String USER_GPS_LOCATION_TABLE_NAME = "UserGpsLocation";
    public static final String USER_GPS_LOCATION_COLUMN_ID = "Id";
    public static final String USER_GPS_LOCATION_CLOUMN_DATA = "Data";

    /**
     * Column names for device type records. onCreate gives this table no primary key, so the
     * database itself allows duplicate SmartDeviceTypeId values. MacAddressFrom and MacAddressTo
     * are stored as text, and firmware versions are stored as real. The BIN, ZIP, HEX and boot
     * code file name columns are added by alterTable to older files.
     */
    public static final String SMART_DEVICE_TYPE_TABLE_NAME = "SmartDeviceType";
    public static final String SMART_DEVICE_TYPE_COLUMN_SMART_DEVICE_TYPE_ID = "SmartDeviceTypeId";
    public static final String SMART_DEVICE_TYPE_COLUMN_NAME = "Name";
    public static final String SMART_DEVICE_TYPE_COLUMN_HAS_CABINAT_HEALTH = "HasCabinetHealth";
    public static final String SMART_DEVICE_TYPE_COLUMN_HAS_POWER_SENSOR = "HasPowerSensor";
    public static final String SMART_DEVICE_TYPE_COLUMN_HAS_GPS = "HasGPS";
    public static final String SMART_DEVICE_TYPE_COLUMN_HAS_VISION = "HasVision";
    public static final String SMART_DEVICE_TYPE_COLUMN_REFERENCE = "Reference";
    public static final String SMART_DEVICE_TYPE_COLUMN_SERIAL_NUMBER_PREFIX = "SerialNumberPrefix";
    public static final String SMART_DEVICE_TYPE_COLUMN_HW_MAJOR = "HwMajor";
    public static final String SMART_DEVICE_TYPE_COLUMN_HW_MINOR = "HwMinor";
    public static final String SMART_DEVICE_TYPE_COLUMN_LATEST_FIRMWARE = "LatestFirmware";
    public static final String SMART_DEVICE_TYPE_COLUMN_CREATED_ON = "CreatedOn";
    public static final String SMART_DEVICE_TYPE_COLUMN_MODIFIED_ON = "ModifiedOn";
    public static final String SMART_DEVICE_TYPE_COLUMN_FILE_NAME = "FileName";
    public static final String SMART_DEVICE_TYPE_COLUMN_STM_FILE_NAME = "STMFileName";
    public static final String SMART_DEVICE_TYPE_COLUMN_LATEST_STM_FIRMWARE = "LatestSTMFirmware";
    public static final String SMART_DEVICE_TYPE_COLUMN_MAC_ADDRESS_FROM = "MacAddressFrom";
    public static final String SMART_DEVICE_TYPE_COLUMN_MAC_ADDRESS_TO = "MacAddressTo";
    public static final String SMART_DEVICE_TYPE_BIN_FILENAME = "BINFileName";
    public static final String SMART_DEVICE_TYPE_ZIP_FILENAME = "ZIPFileName";
    public static final String SMART_DEVICE_TYPE_HEX_FILENAME = "HEXFileName";
    public static final String SMART_DEVICE_TYPE_BOOT_CODE_FILENAME = "BootCodeFileName";

    /**
     * Column names for per-client device type configuration. The table has no primary key, and the
     * Configuration column holds its value as a single text column.
     */
    public static final String SMART_DEVICE_TYPE_CONFIG_TABLE_NAME = "SmartDeviceTypeConfig";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_SMART_DEVICE_TYPE_ID = "SmartDeviceTypeId";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_SMART_DEVICE_TYPE = "SmartDeviceType";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_CLIENT_ID = "ClientId";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_CLIENT = "Client";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_REFERENCE = "Reference";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_SERIAL_NUMBER_PREFIX = "SerialNumberPrefix";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_HW_MAJOR = "HwMajor";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_HW_MINOR = "HwMinor";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_LATEST_FIRMWARE = "LatestFirmware";
    public static final String SMART_DEVICE_TYPE_CONFIG_COLUMN_CONFIGURATION = "Configuration";

    /**
     * Column names for the allow list of devices. The order of columns in onCreate differs from
     * the order of these constants, because StaticMac sits near the end there, so callers should
     * read cursor columns by name rather than by position. The table has no primary key. CoolerId,
     * StaticMac, DoubleDoorStatus, LastDownloadTime and related columns are added by alterTable to
     * older files.
     */
    public static final String WHITELIST_DEVICES_TABLE_NAME = "WhiteListDevice";
    public static final String WHITELIST_DEVICES_COLUMN_SMART_DEVICE_ID = "SmartDeviceId";
    public static final String WHITELIST_DEVICES_COLUMN_SMART_DEVICE_TYPE_ID  = "SmartDeviceTypeId";
    public static final String WHITELIST_DEVICES_COLUMN_SERIAL_NUMBER = "SerialNumber";
    public static final String WHITELIST_DEVICES_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String WHITELIST_DEVICES_COLUMN_STATIC_MAC = "StaticMac";
    public static final String WHITELIST_DEVICES_COLUMN_IBEACON_UUID  = "IBeaconUuid";
    public static final String WHITELIST_DEVICES_COLUMN_IBEACON_MAJOR  = "IBeaconMajor";
    public static final String WHITELIST_DEVICES_COLUMN_IBEACON_MINOR  = "IBeaconMinor";
    public static final String WHITELIST_DEVICES_COLUMN_EDDYSTONE_UID = "EddystoneUid";
    public static final String WHITELIST_DEVICES_COLUMN_EDDYSTONE_NAMESPACE  = "EddystoneNameSpace";
    public static final String WHITELIST_DEVICES_COLUMN_EDDYSTONE_URL   = "EddystoneURL";
    public static final String WHITELIST_DEVICES_COLUMN_PRIMARY_SAS_TOKEN = "PrimarySASToken";
    public static final String WHITELIST_DEVICES_COLUMN_SECONDRY_SAS_TOKEN = "SecondarySASToken";
    public static final String WHITELIST_DEVICES_COLUMN_PASSWORD_FLAG = "PasswordFlag";
    public static final String WHITELIST_DEVICES_COLUMN_DEFAULT_PASSWORD  = "DefaultPassword";
    public static final String WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP1  = "PasswordGroup1";
    public static final String WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP2  = "PasswordGroup2";
    public static final String WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP3  = "PasswordGroup3";
    public static final String WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP4  = "PasswordGroup4";
    public static final String WHITELIST_DEVICES_COLUMN_PASSWORD_GROUP5  = "PasswordGroup5";
    public static final String WHITELIST_DEVICES_COLUMN_COOLERID  = "CoolerId";
    public static final String WHITELIST_DEVICES_COLUMN_LASTRECORDEVENTTIME = "LastRecordEventTime";
    public static final String WHITELIST_DEVICES_COLUMN_SHIPPINGID = "ShippingId";
    public static final String WHITELIST_DEVICES_COLUMN_ACCESSTOKEN = "AccessToken";
    public static final String WHITELIST_DEVICES_COLUMN_DOUBLE_DOOR_STATUS  = "DoubleDoorStatus";
    public static final String WHITELIST_DEVICES_COLUMN_LAST_DOWNLOAD_TIME  = "LastDownloadTime";

    /**
     * Column names for store locations. Unlike the real coordinates of AssetDevice and the ping
     * tables, Latitude and Longitude are declared text here, so callers must parse them before
     * doing any arithmetic.
     */
    public static final String LOCATION_TABLE_NAME = "Location";
    public static final String LOCATION_COLUMN_STORE_ID = "StoreId";
    public static final String LOCATION_COLUMN_STORE_NAME = "StoreName";
    public static final String LOCATION_COLUMN_LATITUDE = "Latitude";
    public static final String LOCATION_COLUMN_LONGITUDE = "Longitude";
    public static final String LOCATION_COLUMN_ADDRESS = "Address";
    public static final String LOCATION_COLUMN_COUNTRY = "Country";
    public static final String LOCATION_COLUMN_EMAIL = "Email";
    public static final String LOCATION_COLUMN_PHONE = "Phone";
    public static final String LOCATION_COLUMN_MOBILE = "Mobile";
    public static final String LOCATION_COLUMN_OUTLET_CODE = "OutletCode";

    /**
     * Column names for cooler records. AssetId and StoreId are integers, and every identifier,
     * type, MAC address, serial, status and equipment number is stored as text.
     */
    public static final String COOLERS_TABLE_NAME = "Coolers";
    public static final String COOLERS_COLUMN_ASSET_ID = "AssetId";
    public static final String COOLERS_COLUMN_STORE_ID = "StoreId";
    public static final String COOLERS_COLUMN_COOLER_ID = "CoolerId";
    public static final String COOLERS_COLUMN_COOLER_TYPE = "CoolerType";
    public static final String COOLERS_COLUMN_CONTROLLER_ID = "ControllerId";
    public static final String COOLERS_COLUMN_CONTROLLER_TYPE = "ControllerType";
    public static final String COOLERS_COLUMN_TAG_ID = "TagId";
    public static final String COOLERS_COLUMN_TAG_TYPE = "TagType";
    public static final String COOLERS_COLUMN_TECHNICAL_ID = "TechnicalId";
    public static final String COOLERS_COLUMN_SMART_DEVICE_MAC_ADDRESS = "SmartDeviceMac";
    public static final String COOLERS_COLUMN_SMART_DEVICE_SERIAL = "SmartDeviceSerial";
    public static final String COOLERS_COLUMN_STATUS = "Status";
    public static final String COOLERS_COLUMN_EQUIPMENT_NUMBER = "equipmentNumber";


    /**
     * Column names for devices not yet assigned. The table shares most columns with the allow
     * list, but it adds UserId and lacks PasswordFlag, CoolerId, StaticMac, DoubleDoorStatus and
     * LastDownloadTime. The password and later columns reach older files through upgrade steps for
     * versions below 26, 31 and 33 and through alterTable.
     */
    public static final String UNASSIGNED_DEVICE_TABLE_NAME = "UnassignedDevice";
    public static final String UNASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID = "SmartDeviceId";
    public static final String UNASSIGNED_DEVICE_COLUMN_SMART_DEVICE_TYPE_ID  = "SmartDeviceTypeId";
    public static final String UNASSIGNED_DEVICE_COLUMN_SERIAL_NUMBER = "SerialNumber";
    public static final String UNASSIGNED_DEVICE_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String UNASSIGNED_DEVICE_COLUMN_IBEACON_UUID  = "IBeaconUuid";
    public static final String UNASSIGNED_DEVICE_COLUMN_IBEACON_MAJOR  = "IBeaconMajor";
    public static final String UNASSIGNED_DEVICE_COLUMN_IBEACON_MINOR  = "IBeaconMinor";
    public static final String UNASSIGNED_DEVICE_COLUMN_EDDYSTONE_UID = "EddystoneUid";
    public static final String UNASSIGNED_DEVICE_COLUMN_EDDYSTONE_NAMESPACE  = "EddystoneNameSpace";
    public static final String UNASSIGNED_DEVICE_COLUMN_EDDYSTONE_URL   = "EddystoneURL";
    public static final String UNASSIGNED_DEVICE_COLUMN_PRIMARY_SAS_TOKEN = "PrimarySASToken";
    public static final String UNASSIGNED_DEVICE_COLUMN_SECONDRY_SAS_TOKEN = "SecondarySASToken";
    public static final String UNASSIGNED_DEVICE_COLUMN_USER_ID  = "UserId";
    public static final String UNASSIGNED_DEVICE_COLUMN_DEFAULT_PASSWORD  = "DefaultPassword";
    public static final String UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP1  = "PasswordGroup1";
    public static final String UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP2  = "PasswordGroup2";
    public static final String UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP3  = "PasswordGroup3";
    public static final String UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP4  = "PasswordGroup4";
    public static final String UNASSIGNED_DEVICE_COLUMN_PASSWORD_GROUP5  = "PasswordGroup5";
    public static final String UNASSIGNED_DEVICE_COLUMN_LASTRECORDEVENTTIME = "LastRecordEventTime";
    public static final String UNASSIGNED_DEVICE_COLUMN_SHIPPINGID = "ShippingId";
    public static final String UNASSIGNED_DEVICE_COLUMN_ACCESSTOKEN = "AccessToken";

    /**
     * Column names for device assignments. In onCreate, Id is the last column and is an
     * autoincrement key. The beacon major and minor values are text here, while they are integers
     * in the allow list. SQLite matches column names without regard to case, so IBeaconUUID and
     * IBeaconUuid name the same column wherever either spelling is used.
     */
    public static final String ASSIGNED_DEVICE_TABLE_NAME = "AssignedDevice";
    public static final String ASSIGNED_DEVICE_COLUMN_ID  = "Id";
    public static final String ASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID = "SmartDeviceId";
    public static final String ASSIGNED_DEVICE_COLUMN_COOLER_ID  = "CoolerId";
    public static final String ASSIGNED_DEVICE_COLUMN_TECHNICAL_ID  = "TechnicalId";
    public static final String ASSIGNED_DEVICE_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String ASSIGNED_DEVICE_COLUMN_STORE_ID = "StoreId";
    public static final String ASSIGNED_DEVICE_COLUMN_ASSOCIATED_ON = "AssociatedOn";
    public static final String ASSIGNED_DEVICE_COLUMN_CLIENT_ID = "ClientId";
    public static final String ASSIGNED_DEVICE_COLUMN_IBEACON_MAJOR = "IBeaconMajor";
    public static final String ASSIGNED_DEVICE_COLUMN_IBEACON_MINOR = "IBeaconMinor";
    public static final String ASSIGNED_DEVICE_COLUMN_IBEACON_UUID  = "IBeaconUUID";
    public static final String ASSIGNED_DEVICE_COLUMN_EDDYSTONE_UID = "EddystoneUID";
    public static final String ASSIGNED_DEVICE_COLUMN_EDDYSTONE_NAME_SPACE  = "EddystoneNameSpace";
    public static final String ASSIGNED_DEVICE_COLUMN_POOL_ID  = "PoolId";

    /**
     * Column names for hub data. Data is a not null blob. Upgrading from below version 30 drops
     * and recreates this table, so all of its rows are lost in that step.
     */
    public static final String IMBERA_HUB_DATA_TABLE_NAME = "ImberaHubData";
    public static final String IMBERA_HUB_DATA_COLUMN_ID = "Id";
    public static final String IMBERA_HUB_DATA_COLUMN_DATA = "Data";
    public static final String IMBERA_HUB_DATA_COLUMN_MAC_ADDRESS = "MacAddress";



    /**
     * This device data table and the next two share the same column constants. Each row points to
     * a JSON file through JSONFilePath and keeps LastSeen and TimeStamp as text. Only the third of
     * these tables also has a LastRecordEventTime column.
     */
    public static final String WELLINGTON_DEVICE_DATA_TABLE_NAME = "WellingtonDeviceData";
    public static final String WELLINGTON_DEVICE_DATA_COLUMN_ID = "Id";
    public static final String WELLINGTON_DEVICE_DATA_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String WELLINGTON_DEVICE_DATA_JSON_FILE_PATH = "JSONFilePath";
    public static final String WELLINGTON_DEVICE_DATA_LAST_SEEN = "LastSeen";
    public static final String WELLINGTON_DEVICE_DATA_TIME_STAMP = "TimeStamp";

    public static final String THINC_DEVICE_DATA_TABLE_NAME = "ThincDeviceData";
    public static final String THINC_DEVICE_DATA_COLUMN_ID = "Id";
    public static final String THINC_DEVICE_DATA_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String THINC_DEVICE_DATA_JSON_FILE_PATH = "JSONFilePath";
    public static final String THINC_DEVICE_DATA_LAST_SEEN = "LastSeen";
    public static final String THINC_DEVICE_DATA_TIME_STAMP = "TimeStamp";

    public static final String BRIVOTEC_DEVICE_DATA_TABLE_NAME = "BrivotecDeviceData";
    public static final String BRIVOTEC_DEVICE_DATA_COLUMN_ID = "Id";
    public static final String BRIVOTEC_DEVICE_DATA_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String BRIVOTEC_DEVICE_DATA_JSON_FILE_PATH = "JSONFilePath";
    public static final String BRIVOTEC_DEVICE_DATA_LAST_SEEN = "LastSeen";
    public static final String BRIVOTEC_DEVICE_DATA_TIME_STAMP = "TimeStamp";
    public static final String BRIVOTEC_DEVICE_DATA_LASTRECORDEVENTTIME = "LastRecordEventTime";

    /**
     * This device data table has the same shape as the ones above, except that it is keyed by
     * DeviceName rather than by a device MAC address column.
     */
    public static final String NEXO_DEVICE_DATA_TABLE_NAME = "NexoDeviceData";
    public static final String NEXO_DEVICE_DATA_COLUMN_ID = "Id";
    public static final String NEXO_DEVICE_DATA_DEVICE_NAME = "DeviceName";
    public static final String NEXO_DEVICE_DATA_JSON_FILE_PATH = "JSONFilePath";
    public static final String NEXO_DEVICE_DATA_LAST_SEEN = "LastSeen";
    public static final String NEXO_DEVICE_DATA_TIME_STAMP = "TimeStamp";

    /**
     * Column names for a parameter table with no primary key. Min, max and value are stored as
     * text, so comparisons done in SQL compare them as strings; for example, the text '10' sorts
     * before '9'. ffaId is the only integer column.
     */
    public static final String FFA_PARAMETER_DATA_TABLE_NAME = "FFAParameterData";
    public static final String FFA_PARAMETER_COLUMN_NAME = "ffaName";
    public static final String FFA_PARAMETER_COLUMN_KEY = "ffaKey";
    public static final String FFA_PARAMETER_COLUMN_UNIT = "ffaUnit";
    public static final String FFA_PARAMETER_COLUMN_MIN = "ffaMin";
    public static final String FFA_PARAMETER_COLUMN_MAX = "ffaMax";
    public static final String FFA_PARAMETER_COLUMN_GROUP = "ffaGroup";
    public static final String FFA_PARAMETER_COLUMN_VALUE = "ffaValue";
    public static final String FFA_PARAMETER_COLUMN_FILTER = "ffaFilter";
    public static final String FFA_PARAMETER_COLUMN_ID = "ffaId";

    /**
     * Column names for device parameters. Id is a plain integer column without a primary key or
     * autoincrement, so callers supply its values. EmdMin and EmdMax are integers, while EmdValue
     * is text.
     */
    public static final String SMART_DEVICE_EMD_PARAMETER_TABLE_NAME = "SmartDeviceEMDParameters";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_ID = "Id";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_NAME = "EmdName";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_BYTE = "EmdByte";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_MIN = "EmdMin";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_MAX = "EmdMax";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_UNIT = "EmdUnit";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_DATA_TYPE = "EmdDataType";
    public static final String SMART_DEVICE_EMD_PARAMETER_COLUMN_VALUE = "EmdValue";

    /**
     * Column names for a download log. Id is a plain integer that callers supply. WHIsDataDownload
     * is an integer flag. Date-time and date are kept in two separate text columns, so a date-only
     * filter can match WHDate directly without parsing.
     */
    public static final String WARE_HOUSE_DOWNLOAD_LOG_TABLE_NAME = "WarehouseDownloadLog";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_ID_COLUMN = "Id";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_TECH_ID_COLUMN = "WHTechId";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_SMART_DEVICE_SN_COLUMN = "WHSmartDeviceSN";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_MAC_ADDRESS_COLUMN = "WHMacAddress";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_SMART_DEVICE_TYPE_COLUMN = "WHSmartDeviceType";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_COOLER_SN_COLUMN = "WHCoolerSN";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_IS_DATA_DOWNLOAD_COLUMN = "WHIsDataDownload";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_DATE_TIME_COLUMN = "WHDateTime";
    public static final String WARE_HOUSE_DOWNLOAD_LOG_DATE_COLUMN = "WHDate";

    /**
     * The success log and the failure log below use identical constant values and identical
     * onCreate definitions, with Id as a plain integer and both date columns as text. The order of
     * columns in onCreate differs from the order of these constants.
     */
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_TABLE_NAME = "SwireAssociationSuccessLog";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_ID_COLUMN = "Id";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_MESSAGE_COLUMN = "Message";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_COOLER_SN_COLUMN = "CoolerSN";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_MAC_ADDRESS_COLUMN = "MacAddress";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_SMART_DEVICE_SN_COLUMN = "SmartDeviceSN";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_DATE_TIME_COLUMN = "SwireDateTime";
    public static final String SWIRE_ASSOCIATION_SUCCESS_LOG_DATE_COLUMN = "SwireDate";

    public static final String SWIRE_ASSOCIATION_FAIL_LOG_TABLE_NAME = "SwireAssociationFailLog";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_ID_COLUMN = "Id";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_MESSAGE_COLUMN = "Message";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_COOLER_SN_COLUMN = "CoolerSN";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_MAC_ADDRESS_COLUMN = "MacAddress";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_SMART_DEVICE_SN_COLUMN = "SmartDeviceSN";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_DATE_TIME_COLUMN = "SwireDateTime";
    public static final String SWIRE_ASSOCIATION_FAIL_LOG_DATE_COLUMN = "SwireDate";

    /**
     * Column names for a log of removed associations. Beside the columns of the download log, it
     * stores a WHStatus integer and a WHResponse text column, and Id is again a plain integer
     * supplied by callers.
     */
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_LOG_TABLE_NAME = "WarehouseRemoveAssociationLog";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_ID_COLUMN = "Id";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_TECH_ID_COLUMN = "WHTechId";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_SMART_DEVICE_SN_COLUMN = "WHSmartDeviceSN";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_MAC_ADDRESS_COLUMN = "WHMacAddress";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_SMART_DEVICE_TYPE_COLUMN = "WHSmartDeviceType";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_COOLER_SN_COLUMN = "WHCoolerSN";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_STATUS_COLUMN = "WHStatus";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_DATE_TIME_COLUMN = "WHDateTime";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_RESPONSE_COLUMN = "WHResponse";
    public static final String WARE_HOUSE_REMOVE_ASSOCIATION_DATE_COLUMN = "WHDate";

    /**
     * Column names for firmware versions per device MAC address. Both versions are stored as text
     * here, while the ping and device type tables store firmware versions as real.
     */
    public static final String SMART_DEVICE_FIRMWARE_DETAILS_TABLE_NAME = "SmartDeviceFirmwareDetails";
    public static final String SMART_DEVICE_FIRMWARE_DETAILS_COLUMN_ID = "Id";
    public static final String SMART_DEVICE_FIRMWARE_DETAILS_COLUMN_DEVICE_MAC_ADDRESS = "DeviceMacAddress";
    public static final String SMART_DEVICE_FIRMWARE_DETAILS_COLUMN_FIRMWARE_VERSION = "FirmwareVersion";
    public static final String SMART_DEVICE_FIRMWARE_DETAILS_COLUMN_STM_FIRMWARE_VERSION = "STMFirmwareVersion";

    /**
     * The success table and the failure table below copy the first columns of AssignedDevice. Each
     * adds a Response text column and its own date-time text column, and places its autoincrement
     * Id last.
     */
    public static final String SUCCESS_ASSOCIATED_DEVICE_TABLE_NAME = "SuccessAssociatedDevice";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_ID  = "Id";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_SMART_DEVICE_ID = "SmartDeviceId";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_COOLER_ID  = "CoolerId";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_TECHNICAL_ID  = "TechnicalId";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_STORE_ID = "StoreId";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_ASSOCIATED_ON = "AssociatedOn";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_RESPONSE = "Response";
    public static final String SUCCESS_ASSOCIATED_DEVICE_COLUMN_SUCCESS_DATETIME = "SuccessDateTime";

    public static final String FAIL_ASSIGNED_DEVICE_TABLE_NAME = "FailAssignedDevice";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_ID  = "Id";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_SMART_DEVICE_ID = "SmartDeviceId";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_COOLER_ID  = "CoolerId";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_TECHNICAL_ID  = "TechnicalId";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_MAC_ADDRESS = "MacAddress";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_STORE_ID = "StoreId";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_ASSOCIATED_ON = "AssociatedOn";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_RESPONSE = "Response";
    public static final String FAIL_ASSIGNED_DEVICE_COLUMN_FAIL_DATETIME = "FailDateTime";

    /**
     * Column names for quality check results. ErrorType and QCType are integers, and QCDate and
     * QCDateTime are separate text columns. The Associated and Selected columns hold the values to
     * compare as text, with an autoincrement Id in the last position.
     */
    public static final String QC_INFORMATION_TABLE_NAME = "QCInformation";
    public static final String QC_INFORMATION_COLUMN_ID  = "Id";
    public static final String QC_INFORMATION_COLUMN_COOLER_SN = "CoolerSN";
    public static final String QC_INFORMATION_COLUMN_BT_SN  = "BTSN";
    public static final String QC_INFORMATION_COLUMN_MAC_ADDRESS  = "MacAddress";
    public static final String QC_INFORMATION_COLUMN_ERROR_TYPE = "ErrorType";
    public static final String QC_INFORMATION_COLUMN_QC_TYPE = "QCType";
    public static final String QC_INFORMATION_COLUMN_DATE = "QCDate";
    public static final String QC_INFORMATION_COLUMN_DATETIME = "QCDateTime";
    public static final String QC_INFORMATION_COLUMN_MESSAGE = "Message";
    public static final String QC_INFORMATION_COLUMN_ASSOCIATED_COOLER_SERIAL_NUMBER = "AssociatedCoolerSN";
    public static final String QC_INFORMATION_COLUMN_ASSOCIATED_SMART_DEVICE_SERIAL_NUMBER = "AssociatedSmartDeviceSN";
    public static final String QC_INFORMATION_COLUMN_ASSOCIATED_CLIENT = "AssociatedClient";
    public static final String QC_INFORMATION_COLUMN_SELECTED_CLIENT = "SelectedClient";

    public static final String QC_INFO_HISTORY_TABLE_NAME = "QCInfoHistory";
    public static final String QC_INFO_HISTORY_COLUMN_ID  = "Id";
    public static final String QC_INFO_HISTORY_COLUMN_COOLER_SN = "CoolerSN";
    public static final String QC_INFO_HISTORY_COLUMN_BT_SN  = "BTSN";
    public static final String QC_INFO_HISTORY_COLUMN_ERROR_TYPE = "ErrorType";
    public static final String QC_INFO_HISTORY_COLUMN_QC_TYPE = "QCType";
    public static final String QC_INFO_HISTORY_COLUMN_DATETIME = "QCDateTime";
    public static final String QC_INFO_HISTORY_COLUMN_MESSAGE = "Message";

    /**
     * Column names for validation results. Every column except Id is text, including Temperature,
     * Battery, Rssi and BatteryVoltage, so numeric filters in SQL compare strings. Nine of these
     * columns are added by alterTable to files created before them.
     */
    public static final String VALIDATION_LOG_TABLE = "ValidationLog";
    public static final String VALIDATION_LOG_COLUMN_ID = "Id";
    public static final String VALIDATION_LOG_SMART_DEVICE_SN = "SmartDeviceSN";
    public static final String VALIDATION_LOG_COOLER_SN = "CoolerSN";
    public static final String VALIDATION_LOG_OUTLET_NAME = "OutletName";
    public static final String VALIDATION_LOG_ADVERTISEMENT_STATUS = "AdtStatus";
    public static final String VALIDATION_LOG_DEEP_SLEEP_STATUS = "DeepSleepStatus";
    public static final String VALIDATION_LOG_TEMPERATURE = "Temperature";
    public static final String VALIDATION_LOG_LIGHT_STATUS = "LightStatus";
    public static final String VALIDATION_LOG_BATTERY = "Battery";
    public static final String VALIDATION_LOG_RSSI = "Rssi";
    public static final String VALIDATION_LOG_DOOR_STATUS = "DoorStatus";
    public static final String VALIDATION_LOG_ERROR_CODE = "ErrorCode";
    public static final String VALIDATION_LOG_VALIDATION_ON = "ValidationOn";
    public static final String VALIDATION_LOG_BLUETOOTH_STATUS = "BluetoothStatus";
    public static final String VALIDATION_LOG_IMEI_NUMBER = "IMEINumber";
    public static final String VALIDATION_LOG_SMART_DEVICE_TYPE = "SmartDeviceType";
    public static final String VALIDATION_LOG_OUTLET_CODE = "OutletCode";
    public static final String VALIDATION_LOG_SFA_USER_ID = "SFAUserId";
    public static final String VALIDATION_LOG_FW_VERSION = "FWVersion";
    public static final String VALIDATION_LOG_APP_VERSION = "AppVersion";
    public static final String VALIDATION_LOG_BATTERY_VOLTAGE = "BatteryVoltage";
    public static final String VALIDATION_LOG_SD_BATTERY_PERCENTAGE = "SDBatteryPercentage";
    public static final String VALIDATION_LOG_GATEWAY_MAC = "GatewayMac";

    /**
     * Column names for a log of deep sleep events. All columns except the plain integer Id are
     * text. SFAUserId is added by alterTable to older files.
     */
    public static final String DEEP_SLEEP_LOG_TABLE = "DeepSleepLog";
    public static final String DEEP_SLEEP_LOG_COLUMN_ID = "Id";
    public static final String DEEP_SLEEP_LOG_SMART_DEVICE_SN = "SmartDeviceSN";
    public static final String DEEP_SLEEP_LOG_STATUS = "DeepSleepStatus";
    public static final String DEEP_SLEEP_LOG_IMEI_NUMBER = "IMEINumber";
    public static final String DEEP_SLEEP_LOG_TIME = "DeepSleepTime";
    public static final String DEEP_SLEEP_LOG_SFA_USER_ID = "SFAUserId";

    /**
     * Column names for pool data. IsUsed and ClientBeaconId are integers, and the beacon major,
     * minor and UUID values are text, with an autoincrement Id as the key.
     */
    public static final String POOL_DATA_TABLE = "PoolData";
    public static final String POOL_DATA_COLUMN_ID = "Id";
    public static final String POOL_DATA_COLUMN_BATCH_ID = "BatchId";
    public static final String POOL_DATA_CLIENT_BEACON_ID = "ClientBeaconId";
    public static final String POOL_DATA_IBEACON_MAJOR = "IBeaconMajor";
    public static final String POOL_DATA_IBEACON_MINOR = "IBeaconMinor";
    public static final String POOL_DATA_IBEACON_UUID  = "IBeaconUUID";
    public static final String POOL_DATA_EDDYSTONE_UID = "EddystoneUID";
    public static final String POOL_DATA_EDDYSTONE_NAME_SPACE  = "EddystoneNameSpace";
    public static final String POOL_DATA_USED  = "IsUsed";

    /**
     * The client list keeps its own autoincrement Id apart from ClientId, so the same ClientId can
     * appear in more than one row. The manufacturer table below follows the same pattern with
     * ManufacturerId.
     */
    public static final String CLIENT_CONFIG = "ClientConfig";
    public static final String CLIENT_CONFIG_COLUMN_ID = "Id";
    public static final String CLIENT_CONFIG_CLIENT_ID = "ClientId";
    public static final String CLIENT_CONFIG_CLIENT_NAME = "ClientName";

    public static final String MANUFACTURER_TABLE_NAME = "ManufacturerList";
    public static final String MANUFACTURER_COLUMN_DB_ID = "Id";
    public static final String MANUFACTURER_COLUMN_ID = "ManufacturerId";
    public static final String MANUFACTURER_COLUMN_NAME = "ManufacturerName";


    /**
     * Column names for per-device command status flags. onCreate declares DeviceSN, ActualMap and
     * StaticMac as text and every other column as integer, including DefaultPassword and the five
     * password group columns, which are text in the device tables. The value of
     * COMMAND_STATUS_ACTUAL_MAC is used exactly as it stands.
     */
    public static final String COMMAND_STATUS_TABLE = "CommandStatus";
    public static final String COMMAND_STATUS_ID = "Id";
    public static final String COMMAND_STATUS_DEVICE_SN = "DeviceSN";
    public static final String COMMAND_STATUS_ACTUAL_MAC = "ActualMap";
    public static final String COMMAND_STATUS_STATIC_MAC = "StaticMac";
    public static final String COMMAND_STATUS_DEFAULT_PASSWORD  = "DefaultPassword";
    public static final String COMMAND_STATUS_PASSWORD_GROUP1  = "PasswordGroup1";
    public static final String COMMAND_STATUS_PASSWORD_GROUP2  = "PasswordGroup2";
    public static final String COMMAND_STATUS_PASSWORD_GROUP3  = "PasswordGroup3";
    public static final String COMMAND_STATUS_PASSWORD_GROUP4  = "PasswordGroup4";
    public static final String COMMAND_STATUS_PASSWORD_GROUP5  = "PasswordGroup5";
    public static final String COMMAND_STATUS_CLOCK_SET  = "ClockSet";
    public static final String COMMAND_STATUS_IBEACON_FRAME  = "IBeaconFrame";
    public static final String COMMAND_STATUS_IBEACON_UUID = "IBeaconUUID";
    public static final String COMMAND_STATUS_IBEACON_MAJOR_MINOR = "IBeaconMajorMinor";
    public static final String COMMAND_STATUS_UID_FRAME = "UIDFrame";
    public static final String COMMAND_STATUS_UID_NAMESPACE_INSTANCE  = "UIDNamespaceInstance";
    public static final String COMMAND_STATUS_URL_FRAME  = "URLFrame";
    public static final String COMMAND_STATUS_EDDYSTONE_URL  = "EddystoneURL";
    public static final String COMMAND_STATUS_DOUBLE_DOOR_STATUS  = "DoubleDoorStatus";
    public static final String COMMAND_STATUS_DEEP_SLEEP  = "DeepSleep";
    public static final String COMMAND_STATUS_RESET_DEVICE_STATUS  = "ResetDeviceStatus";
    public static final String COMMAND_STATUS_RSSI = "Rssi";

    public static final String DEFAULT_SERIAL_STATUS_TABLE = "DefaultSerialNumberStatus";
    public static final String DEFAULT_SERIAL_STATUS_ID = "Id";
    public static final String DEFAULT_SERIAL_STATUS_DEVICE_SN = "deviceSN";
    public static final String DEFAULT_SERIAL_STATUS_DEVICE_MAC = "deviceMAC";
    public static final String DEFAULT_SERIAL_STATUS_STATIC_MAC = "staticMAC";
    public static final String DEFAULT_SERIAL_STATUS_RETRY_ATTEMPTS = "retryAttempts";

    /**
     * Column names for per-device download progress. isDownloaded and retryAttempts are integers.
     * Matching is done by the text deviceSN and deviceMAC columns, because the table's
     * autoincrement Id carries no device meaning.
     */
    public static final String DEVICE_DATA_DOWNLOAD_STATUS_TABLE = "DeviceDataDownloadStatus";
    public static final String DEVICE_DATA_DOWNLOAD_STATUS_ID = "Id";
    public static final String DEVICE_DATA_DOWNLOAD_STATUS_DEVICE_SN = "deviceSN";
    public static final String DEVICE_DATA_DOWNLOAD_STATUS_DEVICE_MAC = "deviceMAC";
    public static final String DEVICE_DATA_DOWNLOAD_STATUS_IS_DOWNLOADED = "isDownloaded";
    public static final String DEVICE_DATA_DOWNLOAD_STATUS_RETRY_ATTEMPTS = "retryAttempts";

    /**
     * Column names for devices put into deep sleep. onCreate stores Status, Timestamp and Rssi as
     * integers. The Rssi column is added by alterTable to files created before it existed.
     */
    public static final String DEEP_SLEEP_DEVICES_TABLE = "DeepSleepDevices";
    public static final String DEEP_SLEEP_DEVICES_ID = "Id";
    public static final String DEEP_SLEEP_DEVICES_DEVICE_SN = "DeviceSN";
    public static final String DEEP_SLEEP_DEVICES_DEVICE_MAC = "DeviceMAC";
    public static final String DEEP_SLEEP_DEVICES_STATIC_MAC = "StaticMac";
    public static final String DEEP_SLEEP_DEVICES_STATUS = "Status";
    public static final String DEEP_SLEEP_DEVICES_TIMESTAMP = "Timestamp";
    public static final String DEEP_SLEEP_DEVICES_RSSI = "Rssi";

    /* just to make sure object does not created more than one time */
    private SQLiteHelper(Context context) {
        // Passes no cursor factory, so default cursors are used. The version passed here is the
        // value the platform compares against the file's stored version when the database is first
        // opened.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Lazily creates the shared helper under the class lock. The first call with a non-null
     * context wins, and later contexts are ignored. A call with a null context before any instance
     * exists returns null, so callers must check for it.
     */
    public static synchronized SQLiteHelper getInstance(Context context) {
        try {
            if (sqLiteHelper == null && context != null) {
                // The application context is stored rather than the one passed in, so this static
                // helper does not keep an activity or service alive after that component finishes.
                sqLiteHelper = new SQLiteHelper(context.getApplicationContext());
            }
        } catch (Exception e) {
            // Failures are printed and not rethrown, so the method returns whatever the field
            // holds, which is null if construction never succeeded.
            e.printStackTrace();
        }
        return sqLiteHelper;
    }

    /**
     * Opens the database with getWritableDatabase and stores the result in the same field that
     * getWritableDatabaseInstance uses, so both getters return the same object. After the first
     * success, later calls ignore the context and return the cached handle.
     */
    public static synchronized SQLiteDatabase getReadableDatabaseInstance(Context context) {
        try {
            if (dbWritableDatabase == null && context != null) {
                // This call is where onCreate or onUpgrade runs, synchronously on the calling
                // thread and while the class lock is held. If it throws, the field stays null, the
                // method returns null, and the next call tries to open the database again.
                dbWritableDatabase = SQLiteHelper.getInstance(context).getWritableDatabase();
                dbWritableDatabase.setLockingEnabled(false);
                // The platform rejects cache sizes above 100 with an IllegalStateException, so
                // this value must stay within that limit. Statements are cached by their SQL text,
                // so each distinct concatenated query takes its own slot.
                dbWritableDatabase.setMaxSqlCacheSize(50); // save 50 most recent queries
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbWritableDatabase;
    }

    /**
     * Same steps as getReadableDatabaseInstance, with the same shared field and the same lock, so
     * whichever getter runs first opens the database for both.
     */
    public static synchronized SQLiteDatabase getWritableDatabaseInstance(Context context) {
        try {
            if (dbWritableDatabase == null && context != null) {
                dbWritableDatabase = SQLiteHelper.getInstance(context).getWritableDatabase();
                dbWritableDatabase.setLockingEnabled(false);
                dbWritableDatabase.setMaxSqlCacheSize(50); // save 50 most recent queries
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbWritableDatabase;
    }

    /**
     * Only clears the static references and closes nothing. The next getter call with a non-null
     * context builds a new helper and opens a new handle, while code that still holds the old
     * handle keeps using it.
     */
    public static synchronized void onDestroy() {
        try {
            dbWritableDatabase = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sqLiteHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the platform opens a file that has no schema yet, and again at the end of every
     * onUpgrade. Every create statement uses IF NOT EXISTS, so a rerun skips tables that already
     * exist and never changes their columns. A new column for an existing table therefore also
     * needs an alterTable call in onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Logs the file path at error level only in debug mode, so the database location can
            // be found when debugging.
            if (SDKInsigma.isDebug()) {
                MyBugfender.Log.e(TAG, "onCreate: DB path => " + db.getPath(), 4);
            }
            // No table declares a foreign key, so the order of these statements does not matter.
            // The exception is the single drop statement below.
            db.execSQL("create table IF NOT EXISTS Asset(Id integer primary key autoincrement,AssetId integer,LastSeen integer, MacAddress text not null,Password text not null);");
            db.execSQL("create table IF NOT EXISTS DeviceData(Id integer primary key autoincrement, AssetId integer,MacAddress text not null,RawData text not null,Data blob not null,downloadStartTime text,downloadFinishTime text,downloadFailureReason text,downloadDataLength text,downloadRecordCount text);");
            db.execSQL("create table IF NOT EXISTS DataUploadDownloadLog(Id integer primary key autoincrement, MacAddress text not null,dataType integer,downloadStartTime text,downloadFinishTime text,downloadFailureReason text,downloadDataLength text,downloadRecordCount text,uploadStartTime text,uploadFinishTime text,uploadFailureReason text,uploadDataLength text,uploadRecordCount text);");
            db.execSQL("create table IF NOT EXISTS Image(Id integer primary key autoincrement, AssetId integer,MacAddress text not null,Image blob not null,downloadStartTime text,downloadFinishTime text,downloadFailureReason text,downloadDataLength text,downloadRecordCount text);");
            db.execSQL("create table IF NOT EXISTS DeviceCommand(Id integer primary key autoincrement, SmartDeviceId integer,SmartDeviceCommandId integer,SmartDeviceTypeCommandId integer,Value text,IsSuccess numeric,Result text,MacAddress text,ExecutedOn text,ExecutedAt integer,CommandBytes blob,ModifiedByUserId integer);");
            // Drops this table whenever onCreate runs, including at the end of each upgrade, and
            // the method creates nothing in its place.
            db.execSQL("DROP TABLE IF EXISTS DeviceCommandResponse");
            db.execSQL("create table IF NOT EXISTS DeviceAssetData(AssetSerialNo text primary key,SmartDeviceSerialNo text);");
            db.execSQL("create table IF NOT EXISTS FactoySetup(Id integer primary key autoincrement,SerialNumber integer,RoomTemperature real,RoomHumidity real,RoomLight real,RetrievedTemperature real, RetrievedHumidity real,RetrievedLight real);");
            db.execSQL("create table IF NOT EXISTS AssetDevice(Id integer primary key autoincrement,AssetId integer,AssetType text,SerialNumber text,TagNumber text,Latitude real,Longitude real, Location text,Street text,Street2 text,Street3 text,City text,State text,Country text,SmartDeviceType text,SmartDeviceSerialNumber text,GatewayType text,GatewaySerialNumber text, SmartDeviceMacAddressId numeric, GatewayMacAddressId numeric);");
            db.execSQL("create table IF NOT EXISTS SmartDevicePing(Id integer primary key autoincrement,Data blob not null,DeviceMacAddress text,FirmwareVersion real,Rssi integer,AdvertisementInfo integer,FirstSeen text,LastSeen text,Latitude real,Longitude real,BatteryLevel integer,Accuracy double);");
            db.execSQL("create table IF NOT EXISTS WellingtonDevicePing(Id integer primary key autoincrement,Rssi integer,FirstSeen text,LastSeen text,Latitude real,Longitude real,Accuracy double,DataFilePath text,DeviceMacAddress text,DeviceSerialNumber text);");
            db.execSQL("create table IF NOT EXISTS ThincDevicePing(Id integer primary key autoincrement,Rssi integer,FirstSeen text,LastSeen text,Latitude real,Longitude real,Accuracy double,DataFilePath text,DeviceMacAddress text,DeviceSerialNumber text);");
            db.execSQL("create table IF NOT EXISTS BrivotecDevicePing(Id integer primary key autoincrement,Rssi integer,FirstSeen text,LastSeen text,Latitude real,Longitude real,Accuracy double,DataFilePath text,DeviceMacAddress text,DeviceSerialNumber text);");
            db.execSQL("create table IF NOT EXISTS NexoDevicePing(Id integer primary key autoincrement,Rssi integer,FirstSeen text,LastSeen text,Latitude real,Longitude real,Accuracy double,DataFilePath text,DeviceMacAddress text,DeviceSerialNumber text);");
            db.execSQL("create table IF NOT EXISTS UserGpsLocation(Id integer primary key autoincrement,Data blob not null);");
            db.execSQL("create table IF NOT EXISTS SmartDeviceType(SmartDeviceTypeId integer,Name text,HasCabinetHealth integer,HasPowerSensor integer, HasGPS integer,HasVision integer,Reference text,SerialNumberPrefix text,HwMajor integer,HwMinor integer,LatestFirmware real,CreatedOn text,ModifiedOn text,FileName text,STMFileName text,LatestSTMFirmware real,MacAddressFrom text,MacAddressTo text,BINFileName text,ZIPFileName text,HEXFileName text,BootCodeFileName text);");
            db.execSQL("create table IF NOT EXISTS SmartDeviceTypeConfig(SmartDeviceTypeId integer,SmartDeviceType text,ClientId integer,Client text, Reference text,SerialNumberPrefix text,HwMajor integer,HwMinor integer,LatestFirmware real,Configuration text);");
            // The column order here places StaticMac after AccessToken. Files upgraded from older
            // versions receive StaticMac through alterTable at the end of the table instead, so
            // column positions differ between installs.
            db.execSQL("create table IF NOT EXISTS WhiteListDevice(SmartDeviceId integer,SmartDeviceTypeId integer,SerialNumber text,MacAddress text, IBeaconUuid text,IBeaconMajor integer,IBeaconMinor integer,EddystoneUid text,EddystoneNameSpace text,EddystoneURL text,PrimarySASToken text,SecondarySASToken text,PasswordFlag integer,DefaultPassword text,PasswordGroup1 text,PasswordGroup2 text,PasswordGroup3 text,PasswordGroup4 text,PasswordGroup5 text,CoolerId text,LastRecordEventTime text,ShippingId text,AccessToken text,StaticMac text,DoubleDoorStatus integer,LastDownloadTime text);");
            db.execSQL("create table IF NOT EXISTS Location(StoreId integer,StoreName text,Latitude text,Longitude text,Address text, Country text,Email text,Phone text,Mobile text,OutletCode text);");
            db.execSQL("create table IF NOT EXISTS Coolers(AssetId integer,StoreId integer,CoolerId text,CoolerType text,ControllerId text,ControllerType text, TagId text,TagType text,TechnicalId text,SmartDeviceMac text,SmartDeviceSerial text,Status text,equipmentNumber text);");
            db.execSQL("create table IF NOT EXISTS UnassignedDevice(SmartDeviceId integer,SmartDeviceTypeId integer,SerialNumber text,MacAddress text,IBeaconUuid text,IBeaconMajor integer,IBeaconMinor integer,EddystoneUid text,EddystoneNameSpace text,EddystoneURL text,PrimarySASToken text,SecondarySASToken text,UserId integer,DefaultPassword text,PasswordGroup1 text,PasswordGroup2 text,PasswordGroup3 text,PasswordGroup4 text,PasswordGroup5 text,LastRecordEventTime text,ShippingId text,AccessToken text);");
            db.execSQL("create table IF NOT EXISTS AssignedDevice(SmartDeviceId integer,CoolerId text,TechnicalId text,MacAddress text,StoreId integer,AssociatedOn text,ClientId integer,IBeaconMajor text,IBeaconMinor text,IBeaconUUID text,EddystoneUID text,EddystoneNameSpace text,PoolId integer,Id integer primary key autoincrement);");
            db.execSQL("create table IF NOT EXISTS FailAssignedDevice(SmartDeviceId integer,CoolerId text,TechnicalId text,MacAddress text,StoreId integer,AssociatedOn text,Response text,FailDateTime text,Id integer primary key autoincrement);");
            db.execSQL("create table IF NOT EXISTS QCInformation(CoolerSN text,BTSN text,MacAddress text,ErrorType integer,QCType integer,QCDate text,QCDateTime text,Message text,AssociatedCoolerSN text,AssociatedSmartDeviceSN text,AssociatedClient text,SelectedClient text,Id integer primary key autoincrement);");
            db.execSQL("create table IF NOT EXISTS SuccessAssociatedDevice(SmartDeviceId integer,CoolerId text,TechnicalId text,MacAddress text,StoreId integer,AssociatedOn text,Response text,SuccessDateTime text,Id integer primary key autoincrement);");
            db.execSQL("create table IF NOT EXISTS WellingtonDeviceData(Id integer primary key autoincrement,DeviceMacAddress text,JSONFilePath text,LastSeen text,TimeStamp text);");
            db.execSQL("create table IF NOT EXISTS ThincDeviceData(Id integer primary key autoincrement,DeviceMacAddress text,JSONFilePath text,LastSeen text,TimeStamp text);");
            db.execSQL("create table IF NOT EXISTS NexoDeviceData(Id integer primary key autoincrement,DeviceName text,JSONFilePath text,LastSeen text,TimeStamp text);");
            db.execSQL("create table IF NOT EXISTS BrivotecDeviceData(Id integer primary key autoincrement,DeviceMacAddress text,JSONFilePath text,LastSeen text,TimeStamp text,LastRecordEventTime text);");
            db.execSQL("create table IF NOT EXISTS ImberaHubData(Id integer primary key autoincrement, Data blob not null,MacAddress text);");
            db.execSQL("create table IF NOT EXISTS FFAParameterData(ffaName text,ffaKey text,ffaUnit text,ffaMin text,ffaMax text,ffaGroup text,ffaValue text,ffaFilter text,ffaId integer);");
            db.execSQL("create table IF NOT EXISTS SmartDeviceEMDParameters(Id integer,EmdName text,EmdByte integer,EmdMin integer,EmdMax integer,EmdUnit text,EmdDataType text,EmdValue text);");
            db.execSQL("create table IF NOT EXISTS WarehouseDownloadLog(Id integer,WHTechId text,WHSmartDeviceSN text,WHMacAddress text,WHSmartDeviceType text,WHCoolerSN text,WHIsDataDownload integer,WHDateTime text,WHDate text);");
            db.execSQL("create table IF NOT EXISTS WarehouseRemoveAssociationLog(Id integer,WHTechId text,WHSmartDeviceSN text,WHMacAddress text,WHSmartDeviceType text,WHCoolerSN text,WHStatus integer,WHDateTime text,WHResponse text,WHDate text);");
            db.execSQL("create table IF NOT EXISTS SwireAssociationSuccessLog(Id integer,SmartDeviceSN text,MacAddress text,CoolerSN text,Message text,SwireDateTime text,SwireDate text);");
            db.execSQL("create table IF NOT EXISTS SwireAssociationFailLog(Id integer,SmartDeviceSN text,MacAddress text,CoolerSN text,Message text,SwireDateTime text,SwireDate text);");
            db.execSQL("create table IF NOT EXISTS SmartDeviceFirmwareDetails(Id integer,DeviceMacAddress text,FirmwareVersion text,STMFirmwareVersion text);");
            db.execSQL("create table IF NOT EXISTS ValidationLog(Id integer,SmartDeviceSN text,CoolerSN text,OutletName text,AdtStatus text,DeepSleepStatus text,Temperature text,LightStatus text,Battery text,Rssi text,DoorStatus text,ErrorCode text,ValidationOn text,BluetoothStatus text,IMEINumber text,SmartDeviceType text,OutletCode text,SFAUserId text,FWVersion text,AppVersion text,BatteryVoltage text,SDBatteryPercentage text,GatewayMac text);");
            db.execSQL("create table IF NOT EXISTS DeepSleepLog(Id integer,SmartDeviceSN text,DeepSleepStatus text,IMEINumber text,DeepSleepTime text,SFAUserId text);");
            db.execSQL("create table IF NOT EXISTS PoolData(Id integer primary key autoincrement,BatchId text,ClientBeaconId integer,IBeaconMajor text,IBeaconMinor text,IBeaconUUID text,EddystoneUID text,EddystoneNameSpace text,IsUsed integer);");
            db.execSQL("create table IF NOT EXISTS ClientConfig(Id integer primary key autoincrement,ClientId integer,ClientName text);");
            db.execSQL("create table IF NOT EXISTS ManufacturerList(Id integer primary key autoincrement,ManufacturerId integer,ManufacturerName text);");
            db.execSQL("create table IF NOT EXISTS CommandStatus(Id integer primary key autoincrement,DeviceSN text,ActualMap text,StaticMac text,DefaultPassword integer,PasswordGroup1 integer,PasswordGroup2 integer,PasswordGroup3 integer,PasswordGroup4 integer,PasswordGroup5 integer,ClockSet integer,IBeaconFrame integer,IBeaconUUID integer,IBeaconMajorMinor integer,UIDFrame integer,UIDNamespaceInstance integer,URLFrame integer,EddystoneURL integer,DoubleDoorStatus integer,DeepSleep integer,ResetDeviceStatus integer,Rssi integer);");
            db.execSQL("create table IF NOT EXISTS DeviceDataDownloadStatus(Id integer primary key autoincrement,deviceSN text,deviceMAC text,isDownloaded integer, retryAttempts integer);");
            db.execSQL("create table IF NOT EXISTS DeepSleepDevices(Id integer primary key autoincrement,DeviceSN text,DeviceMAC text,StaticMac text,Status integer, Timestamp integer, Rssi integer);");
        } catch (Exception e) {
            // The error is logged and not rethrown. Later statements in the list are skipped, the
            // open still completes, and the platform records DATABASE_VERSION. Tables skipped this
            // way are created on the next run of onCreate, such as the one at the end of an
            // upgrade.
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * The platform calls this inside its own transaction, with the file's stored version as
     * oldVersion, when that version is below DATABASE_VERSION. Each guarded block compares only
     * against oldVersion, so the steps add up: a file at version 20 runs every block from the one
     * below 21 through the one below 33, in order.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (SDKInsigma.isDebug()) {
            MyBugfender.Log.e(TAG, "onUpgrade: DB path => " + db.getPath(), 4);
        }
        // One try covers every step except the final onCreate. An exception in any statement skips
        // all later blocks and alterTable calls, and is logged, and onCreate still runs
        // afterwards.
        try {
            MyBugfender.Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data", 3);
            // A file already at version 33 or above skips every guarded block. For it, the
            // unconditional alterTable calls and onCreate do all of the work.
            if (oldVersion < 11) {
                db.execSQL("ALTER TABLE DeviceCommand ADD COLUMN ExecutedOn TEXT;");
            }
            if (oldVersion < 12) {
                db.execSQL("DROP TABLE IF EXISTS DeviceAssetData");
            }
            // This block has its own try and finally, so a failure inside it does not skip the
            // blocks after it. It does, however, affect the commit of the whole upgrade, as
            // explained at its transaction.
            if (oldVersion < 14) {
                try {
                    // This transaction is nested inside the helper's upgrade transaction. If the
                    // inner one ends without setTransactionSuccessful, the platform marks the
                    // outer one as failed as well, so the entire upgrade rolls back when it ends.
                    db.beginTransaction();
                    db.execSQL("ALTER TABLE DeviceData ADD COLUMN Data BLOB");
                    while (true) {
                        // One row per pass. LIMIT 1 keeps a single RawData string in memory, and
                        // the cursor is closed before the update, so the query runs again against
                        // the updated table each time. The loop stops only when no row with
                        // non-empty RawData is left.
                        String query = "SELECT Id, RawData FROM DeviceData WHERE RawData IS NOT NULL AND RawData <> '' LIMIT 1";
                        Cursor cursor = db.rawQuery(query, null);
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            db.setTransactionSuccessful();
                            break;
                        }
                        // Indices 0 and 1 follow the column order of the SELECT above, Id then
                        // RawData, and not the table's declared column order.
                        int id = cursor.getInt(0); //Id column
                        String rawData = cursor.getString(1); //RawData column
                        cursor.close();

                        ContentValues cv = new ContentValues();
                        // Clearing RawData is what moves the loop forward. The select picks the
                        // first row whose RawData is not empty, so a row left unchanged would be
                        // picked again on the next pass and the loop would never end. Every row
                        // gets this update, whether or not it is decoded. RawData is declared not
                        // null, so it is cleared to the empty string.
                        cv.put("RawData", "");

                        // An empty RawData is not decoded, and Data stays NULL because the column
                        // was just added without a default.
                        if (!TextUtils.isEmpty(rawData)) {
                            //Convert from string to byte[] array & base64-decode
                            byte[] rawDataBytes = rawData.getBytes(StandardCharsets.UTF_8);

                            if (rawDataBytes != null) {
                                // RawData held base64 text and Data holds the decoded bytes. For
                                // example, RawData "AQID" becomes Data {0x01, 0x02, 0x03}, and
                                // RawData becomes empty.
                                byte[] newData = Base64.decodeBase64(rawDataBytes);
                                if (newData != null) {
                                    cv.put("Data", newData);
                                }
                            }
                        }
                        // The Id comes from an integer column, so the where clause is a plain
                        // number, for example "Id = 7". Each update therefore touches exactly one
                        // row.
                        db.update("DeviceData", cv, "Id = " + id, null);
                    }
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                } finally {
                    // Commits this block only if the empty-result branch reached
                    // setTransactionSuccessful. After an exception it ends without success, which
                    // triggers the rollback of the outer transaction described above.
                    db.endTransaction();
                }
            }
            if (oldVersion < 15) {
                db.execSQL("ALTER TABLE DeviceCommand ADD COLUMN ExecutedAt TEXT;");
            }
            if (oldVersion < 17) {
                // Drops the old table, so every existing AssetDevice row is lost. The recreated
                // table uses this statement's column list, and onCreate later leaves it as it is
                // because the table then exists.
                db.execSQL("DROP TABLE IF EXISTS AssetDevice");
                db.execSQL("create table IF NOT EXISTS AssetDevice(Id integer primary key autoincrement,AssetId integer,AssetType text,SerialNumber text,TagNumber text,Latitude real,Longitude real, Location text,Street text,Street2 text,Street3 text,City text,State text,Country text,SmartDeviceType text,SmartDeviceSerialNumber text,GatewayType text,GatewaySerialNumber text);");
            }
            if (oldVersion < 18) {
                db.execSQL("ALTER TABLE DeviceCommand ADD COLUMN CommandBytes BLOB;");
                db.execSQL("ALTER TABLE SmartDevicePing ADD COLUMN DeviceMacAddress text;");
                db.execSQL("ALTER TABLE SmartDevicePing ADD COLUMN FirmwareVersion real;");
            }
            if (oldVersion < 19) {
                db.execSQL("ALTER TABLE SmartDeviceType ADD COLUMN STMFileName text;");
                db.execSQL("ALTER TABLE SmartDeviceType ADD COLUMN LatestSTMFirmware real;");
            }
            if (oldVersion < 20) {
                db.execSQL("ALTER TABLE SmartDevicePing ADD COLUMN Rssi integer;");
                db.execSQL("ALTER TABLE SmartDevicePing ADD COLUMN AdvertisementInfo integer;");
                db.execSQL("ALTER TABLE SmartDevicePing ADD COLUMN FirstSeen text;");
                db.execSQL("ALTER TABLE SmartDevicePing ADD COLUMN LastSeen text;");
                db.execSQL("ALTER TABLE SmartDevicePing ADD COLUMN Latitude real;");
                db.execSQL("ALTER TABLE SmartDevicePing ADD COLUMN Longitude real;");
            }
            if (oldVersion < 21) {
                db.execSQL("ALTER TABLE SmartDeviceType ADD COLUMN MacAddressFrom text;");
                db.execSQL("ALTER TABLE SmartDeviceType ADD COLUMN MacAddressTo tetx;");
            }
            if (oldVersion < 22) {
                db.execSQL("ALTER TABLE DeviceCommand ADD COLUMN ModifiedByUserId integer;");
            }
            if (oldVersion < 23) {
                // These statements use IF NOT EXISTS, so for files where the tables already exist
                // they change nothing. The columns listed in onCreate but not here reach these
                // tables through the steps for versions below 26, 31 and 33 and through the
                // alterTable calls further down.
                db.execSQL("create table IF NOT EXISTS SmartDeviceTypeConfig(SmartDeviceTypeId integer,SmartDeviceType text,ClientId integer,Client text, Reference text,SerialNumberPrefix text,HwMajor integer,HwMinor integer,LatestFirmware real,Configuration tetx);");
                db.execSQL("create table IF NOT EXISTS WhiteListDevice(SmartDeviceId integer,SmartDeviceTypeId integer,SerialNumber text,MacAddress text, StaticMac text, IBeaconUuid text,IBeaconMajor integer,IBeaconMinor integer,EddystoneUid text,EddystoneNameSpace text,EddystoneURL text,PrimarySASToken text,SecondarySASToken text,PasswordFlag integer);");
                db.execSQL("create table IF NOT EXISTS Location(StoreId integer,StoreName text,Latitude text,Longitude text,Address text, Country text,Email text,Phone text,Mobile text,OutletCode text);");
                db.execSQL("create table IF NOT EXISTS Coolers(AssetId integer,StoreId integer,CoolerId text,CoolerType text,ControllerId text,ControllerType text, TagId text,TagType text,TechnicalId text,SmartDeviceMac text,SmartDeviceSerial text,Status text,equipmentNumber text);");
                db.execSQL("create table IF NOT EXISTS UnassignedDevice(SmartDeviceId integer,SmartDeviceTypeId integer,SerialNumber text,MacAddress text,IBeaconUuid text,IBeaconMajor integer,IBeaconMinor integer,EddystoneUid text,EddystoneNameSpace text,EddystoneURL text,PrimarySASToken text,SecondarySASToken text);");
            }
            if (oldVersion < 26) {
                db.execSQL("ALTER TABLE UnassignedDevice ADD COLUMN UserId integer;");
            }
            if (oldVersion < 27) {
                // Creates AssignedDevice with five columns and no key. The steps for versions
                // below 28 and 29 and the later alterTable calls build it up to the layout that
                // onCreate declares.
                db.execSQL("create table IF NOT EXISTS AssignedDevice(SmartDeviceId integer,CoolerId text,MacAddress text,StoreId integer,AssociatedOn text);");
            }
            if (oldVersion < 28) {
                // alterTable checks the table's columns first, so this adds AssociatedOn only when
                // the table lacks it and does nothing when the step above already created it.
                alterTable(db, ASSIGNED_DEVICE_TABLE_NAME, ASSIGNED_DEVICE_COLUMN_ASSOCIATED_ON, "text");
            }
            if (oldVersion < 29) {
                // SQLite adds no primary key column, so the table is rebuilt around one, rows kept.
                db.execSQL("ALTER TABLE AssignedDevice RENAME TO AssignedDeviceOld;");
                // The copy below lists its columns explicitly because the new table has one more
                // column, Id, than the old one.
                db.execSQL("create table AssignedDevice(SmartDeviceId integer,CoolerId text,MacAddress text,StoreId integer,AssociatedOn text,Id integer primary key autoincrement);");
                // Leaving Id out of the insert makes autoincrement number the copied rows 1, 2, 3
                // and so on in the order the select returns them.
                db.execSQL("INSERT INTO AssignedDevice(SmartDeviceId,CoolerId,MacAddress,StoreId,AssociatedOn) SELECT SmartDeviceId,CoolerId,MacAddress,StoreId,AssociatedOn FROM AssignedDeviceOld;");
                // Runs only after the copy succeeds. If the insert throws, the old table is kept
                // and the catch skips every later step.
                db.execSQL("DROP TABLE AssignedDeviceOld;");
            }
            if (oldVersion < 30) {
                // Drops and recreates the table, so all stored hub data rows are lost in this
                // step.
                db.execSQL("DROP TABLE IF EXISTS ImberaHubData");
                db.execSQL("create table IF NOT EXISTS ImberaHubData(Id integer primary key autoincrement, Data blob not null,MacAddress text);");
            }
            if (oldVersion < 31) {
                db.execSQL("ALTER TABLE UnassignedDevice ADD COLUMN DefaultPassword text;");
                db.execSQL("ALTER TABLE WhiteListDevice ADD COLUMN DefaultPassword text;");
            }
            if (oldVersion < 32) {
                db.execSQL("ALTER TABLE SmartDevicePing ADD COLUMN BatteryLevel integer;");
            }
            if (oldVersion < 33) {
                db.execSQL("ALTER TABLE UnassignedDevice ADD COLUMN PasswordGroup1 text;");
                db.execSQL("ALTER TABLE UnassignedDevice ADD COLUMN PasswordGroup2 text;");
                db.execSQL("ALTER TABLE UnassignedDevice ADD COLUMN PasswordGroup3 text;");
                db.execSQL("ALTER TABLE UnassignedDevice ADD COLUMN PasswordGroup4 text;");
                db.execSQL("ALTER TABLE UnassignedDevice ADD COLUMN PasswordGroup5 text;");

                db.execSQL("ALTER TABLE WhiteListDevice ADD COLUMN PasswordGroup1 text;");
                db.execSQL("ALTER TABLE WhiteListDevice ADD COLUMN PasswordGroup2 text;");
                db.execSQL("ALTER TABLE WhiteListDevice ADD COLUMN PasswordGroup3 text;");
                db.execSQL("ALTER TABLE WhiteListDevice ADD COLUMN PasswordGroup4 text;");
                db.execSQL("ALTER TABLE WhiteListDevice ADD COLUMN PasswordGroup5 text;");
            }
            // These calls run on every upgrade, whatever oldVersion is, and alterTable adds only
            // absent columns, so repeating them is harmless. They come after the guarded blocks so
            // that tables created there with fewer columns are completed. For example, a file at
            // version 25 gets UserId, then the password columns, then these three columns.
            alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_LASTRECORDEVENTTIME, "text");
            alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_SHIPPINGID, "text");
            alterTable(db, UNASSIGNED_DEVICE_TABLE_NAME, UNASSIGNED_DEVICE_COLUMN_ACCESSTOKEN, "text");
            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_COOLERID, "text");
            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_LASTRECORDEVENTTIME, "text");
            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_SHIPPINGID, "text");
            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_ACCESSTOKEN, "text");
            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_STATIC_MAC, "text");
            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_DOUBLE_DOOR_STATUS, "integer");
            alterTable(db, WHITELIST_DEVICES_TABLE_NAME, WHITELIST_DEVICES_COLUMN_LAST_DOWNLOAD_TIME, "text");

            // Every alterTable call depends on its table already existing at this point; a table
            // that does not exist yet is skipped here and gets its full column list from onCreate
            // below.
            alterTable(db, SMART_DEVICE_PING_TABLE_NAME, SMART_DEVICE_PING_COLUMN_ACCURACY, "double");
            alterTable(db, SMART_DEVICE_TYPE_TABLE_NAME, SMART_DEVICE_TYPE_BIN_FILENAME, "text");
            alterTable(db, SMART_DEVICE_TYPE_TABLE_NAME, SMART_DEVICE_TYPE_ZIP_FILENAME, "text");
            alterTable(db, SMART_DEVICE_TYPE_TABLE_NAME, SMART_DEVICE_TYPE_HEX_FILENAME, "text");

            alterTable(db, DEVICE_DATA_TABLE_NAME, DEVICE_DATA_COLUMN_DOWNLOAD_START_TIME, "text");
            alterTable(db, DEVICE_DATA_TABLE_NAME, DEVICE_DATA_COLUMN_DOWNLOAD_FINISH_TIME, "text");
            alterTable(db, DEVICE_DATA_TABLE_NAME, DEVICE_DATA_COLUMN_DOWNLOAD_FAILURE_REASON, "text");
            alterTable(db, DEVICE_DATA_TABLE_NAME, DEVICE_DATA_COLUMN_DOWNLOAD_DATA_LENGTH, "text");
            alterTable(db, DEVICE_DATA_TABLE_NAME, DEVICE_DATA_COLUMN_DOWNLOAD_RECORD_COUNT, "text");

            alterTable(db, DEVICE_IMAGE_TABLE_NAME, DEVICE_IMAGE_COLUMN_DOWNLOAD_START_TIME, "text");
            alterTable(db, DEVICE_IMAGE_TABLE_NAME, DEVICE_IMAGE_COLUMN_DOWNLOAD_FINISH_TIME, "text");
            alterTable(db, DEVICE_IMAGE_TABLE_NAME, DEVICE_IMAGE_COLUMN_DOWNLOAD_FAILURE_REASON, "text");
            alterTable(db, DEVICE_IMAGE_TABLE_NAME, DEVICE_IMAGE_COLUMN_DOWNLOAD_DATA_LENGTH, "text");
            alterTable(db, DEVICE_IMAGE_TABLE_NAME, DEVICE_IMAGE_COLUMN_DOWNLOAD_RECORD_COUNT, "text");

            // On files where ValidationLog does not exist yet, these calls find no columns and add
            // nothing. onCreate then creates the table with every column, including these nine.
            alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_BLUETOOTH_STATUS, "text");
            alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_IMEI_NUMBER, "text");
            alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_OUTLET_CODE, "text");
            alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_SFA_USER_ID, "text");
            alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_GATEWAY_MAC, "text");
            alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_FW_VERSION, "text");
            alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_APP_VERSION, "text");
            alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_BATTERY_VOLTAGE, "text");
            alterTable(db, VALIDATION_LOG_TABLE, VALIDATION_LOG_SD_BATTERY_PERCENTAGE, "text");
            alterTable(db, DEEP_SLEEP_LOG_TABLE, DEEP_SLEEP_LOG_SFA_USER_ID, "text");
            alterTable(db, DEEP_SLEEP_DEVICES_TABLE, DEEP_SLEEP_DEVICES_RSSI, "text");
            alterTable(db, COMMAND_STATUS_TABLE, COMMAND_STATUS_RSSI, "text");
            alterTable(db, ASSIGNED_DEVICE_TABLE_NAME, ASSIGNED_DEVICE_COLUMN_TECHNICAL_ID, "text");
            alterTable(db, ASSIGNED_DEVICE_TABLE_NAME, ASSIGNED_DEVICE_COLUMN_CLIENT_ID, "integer");
            alterTable(db, ASSIGNED_DEVICE_TABLE_NAME, ASSIGNED_DEVICE_COLUMN_IBEACON_MAJOR, "text");
            alterTable(db, ASSIGNED_DEVICE_TABLE_NAME, ASSIGNED_DEVICE_COLUMN_IBEACON_MINOR, "text");
            alterTable(db, ASSIGNED_DEVICE_TABLE_NAME, ASSIGNED_DEVICE_COLUMN_IBEACON_UUID, "text");
            alterTable(db, ASSIGNED_DEVICE_TABLE_NAME, ASSIGNED_DEVICE_COLUMN_EDDYSTONE_UID, "text");
            alterTable(db, ASSIGNED_DEVICE_TABLE_NAME, ASSIGNED_DEVICE_COLUMN_EDDYSTONE_NAME_SPACE, "text");
            alterTable(db, ASSIGNED_DEVICE_TABLE_NAME, ASSIGNED_DEVICE_COLUMN_POOL_ID, "integer");
            alterTable(db, FAIL_ASSIGNED_DEVICE_TABLE_NAME, FAIL_ASSIGNED_DEVICE_COLUMN_TECHNICAL_ID, "text");
            alterTable(db, SUCCESS_ASSOCIATED_DEVICE_TABLE_NAME, SUCCESS_ASSOCIATED_DEVICE_COLUMN_TECHNICAL_ID, "text");
            alterTable(db, SMART_DEVICE_TYPE_TABLE_NAME, SMART_DEVICE_TYPE_BOOT_CODE_FILENAME, "text");

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        // Runs outside the try, so it runs even after a failed step. It creates every table that
        // no guarded block creates, such as CommandStatus or DeepSleepDevices. To add a table, add
        // its create statement to onCreate; to add a column, add it to onCreate's statement and
        // add an alterTable call above.
        onCreate(db);
    }

    // Altering table when device is already using application with lower database version and there is change in table structure
    private void alterTable(SQLiteDatabase db, String tableName, String columnNameToAdd, String datatype) {
        try {
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ");", null);
            if (cursor != null) {
                // A count of zero means the table does not exist. In that case nothing is added,
                // and the cursor is still closed below.
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        boolean isColumnFound = false;
                        // Scans every row without stopping at a match. The match uses
                        // String.equals, so it is case-sensitive while SQLite column names are
                        // not; a name that differs only in case is not found here, SQLite rejects
                        // the ALTER as a duplicate column, and the catch logs it.
                        while (!cursor.isAfterLast()) {
                            String currentColumnName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                            if (!TextUtils.isEmpty(currentColumnName)) {
                                if (currentColumnName.equals(columnNameToAdd)) {
                                    isColumnFound = true;
                                }
                            }
                            cursor.moveToNext();
                        }
                        if (SDKInsigma.isDebug()) {
                            MyBugfender.Log.e(TAG, "alterTable: isColumnFound => " + isColumnFound, 4);
                        }
                        if (!isColumnFound) {
                            // For example, alterTable(db, "DeepSleepLog", "SFAUserId", "text")
                            // builds ALTER TABLE DeepSleepLog ADD COLUMN SFAUserId 'text';. SQLite
                            // accepts the single-quoted type name and gives the new column text
                            // affinity.
                            String alterQuery = "ALTER TABLE " + tableName + " ADD COLUMN " + columnNameToAdd + " '" + datatype + "';";
                            if (SDKInsigma.isDebug()) {
                                MyBugfender.Log.e(TAG, "alterTable: alterQuery => " + alterQuery, 4);
                            }
                            // SQLite appends the new column after the existing ones and fills it
                            // with NULL in every row that is already stored.
                            db.execSQL(alterQuery);
                        }
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so the next alterTable call in onUpgrade still
            // runs.
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Converts a date to milliseconds since the epoch for an integer column; for example, new
     * Date(1500L) becomes 1500L. A null date returns a null Long, so the caller stores NULL and
     * does not store 0.
     */
    public static Long persistDate(Date date) {
        if (date != null) {
            return date.getTime();
        }
        return null;
    }

    public static Date loadDate(Cursor cursor, int index) {
        // Checks for NULL first, because getLong alone cannot tell a NULL column apart from a
        // stored value. Without this check, a missing date would become an actual Date instead of
        // null.
        if (cursor.isNull(index)) {
            return null;
        }
        // Rebuilds the date from the stored milliseconds, so a column holding 1500 yields a Date
        // equal to new Date(1500L).
        return new Date(cursor.getLong(index));
    }
}
