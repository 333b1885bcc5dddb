/*
 * Stores and reads the app's settings and session values in the default SharedPreferences of the
 * given Context, with one fixed key string per setting. Every public accessor is a thin wrapper
 * around one of four private typed helpers: string, long, int and boolean. For a getter, the
 * wrapper supplies a default, which is returned when the key is absent or the context is null.
 * Writes are committed one value at a time, and any exception during a write is caught and logged
 * with MyBugfender, so the setter helpers never throw. A few getters add logic of their own: the
 * notification flag is stored as an inverted int, the storage path falls back to a default folder,
 * and the working-hours and last-login defaults are computed at call time.
 */
package com.zendeto.androidlelibrary.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.bugfender.sdk.MyBugfender;

import java.io.File;

/**
 * The class is final and has a private constructor, so it is used only through its static methods.
 * It holds no state of its own; every value lives in the preferences file.
 */
public final class SPreferences {

    /**
     * This key is public so other code can refer to the same name. It is written and read as an
     * int by setAppType and getAppType.
     */
    public static final String APP_TYPE = "appType";
    /**
     * Tag passed to MyBugfender.Log.e when one of the write helpers catches an exception.
     */
    private static final String TAG = "SPreferences";

    /**
     * Each key string below is the name under which its value sits in the preferences file.
     * Changing a string orphans the value already stored under the old name, and its getter then
     * falls back to its default. Each key must also keep one stored type, because
     * SharedPreferences throws ClassCastException when, for example, getInt finds a boolean, and
     * the read helpers do not catch that exception.
     */
    private static final String USE_NOTIFICATION_SOUND = "UseNotificationSound";
    private static final String USE_NOTIFICATION_VIBRATION = "UseNotificationVibration";
    private static final String SCAN_WAKE_WHILE_VH_SESSION = "ScanWakeWhileVHSession";
    private static final String BYPASS_DOZE_MODE = "BypassDozeMode";
    private static final String RUN_CONTINUOUSLY = "RunContinuously";
    private static final String SCANNING_TIMEOUT_INTERVAL = "ScanningTimeoutInterval";
    private static final String DFU_TIMEOUT_TIME_INTERVAL = "DFUTimeoutTimeInterval";
    private static final String RUN_AS_SERVICE = "RunAsService";
    private static final String LANGUAGE_NAME = "LanguageName";
    private static final String LANGUAGE_VERSION = "LanguageVersion";
    private static final String LANGUAGE_PATH = "LanguagePath";
    private static final String SERVERNAME = "ServerName";
    private static final String TESTING_STAGE_INDEX = "Testing_Stage_Index";
    private static final String PREFIX_INDEX = "Prefix_Index";
    private static final String USERNAME = "UserName";
    private static final String ROLE_NAME = "RoleName";
    private static final String LAST_SENT_ON = "LastSentOn";
    private static final String WH_LAST_SENT_ON = "WHLastSentOn";
    private static final String USER_ID = "UserId";
    private static final String LAST_LOGIN = "LastLogin";
    private static final String IS_LOGOUT = "Logout";
    private static final String SERVER_STAGE_0 = "serverStage0";

    private static final String RUN_ONLY_IN_WORKING_HOURS = "RunOnlyInWorkingHours";
    private static final String WORKING_CLOCK_IN_TIME = "WorkingClockInTime";
    private static final String WORKING_CLOCK_OUT_TIME = "WorkingClockOutTime";

    /**
     * This key holds an int rather than a boolean, because of the inverted encoding used by
     * getEnableNotification and setEnableNotification. Switching the key to boolean storage would
     * make existing stored ints throw on read.
     */
    private static final String ENABLE_NOTIFICATION = "EnableNotification";
    private static final String IMAGE_DOWNLOAD_MODE = "ImageDownloadMode";
    private static final String LOCATION_ACCURACY_MODE = "LocationAccuracyMode";


    private static final String SOLLATEK_APP_UPDATE_LINK = "SollatekAndroidAppUpdateLink";
    private static final String SOLLATEK_APP_VERSION_CODE = "sollatekAppVersionCode";
    private static final String SOLLATEK_APP_MUST_UPDATE = "sollatekAppMustUpdate";
    private static final String SFA_USER_ID = "SFAUserId";


    private static final String UPLOAD_USER_LOCATION = "UploadUserLocation";
    private static final String IS_UNAUTHORIZED_LOGIN_REQUIRED = "UnauthorizedLoginRequired";
    private static final String IS_LIMIT_REMOVE_ASSOCIATION = "isLimitRemoveAssociation";
    private static final String IS_LIMIT_LOCATION = "IsLimitLocation";


    /**
     * Read by getStoragePath and written by setImageFolder; the two methods share this key even
     * though their names differ.
     */
    private static final String IMAGE_FOLDER = "ImageFolder";
    private static final String RSSI_RANGE = "RSSIRange";
    private static final String CALIBRATED_TX_POWER = "CalibratedTXPower";

    private static final String SERVERURL = "ServerURL";

    private static final String INFO_SERVER_RESPONSE = "InfoServerResponse";
    private static final String REMEMBER_ME = "REMEMBER_ME";
    private static final String PASSWORD = "Password";
    private static final String UPGRADEFILERESPONSE = "UpgradeFileResponse";

    private static final String IS_SESSION_EXPIRED = "SessionExpired";
    private static final String OUTLET_RECORD_COUNT = "OutletRecordCount";
    private static final String DEFAULT_SERIAL_NUMBER_CHECK = "default_serial_number_check";

    private static final String IS_STOP = "Stop";
    private static final String FETCH_DATA_RECORD_COUNT = "FetchDataRecordCount";
    private static final String SERVICE_FREQUENCY = "ServiceFrequency";
    private static final String INFO_BD_PAGE_NUMBER = "InfoBDPageNumber";

    private static final String SERVER_CONNECTION_TIMEOUT = "ServerConnectionTimeout";
    private static final String DEVICE_CONNECTION_TIMEOUT = "DeviceConnectionTimeout";
    private static final String CLIENT_CONFIG_DEVICE_PASSWORD = "ClientConfigDevicePassword";
    private static final String WIFI_MAC_ADDRESS = "WIFIMACAddress";
    private static final String COOLER_STATUS_CODE = "coolerStatusCode";

    private static final String HAS_DEEP_SLEEP_MODE_BUTTON = "HasDeepSleepModeButton";

    private static final String FACTORY_SETUP_MODULE_ACCESS = "FactorySetupModuleAccess";
    private static final String PROVISION_DEVICE_MODULE_ACCESS = "ProvisionDeviceModuleAccess";
    private static final String DEVICE_DIAGNOSTICS_MODULE_ACCESS = "DeviceDiagnosticsModuleAccess";
    private static final String QA_MODE = "QAMode";
    private static final String BLE_DISABLE_IN_CASE_FAIL = "BLEDisableInCaseFail";
    private static final String DATA_DOWNLOAD_PERMISSION_OR_NOT = "DataDownloadPermissionOrNot";

