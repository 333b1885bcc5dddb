/*
 * Static helpers shared by the sample app's screens: app label and version lookup, alert dialogs,
 * hex and coloured-text formatting, the app's storage folder, stored device-type lookup by serial
 * prefix, the portal base address, a device capability check and a JSON validity test. It also
 * holds public mutable static state, the current SmartDevice plus a token and a user name, shared
 * across the whole process. The app-info lookups and bytesToHex catch their exceptions, log them
 * and return an empty string instead of throwing. The light constants give low, medium and bright
 * levels for three device groups.
 */
package com.melretia.ifsasampleappandroid.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDeviceTypeModel;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    private final static String TAG = CommonUtils.class.getName();
    /**
     * Process-wide selected device, null until some caller assigns it; isGPRSActivitySupported
     * takes its own argument and does not read this field.
     */
    public static SmartDevice smartDevice = null;

    private static final String URL = "https://portal-qa.ebest-iot.com/";

    /**
     * Both start empty and are public and non-final, so any class can overwrite them and readers
     * see whatever value was stored last.
     */
    public static String bdToken = "";
    public static String userName = "";

    /**
     * Each group lists its own low, medium and bright values, and within each group low < medium <
     * bright holds (20 < 30 < 450, 10 < 100 < 161, 4 < 6 < 23); the groups use different numbers
     * for the same level, so pick the group that matches the device.
     */
    public static final int MEDIUM_LIGHT_FIRST_GEN_TAG = 30;
    public static final int LOW_LIGHT_FIRST_GEN_TAG = 20;
    public static final int BRIGHT_LIGHT_FIRST_GEN_TAG = 450;

    public static final int MEDIUM_LIGHT_SECOND_GEN_TAG = 100;
    public static final int LOW_LIGHT_SECOND_GEN_TAG = 10;
    public static final int BRIGHT_LIGHT_SECOND_GEN_TAG = 161;

    public static final int MEDIUM_LIGHT_FIRST_AND_SECOND_GEN_VISION = 6;
    public static final int LOW_LIGHT_FIRST_AND_SECOND_GEN_VISION = 4;
    public static final int BRIGHT_LIGHT_FIRST_AND_SECOND_GEN_VISION = 23;


    /**
     * Tries, in order, the manifest's literal label, then the label string resource, then
     * PackageManager.loadLabel when both gave an empty result; a null context returns "" at once.
     */
    public static String getAppName(Context context) {
        String appName = "";
        if (context == null) {
            return appName;
        }
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                int labelRes = applicationInfo.labelRes;
                if (labelRes == 0) {
                    // A null nonLocalizedLabel leaves appName empty, so loadLabel is tried below.
                    appName = applicationInfo.nonLocalizedLabel == null ? "" : applicationInfo.nonLocalizedLabel.toString();
                } else {
                    appName = context.getString(labelRes);
                }
                if (TextUtils.isEmpty(appName)) {
                    PackageManager packageManager = context.getPackageManager();
                    // loadLabel returns a CharSequence; if it is not a String the cast throws and
                    // the outer catch returns "".
                    appName = (String) applicationInfo.loadLabel(packageManager);
                }
            } else {
                // Runs only when getApplicationInfo returned null: it asks the package manager
                // instead, and a NameNotFoundException leaves appInfo null so the result is
                // "Unknown".
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo appInfo = null;
                try {
                    String packageName = context.getApplicationInfo().packageName;
                    appInfo = packageManager.getApplicationInfo(packageName, 0);
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                final String applicationName = (String) (appInfo != null ? packageManager.getApplicationLabel(appInfo) : "Unknown");
                return applicationName;
            }
            return appName;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, "App Name not found", e);
            return "";
        }
    }

    /**
     * Returns the versionName of the application context's package; any failure is logged and
     * gives "", and a package that declares no versionName gives null.
     */
    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getApplicationContext().getPackageName(), 0);
            String appVersion = info.versionName;
            return appVersion;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, "App Version name not found", e);
        }
        return "";
    }

    /**
     * synchronized holds the class lock only while the dialog is scheduled: runOnUiThread runs the
     * lambda at once on the UI thread and otherwise queues it, so the dialog may appear after the
     * lock is released.
     */
    public static synchronized void showAlertDialog(Activity activity, String message, final String positiveButtonText, final boolean isFinishDialog) {
        try {
            // The finishing check runs when the call is made, not when the queued lambda later
            // builds the dialog.
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setMessage(message);
                    // Because the dialog is cancelable, a back press closes it without running the
                    // button handler, so the activity is not finished even when isFinishDialog is
                    // true.
                    alertDialogBuilder.setCancelable(true);
                    // A null button text falls back to "OK".
                    alertDialogBuilder.setPositiveButton(positiveButtonText == null ? "OK" : positiveButtonText, (dialog, which) -> {
                        try {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (isFinishDialog) {
                                // Skips finish when the activity is already finishing, so finish
                                // is not requested twice.
                                if (!activity.isFinishing()) {
                                    activity.finish();
                                }

                            }
                        } catch (Exception e) {
                            MyBugfender.Log.e(TAG, e);
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                });
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Shows a fixed release-notes text in a cancelable dialog whose OK button only dismisses it.
     */
    public static void showVersionHistory(Activity activity) {
        try {
            // Unlike showAlertDialog, this builds and shows the dialog on the calling thread with
            // no finishing check, so it must be called on the UI thread with a live activity;
            // failures only print a stack trace.
            new AlertDialog.Builder(activity)
                    .setMessage("4.2 / 09-07-2024\n" +
                            "    #120643 > IFSA SDK Android - Support Firmware Update in IOT Application\n" +
                            "    \n" +
                            "4.1 / 01-06-2023\n" +
                            "    #82869 > Android - iFSA SDK - Adjust Temperature Settings\n" +
                            "\n" +
                            "4.0 / 04-10-2022\n" +
                            "    #62809 > Add support of “SmartTrackAON4G” into- iFSA SDK\n" +
                            "\n" +
                            "3.9 / 10-03-2022\n" +
                            "    #36583 > Add Support for listed Sollatek devices.\n" +
                            "    #42285 > Smart Tag AON support to be provided in IFSA SDK\n" +
                            "           > Resolve default gateway mac address issue.\n" +
                            "\n" +
                            "3.8 / 15-09-2021\n" +
                            "    #12746 > Added FFXy device support.\n" +
                            "    #26875 > FFXV2 and FFXyV2 BLE5 support in SFA SDKs and all applications\n" +
                            "\n" +
                            "3.7 / 08-07-2021\n" +
                            "    #12746 > Added FFXy device support.\n" +
                            "\n" +
                            "3.6 / 24-05-2021\n" +
                            "    #12251 > JEA STM issue resolved and pop up issue resolved.\n" +
                            "\n" +
                            "3.5 / 26-02-2021\n" +
                            "    #6692 > Brivotec device data download and ping generate and RTC set after data download.\n" +
                            "    > SDKUtils class created with getEncryption and StoreIntoWhiteList method.\n" +
                            "    > WhiteListModel class created for Store whitelist using SDKUtils class StoreIntoWhiteList method.\n" +
                            "    > PingCallback interface update with onBrivotecPingGenerated.\n" +
                            "    > SmartCallback interface update with onDataFileDownloaded.\n" +
                            "    > SmartCallback interface update with onCoolerMessage.\n" +
                            "\n" +
                            "3.4 / 08-01-2021\n" +
                            "    #7009 > Add support of 240 bytes packet size  in mentioned android apps/SDKs\n" +
                            "\n" +
                            "3.3 / 02-09-2020\n" +
                            "    > Resolved the issue with DFU failed into FFX device.\n" +
                            "    > Resolved the issue with STM DFU into JEA device.\n" +
                            "    > Added below methods in InsigamSmartDevice Class.\n" +
                            "    > SmartCallback class onScanFailed method call when scan failed.\n" +
                            "    > Added command not supported callback\n" +
                            "    > Added checking method if downloading partial event is supported or not.\n" +
                            "    \n" +
                            "3.2 / 30-08-2019\n" +
                            "    #AIS-16 > Added support for Sollatek JEA.\n" +
                            "    #AIS-20 > Send 00:00:00:00:00:00 Gateway MAC Address when not found MAC.\n" +
                            "\n" +
                            "3.1 / 17-06-2019\n" +
                            "    #AIS-1 > Add support for Restart Command after clock set and data download\n" +
                            "    #AIS-11 > Door Status is Not Change in Sollatek GBR-1 Device in Scanning Window.\n" +
                            "\n" +
                            "3.0 / 30-01-2019\n" +
                            "    > Removed http calls from SDK\n" +
                            "    > Resolved issue with Remote Command Downloading\n" +
                            "    > Added support for SmartTagL4G and SmartTagL24G\n" +
                            "    > Removed onImageDownload method from SmartCallback interface.\n" +
                            "    > Added onImageDownloadProgress and onImageDownloadCompleted methods in SmartCallback interface.\n" +
                            "\n" +
                            "    1.4 / 28-12-2018\n" +
                            "        > Resolved issue with the STM DFU\n" +
                            "\n" +
                            "2.0 / 17-12-2018\n" +
                            "    > Added SmartHub to SmartDevice DFU, STM DFU and Nordic DFU\n" +
                            "\n" +
                            "1.0 / 22-11-2018\n" +
                            "    > IFSA SDK Phase 1 Stuff Implemented.\n" +
                            "\n" +
                            "    1.2 / 08-12-2018\n" +
                            "        > Remote Command Execution function added.\n" +
                            "\n" +
                            "    1.1 / 03-12-2018\n" +
                            "        > Latest Captured Image Downloading method added.\n")
                    .setCancelable(true)
                    .setPositiveButton("OK", (dialog, which) -> {
                        try {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            MyBugfender.Log.e(TAG, e);
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the whole text in a black foreground span; text must not be null because its length is
     * read, and an empty text gives a zero-length SPAN_EXCLUSIVE_EXCLUSIVE span, which Android
     * rejects with an exception.
     */
    public static SpannableStringBuilder getSpannableString(String text) {

        ForegroundColorSpan fcsBlack = new ForegroundColorSpan(Color.BLACK);
        // Initialize a new spannable string builder instance
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(text);

        // Apply the color span
        ssBuilder.setSpan(
                fcsBlack, // Span to add
                0, // Start of the span (inclusive)
                text.length(), // End of the span (exclusive)
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // Do not extend the span when text add later
        );
        return ssBuilder;
    }

    /**
     * Writes two uppercase hex digits per byte with no separator; negative bytes print as their
     * unsigned value, so {0x0A, (byte) 0xFF} gives "0AFF", and null or empty input gives "".
     */
    public static String bytesToHex(final byte[] hash) {
        String s = "";
        try {
            StringBuilder formatter = new StringBuilder();
            if (hash != null) {
                for (byte b : hash) {
                    formatter.append(String.format("%02X", b));
                }
            }
            s = formatter.toString();
        } catch (final Exception e) {
            MyBugfender.Log.e("byteArrayToHex", e);
        }
        return s;
    }

    /**
     * Builds the IFSASmartCooler path under the app-specific external files directory; it only
     * creates the File object, so callers must create the folder before writing into it.
     */
    public static File getBaseFolder(Context context) {
        return new File(context.getExternalFilesDir(null) + File.separator + "IFSASmartCooler");
    }

    /**
     * Looks up stored device-type rows whose SerialNumberPrefix equals the given prefix, passed as
     * a selection argument, and returns the first row that load gives back.
     */
    public static SqLiteSmartDeviceTypeModel getStoredFileName(Context context, String smartDevicePrefix) {
        List<SqLiteSmartDeviceTypeModel> sqLiteSmartDeviceTypeModelList = new SqLiteSmartDeviceTypeModel().load(context, "SerialNumberPrefix = ?", new String[]{smartDevicePrefix});
        if (sqLiteSmartDeviceTypeModelList == null || sqLiteSmartDeviceTypeModelList.isEmpty()) {
            // No match or a null list yields a new empty model, so callers never receive null from
            // here.
            return new SqLiteSmartDeviceTypeModel();
        }
        return sqLiteSmartDeviceTypeModelList.get(0);
    }


    /**
     * The portal address. The system property "portal.url" replaces it (runs and tests point it at
     * the loopback stand-in); it is read on each call, so a later setting takes effect.
     */
    public static String getURL() {
        return System.getProperty("portal.url", URL);
    }

    /**
     * True when the device is a SmartHUB or its type is one of the eight listed types; the
     * parameter shadows the static smartDevice field and must not be null.
     */
    public static boolean isGPRSActivitySupported(SmartDevice smartDevice) {
        return smartDevice.isSmartHUB() || smartDevice.getSmartDeviceType() == SmartDeviceType.SmartTrackAON
                || smartDevice.getSmartDeviceType() == SmartDeviceType.StockGateway
                || smartDevice.getSmartDeviceType() == SmartDeviceType.SmartHubWifi
                || smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFX
                || smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFXY
                || smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFXV2
                || smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFXYV2
                || smartDevice.getSmartDeviceType() == SmartDeviceType.SollatekFFM2BB;
    }

    /**
     * Accepts text that parses as a JSON object or, failing that, as a JSON array: "{\"a\":1}" and
     * "[1,2]" give true, while "abc" or a bare "42" fails both parses and gives false.
     */
    public static boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // in case a JSONArray is valid as well
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