    private static final String SMARTDEVICE_CONNECTION_RETRY_ENABLE = "SmartDeviceConnectionRetryEnable";
    private static final String WELLINGTON_CONNECTION_RETRY_ENABLE = "WellingtonConnectionRetryEnable";

    private static final String BD_TOKEN = "BdToken";
    private static final String ASSOCIATION_PLACE = "AssociationPlace";
    private static final String TEMPERATURE_UNIT = "TempUnit";
    private static final String LATEST_VERSION_PATH = "latestVersionPath";
    private static final String LATEST_VERSION = "latestVersion";


    private static final String APP_DOWNLOAD_LINK = "appDownloadLink";
    private static final String APP_UPDATE_TEXT = "appUpdateText";

    private static final String APIVERSION_RESPONSE = "apiVersionResponse";

    private static final String CONFIG_RSSI = "config_rssi";

    private static final String IS_INTRO_SKIPPED = "isIntroSkipped";
    private static final String IS_INSTALL_FIRST_TIME = "isInstallFirstTime";
    private static final String DEVICE_COUNTER = "deviceCounter";
    private static final String SESSION_DEVICE_COUNTER = "sessionDeviceCounter";

    private static final String DAY_CHANGE_CHECK = "DayChangeCheck";
    private static final String HUBINFO_SENT_ENABLE = "HubInfoSentEnable";
    private static final String LOCAL_LOGS = "localLogs";
    private static final String DEFAULT_SERIAL_TIME_STAMP = "default_serial_time_stamp";
    private static final String FACTORY_ID = "FACTORY_ID";
    private static final String FACTORY_NAME = "FACTORY_NAME";
    private static final String FACTORY_CLIENT_ID = "FACTORY_CLIENT_ID";
    private static final String FACTORY_CLIENT_NAME = "FACTORY_CLIENT_NAME";
    private static final String SELECTED_FACTORY_CLIENT_ID = "SELECTED_FACTORY_CLIENT_ID";
    private static final String SELECTED_FACTORY_CLIENT_NAME = "SELECTED_FACTORY_CLIENT_NAME";

    private static final String WORK_ORDER = "WORK_ORDER";
    private static final String MANUFACTURER_NAME = "MANUFACTURER_NAME";
    private static final String MANUFACTURER_ID = "MANUFACTURER_ID";
    private static final String FACTORY_MANUFACTURER = "FACTORY_MANUFACTURER";

    /**
     * Latitude, longitude and accuracy are stored as strings and default to the string "0", not to
     * a number. No numeric check happens on write.
     */
    private static final String LATITUDE = "sp_latitude";
    private static final String LONGITUDE = "sp_longitude";
    private static final String ACCURACY = "sp_accuracy";

    /**
     * The getters for these flags take their default from the caller, so the fallback for an unset
     * key is decided at each call site rather than here.
     */
    private static final String HAS_CONNECTION_ENABLE = "HAS_CONNECTION_ENABLE";
    private static final String HAS_VALIDATION_ENABLE = "HAS_VALIDATION_ENABLE";


    private static final String HAS_SCANNING_ENABLE = "HAS_SCANNING_ENABLE";
    private static final String HAS_DATA_DOWNLOAD_ENABLE = "HAS_DATA_DOWNLOAD_ENABLE";


    private static final String HAS_REMOVE_ASSOCIATION_ENABLE = "HAS_REMOVE_ASSOCIATION_ENABLE";
    private static final String HAS_DFU_ENABLE = "HAS_DFU_ENABLE";

    private static final String HAS_DFU_MANDATORY = "HAS_DFU_MANDATORY";
    private static final String VALIDATION_SCAN_TIME = "VALIDATION_SCAN_TIME";


    /**
     * The key string lacks the _ENABLE suffix that the constant name has, so anything reading the
     * preferences file directly must use the string, not the constant name.
     */
    private static final String HAS_CHANGE_PASSWORD_ENABLE = "HAS_CHANGE_PASSWORD";

    /**
     * Never called; it only prevents instances from being created.
     */
    private SPreferences() {

    }

    /**
     * The caller supplies the fallback through the second argument. That value is returned when
     * nothing is stored or when the context is null.
     */
    public static boolean isRememberMe(Context context, boolean isRememberMe) {
        return getBoolean(context, REMEMBER_ME, isRememberMe);
    }

    public static void setRememberMe(Context context, boolean isRememberMe) {
        setBoolean(context, REMEMBER_ME, isRememberMe);
    }

    /**
     * Defaults to true, so this flag reads as on until a false is written.
     */
    public static boolean getBLEDisableInCaseFail(Context context) {
        return getBoolean(context, BLE_DISABLE_IN_CASE_FAIL, true);
    }

    public static void setBLEDisableInCaseFail(Context context, boolean isSoSureBLEDisable) {
        setBoolean(context, BLE_DISABLE_IN_CASE_FAIL, isSoSureBLEDisable);
    }

    /**
     * Also defaults to true, so a fresh install reads as permitted until a false is stored.
     */
    public static boolean getDataDownloadPermissionOrNot(Context context) {
        return getBoolean(context, DATA_DOWNLOAD_PERMISSION_OR_NOT, true);
    }

    public static void setDataDownloadPermissionOrNot(Context context, boolean isOnTime) {
        setBoolean(context, DATA_DOWNLOAD_PERMISSION_OR_NOT, isOnTime);
    }

    /**
     * There is no range check: any int, including zero or a negative value, is stored as given.
     */
    public static void setScanningTimeoutInterval(Context context, int interval) {
        setInteger(context, SCANNING_TIMEOUT_INTERVAL, interval);
    }

    /**
     * Returns 60 when unset. The unit is whatever the callers use with setScanningTimeoutInterval,
     * since nothing here converts the value.
     */
    public static int getScanningTimeoutInterval(Context context) {
        return getInteger(context, SCANNING_TIMEOUT_INTERVAL, 60);
    }

    public static void setDFUTimeoutTimeInterval(Context context, int interval) {
        setInteger(context, DFU_TIMEOUT_TIME_INTERVAL, interval);
    }

    /**
     * Uses its own key with the same default of 60, so changing the scanning interval does not
     * affect this one.
     */
    public static int getDFUTimeoutTimeInterval(Context context) {
        return getInteger(context, DFU_TIMEOUT_TIME_INTERVAL, 60);
    }

    public static boolean getRunAsService(Context context) {
        return getBoolean(context, RUN_AS_SERVICE, false);
    }

    /**
     * Stores under the RunAsService key only. Calling it has no effect on getRunContinuously,
     * which reads a separate key even though both setters name their parameter isContinuous.
     */
    public static void setRunAsService(Context context, boolean isContinuous) {
        setBoolean(context, RUN_AS_SERVICE, isContinuous);
    }

    public static boolean getRunContinuously(Context context) {
        return getBoolean(context, RUN_CONTINUOUSLY, false);
    }

    public static void setRunContinuously(Context context, boolean isContinuous) {
        setBoolean(context, RUN_CONTINUOUSLY, isContinuous);
    }

    public static boolean getScanWakeWhileVHSession(Context context) {
        return getBoolean(context, SCAN_WAKE_WHILE_VH_SESSION, false);
    }

    public static void setScanWakeWhileVHSession(Context context, boolean scanWake) {
        setBoolean(context, SCAN_WAKE_WHILE_VH_SESSION, scanWake);
    }

    /**
     * Defaults to true, unlike the run-as-service and run-continuously flags above, which default
     * to false.
     */
    public static boolean getBypassDozeMode(Context context) {
        return getBoolean(context, BYPASS_DOZE_MODE, true);
    }

    public static void setBypassDozeMode(Context context, boolean isDozeModeBypass) {
        setBoolean(context, BYPASS_DOZE_MODE, isDozeModeBypass);
    }

    /**
     * Defaults to true, whereas the other connection-retry flag below defaults to false, so an
     * unset preferences file enables only this one.
     */
    public static boolean getSmartDeviceConnectionRetryEnable(Context context) {
        return getBoolean(context, SMARTDEVICE_CONNECTION_RETRY_ENABLE, true);
    }

    public static void setSmartDeviceConnectionRetryEnable(Context context, boolean isSmartDeviceConnectionRetryEnable) {
        setBoolean(context, SMARTDEVICE_CONNECTION_RETRY_ENABLE, isSmartDeviceConnectionRetryEnable);
    }

    public static boolean getWellingtonConnectionRetryEnable(Context context) {
        return getBoolean(context, WELLINGTON_CONNECTION_RETRY_ENABLE, false);
    }

    public static void setWellingtonConnectionRetryEnable(Context context, boolean isWellingtonConnectionRetryEnable) {
        setBoolean(context, WELLINGTON_CONNECTION_RETRY_ENABLE, isWellingtonConnectionRetryEnable);
    }

    /**
     * Vibration and sound each default to true and are stored independently.
     */
    public static boolean getUseNotificationVibration(Context context) {
        return getBoolean(context, USE_NOTIFICATION_VIBRATION, true);
    }

    public static void setUseNotificationVibration(Context context, boolean useVibration) {
        setBoolean(context, USE_NOTIFICATION_VIBRATION, useVibration);
    }

    public static boolean getUseNotificationSound(Context context) {
        return getBoolean(context, USE_NOTIFICATION_SOUND, true);
    }

    public static void setUseNotificationSound(Context context, boolean useSound) {
        setBoolean(context, USE_NOTIFICATION_SOUND, useSound);
    }

    /**
     * Defaults to true, so an unset value limits running to working hours.
     */
    public static boolean getRunOnlyInWorkingHours(Context context) {
        return getBoolean(context, RUN_ONLY_IN_WORKING_HOURS, true);
    }

    public static void setRunOnlyInWorkingHours(Context context, boolean onlyInWorkingHours) {
        setBoolean(context, RUN_ONLY_IN_WORKING_HOURS, onlyInWorkingHours);
    }

    /**
     * When the key is unset, the default is built on every call from DateUtils.getCalendarTime(8,
     * 0). It is therefore not a fixed number and can differ between calls. Only an explicit
     * setWorkingClockInTime pins the value.
     */
    public static long getWorkingClockInTime(Context context) {
        return getLong(context, WORKING_CLOCK_IN_TIME, DateUtils.getCalendarTime(8, 0).getTimeInMillis());
    }

    public static void setWorkingClockInTime(Context context, long clockInTime) {
        setLong(context, WORKING_CLOCK_IN_TIME, clockInTime);
    }

    /**
     * Same call-time default as the clock-in time, built from DateUtils.getCalendarTime(18, 0). A
     * stored value replaces it completely.
     */
    public static long getWorkingClockOutTime(Context context) {
        return getLong(context, WORKING_CLOCK_OUT_TIME,  DateUtils.getCalendarTime(18, 0).getTimeInMillis());
    }

    public static void setWorkingClockOutTime(Context context, long clockOutTime) {
        setLong(context, WORKING_CLOCK_OUT_TIME, clockOutTime);
    }

    /**
     * Returns 1 when unset. The meaning of each mode number is left to the callers.
     */
    public static int getImageDownloadMode(Context context) {
        return getInteger(context, IMAGE_DOWNLOAD_MODE, 1);
    }

    /**
     * The caller passes the fallback, so different call sites can see different results while the
     * key is unset.
     */
    public static int getLocationAccuracyMode(Context context, int locationAccuracy) {
        return getInteger(context, LOCATION_ACCURACY_MODE, locationAccuracy);
    }

    public static void setLocationAccuracyMode(Context context, int locationAccuracy) {
        setInteger(context, LOCATION_ACCURACY_MODE, locationAccuracy);
    }

    public static void setImageDownloadMode(Context context, int mode) {
        setInteger(context, IMAGE_DOWNLOAD_MODE, mode);
    }

    // Stored inverted: 0 means enabled, 1 means disabled
    public static boolean getEnableNotification(Context context) {
        return getInteger(context, ENABLE_NOTIFICATION, 0) == 0;
    }

    /**
     * For example, true stores 0 and false stores 1. getEnableNotification then compares the
     * stored value with 0, so any stored int other than 0, not only 1, reads as disabled. An unset
     * key defaults to 0 and therefore reads as enabled.
     */
    public static void setEnableNotification(Context context, boolean value) {
        int val = value ? 0 : 1;
        setInteger(context, ENABLE_NOTIFICATION, val);
    }

    public static void setTestingStage_Index(Context context, int index) {
        setInteger(context, TESTING_STAGE_INDEX, index);
    }

    /**
     * Returns 0 when unset, which cannot be told apart from a stored index of 0.
     */
    public static int getTestingStage_Index(Context context) {
        return getInteger(context, TESTING_STAGE_INDEX, 0);
    }

    public static void setPrefix_Index(Context context, int index) {
        setInteger(context, PREFIX_INDEX, index);
    }

    /**
     * Also defaults to 0 and is independent of the testing stage index.
     */
    public static int getPrefix_Index(Context context) {
        return getInteger(context, PREFIX_INDEX, 0);
    }

    public static void setServerName(Context context, String serverName) {
        setString(context, SERVERNAME, serverName);
    }

    public static String getServerName(Context context) {
        // An unset server name comes back as an empty string, never null.
        return getString(context, SERVERNAME, "");
    }

    /**
     * Stores the whole response text as one string. No parsing or size check happens here, and
     * each call overwrites the previous response.
     */
    public static void setInfoServerResponse(Context context, String infoServerResponse) {
        setString(context, INFO_SERVER_RESPONSE, infoServerResponse);
    }

    public static String getInfoServerResponse(Context context) {
        return getString(context, INFO_SERVER_RESPONSE, "");
    }

    public static void setServerURL(Context context, String serverURL) {
        setString(context, SERVERURL, serverURL);
    }

    public static String getServerURL(Context context) {
        return getString(context, SERVERURL, "");
    }

    /**
     * A null context returns an empty string directly. That is the same value getString would
     * return for this key's default.
     */
    public static String getUserName(Context context) {
        if (context == null) {
            return "";
        } else {
            return getString(context, USERNAME, "");
        }
    }

    public static void setUserName(Context context, String userName) {
        setString(context, USERNAME, userName);
    }

    /**
     * Same null-context short cut as getUserName, with an empty string as the result.
     */
    public static String getSFAUserId(Context context) {
        if (context == null) {
            return "";
        } else {
            return getString(context, SFA_USER_ID, "");
        }
    }

    public static void setSFAUserId(Context context, String userId) {
        setString(context, SFA_USER_ID, userId);
    }

    public static void setRoleName(Context context, String roleName) {
        setString(context, ROLE_NAME, roleName);
    }

    public static String getRoleName(Context context) {
        return getString(context, ROLE_NAME, "");
    }

    public static String getPassword(Context context) {
        return getString(context, PASSWORD, "");
    }

    public static void setPassword(Context context, String password) {
        setString(context, PASSWORD, password);
    }

    /**
     * Returns 0 when no user id has been stored, so 0 doubles as the "no user" value.
     */
    public static int getUserId(Context context) {
        return getInteger(context, USER_ID, 0);

    }

    public static void setUserId(Context context, int userId) {
        setInteger(context, USER_ID, userId);
    }

    public static String getUpgradeFileResponse(Context context) {
        return getString(context, UPGRADEFILERESPONSE, "");
    }

    public static void setUpgradeFileResponse(Context context, String upgradeFileResponse) {
        setString(context, UPGRADEFILERESPONSE, upgradeFileResponse);
    }

    /**
     * Defaults to an empty string, so callers cannot tell an unset token from one stored as empty.
     */
    public static String getBdToken(Context context) {
        return getString(context, BD_TOKEN, "");
    }

    public static void setBdToken(Context context, String basicToken) {
        setString(context, BD_TOKEN, basicToken);
    }

    /**
     * Kept as plain text. No date parsing or format check happens here, so the format is whatever
     * setLastSentOn was given.
     */
    public static String getLastSentOn(Context context) {
        return getString(context, LAST_SENT_ON, "");
    }

    public static void setLastSentOn(Context context, String lastSentOn) {
        setString(context, LAST_SENT_ON, lastSentOn);
    }

    /**
     * Uses a separate key from LastSentOn, so updating one timestamp string leaves the other
     * unchanged.
     */
    public static String getWhLastSentOn(Context context) {
        return getString(context, WH_LAST_SENT_ON, "");
    }

    public static void setWhLastSentOn(Context context, String lastSentOn) {
        setString(context, WH_LAST_SENT_ON, lastSentOn);
    }

    /**
     * All three module access flags default to false, so each module stays off until a true is
     * stored.
     */
    public static boolean getFactorySetupModuleAccess(Context context) {
        return getBoolean(context, FACTORY_SETUP_MODULE_ACCESS, false);
    }

    public static void setFactorySetupModuleAccess(Context context, boolean factorySetupModuleAccess) {
        setBoolean(context, FACTORY_SETUP_MODULE_ACCESS, factorySetupModuleAccess);
    }

    public static boolean getProvisionDeviceModuleAccess(Context context) {
        return getBoolean(context, PROVISION_DEVICE_MODULE_ACCESS, false);
    }

    public static void setProvisionDeviceModuleAccess(Context context, boolean provisionDeviceModuleAccess) {
        setBoolean(context, PROVISION_DEVICE_MODULE_ACCESS, provisionDeviceModuleAccess);
    }

    public static boolean getDeviceDiagnosticsModuleAccess(Context context) {
        return getBoolean(context, DEVICE_DIAGNOSTICS_MODULE_ACCESS, false);
    }

    public static void setDeviceDiagnosticsModuleAccess(Context context, boolean deviceDiagnosticsModuleAccess) {
        setBoolean(context, DEVICE_DIAGNOSTICS_MODULE_ACCESS, deviceDiagnosticsModuleAccess);
    }



    /**
     * When nothing has been stored, this returns the current time. An unset value therefore reads
     * as "now" rather than zero, and it changes on every call.
     */
    public static long getLastLogin(Context context) {
        return getLong(context, LAST_LOGIN, System.currentTimeMillis());
    }

    /**
     * Takes no value: it always records System.currentTimeMillis() at the moment of the call.
     */
    public static void setLastLogin(Context context) {
        setLong(context, LAST_LOGIN, System.currentTimeMillis());
    }

    /**
     * Defaults to true, so a fresh install with no stored value reads as logged out.
     */
    public static boolean getIsLogout(Context context) {
        return getBoolean(context, IS_LOGOUT, true);
    }

    public static void setIsLogout(Context context, boolean isLogout) {
        setBoolean(context, IS_LOGOUT, isLogout);
    }

    public static String getCoolerStatusCode(Context context) {
        return getString(context, COOLER_STATUS_CODE, "");
    }

    public static void setCoolerStatusCode(Context context, String coolerStatusCode) {
        setString(context, COOLER_STATUS_CODE, coolerStatusCode);
    }

    /**
     * Returns a boxed Boolean taken from the primitive helper, so the result is never null.
     */
    public static Boolean hasDeepSleepModeButton(Context context) {
        return getBoolean(context, HAS_DEEP_SLEEP_MODE_BUTTON, false);
    }

    /**
     * The Boolean argument is unboxed when it is passed to setBoolean. A null therefore throws
     * NullPointerException at the call, outside the helper's try block, and nothing is logged.
     */
    public static void setHasDeepSleepModeButton(Context context, Boolean hasDeepSleepModeButton) {
        setBoolean(context, HAS_DEEP_SLEEP_MODE_BUTTON, hasDeepSleepModeButton);
    }

    public static Boolean isLimitRemoveAssociation(Context context) {
        return getBoolean(context, IS_LIMIT_REMOVE_ASSOCIATION, false);
    }

    /**
     * Same unboxing rule as setHasDeepSleepModeButton: a null argument throws before any write.
     */
    public static void setLimitRemoveAssociation(Context context, Boolean isLimitRemoveAssociation) {
        setBoolean(context, IS_LIMIT_REMOVE_ASSOCIATION, isLimitRemoveAssociation);
    }

    public static String getSollatekAppUpdateLink(Context context) {
        return getString(context, SOLLATEK_APP_UPDATE_LINK, "");
    }

    public static void setSollatekAppUpdateLink(Context context, String link) {
        setString(context, SOLLATEK_APP_UPDATE_LINK, link);
    }

    /**
     * Boxed from the int helper, so the result is never null; it is 0 when unset.
     */
    public static Integer getSollatekAppVersionCode(Context context) {
        return getInteger(context, SOLLATEK_APP_VERSION_CODE, 0);
    }

    /**
     * A null Integer is unboxed at the call to setInteger and throws NullPointerException there,
     * before the helper's try block.
     */
    public static void setSollatekAppVersionCode(Context context, Integer versionCode) {
        setInteger(context, SOLLATEK_APP_VERSION_CODE, versionCode);
    }

    /**
     * Defaults to false, so no update is forced until a true is stored.
     */
    public static Boolean isSollatekAppMustUpdate(Context context) {
        return getBoolean(context, SOLLATEK_APP_MUST_UPDATE, false);
    }

    public static void setSollatekAppMustUpdate(Context context, Boolean mustUpdate) {
        setBoolean(context, SOLLATEK_APP_MUST_UPDATE, mustUpdate);
    }

    /**
     * Defaults to false.
     */
    public static boolean getIsUnauthorizedLoginRequired(Context context) {
        return getBoolean(context, IS_UNAUTHORIZED_LOGIN_REQUIRED, false);
    }

    public static void setIsUnauthorizedLoginRequired(Context context, boolean isUnauthorizedLoginRequired) {
        setBoolean(context, IS_UNAUTHORIZED_LOGIN_REQUIRED, isUnauthorizedLoginRequired);
    }

    // Falls back to the default log folder when the stored path is missing or no longer exists
    public static String getStoragePath(Context context) {
        // Worked cases: an unset key or "" has length 0 and takes the default folder. "/a" has
        // length 2 and also takes the default. "/data/img" goes on to the existence check.
        String retVal = getString(context, IMAGE_FOLDER, "");
        // Any stored string of two characters or fewer is treated as unset.
        if (retVal.length() <= 2) {
            retVal = Utils.createDefaultLogFolder();
        } else {
            // Only existence is checked, not whether the path is a directory or can be written to.
            File destination = new File(retVal);
            if(!destination.exists()) {
                // The fallback is returned but not written back. The stored path stays as it was,
                // so this branch runs again on the next call.
                retVal = Utils.createDefaultLogFolder();
            }
        }
        return retVal;
    }

    /**
     * Writes the key that getStoragePath reads. No existence check happens on write; that check
     * happens only on read.
     */
    public static void setImageFolder(Context context, String imagePath) {
        setString(context, IMAGE_FOLDER, imagePath);
    }

    public static int getServiceFrequency(Context context) {

        if (Build.VERSION.SDK_INT >= 23)
            return getInteger(context, SERVICE_FREQUENCY, 1);
        else
            return getInteger(context, SERVICE_FREQUENCY, 1);
    }

    public static void setServiceFrequency(Context context, int frequency) {
        setInteger(context, SERVICE_FREQUENCY, frequency);
    }

    /**
     * Returns 2000 when unset. The stored count is not bounded here.
     */
    public static int getFetchDataRecordCount(Context context) {
        return getInteger(context, FETCH_DATA_RECORD_COUNT, 2000);
    }

    public static void setFetchDataRecordCount(Context context, int fetchDataRecordCount) {
        setInteger(context, FETCH_DATA_RECORD_COUNT, fetchDataRecordCount);
    }

    /**
     * Defaults to 1, so an unset page number reads the same as one reset to 1.
     */
    public static int getInfoBDPageNumber(Context context) {
        return getInteger(context, INFO_BD_PAGE_NUMBER, 1);
    }

    public static void setInfoBDPageNumber(Context context, int infoBDPageNumber) {
        setInteger(context, INFO_BD_PAGE_NUMBER, infoBDPageNumber);
    }

    /**
     * Defaults to false.
     */
    public static boolean getIsStop(Context context) {
        return getBoolean(context, IS_STOP, false);
    }

    public static void setIsStop(Context context, boolean isStop) {
        setBoolean(context, IS_STOP, isStop);
    }

    /**
     * Defaults to false, so a fresh install does not read as an expired session.
     */
    public static boolean getIsSessionExpired(Context context) {
        return getBoolean(context, IS_SESSION_EXPIRED, false);
    }

    public static void setIsSessionExpired(Context context, boolean isSessionExpired) {
        setBoolean(context, IS_SESSION_EXPIRED, isSessionExpired);
    }

    public static boolean getIsLimitLocation(Context context) {
        return getBoolean(context, IS_LIMIT_LOCATION, false);
    }

    public static void setIsLimitLocation(Context context, boolean isLimitLocation) {
        setBoolean(context, IS_LIMIT_LOCATION, isLimitLocation);
    }

    /**
     * Stored as given, with no clamping. getRSSIRange returns -90 when the key is unset.
     */
    public static void setRSSIRange(Context context, int rssi) {
        setInteger(context, RSSI_RANGE, rssi);
    }

    public static int getRSSIRange(Context context) {
        return getInteger(context, RSSI_RANGE, -90);
    }

    public static void setCalibratedTXPower(Context context, int calibratedTXPower) {
        setInteger(context, CALIBRATED_TX_POWER, calibratedTXPower);
    }

    /**
     * Returns -59 when unset, independent of the RSSI range and config RSSI keys.
     */
    public static int getCalibratedTXPower(Context context) {
        return getInteger(context, CALIBRATED_TX_POWER, -59);
    }

    public static void setOutletRecordCount(Context context, int count) {
        setInteger(context, OUTLET_RECORD_COUNT, count);
    }

    /**
     * Returns 0 when unset.
     */
    public static int getOutletRecordCount(Context context) {
        return getInteger(context, OUTLET_RECORD_COUNT, 0);
    }

    /**
     * Stored as a long, unlike the int interval settings above, so it must be read with getLong.
     * The defaults are 30 here and 180 for the server timeout, and the unit is left to the
     * callers.
     */
    public static void setDeviceConnectionTimeout(Context context, long deviceConnectionTimeout) {
        setLong(context, DEVICE_CONNECTION_TIMEOUT, deviceConnectionTimeout);
    }

    public static long getDeviceConnectionTimeout(Context context) {
        return getLong(context, DEVICE_CONNECTION_TIMEOUT, 30);
    }

    /**
     * Writes the server timeout key, even though its parameter is named for the device timeout.
     */
    public static void setServerConnectionTimeout(Context context, long deviceConnectionTimeout) {
        setLong(context, SERVER_CONNECTION_TIMEOUT, deviceConnectionTimeout);
    }

    public static long getServerConnectionTimeout(Context context) {
        return getLong(context, SERVER_CONNECTION_TIMEOUT, 180);
    }

    public static void setClientConfigDevicePassword(Context context, String newPassword) {
        setString(context, CLIENT_CONFIG_DEVICE_PASSWORD, newPassword);
    }

    /**
     * Defaults to an empty string when no password has been stored.
     */
    public static String getClientConfigDevicePassword(Context context) {
        return getString(context, CLIENT_CONFIG_DEVICE_PASSWORD, "");
    }

    public static void setWifiMacAddress(Context context, String macAddress) {
        setString(context, WIFI_MAC_ADDRESS, macAddress);
    }

    public static String getWifiMacAddress(Context context) {
        return getString(context, WIFI_MAC_ADDRESS, "");
    }

    public static void setAssociationPlace(Context context, int associationPlace) {
        setInteger(context, ASSOCIATION_PLACE, associationPlace);
    }

    public static int getAssociationPlace(Context context) {
        // Returns 0 when no association place has been stored.
        return getInteger(context, ASSOCIATION_PLACE, 0);
    }

    /**
     * Writes the latitude key despite the parameter name. The value is kept as a string.
     */
    public static void setLatitude(Context context, String associationPlace) {
        setString(context, LATITUDE, associationPlace);
    }

    public static String getLatitude(Context context) {
        return getString(context, LATITUDE, "0");
    }

    public static void setLongitude(Context context, String longitude) {
        setString(context, LONGITUDE, longitude);
    }

    public static String getLongitude(Context context) {
        return getString(context, LONGITUDE, "0");
    }

    public static String getAccuracy(Context context) {
        return getString(context, ACCURACY, "0");
    }

    public static void setAccuracy(Context context, String accuracy) {
        setString(context, ACCURACY, accuracy);
    }

    /**
     * Language version, name and path are three separate keys, and none of them is updated when
     * another changes.
     */
    public static int getLanguageVersion(Context context) {
        return getInteger(context, LANGUAGE_VERSION, 0);
    }

    public static void setLanguageVersion(Context context, int languageVersion) {
        setInteger(context, LANGUAGE_VERSION, languageVersion);
    }

    public static String getLanguageName(Context context) {
        return getString(context, LANGUAGE_NAME, "");
    }

    public static void setLanguageName(Context context, String languageName) {
        setString(context, LANGUAGE_NAME, languageName);
    }

    public static String getLanguagePath(Context context) {
        return getString(context, LANGUAGE_PATH, "");
    }

    public static void setLanguagePath(Context context, String languagePath) {
        setString(context, LANGUAGE_PATH, languagePath);
    }

    //HAS_SCANNING_ENABLE

    public static Boolean hasScanningEnable(Context context, Boolean defVal) {
        // The caller's default is unboxed when it is passed on, so a null defVal throws
        // NullPointerException. The result is boxed again and is never null.
        return getBoolean(context, HAS_SCANNING_ENABLE, defVal);
    }

    public static void setHasScanningEnable(Context context, Boolean isscanningenable) {
        // A null argument is unboxed at this call and throws before the write helper runs.
        setBoolean(context, HAS_SCANNING_ENABLE, isscanningenable);
    }

    //HAS_DATA_DOWNLOAD_ENABLE

    public static Boolean hasDataDownloadEnable(Context context, Boolean defVal) {
        // Same pattern as hasScanningEnable: the default comes from the caller and must not be
        // null.
        return getBoolean(context, HAS_DATA_DOWNLOAD_ENABLE, defVal);
    }

    public static void setHasDataDownloadEnable(Context context, Boolean hasdatadownloadenable) {
        setBoolean(context, HAS_DATA_DOWNLOAD_ENABLE, hasdatadownloadenable);
    }

    //HAS_REMOVE_ASSOCIATION_ENABLE

    public static Boolean hasRemoveAssociationEnable(Context context, Boolean defVal) {
        // Caller-supplied default; it must not be null for the same unboxing reason.
        return getBoolean(context, HAS_REMOVE_ASSOCIATION_ENABLE, defVal);
    }

    public static void setHasRemoveAssociationEnable(Context context, Boolean isRemoveAssociationEnable) {
        setBoolean(context, HAS_REMOVE_ASSOCIATION_ENABLE, isRemoveAssociationEnable);
    }

    //HAS_VALIDATION_ENABLE

    public static Boolean hasValidationEnable(Context context, Boolean defVal) {
        // Caller-supplied default, unboxed before the lookup.
        return getBoolean(context, HAS_VALIDATION_ENABLE, defVal);
    }

    public static void setHasValidationEnable(Context context, Boolean isValidationEnable) {
        setBoolean(context, HAS_VALIDATION_ENABLE, isValidationEnable);
    }

    //HAS_DFU_ENABLE

    public static Boolean hasDFUEnable(Context context, Boolean defVal) {
        // Caller-supplied default; a null default throws even when a value is stored.
        return getBoolean(context, HAS_DFU_ENABLE, defVal);
    }

    public static void setHasDFUEnable(Context context, Boolean isDFUEnable) {
        setBoolean(context, HAS_DFU_ENABLE, isDFUEnable);
    }

    //HAS_DFU_MANDATORY

    public static Boolean hasDFUMandatory(Context context, Boolean defVal) {
        // Caller-supplied default, with the same unboxing rule as the other flag getters.
        return getBoolean(context, HAS_DFU_MANDATORY, defVal);
    }

    public static void setHasDFUMandatory(Context context, Boolean isDFUMandatory) {
        setBoolean(context, HAS_DFU_MANDATORY, isDFUMandatory);
    }

    public static Boolean isCheckDefaultSerialNumber(Context context, Boolean defVal) {
        // Caller-supplied default, unboxed before the lookup.
        return getBoolean(context, DEFAULT_SERIAL_NUMBER_CHECK, defVal);
    }

    public static void setDefaultSerialNumberCheck(Context context, Boolean isCheckDefaultSerialNumber) {
        setBoolean(context, DEFAULT_SERIAL_NUMBER_CHECK, isCheckDefaultSerialNumber);
    }

    public static Integer getValidationScanTimeInterval(Context context, int defVal) {
        // Returns a boxed Integer from the int helper, so the result is never null.
        return getInteger(context, VALIDATION_SCAN_TIME, defVal);
    }

    public static void setValidationScanTimeInterval(Context context, int time) {
        setInteger(context, VALIDATION_SCAN_TIME, time);
    }

    //HAS_CONNECTION_ENABLE

    public static Boolean hasConnectionEnable(Context context, Boolean defVal) {
        // Caller-supplied default, unboxed before the lookup.
        return getBoolean(context, HAS_CONNECTION_ENABLE, defVal);
    }

    public static void setHasConnectionEnable(Context context, Boolean isConnectionEnable) {
        setBoolean(context, HAS_CONNECTION_ENABLE, isConnectionEnable);
    }

    //HAS_CHANGE_PASSWORD_ENABLE

    public static Boolean hasChangePasswordEnable(Context context, Boolean defVal) {
        // Reads the key string HAS_CHANGE_PASSWORD, which has no _ENABLE suffix.
        return getBoolean(context, HAS_CHANGE_PASSWORD_ENABLE, defVal);
    }

    public static void setHasChangePasswordEnable(Context context, Boolean isChangePasswordFromSFA) {
        setBoolean(context, HAS_CHANGE_PASSWORD_ENABLE, isChangePasswordFromSFA);
    }

    //HUBINFO_SENT_ENABLE

    public static Boolean hasHabInfoSentEnable(Context context) {
        // Reads the HUBINFO_SENT_ENABLE key, defaulting to false. The method name is used as
        // written.
        return getBoolean(context, HUBINFO_SENT_ENABLE, false);
    }

    public static void setHabInfoSentEnable(Context context, Boolean hasHabInfoSentEnable) {
        setBoolean(context, HUBINFO_SENT_ENABLE, hasHabInfoSentEnable);
    }

    //FACTORY_CLIENT_ID

    public static int getFactoryClientId(Context context, Integer defVal) {
        // The Integer defVal is unboxed on the call to getInteger. A null default therefore throws
        // NullPointerException even when a value is stored, because unboxing happens before the
        // lookup.
        return getInteger(context, FACTORY_CLIENT_ID, defVal);
    }

    public static void setFactoryClientId(Context context, Integer factoryClientId) {
        setInteger(context, FACTORY_CLIENT_ID, factoryClientId);
    }

    //FACTORY_CLIENT_NAME

    public static String getFactoryClientName(Context context, String defVal) {
        // A null defVal is allowed here and comes back as null when the key is unset, since
        // strings are not unboxed.
        return getString(context, FACTORY_CLIENT_NAME, defVal);
    }

    public static void setFactoryClientName(Context context, String factoryClientName) {
        setString(context, FACTORY_CLIENT_NAME, factoryClientName);
    }

    //SELECTED_FACTORY_CLIENT_NAME

    public static String getSelectedFactoryClientName(Context context, String defVal) {
        // The selected client name and id are separate keys with separate setters. Nothing here
        // keeps the two in step.
        return getString(context, SELECTED_FACTORY_CLIENT_NAME, defVal);
    }


    //SELECTED_FACTORY_CLIENT_ID

    public static int getSelectedFactoryClientId(Context context, Integer defVal) {
        // Caller default, unboxed before the lookup, so it must not be null.
        return getInteger(context, SELECTED_FACTORY_CLIENT_ID, defVal);
    }

    public static void setSelectedFactoryClientId(Context context, Integer selectedFactoryClientId) {
        // A null Integer is unboxed at this call and throws before the write.
        setInteger(context, SELECTED_FACTORY_CLIENT_ID, selectedFactoryClientId);
    }

    public static void setSelectedFactoryClientName(Context context, String selectedFactoryClientName) {
        setString(context, SELECTED_FACTORY_CLIENT_NAME, selectedFactoryClientName);
    }

    //FACTORY_ID

    public static int getFactoryId(Context context, Integer defVal) {
        // Caller default, unboxed before the lookup.
        return getInteger(context, FACTORY_ID, defVal);
    }

    public static void setFactoryId(Context context, Integer factoryId) {
        setInteger(context, FACTORY_ID, factoryId);
    }

    //FACTORY_NAME

    public static String getFactoryName(Context context, String defVal) {
        // String default from the caller, which may be null.
        return getString(context, FACTORY_NAME, defVal);
    }

    public static void setFactoryName(Context context, String factoryName) {
        setString(context, FACTORY_NAME, factoryName);
    }

    //WORK_ORDER

    public static String getWorkOrder(Context context) {
        // Defaults to an empty string when no work order is stored.
        return getString(context, WORK_ORDER, "");
    }

    public static void setWorkOrder(Context context, String workOrder) {
        setString(context, WORK_ORDER, workOrder);
    }

    //MANUFACTURER_ID

    public static int getManufacturerId(Context context, Integer defVal) {
        // Caller default, unboxed before the lookup, so it must not be null.
        return getInteger(context, MANUFACTURER_ID, defVal);
    }

    public static void setManufacturerId(Context context, Integer manufacturerId) {
        setInteger(context, MANUFACTURER_ID, manufacturerId);
    }

    //MANUFACTURER_NAME

    public static String getManufacturerName(Context context, String defVal) {
        // String default from the caller, which may be null.
        return getString(context, MANUFACTURER_NAME, defVal);
    }

    public static void setManufacturerName(Context context, String manufacturerName) {
        setString(context, MANUFACTURER_NAME, manufacturerName);
    }

    public static void setCelsius(Context context, boolean isCelcius) {
        // true means Celsius. The TempUnit key holds the flag, and isCelsius defaults to true.
        setBoolean(context, TEMPERATURE_UNIT, isCelcius);
    }

    public static boolean isCelsius(Context context) {
        return getBoolean(context, TEMPERATURE_UNIT, true);
    }

    public static void setLatestVersionPath(Context context, String latestVersionPath) {
        setString(context, LATEST_VERSION_PATH, latestVersionPath);
    }

    /**
     * The path and the version number below are separate keys; writing one leaves the other
     * unchanged.
     */
    public static String getLatestVersionPath(Context context) {
        return getString(context, LATEST_VERSION_PATH, "");
    }

    public static void setLatestVersion(Context context, int latestVersion) {
        setInteger(context, LATEST_VERSION, latestVersion);
    }

    public static int getLatestVersion(Context context) {
        // Returns 0 when unset.
        return getInteger(context, LATEST_VERSION, 0);
    }

    public static int getFactoryManufacturer(Context context, int defVal) {
        // Uses a primitive int default, so unlike the Integer-default getters above it cannot fail
        // on null.
        return getInteger(context, FACTORY_MANUFACTURER, defVal);
    }

    public static void setFactoryManufacturer(Context context, int factoryManufacturer) {
        setInteger(context, FACTORY_MANUFACTURER, factoryManufacturer);
    }

    public static long getDayChangeCheck(Context context) {
        // Returns 1 when unset, not 0.
        return getLong(context, DAY_CHANGE_CHECK, 1);
    }

    public static void setDayChangeCheck(Context context, long dayChangeCheck) {
        setLong(context, DAY_CHANGE_CHECK, dayChangeCheck);
    }

    /**
     * synchronized locks on the SPreferences class, so this method and setAPIVersionResponse
     * exclude each other. They do not exclude any other accessor, because no other method here is
     * synchronized.
     */
    public synchronized static int getAPIVersionResponse(Context context) {
        return getInteger(context, APIVERSION_RESPONSE, 0);
    }

    /**
     * Holds the same class lock as getAPIVersionResponse while committing.
     */
    public synchronized static void setAPIVersionResponse(Context context, int apiVersionResponse) {
        setInteger(context, APIVERSION_RESPONSE, apiVersionResponse);
    }

    public static void setAppDownloadLink(Context context, String value) {
        setString(context, APP_DOWNLOAD_LINK, value);
    }

    public static String getAppDownloadLink(Context context) {
        // Defaults to an empty string.
        return getString(context, APP_DOWNLOAD_LINK, "");
    }

    public static void setAppUpdateText(Context context, String value) {
        setString(context, APP_UPDATE_TEXT, value);
    }

    public static String getAppUpdateText(Context context) {
        return getString(context, APP_UPDATE_TEXT, "");
    }

    /**
     * Every accessor goes through this method, so all keys share the app's default preferences
     * file. Switching to a named file would hide every value already stored.
     */
    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Opens a fresh editor for each write, so each helper commits only its own single change.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Setters reach storage only through this helper and its three siblings, which share one
     * shape: open an editor, put one value, commit.
     */
    private static void setString(Context context, String key, String value) {

        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putString(key, value); // value to store
            // commit writes synchronously on the calling thread before returning, so a getter
            // called straight afterwards sees the new value. Calling it from the main thread
            // blocks that thread for the disk write.
            editor.commit();            // Save changes
        } catch (Exception e) {
            // Any exception from obtaining the editor or writing is logged and swallowed, so
            // callers cannot tell that a value was not saved.
            MyBugfender.Log.e(TAG, e);
        }

    }

    private static String getString(Context context, String key, String defaultValue) {
        // A null context skips storage and returns the caller's default, so reads never fail on a
        // null context.
        if (context != null) {
            SharedPreferences prefs = getPreferences(context);
            return prefs.getString(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * Same editor-put-commit pattern as setString, but for long values.
     */
    private static void setLong(Context context, String key, long value) {

        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putLong(key, value); // value to store
            editor.commit();            // Save changes
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

    }

    /**
     * Null-context fallback as in getString. A key stored as an int or a string makes getLong
     * throw ClassCastException, which is not caught here.
     */
    private static long getLong(Context context, String key, long defaultValue) {
        if (context != null) {
            SharedPreferences prefs = getPreferences(context);
            return prefs.getLong(key, defaultValue);
        } else {
            return defaultValue;
        }

    }

    /**
     * Same pattern as setString, but for int values.
     */
    private static void setInteger(Context context, String key, int value) {

        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putInt(key, value); // value to store
            editor.commit();            // Save changes
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

    }

    /**
     * A key stored with another type makes getInt throw ClassCastException, which is not caught
     * here.
     */
    private static int getInteger(Context context, String key, int defaultValue) {
        if (context != null) {
            SharedPreferences prefs = getPreferences(context);
            return prefs.getInt(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * Same pattern as setString, but for boolean values.
     */
    private static void setBoolean(Context context, String key, boolean value) {

        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putBoolean(key, value); // value to store
            editor.commit();            // Save changes
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

    }

    /**
     * Null-context fallback; a mismatched stored type throws ClassCastException, which is not
     * caught here.
     */
    private static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context != null) {
            SharedPreferences prefs = getPreferences(context);
            return prefs.getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * Writes the public APP_TYPE key as an int.
     */
    public static void setAppType(Context context, int appType) {
        setInteger(context, APP_TYPE, appType);
    }

    /**
     * The second argument is the fallback returned when no app type is stored.
     */
    public static int getAppType(Context context, int appType) {
        return getInteger(context, APP_TYPE, appType);
    }

    /**
     * Stores the argument under the intro-skipped key, whatever its parameter name suggests.
     */
    public static void setIntroSkipped(Context context, boolean isIntroShown) {
        setBoolean(context, IS_INTRO_SKIPPED, isIntroShown);
    }

    public static boolean isIntroSkipped(Context context) {
        return getBoolean(context, IS_INTRO_SKIPPED, false);
    }

    public static void setInstallFirstTime(Context context, boolean isInstallFirstTime) {
        setBoolean(context, IS_INSTALL_FIRST_TIME, isInstallFirstTime);
    }

    /**
     * Defaults to false; the method name is used as written.
     */
    public static boolean isInstalledFistTime(Context context) {
        return getBoolean(context, IS_INSTALL_FIRST_TIME, false);
    }

    /**
     * Independent of the RSSI range key. getConfigRSSI returns -65 when this key is unset.
     */
    public static void setConfigRSSI(Context context, int dbm) {
        setInteger(context, CONFIG_RSSI, dbm);
    }

    public static int getConfigRSSI(Context context) {
        return getInteger(context, CONFIG_RSSI, -65);
    }

    /**
     * The device and session counters are separate keys, so resetting one leaves the other
     * unchanged.
     */
    public static void setDeviceCounter(Context context, int counter) {
        setInteger(context, DEVICE_COUNTER, counter);
    }

    public static int getDeviceCounter(Context context) {
        return getInteger(context, DEVICE_COUNTER, 0);
    }

    public static void setSessionDeviceCounter(Context context, int counter) {
        setInteger(context, SESSION_DEVICE_COUNTER, counter);
    }

    /**
     * Returns 0 when unset.
     */
    public static int getSessionDeviceCounter(Context context) {
        return getInteger(context, SESSION_DEVICE_COUNTER, 0);
    }

    public static void setServerStage0(Context context, int server) {
        setInteger(context, SERVER_STAGE_0, server);
    }

    /**
     * Returns 1 when unset, not 0.
     */
    public static int getServerStage0(Context context) {
        return getInteger(context, SERVER_STAGE_0, 1);
    }

    public static void setLocalLogEnable(Context context, boolean isLogsEnable) {
        setBoolean(context, LOCAL_LOGS, isLogsEnable);
    }

    /**
     * Defaults to false, so local logging stays off until a true is stored.
     */
    public static boolean isLocalLogsEnable(Context context) {
        return getBoolean(context, LOCAL_LOGS, false);
    }

    public static void setDefaultSerialTimeStamp(Context context, long timeStamp) {
        setLong(context, DEFAULT_SERIAL_TIME_STAMP, timeStamp);
    }

    /**
     * Returns 0 when unset, which callers cannot distinguish from a stored zero timestamp.
     */
    public static long getDefaultSerialTimeStamp(Context context) {
        return getLong(context, DEFAULT_SERIAL_TIME_STAMP, 0);
    }
}
