/*
 * Static helpers for a Bluetooth device library: hex, byte, MAC and serial-number conversions;
 * per-device-type firmware feature checks; password and association lookups in the SQLite
 * whitelist, unassigned and assigned device tables; and file, asset and small Android system and
 * UI chores. Every method is static. Callers share mutable public static fields such as views,
 * dialogs, the last connected device and response counters, and any caller may read or replace
 * them. The database lookups and several other helpers are synchronized on the class, so they run
 * one at a time. The feature checks compare float versions, such as those getFirmwareVersion
 * builds from a packed major/minor byte.
 */
package com.zendeto.androidlelibrary.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bugfender.sdk.Bugfender;
import com.bugfender.sdk.MyBugfender;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.date.CustomDateDeserializer;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.model.CommandDataModel;
import com.zendeto.androidlelibrary.model.FCRValueModel;
import com.zendeto.androidlelibrary.model.HttpModel;
import com.zendeto.androidlelibrary.model.SollatekKeyValueModel;
import com.zendeto.androidlelibrary.reader.ImageHeader;
import com.zendeto.androidlelibrary.sqlite.SqLiteAssignedDeviceModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteEMDParameterModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteFFAParameterModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteUnassignedDeviceModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteWhiteListDeviceModel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    public static List<String> setCalibrationRequestParameter = new ArrayList<>();

    public static final int INSIGMA_DEVICE = 1;
    public static final int BRIVOTEC_DEVICE = 2;
    public static final int WELLINGTON_DEVICE = 3;
    public static final int NEXO_DEVICE = 4;

    private static final String LOGIN_API = "Controllers/mobilev2/bd/login2";

    public static final int ENCRYPTED = 1;
    public static final long DEFAULT_SERIAL_NUMBER = 90005;

    public static ArrayList<CommandDataModel> calibrationStatusResponse = null;

    private static final String TAG = Utils.class.getName();

    public static final String KEY_SMART_DEVICE_TYPE = "smartDeviceTypeForFFA";
    public static final String KEY_FFA_PARAMETER = "ffaHeaderModel";

    /**
     * The thresholds are float casts of double literals. A version parsed with Float.parseFloat
     * from the same digits, for example "2.23", yields the identical float, so a >= check passes
     * exactly at the boundary. Comparing against the double literal instead would promote the
     * float, and values such as 2.03f (slightly below 2.03 as a double) would then fail.
     */
    private static final float MULTIPLE_BOX_WIDTH_SUPPORT_FIRMWARE_VERSION = (float) 1.3;
    private static final float DIAGNOSTIC_EVENT_INTERVAL_SUPPORT_FIRMWARE_VERSION = (float) 2.24;
    private static final float OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_FFMB = (float) 2.25;
    private static final float OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_GBR3 = (float) 2.03;
    private static final float OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_JEA = (float) 2.01;
    private static final float OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_FFM2BB = (float) 6.07;
    private static final float LAST_EVENT_INDEX_MODIFY_SUPPORT_SMART_TAG_3G = (float) 1.4;
    private static final float LAST_EVENT_INDEX_MODIFY_SUPPORT_SMART_VISION_V6R2 = (float) 2.15;
    private static final float LAST_EVENT_INDEX_MODIFY_SUPPORT_FFMB = (float) 2.11;
    private static final float LAST_EVENT_INDEX_MODIFY_SUPPORT_GBR4 = (float) 2.09;
    private static final float LAST_EVENT_INDEX_MODIFY_SUPPORT_JEA = (float) 2.0;
    private static final float EDDY_iBE_POWER_SAVING_MODE_FFM2BB_FW_VERSION = (float) 7.07;
    private static final float COOLER_LOCK_DAYS_SUPPORT_FW_VERSION_FOR_JEA = (float) 2.08;
    private static final float COOLER_LOCK_DAYS_SUPPORT_FW_VERSION_FOR_FFX = (float) 6.09;
    // Power Saving Advt Interval
    private static final float POWER_SAVING_SMART_TAG_FW_VERSION = (float) 1.38;
    private static final float POWER_SAVING_SMART_TAG_3G_FW_VERSION = (float) 1.39;
    private static final float POWER_SAVING_SMART_VISION_FW_VERSION = (float) 2.18;
    private static final float POWER_SAVING_SMART_VISION_V6R2_FW_VERSION = (float) 2.18;
    private static final float POWER_SAVING_SMART_VISION_V7R1_FW_VERSION = (float) 3.01;
    private static final float POWER_SAVING_SMART_TAG_4G_FW_VERSION = (float) 3.03;
    private static final float POWER_SAVING_SMART_TAG_4G_v2_FW_VERSION = (float) 3.0;
    private static final float POWER_SAVING_SMART_TAG_SWIRE_FW_VERSION = (float) 3.0;
    private static final float POWER_SAVING_SMART_TAG_M_FW_VERSION = (float) 3.0;
    private static final float POWER_SAVING_SMART_TAG_5G_FW_VERSION = (float) 3.0;
    private static final float SOLLATEK_DEVICES_FFA_FIRMWARE_VERSION = (float) 2.23;

    //Power Saving Modes
    private static final float POWER_SAVING_MODE_GBR1_FW_VERSION = (float) 2.03;
    private static final float POWER_SAVING_MODE_GBR3_FW_VERSION = (float) 2.06;
    private static final float POWER_SAVING_MODE_JEA_FW_VERSION = (float) 2.06;
    private static final float POWER_SAVING_MODE_GBR4_FW_VERSION = (float) 3.01;
    private static final float POWER_SAVING_MODE_FFMB_FW_VERSION = (float) 3.02;

    public static final String advertisementBaseUrl = "beacon.example";
    /**
     * A 12-hour pattern with an AM/PM marker. getDateToString formats with it, and
     * getCurrentDateWithCustomTIme builds strings by hand in the same layout.
     */
    public static final String defaultDateTimeFormat = "MM/dd/yyyy hh:mm:ss a";
    /**
     * Not final, so reassigning it changes the output of every later getLogDateToString call in
     * the process.
     */
    public static String logDateTimeFormat = "MM/dd HH:mm:ss";
    /**
     * These public static fields are shared mutable state with no synchronization. Any screen or
     * thread can read or overwrite them, and the last writer wins.
     */
    public static SmartDevice lastConnectedSmartDevice = null;

    public static Double carema2MinFirmware = 1.44;
    public static int apnResponseCount = 0;
    public static boolean smartHubListResponse = false;
    public static boolean smartHubPingListDataResponse = false;
    public static String image_capture_enable2_time1_txt = "";
    public static String image_capture_enable2_time2_txt = "";
    public static String image_capture_enable2_time3_txt = "";
    public static String shApnResponseString = "";
    public static int shApnPacketResponseIndex = 0;
    public static int scanRecordAdvTypePosition = 52;
    public static int CoolerRecordIndex = 0;
    public static String CoolerSerial = "";
    /**
     * The static references keep the dialog and the TextViews reachable until the fields are
     * reassigned or set to null.
     */
    public static ProgressDialog progressDialog = null;
    public static TextView SmartDeviceSerialView = null;
    public static TextView SmartDeviceMacView = null;
    public static TextView SmartDeviceModelView = null;

    public static List<TextView> views = new ArrayList<>();

    /**
     * Ten installation step titles in array order. The array is public and not final, so callers
     * can replace its elements or the reference itself.
     */
    public static String[] InstllationCommandDataCollection = {"Set Eddystone Frames",
            "Set Ibeacon UUID",
            "Set Ibeacon Major/Minor",
            "Set Ibeacon Advertisement Interval",
            "Set Eddystone UID",
            "Set Eddystone Advertisement Interval",
            "Set Eddystone URL",
            "Set Eddystone URL Advertisement Interval",
            "Set Eddystone TLM Advertisement Interval",
            "Set Clock"
    };

    public static final String[] urlSchemePrefix = {"http://www.", "https://www.", "http://", "https://"};
    public static final String[] urlDomainCode = {".com/", ".org/", ".edu/", ".net/", ".info/", ".biz/", ".gov/",
            ".com", ".org", ".edu", ".net", ".info", ".biz", ".gov"};

    public static SmartDevice smartDeviceForDashboardActivity = null;

    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * A constant holder, so callers can name the UTF-8 charset string without repeating the
     * literal.
     */
    public static final class CHARSET {
        public static final String UTF_8 = "UTF-8";
    }

    /**
     * Builds one CommandDataModel and appends it to the caller's list. CommandId is copied from
     * command.getCommandsIndex(), so a null command throws before anything is added.
     */
    public static void addCommandDataModel(ArrayList<CommandDataModel> commandDataModels, String Title, String Data, int StatusId, Commands command) {
        CommandDataModel commandDataModel = new CommandDataModel();
        commandDataModel.Title = Title;
        commandDataModel.Data = Data;
        commandDataModel.StatusId = StatusId;
        commandDataModel.Command = command;
        commandDataModel.CommandId = command.getCommandsIndex();
        commandDataModels.add(commandDataModel);
    }

    /**
     * A null date gives "" instead of throwing. A new SimpleDateFormat is made on each call
     * because that class keeps internal state between calls. Locale.ENGLISH keeps the month digits
     * and AM/PM marker the same whatever the device language.
     */
    public static String getDateToString(Date date) {
        if (date == null) return "";
        SimpleDateFormat format = new SimpleDateFormat(defaultDateTimeFormat, Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * Same as getDateToString but uses the mutable logDateTimeFormat, for example "03/07 14:05:09"
     * in the default 24-hour pattern.
     */
    public static String getLogDateToString(Date date) {
        if (date == null) return "";
        SimpleDateFormat format = new SimpleDateFormat(logDateTimeFormat, Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * Seconds since the Unix epoch: the millisecond clock divided by 1000, with the fraction
     * dropped.
     */
    public static long getUnixTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Each byte becomes two upper-case hex digits, so {0x0A, (byte)0xFF} gives "0AFF". The byte
     * argument makes %02X print negative bytes as their two-digit unsigned form rather than a
     * sign-extended int. A null array gives "". Any formatting error is logged and also gives "".
     */
    public static final String bytesToHex(byte[] byteArray) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (byteArray != null) {
                for (byte by : byteArray) {
                    stringBuilder.append(String.format("%02X", by));
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            MyBugfender.Log.e("byteArrayToHex", e);
        }
        return "";
    }

    /**
     * Reads the text two hex digits at a time and turns each pair into one char, so "4142" gives
     * "AB". An odd length makes the last substring run past the end and throw. A non-hex pair
     * throws NumberFormatException. Neither is caught.
     */
    public static String hextoString(String string) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < string.length(); i += 2) {
            String str = string.substring(i, i + 2);
            output.append((char) Integer.parseInt(str, 16));
        }
        return output.toString();
    }

    /**
     * Colons are stripped first, so "AA:BB" and "AABB" both give {(byte)0xAA, (byte)0xBB}; 170
     * becomes -86 through byteValue. The byte count is length / 2, so an odd trailing digit is
     * dropped. A non-hex pair throws NumberFormatException to the caller.
     */
    public static byte[] hexToBytes(String url) throws NumberFormatException {
        url = url.replace(":", "");
        int l = url.length() / 2;
        byte[] data = new byte[l];
        int j = 0;
        for (int i = 0; i < l; i++) {
            data[i] = new Integer(Integer.parseInt(url.substring(j, j + 2), 16)).byteValue();
            j += 2;
        }
        return data;
    }

    /**
     * Creates and shows the dialog at once, so it must be called on the UI thread. It cannot be
     * dismissed by touching outside; when iscancelable is true, the back key can still cancel it.
     * The caller keeps the returned dialog and is responsible for dismissing it when the work
     * ends.
     */
    public static ProgressDialog showProgressDialog(Activity mContext, String Title, String Message, Boolean iscancelable) {
        ProgressDialog progress = new ProgressDialog(mContext);
        progress.setTitle(Title);
        progress.setMessage(Message);
        progress.setCancelable(iscancelable);
        progress.setCanceledOnTouchOutside(false);
        // The Cancel button only dismisses the dialog. It does not stop whatever work the caller
        // started, so that work keeps running unless the caller watches for the dismissal itself.
        progress.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    MyBugfender.Log.e(TAG, e);
                }
            }
        });
        progress.show();
        return progress;
    }

    /**
     * Reads the named file from the external storage root into one buffer and hands it to
     * splitAndSave(byte[], String). It returns true once that call finishes, even if splitting
     * failed inside it, and false if the file is missing or reading throws.
     */
    public static Boolean splitAndSave(String Filename) {
        File file = new File(Environment.getExternalStorageDirectory(), Filename);

        if (!file.exists()) return false;
        FileInputStream fin = null;
        try {
            // create FileInputStream object
            fin = new FileInputStream(file);
            // The buffer is sized from the file length with an int cast, so the whole file must
            // fit in one byte array.
            byte[] buffer = new byte[(int) file.length()];

            fin.read(buffer, 0, buffer.length);
            // An empty dirName is never an existing File, so the byte overload always falls back
            // to the external storage root here.
            splitAndSave(buffer, "");
            return true;
        } catch (Exception ex) {
            System.out.println("Exception while reading file " + ex);
            MyBugfender.Log.e(TAG, ex);
        } finally {
            // close the streams using close method
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException ioe) {
                MyBugfender.Log.e(TAG, ioe);
            }
        }
        return false;
    }

    /**
     * Writes the string with the platform default charset and overwrites any existing file. When
     * dirName does not exist, the file goes to the external storage root instead. IO errors are
     * logged and not rethrown, so the caller cannot tell if the write happened.
     */
    public static void writeToFile(String fileName, String data, String dirName) {
        FileOutputStream fos = null;
        try {
            File dirFile = new File(dirName);
            if (!dirFile.exists()) {
                dirName = Environment.getExternalStorageDirectory().toString();
            }
            // false means overwrite. Each call replaces the file's whole content.
            fos = new FileOutputStream(new File(dirName + File.separator + fileName), false);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            osw.write(data);
            osw.close();
        } catch (IOException e) {
            MyBugfender.Log.e(TAG, e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ioe) {
                    MyBugfender.Log.e(TAG, ioe);
                }
            }
        }
    }

    /**
     * Takes a camera dump and writes, in the chosen directory, the raw buffer as camera.jpg and
     * the parsed ImageHeader as camera.json. If the header size is not negative, it also writes
     * the decoded image: a raw grayscale frame becomes camera_1.jpg, and a chunked stream is split
     * into camera_1.jpg, camera_2.jpg and so on at each JFIF marker. All exceptions are logged and
     * swallowed, and the stream is closed in finally.
     */
    public static void splitAndSave(byte[] buff, String dirName) {
        FileOutputStream fos = null;
        try {

            // These two byte patterns make up a JPEG APP0 segment: the FF E0 marker, then the
            // "JFIF" identifier and a zero byte. They are matched at offsets 2 and 6 of a chunk,
            // which is where they sit after the leading start-of-image marker.
            byte[] bGROUPSTART = {(byte) 0xFF, (byte) 0xE0};
            byte[] bGROUPjfif = {(byte) 0x4A, (byte) 0x46, (byte) 0x49, (byte) 0x46, 0};

            File dirFile = new File(dirName);
            if (!dirFile.exists()) {
                dirName = Environment.getExternalStorageDirectory().toString();
            }

            /******** DELETE OLD DATA *************/
            for (int i = 0; i < 3; i++) {
                // Deletes camera.jpg, camera_1.jpg and camera_2.jpg from an earlier run before
                // writing new output, so stale images do not survive next to the new ones. Files
                // numbered 3 and above are not removed.
                String file_name = "camera";
                if (i != 0) {
                    file_name += "_" + i;
                }
                file_name += ".jpg";
                FileUtils.deleteFile(new File(dirName, file_name), null);
            }

            // The whole buffer is written unchanged first, so camera.jpg always holds the raw dump
            // whatever the header says.
            fos = new FileOutputStream(dirName + File.separator + "camera.jpg", false);
            fos.write(buff, 0, buff.length);
            fos.close();

            //*******Add header parameter****************

            ImageHeader ih = new ImageHeader(buff);
            // ImageHeader parses the buffer once. Its fields choose the path below: headerSize,
            // hasExtraData, IsRawImage and the raw width and height.
            boolean hasExtraData = ih.hasExtraData;
            Gson gson = new Gson();
            // The header object is serialized with Gson's default field rules and saved as
            // camera.json next to the images, using the same directory fallback as writeToFile.
            String json = gson.toJson(ih);
            writeToFile("camera.json", json, dirName);

            // A negative headerSize means the header did not parse, so only camera.jpg and
            // camera.json are produced.
            if (ih.headerSize > -1) {
                int i = ih.headerSize;
                int chunksize = 128;
                // With extra data, the first chunk starts 3 bytes later and chunks are 133 bytes
                // apart instead of 128. Only the first 128 bytes of each chunk are image data. For
                // example, with headerSize 10, reads start at 13, 146, 279 and so on.
                if (hasExtraData) {
                    i = i + 3;
                    chunksize = 133;
                }
                if (ih.IsRawImage) {
                    // grayscale pixels start after a 512 byte header; expand each to opaque ARGB
                    int numofpixel = buff.length - 512;
                    byte[] buffer1 = new byte[numofpixel * 4];
                    for (int j = 0; j < numofpixel; j++) {
                        buffer1[j * 4 + 2] =
                                buffer1[j * 4 + 1] =
                                        buffer1[j * 4] = buff[512 + j];
                        buffer1[j * 4 + 3] = (byte) 0xFF;
                    }
                    // The ARGB buffer has 4 bytes per pixel, so its size must match RawImageWidth
                    // × RawImageHeight × 4 for copyPixelsFromBuffer. Because R, G and B hold the
                    // same gray value, the byte order in memory does not change the resulting
                    // colour.
                    Bitmap source_bmp = Bitmap.createBitmap(ih.RawImageWidth, ih.RawImageHeight, Bitmap.Config.ARGB_8888);
                    source_bmp.copyPixelsFromBuffer(ByteBuffer.wrap(buffer1));

                    // dirName now holds the full output path. Reusing the variable is fine because
                    // nothing later in this branch needs the directory alone.
                    dirName = dirName + File.separator + "camera_1.jpg";
                    FileUtils.deleteFile(new File(dirName), null);
                    fos = new FileOutputStream(dirName, false);

                    // Quality 100 is the highest JPEG setting the Android compressor accepts.
                    source_bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                } else {
                    // every chunk carries 128 bytes of image data; a JFIF marker starts a new image file
                    int fileIndex = 0;
                    while (true) {
                        // Stops when fewer than 128 bytes remain from i, so a trailing partial
                        // chunk is never written.
                        if (i + 128 > buff.length) break;
                        // A match opens the next numbered file, starting at camera_1.jpg. The
                        // chunk that carries the marker becomes the first data of the new file.
                        if (IsMatch(buff, i + 2, bGROUPSTART) && IsMatch(buff, i + 6, bGROUPjfif)) {
                            fos.close();
                            fileIndex++;
                            String file_name = "camera_" + fileIndex + ".jpg";
                            FileUtils.deleteFile(new File(dirName, file_name), null);
                            fos = new FileOutputStream(dirName + File.separator + file_name, false);
                        }
                        // Only 128 bytes are copied per chunk. The remaining chunksize − 128
                        // bytes, 5 when extra data is present, are skipped by the step below.
                        fos.write(buff, i, 128);
                        i = i + chunksize;
                    }
                    fos.close();
                }
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        } finally {
            // close the streams using close method
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ioe) {
                MyBugfender.Log.e(TAG, ioe);
            }
        }
    }

    /**
     * Returns null, not an empty builder, when the file does not exist. Otherwise it returns every
     * line, each followed by '\n'. On an IO error it returns what was read so far.
     */
    public static StringBuilder getText(File file) {
        StringBuilder text = null;
        if (file.exists()) {
            text = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
            } catch (IOException e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return text;
    }

    /**
     * Returns the first position at or after index where candidate occurs in self, or -1. For
     * example, self {1,2,3,2,3} with candidate {2,3} gives 1 from index 0 and 3 from index 2. Null
     * or empty arrays, or a candidate longer than self, give -1 without scanning.
     */
    public static int Locate(byte[] self, byte[] candidate, int index) {
        if (IsEmptyLocate(self, candidate))
            return -1;

        for (int i = index; i < self.length; i++) {
            if (IsMatch(self, i, candidate))
                return i;
        }

        return -1;
    }

    /**
     * The length guard keeps the loop inside the array: candidate {2,3} at position 4 of a 5-byte
     * array returns false without reading past the end.
     */
    public static Boolean IsMatch(byte[] array, int position, byte[] candidate) {
        if (candidate.length > (array.length - position))
            return false;

        for (int i = 0; i < candidate.length; i++)
            if (array[position + i] != candidate[i])
                return false;

        return true;
    }

    /**
     * True when a search cannot succeed or would fail on null: either array null or empty, or the
     * candidate longer than the array.
     */
    public static Boolean IsEmptyLocate(byte[] array, byte[] candidate) {
        return array == null
                || candidate == null
                || array.length == 0
                || candidate.length == 0
                || candidate.length > array.length;

    }

    /**
     * Left-justifies s in a field n characters wide with the %-ns format, so ("ab", 5) gives "ab
     * ". Longer strings are not cut.
     */
    public static String padRight(String s, int n) {
        return String.format("%1$-" + n + "s", s);
    }

    /**
     * Right-justifies with the %ns format, so ("ab", 5) gives "   ab". Longer strings are not cut.
     */
    public static String padLeft(String s, int n) {
        return String.format("%1$" + n + "s", s);
    }

    /**
     * Reads the asset exactly as getTextFromAssets does: UTF-8 lines, each ending in '\n'. It
     * gives "" for a null context, an empty name or a failed open.
     */
    public static String getImageFromAssets(Context context, String FileName){
        if(context == null || TextUtils.isEmpty(FileName)) return "";
        try {
            InputStream inputStream = context.getAssets().open(FileName);
            return readStringFromStream(inputStream);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens the asset and delegates to readStringFromStream, which closes the stream. A null
     * context, an empty name or a missing asset gives "" instead of an exception.
     */
    public static String getTextFromAssets(Context context, String FileName) {
        if (context == null || TextUtils.isEmpty(FileName)) return "";

        try {
            InputStream inputStream = context.getAssets().open(FileName);
            return readStringFromStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The context is only null-checked, not used to open the file. The file is read as UTF-8 lines
     * through readStringFromStream, and a missing file or any exception gives "".
     */
    public static String getTextFromFile(Context context, File fileName) {
        if (context == null || fileName == null) return "";

        try {
            InputStream inputStream = new FileInputStream(fileName);
            return readStringFromStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Decodes the stream as UTF-8 line by line and appends '\n' after every line. So "a\r\nb"
     * becomes "a\nb\n": line endings are normalised and a final newline is always added. The
     * stream is closed here, so callers must not reuse it. Read errors are printed and return the
     * text collected so far.
     */
    public static String readStringFromStream(InputStream inputStream) throws IOException {
        StringBuilder ReponseString = new StringBuilder();
        try {
            InputStreamReader input = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(input);
            String line;
            while ((line = reader.readLine()) != null) {
                ReponseString.append(line).append("\n");
            }
            try {
                inputStream.close();
                input.close();
            } catch (Exception ie) {
                ie.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ReponseString.toString();
    }

    /**
     * The nested finally blocks close the output first and then the input, and both get closed
     * even when a read or write throws. Any IOException still reaches the caller.
     */
    public static void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Copies with a 1 KB buffer until read returns -1 (or 0). Neither stream is closed; the caller
     * owns both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
    }

    /**
     * Copies the app's smartcooler.db to the external storage root only when that directory is
     * writable, then shows the new path in a dialog on the activity. It returns the target File,
     * or null when storage is not writable or before anything is set up. Exceptions are logged and
     * not rethrown.
     */
    public static File copyDBToLocal(Activity mContext) {
        File file = null;
        try {
            File sd = Environment.getExternalStorageDirectory();
            if (sd.canWrite()) {
                String currentDBPath = mContext.getApplicationContext().getDatabasePath("smartcooler.db").getPath();
                // The backup name is made from the current milliseconds, the getDBVersion value
                // and the database file name, for example "1700000000000_61_smartcooler.db", so
                // repeated backups never overwrite each other.
                String backupDBPath = System.currentTimeMillis() + "_" + getDBVersion() + "_" + "smartcooler.db";
                File currentDB = new File(currentDBPath);
                file = new File(sd, backupDBPath);

                // When the source database does not exist yet, the target File is still returned
                // but nothing is written to it.
                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(file).getChannel();
                    // transferFrom copies through the channels, starting at position 0 and running
                    // up to the source size.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                    MyBugfender.Log.d(TAG, "Database Store : " + (file == null ? "" : file.getAbsolutePath()), 4);
                    showAlertDialog(mContext, "Database copied to => " + file.getAbsolutePath(), "OK", false);
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return file;
    }

    /**
     * Compiled once and reused, since properCaseToSentence may run often.
     */
    private static Pattern properCaseRegex = Pattern.compile("([A-Z])");

    /**
     * Puts a space before every upper-case letter, so "SetClock" gives " Set Clock" with a leading
     * space. A null argument throws.
     */
    public static String properCaseToSentence(String camelCase) {
        return properCaseRegex.matcher(camelCase).replaceAll(" $1");
    }

    /**
     * Removes the extension, then turns every '-' and '.' in the base name into '_' and
     * lower-cases the result. "SH-v1.2.hex" gives "sh_v1_2.hex" when isserveraccess is true and
     * "sh_v1_2" when false. Null or empty gives "". A name with no '.' makes substring throw to
     * the caller.
     */
    public static String GetModifiedHexFileName(String sh_hex_filename, boolean isserveraccess) {
        if (sh_hex_filename == null || sh_hex_filename.length() == 0) return "";
        String filename = sh_hex_filename.substring(0, sh_hex_filename.lastIndexOf('.'));
        if (isserveraccess) {
            String ext = sh_hex_filename.substring(sh_hex_filename.lastIndexOf('.'), sh_hex_filename.length());
            filename = filename.replace('-', '_');
            filename = filename.replace('.', '_');
            filename = filename + ext;
            return filename.toLowerCase();
        }
        filename = filename.replace('-', '_');
        filename = filename.replace('.', '_');
        return filename.toLowerCase();
    }

    /**
     * Reads the whole file through an 8 KB buffer into a byte array. It returns null if opening or
     * reading fails, after logging, and always closes the input stream.
     */
    public static byte[] convertFileToByteArray(File f) {
        byte[] byteArray = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(f);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int bytesRead = 0;

            while ((bytesRead = inputStream.read(b)) != -1) {
                bos.write(b, 0, bytesRead);
            }

            byteArray = bos.toByteArray();
        } catch (IOException e) {
            MyBugfender.Log.e(TAG, e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    MyBugfender.Log.e(TAG, e);
                }
            }
        }

        return byteArray;
    }

    /**
     * The English symbols force '.' as the decimal separator, so the text this produces can always
     * be read back by Double.valueOf in LongToIEEE754, whatever the device locale.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    /**
     * Reads the low 32 bits of l as an IEEE 754 single: bits 23–30 give the exponent and bits 0–22
     * the mantissa, with the implicit leading 1 added back. For example, 0x41200000 has exponent
     * 130 and mantissa 0x200000, giving 1.25 × 2^3 = 10.0.
     */
    public static double LongToIEEE754(long l) {
        int exponent = (int) ((l >> 23) & 0xff);
        int mantissa = (int) (l & 0x7fffff);
        double value = ((double) (mantissa | 0x800000)) / ((double) (1 << 23)) * Math.pow(2, exponent - 127);
        // Rounds to at most two decimals by formatting with the "###.##" pattern and parsing the
        // text back, so 10.456 becomes 10.46.
        value = Double.valueOf(decimalFormat.format(value));
        return value;
    }

    /**
     * The three checks are short-circuited in order. Only when the build tags and the file checks
     * both find nothing does the slower check that starts a process run.
     */
    public static boolean isDeviceRooted() {
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    /**
     * True when the system build tags contain "test-keys".
     */
    public static boolean checkRootMethod1() {

        String buildTags = android.os.Build.TAGS;

        if (buildTags != null && buildTags.contains("test-keys")) {

            return true;
        }
        return false;
    }

    /**
     * True as soon as any of the listed su or Superuser paths exists on the filesystem.
     */
    public static boolean checkRootMethod2() {

        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su"};

        for (String path : paths) {

            if (new File(path).exists()) return true;
        }
        return false;
    }

    /**
     * Runs the which tool for su and returns true if it prints any line. Any failure to start or
     * read, such as a missing tool, gives false. The process is destroyed in finally either way.
     */
    public static boolean checkRootMethod3() {

        Process process = null;

        try {

            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});

            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) return true;
            else return false;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }

    /**
     * Combines today's date from the device calendar with the given hour, minute and marker. For
     * example, hour1 14, minute1 5 and "PM" give "MM/dd/yyyy 02:05:00 PM", with month, day and
     * year filled in; seconds are always "00". Hours above 12 have 12 subtracted and all other
     * hours are kept as given. The marker is copied through as is.
     */
    public static String getCurrentDateWithCustomTIme(int hour1, int minute1, String AMPMtag) {

        final Calendar cldr = Calendar.getInstance();
        String month = String.valueOf(cldr.get(Calendar.MONTH) + 1).length() == 1 ? "0" + String.valueOf(cldr.get(Calendar.MONTH) + 1) : String.valueOf(cldr.get(Calendar.MONTH) + 1);
        String year = String.valueOf(cldr.get(Calendar.YEAR));
        String Day = String.valueOf(cldr.get(Calendar.DAY_OF_MONTH)).length() == 1 ? "0" + String.valueOf(cldr.get(Calendar.DAY_OF_MONTH)) : String.valueOf(cldr.get(Calendar.DAY_OF_MONTH));
        String Hour = "";
        // Only hours above 12 are shifted, so 12 stays "12" and 0 stays "00".
        if (hour1 > 12) {
            int diff = hour1 - 12;
            Hour = String.valueOf(diff).length() == 1 ? "0" + String.valueOf(diff) : String.valueOf(diff);

        } else {
            Hour = String.valueOf(hour1).length() == 1 ? "0" + String.valueOf(hour1) : String.valueOf(hour1);
        }
        String minuteFormatted = String.valueOf(minute1).length() == 1 ? "0" + String.valueOf(minute1) : String.valueOf(minute1);

        return month + "/" + Day + "/" + year + " " + Hour + ":" + minuteFormatted + ":" + "00" + " " + AMPMtag;

    }

    // Reads the digits of the given text as a base-11 number (digit d counts as d + 1)
    public static long encodeSerial(String encodedSerial) {
        // Each digit d adds d + 1 at base 11, and all other characters are skipped. For example,
        // "12" gives (0×11 + 2)×11 + 3 = 25, and "A-12" gives 25 too.
        long i, result = 0;
        for (i = 0; i < encodedSerial.length(); i++)
            if ('0' <= encodedSerial.charAt((int) i) && encodedSerial.charAt((int) i) <= '9')
                result = (result * 11 + (encodedSerial.charAt((int) i) - 48) + 1);
        return result;
    }

    // Writes the given number in base 11 using the digits "a0123456789"
    public static String decodeSerial(long serialNumber) {
        // Index 0 maps to 'a' and index d+1 to digit d, matching the d + 1 weighting in
        // encodeSerial. 25 gives remainder 3, which is '2', then 2, which is '1'; that builds
        // "21", which is reversed to "12". Zero and negatives give "".
        char[] charArray = "a0123456789".toCharArray();
        String str = "";
        if (serialNumber > 0) {
            while (serialNumber > 0) {
                // Remainders come out least significant first, which is why the characters are
                // reversed below.
                str = str + charArray[(int) (serialNumber % 11)];
                serialNumber = (int) (serialNumber / 11);
            }
        }
        char[] RevArr = str.toCharArray();
        for (int i = 0; i < RevArr.length / 2; i++) {
            char temp = RevArr[i];
            RevArr[i] = RevArr[RevArr.length - 1 - i];
            RevArr[RevArr.length - 1 - i] = temp;
        }
        return new String(RevArr);
    }

    /**
     * True only when an active network exists and reports connected. A missing service or any
     * exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a device name from the serial number prefix of the matching SmartDeviceType plus the
     * 8-digit serial from getMacToSerialWithPrefixZero. A type code with no case gets the prefix
     * "0". An empty MAC or any exception gives "0".
     */
    public static String getDeviceNameFromMac(String macAddress, int deviceType) {
        try {
            if (!TextUtils.isEmpty(macAddress)) {
                String deviceName;
                // The MAC is swapped for its zero-padded serial before the switch, so every case
                // only adds a prefix.
                macAddress = getMacToSerialWithPrefixZero(macAddress);
                switch (deviceType) {
                    case 1:
                        deviceName = SmartDeviceType.ImberaCMD.getSerialNumberPrefix() + macAddress;
                        break;
                    case 2:
                        deviceName = SmartDeviceType.SollatekGBR4.getSerialNumberPrefix() + macAddress;
                        break;
                    case 5:
                        deviceName = SmartDeviceType.SollatekFFMB.getSerialNumberPrefix() + macAddress;
                        break;
                    case 6:
                        deviceName = SmartDeviceType.SollatekGBR3.getSerialNumberPrefix() + macAddress;
                        break;
                    case 7:
                        deviceName = SmartDeviceType.SollatekGBR1.getSerialNumberPrefix() + macAddress;
                        break;
                    case 8:
                        deviceName = SmartDeviceType.SollatekFFM2BB.getSerialNumberPrefix() + macAddress;
                        break;
                    case 9:
                        deviceName = SmartDeviceType.SollatekFFX.getSerialNumberPrefix() + macAddress;
                        break;
                    case 11:
                        deviceName = SmartDeviceType.SollatekJEA.getSerialNumberPrefix() + macAddress;
                        break;
                    case 45:
                        deviceName = SmartDeviceType.SmartTrackAON.getSerialNumberPrefix() + macAddress;
                        break;
                    case 52:
                        deviceName = SmartDeviceType.SmartTagLoRa.getSerialNumberPrefix() + macAddress;
                        break;
                    case 53:
                        deviceName = SmartDeviceType.SmartTagAON.getSerialNumberPrefix() + macAddress;
                        break;
                    case 59:
                        deviceName = SmartDeviceType.CoolerVending.getSerialNumberPrefix() + macAddress;
                        break;
                    case 60:
                        deviceName = SmartDeviceType.SmartHubWifi.getSerialNumberPrefix() + macAddress;
                        break;
                    case 61:
                        deviceName = SmartDeviceType.SollatekFDE.getSerialNumberPrefix() + macAddress;
                        break;
                    case 68:
                        deviceName = SmartDeviceType.PencilSmartVision.getSerialNumberPrefix() + macAddress;
                        break;
                    case 69:
                        deviceName = SmartDeviceType.SollatekGMC4.getSerialNumberPrefix() + macAddress;
                        break;
                    case 72:
                        deviceName = SmartDeviceType.IceCamAON.getSerialNumberPrefix() + macAddress;
                        break;
                    case 73:
                        deviceName = SmartDeviceType.SollatekFCAx3BB.getSerialNumberPrefix() + macAddress;
                        break;
                    case 80:
                        deviceName = SmartDeviceType.SollatekFFXY.getSerialNumberPrefix() + macAddress;
                        break;
                    case 85:
                        deviceName = SmartDeviceType.IceCamVision.getSerialNumberPrefix() + macAddress;
                        break;
                    case 89:
                        deviceName = SmartDeviceType.SollatekFFXV2.getSerialNumberPrefix() + macAddress;
                        break;
                    case 90:
                        deviceName = SmartDeviceType.SollatekFFXYV2.getSerialNumberPrefix() + macAddress;
                        break;
                    case 93:
                        deviceName = SmartDeviceType.SmartTrackAON4G.getSerialNumberPrefix() + macAddress;
                        break;
                    default:
                        deviceName = "0" + macAddress;
                        break;
                }
                return deviceName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Turns a MAC, with or without colons, into a decimal serial by parsing the 12 hex digits and
     * subtracting a fixed offset. MACs that start with the listed prefix use a different offset
     * and add 1138575, the same split that getSerialToMac reverses. Empty input or a parse failure
     * gives "0".
     */
    public static String getMacToSerial(String macAddress) {
        String deviceName = "0";
        try {
            if (!TextUtils.isEmpty(macAddress)) {
                if (macAddress.startsWith("48E695") || macAddress.startsWith("48:E6:95")) {
                    deviceName = String.valueOf((Long.parseLong(Utils.getRemoveColonMacFormat(macAddress), 16) - 80155179483136L) + 1138575);
                } else {
                    deviceName = String.valueOf(Long.parseLong(Utils.getRemoveColonMacFormat(macAddress), 16) - 31657719406704L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceName;
    }

    /**
     * Same conversion as getMacToSerial, then left-padded with zeros to at least 8 digits, so
     * "12345" becomes "00012345". Longer serials are kept whole. Empty input or a failure gives
     * the unpadded "0".
     */
    public static String getMacToSerialWithPrefixZero(String macAddress) {
        String deviceName = "0";
        try {
            if (!TextUtils.isEmpty(macAddress)) {
                if (macAddress.startsWith("48E695") || macAddress.startsWith("48:E6:95")) {
                    deviceName = String.valueOf((Long.parseLong(Utils.getRemoveColonMacFormat(macAddress), 16) - 80155179483136L) + 1138575);
                } else {
                    deviceName = String.valueOf(Long.parseLong(Utils.getRemoveColonMacFormat(macAddress), 16) - 31657719406704L);
                }

                StringBuilder deviceNameWithPrefixZero = new StringBuilder();
                // The bound is computed from the serial's length before padding. The serial does
                // not change inside the loop, so exactly 8 − length zeros are added, or none when
                // it already has 8 digits or more.
                for (int i = 0; i < 8 - deviceName.length(); i++) {
                    deviceNameWithPrefixZero.append("0");
                }
                deviceNameWithPrefixZero.append(deviceName);
                deviceName = deviceNameWithPrefixZero.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceName;
    }

    /**
     * Reverse of getMacToSerial. Serials above 1138575 take the first offset pair and the rest
     * take the second. The result is lower-case hex with no colons and no leading zeros, so
     * callers needing a 12-digit MAC must pad and format it. A null serial throws on unboxing.
     */
    public static String getSerialToMac(Long serialNumber) {
        if (serialNumber > 1138575) {
            return Long.toHexString(serialNumber - 1138575 + 80155179483136L);
        } else {
            return Long.toHexString(serialNumber + 31657719406704L);
        }
    }

    public static String getMacFormat(String mac) {
        StringBuilder builder = new StringBuilder(mac);
        // Walks through the original text. "AABBCCDDEEFF" gets colons at 2, 5, 8, 11 and 14, which
        // gives "AA:BB:CC:DD:EE:FF". At i = 17 the bound is 12 + 5 = 17, so the loop ends without
        // a trailing colon.
        int pos = 2;
        // the bound grows with the colons already inserted
        for (int i = pos; i < mac.length() + (i / 3); i += 3) {
            builder.insert(i, ':');
        }
        return builder.toString();
    }

    /**
     * Strips every colon. Null or empty input gives twelve zeros, so callers that parse the result
     * as hex get zero rather than an exception.
     */
    public static String getRemoveColonMacFormat(String MacAddress) {
        if (!TextUtils.isEmpty(MacAddress)) {
            return MacAddress.replace(":", "");
        }
        return "000000000000";
    }

    /**
     * Joins the bytes as lower-case two-digit hex with ':' between them, so {(byte)0xAA, 0x0B}
     * gives "aa:0b". Null gives "".
     */
    public static String getMacFormat(byte[] bytes) {
        StringBuilder builder = new StringBuilder(18);
        if (bytes != null) {
            for (byte b : bytes) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                builder.append(String.format("%02x", b));
            }
        }
        return builder.toString();
    }

    /**
     * Wraps the value in single quotes with embedded quotes doubled, so it can be placed directly
     * in the where clauses built with String.format below. String.valueOf turns null into the text
     * "null", which is then quoted as 'null'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Finds the default password for a MAC: first from the whitelist table, then from the
     * unassigned device table if that gave nothing. A non-empty NewDefaultPassword replaces
     * whatever was found. With neither a stored password nor an override, it falls back to
     * DefaultPassword.PWD_DEFAULT. An exception is logged and returns whatever was set so far,
     * which may be null.
     */
    public synchronized static final String getBLEPassword(Context context, String MacAddress, String NewDefaultPassword) {
        String Password = null;
        try {
            // Only the first matching row is used, even if several rows share the MAC.
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", sqlLiteral(MacAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel = sqLiteWhiteListDeviceModelList.get(0);
                if (sqLiteWhiteListDeviceModel != null) {
                    Password = sqLiteWhiteListDeviceModel.getDefaultPassword();
                    // In debug builds the password itself is written to the log; otherwise only
                    // the fact that one was found.
                    if (SDKInsigma.isDebug()) {
                        MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " WhiteListDevice DefaultPassword : " + Password, 2);
                    } else if (!TextUtils.isEmpty(Password)) {
                        MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " WhiteListDevice DefaultPassword I Have", 2);
                    }
                }
            }

            // The second table is only queried when the whitelist gave no usable value.
            if (TextUtils.isEmpty(Password)) {
                List<SqLiteUnassignedDeviceModel> sqLiteUnassignedDeviceModelList = new SqLiteUnassignedDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", sqlLiteral(MacAddress)));
                if (sqLiteUnassignedDeviceModelList != null && sqLiteUnassignedDeviceModelList.size() > 0) {
                    SqLiteUnassignedDeviceModel sqLiteUnassignedDeviceModel = sqLiteUnassignedDeviceModelList.get(0);
                    if (sqLiteUnassignedDeviceModel != null) {
                        Password = sqLiteUnassignedDeviceModel.getDefaultPassword();
                        if (SDKInsigma.isDebug()) {
                            MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " UnassignedDevice DefaultPassword : " + Password, 2);
                        } else if (!TextUtils.isEmpty(Password)) {
                            MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " UnassignedDevice DefaultPassword I Have", 2);
                        }
                    }
                }
            }

            // An override wins even over a password found in the database; the built-in default is
            // used only when both are empty.
            if (TextUtils.isEmpty(NewDefaultPassword)) {
                if (TextUtils.isEmpty(Password)) {
                    MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " DefaultPassword used", 2);
                    Password = DefaultPassword.PWD_DEFAULT.getPassword();
                }
            } else {
                Password = NewDefaultPassword;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return Password;
    }

    /**
     * Same two-table search as the three-argument overload, but with no override and no built-in
     * fallback. The result is "" when no row matches, or whatever the row's getter returned,
     * possibly null.
     */
    public synchronized static final String getBLEPassword(Context context, String MacAddress) {
        String Password = "";
        try {
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", sqlLiteral(MacAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel = sqLiteWhiteListDeviceModelList.get(0);
                if (sqLiteWhiteListDeviceModel != null) {
                    Password = sqLiteWhiteListDeviceModel.getDefaultPassword();
                    if (SDKInsigma.isDebug()) {
                        MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " WhiteListDevice DefaultPassword : " + Password, 2);
                    } else if (!TextUtils.isEmpty(Password)) {
                        MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " WhiteListDevice DefaultPassword I Have", 2);
                    }
                }
            }

            if (TextUtils.isEmpty(Password)) {
                List<SqLiteUnassignedDeviceModel> sqLiteUnassignedDeviceModelList = new SqLiteUnassignedDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", sqlLiteral(MacAddress)));
                if (sqLiteUnassignedDeviceModelList != null && sqLiteUnassignedDeviceModelList.size() > 0) {
                    SqLiteUnassignedDeviceModel sqLiteUnassignedDeviceModel = sqLiteUnassignedDeviceModelList.get(0);
                    if (sqLiteUnassignedDeviceModel != null) {
                        Password = sqLiteUnassignedDeviceModel.getDefaultPassword();
                        if (SDKInsigma.isDebug()) {
                            MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " UnassignedDevice DefaultPassword : " + Password, 2);
                        } else if (!TextUtils.isEmpty(Password)) {
                            MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " UnassignedDevice DefaultPassword I Have", 2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return Password;
    }

    /**
     * Chooses one of five stored password groups by index 0–4, from the whitelist row first and
     * otherwise from the unassigned row. Any other index leaves the password null in both tables,
     * so the method returns null. An exception is logged and returns what was set so far.
     */
    public synchronized static final String getMultiBLEPassword(Context context, String MacAddress, int PasswordIndex) {
        String Password = null;
        try {
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", sqlLiteral(MacAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel = sqLiteWhiteListDeviceModelList.get(0);
                if (sqLiteWhiteListDeviceModel != null) {
                    // Index 0 maps to getPasswordGroup1 and index 4 to getPasswordGroup5. An empty
                    // group still counts as not found and moves the search on to the unassigned
                    // table.
                    switch (PasswordIndex) {
                        case 0:
                            Password = sqLiteWhiteListDeviceModel.getPasswordGroup1();
                            break;
                        case 1:
                            Password = sqLiteWhiteListDeviceModel.getPasswordGroup2();
                            break;
                        case 2:
                            Password = sqLiteWhiteListDeviceModel.getPasswordGroup3();
                            break;
                        case 3:
                            Password = sqLiteWhiteListDeviceModel.getPasswordGroup4();
                            break;
                        case 4:
                            Password = sqLiteWhiteListDeviceModel.getPasswordGroup5();
                            break;
                        default:
                            break;
                    }
                    if (SDKInsigma.isDebug()) {
                        MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " WhiteListDevice MultiPassword : " + Password + " PasswordIndex : " + PasswordIndex, 2);
                    } else if (!TextUtils.isEmpty(Password)) {
                        MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " WhiteListDevice MultiPassword I Have and PasswordIndex : " + PasswordIndex, 2);
                    }
                }
            }

            // Falls through to the unassigned table only when the whitelist row is missing or its
            // selected group is empty.
            if (TextUtils.isEmpty(Password)) {
                List<SqLiteUnassignedDeviceModel> sqLiteUnassignedDeviceModelList = new SqLiteUnassignedDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", sqlLiteral(MacAddress)));
                if (sqLiteUnassignedDeviceModelList != null && sqLiteUnassignedDeviceModelList.size() > 0) {
                    SqLiteUnassignedDeviceModel sqLiteUnassignedDeviceModel = sqLiteUnassignedDeviceModelList.get(0);
                    if (sqLiteUnassignedDeviceModel != null) {
                        switch (PasswordIndex) {
                            case 0:
                                Password = sqLiteUnassignedDeviceModel.getPasswordGroup1();
                                break;
                            case 1:
                                Password = sqLiteUnassignedDeviceModel.getPasswordGroup2();
                                break;
                            case 2:
                                Password = sqLiteUnassignedDeviceModel.getPasswordGroup3();
                                break;
                            case 3:
                                Password = sqLiteUnassignedDeviceModel.getPasswordGroup4();
                                break;
                            case 4:
                                Password = sqLiteUnassignedDeviceModel.getPasswordGroup5();
                                break;
                            default:
                                break;
                        }
                        if (SDKInsigma.isDebug()) {
                            MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " UnassignedDevice MultiPassword : " + Password + " PasswordIndex : " + PasswordIndex, 2);
                        } else if (!TextUtils.isEmpty(Password)) {
                            MyBugfender.Log.d(TAG, "MacAddress : " + MacAddress + " UnassignedDevice MultiPassword I Have and PasswordIndex : " + PasswordIndex, 2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return Password;
    }

    /**
     * Looks for the first whitelist row whose serial number or MAC equals the given text. The same
     * value is tried against both columns. It never returns null: when nothing matches or an
     * exception occurs, a new empty model comes back, so callers must check its fields rather than
     * test for null.
     */
    public synchronized static final SqLiteWhiteListDeviceModel getWhiteListDeviceModel(Context context, String SerialNumberORMACAddress) {
        SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel = null;
        try {
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("SerialNumber = %s OR MacAddress = %s", sqlLiteral(SerialNumberORMACAddress), sqlLiteral(SerialNumberORMACAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                Log.d(TAG, "getWhiteListDeviceModel: Mac: " + sqLiteWhiteListDeviceModelList.get(0).getMacAddress() + " Smart Device Type Id: " + sqLiteWhiteListDeviceModelList.get(0).getSmartDeviceTypeId());
                sqLiteWhiteListDeviceModel = sqLiteWhiteListDeviceModelList.get(0);
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return sqLiteWhiteListDeviceModel != null ? sqLiteWhiteListDeviceModel : new SqLiteWhiteListDeviceModel();
    }

    /**
     * Updates the first whitelist row matched by serial or MAC and saves it. True means the save
     * call returned without an exception; false means no row matched or an exception was logged.
     */
    public synchronized static boolean setWhitelistLastRecordEventTime(Context context, String SerialNumberORMACAddress, String LastRecordEventTime) {
        try {
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("SerialNumber = %s OR MacAddress = %s", sqlLiteral(SerialNumberORMACAddress), sqlLiteral(SerialNumberORMACAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel = sqLiteWhiteListDeviceModelList.get(0);
                if (sqLiteWhiteListDeviceModel != null) {
                    sqLiteWhiteListDeviceModel.setLastRecordEventTime(LastRecordEventTime);
                    sqLiteWhiteListDeviceModel.save(context);
                    return true;
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return false;
    }

    /**
     * Maps device response codes 1–8 to PasswordError messages and logs the result at level 3
     * under the caller's tag. Any other code gives "", and that empty string is still logged.
     */
    public static final String ShowPasswordFailedAction(String TAG, int ResponseCode) {
        String ErrorDetail = "";
        switch (ResponseCode) {
            case 1:
                ErrorDetail = PasswordError.INVALID_PASSWORD.getErrorMessage();
                break;
            case 2:
                ErrorDetail = PasswordError.INVALID_LEVEL.getErrorMessage();
                break;

            case 3:
                ErrorDetail = PasswordError.AUTHORIZATION_FAIL.getErrorMessage();
                break;

            case 4:
                ErrorDetail = PasswordError.INVALID_COMMAND.getErrorMessage();
                break;

            case 5:
                ErrorDetail = PasswordError.INVALID_COMMAND_SQN_NUM.getErrorMessage();
                break;

            case 6:
                ErrorDetail = PasswordError.INVALID_EVENT_INDEX.getErrorMessage();
                break;

            case 7:
                ErrorDetail = PasswordError.INVALID_SUB_COMMAND.getErrorMessage();
                break;

            case 8:
                ErrorDetail = PasswordError.INVALID_VALUE.getErrorMessage();
                break;
        }
        MyBugfender.Log.i(TAG, ErrorDetail, 3);
        return ErrorDetail;
    }

    /**
     * Adding "" turns a null result into the text "null" instead of null. An exception leaves "".
     */
    public static synchronized String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID) + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * Builds a MAC-style string from the Android ID: the last four characters are dropped and the
     * rest is upper-cased and split into colon pairs by getMacFormat. For example, a 16-character
     * ID gives six pairs. An ID shorter than four characters makes substring throw, and that falls
     * back to "02:00:00:00:00:00".
     */
    public synchronized static final String getWIFIMacAddress(Context context) {
        try {
            String androidId = getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                androidId = androidId.substring(0, androidId.length() - 4);
                return getMacFormat(androidId.toUpperCase());
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return "02:00:00:00:00:00";
    }

    public static byte getBatteryLevel(Context context) {
        // Registering a null receiver for the battery action returns the last sticky battery
        // broadcast at once, without keeping any receiver registered.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra("level", -1);
        int scale = batteryIntent.getIntExtra("scale", -1);

        // When either extra is missing, 50 is returned as a middle value instead of a computed
        // one.
        if (level == -1 || scale == -1) {
            return 50;
        }
        // Percentage as a byte: level 45 with scale 100 gives 45, and level 3 with scale 5 gives
        // 60. The float cast then the byte cast truncate the fraction.
        return (byte) (((float) level / (float) scale) * 100.0f);
    }

    /**
     * Uses the one-argument URLEncoder.encode, which encodes with the platform default charset.
     * Spaces become '+', so "a b" gives "a+b".
     */
    public static final String getURLEncode(String Text) {
        String encoded_url = URLEncoder.encode(Text);
        if (TextUtils.isEmpty(encoded_url)) {
            return "";
        } else {
            return encoded_url;
        }
    }

    /**
     * A MAC found in the whitelist is enough to return true. Otherwise the assigned device table
     * is searched by cooler ID, and also by MAC when one is given. This query uses bound ?
     * arguments instead of quoted literals. Any exception is logged and gives false.
     */
    public synchronized static final boolean isAssociated(Context context, String CoolerSN, String MacAddress) {
        boolean isAssociated = false;
        try {
            if (!TextUtils.isEmpty(MacAddress)) {
                List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", sqlLiteral(MacAddress)));
                if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                    isAssociated = true;
                }
            }

            if (!isAssociated) {
                List<SqLiteAssignedDeviceModel> sqLiteAssignedDeviceModelList = null;
                if (TextUtils.isEmpty(MacAddress)) {
                    // With no MAC, only the cooler ID is matched, so an empty MAC cannot match
                    // rows whose MAC column is empty.
                    sqLiteAssignedDeviceModelList = new SqLiteAssignedDeviceModel().load(context.getApplicationContext(), " CoolerId = ?", new String[]{CoolerSN});
                } else {
                    sqLiteAssignedDeviceModelList = new SqLiteAssignedDeviceModel().load(context.getApplicationContext(), " CoolerId = ? OR MacAddress = ?", new String[]{CoolerSN, MacAddress});
                }
                if (sqLiteAssignedDeviceModelList != null && sqLiteAssignedDeviceModelList.size() > 0) {
                    isAssociated = true;
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return isAssociated;
    }

    /**
     * Checks only the whitelist by MAC. The assigned table is not consulted, unlike isAssociated.
     * An empty MAC or an exception gives false.
     */
    public synchronized static boolean isAssociatedFFMBPara(Context context, String MacAddress) {
        boolean isAssociated = false;
        try {
            if (!TextUtils.isEmpty(MacAddress)) {
                List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", sqlLiteral(MacAddress)));
                if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                    isAssociated = true;
                }
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return isAssociated;
    }

    /**
     * True when the MAC has at least one row in the unassigned device table. A query failure is
     * logged and gives false.
     */
    public synchronized static final boolean isDeviceAvailableForAssociation(Context context, String MacAddress) {
        boolean isDeviceAvailableForAssociation = false;
        try {
            List<SqLiteUnassignedDeviceModel> sqLiteUnassignedDeviceModelList = new SqLiteUnassignedDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", sqlLiteral(MacAddress)));
            if (sqLiteUnassignedDeviceModelList != null && sqLiteUnassignedDeviceModelList.size() > 0) {
                isDeviceAvailableForAssociation = true;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return isDeviceAvailableForAssociation;
    }

    /**
     * Returns the type ID from the first unassigned row for the MAC, else from the first whitelist
     * row, else 0. Each table has its own try block, so a failure in the first lookup still lets
     * the second run.
     */
    public synchronized static final int getSmartDeviceTypeIdFromUnassignedDeviceList(Context context, String MacAddress) {
        try {
            List<SqLiteUnassignedDeviceModel> sqLiteUnassignedDeviceModelList = new SqLiteUnassignedDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", sqlLiteral(MacAddress)));
            if (sqLiteUnassignedDeviceModelList != null && sqLiteUnassignedDeviceModelList.size() > 0) {
                MyBugfender.Log.d(TAG, "getSmartDeviceTypeIdFromUnassignedDeviceList sqLiteUnassignedDeviceModelList => ", 4);
                return sqLiteUnassignedDeviceModelList.get(0).getSmartDeviceTypeId();
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }

        try {
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(), String.format("MacAddress = %s", sqlLiteral(MacAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0) {
                MyBugfender.Log.d(TAG, "getSmartDeviceTypeIdFromUnassignedDeviceList sqLiteWhiteListDeviceModelList => ", 4);
                return sqLiteWhiteListDeviceModelList.get(0).getSmartDeviceTypeId();
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return 0;
    }

    /**
     * Compares the fully qualified class name of every running service the system reports with the
     * given name. On newer Android releases getRunningServices reports only the caller's own
     * services, so other apps' services are never found.
     */
    public static boolean isServiceRunning(Context context, String ServiceClassName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (runningServiceInfo.service.getClassName().equals(ServiceClassName))
                return true;
        }
        return false;
    }

    /**
     * Overwrites the file with the text in the platform default charset. True once both streams
     * closed without an exception; any failure is logged and gives false.
     */
    public synchronized static boolean WriteString(String FileFullPath, String strText) {
        try {
            File file = new File(FileFullPath);
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            osw.write(strText);
            osw.flush();
            osw.close();
            fos.close();
            MyBugfender.Log.d(TAG, "File Store Successfully.", 4);
            return true;
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return false;
    }

    public static synchronized void hideSoftKeyboard(final View caller) {
        if (caller != null) {
            try {
                // Posting runs the hide on the view's UI thread after pending layout work, so it
                // can be called from any thread and once the view has a window token.
                caller.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm =
                                (InputMethodManager) caller.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(caller.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs to run on the UI thread. When nothing has focus, the new View has no window token, so
     * the hide request has nothing to act on.
     */
    public static void hideSoftKeyboard(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        View view = mActivity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(mActivity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads the sticky battery broadcast. Only USB and AC count as connected: any other plug
     * value, including -1 when the extra is missing, gives 0.
     */
    public static byte isChargerConnected(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return (byte) (chargePlug == BatteryManager.BATTERY_PLUGGED_USB || chargePlug == BatteryManager.BATTERY_PLUGGED_AC ? 1 : 0);
    }

    /**
     * Big-endian, the ByteBuffer default: 0x01020304 gives {1, 2, 3, 4}.
     */
    public static byte[] getIntBytes(int myInt) {
        return ByteBuffer.allocate(4).putInt(myInt).array();
    }

    /**
     * Pads the minor number to two digits, except for zero, so versions sort and parse as
     * decimals: (2, 5) gives "2.05", (2, 23) gives "2.23" and (2, 0) gives "2.0". Minors of 100 or
     * more are not padded or cut.
     */
    public static final String getDeviceFirmware(int FWMajor, int FWMinor) {
        try {
            String FMVersion = FWMajor + "." + (FWMinor < 10 ? FWMinor == 0 ? 0 : "0" + FWMinor : FWMinor);
            MyBugfender.Log.d(TAG, "getDeviceFirmware : FMVersion " + FMVersion, 4);
            return FMVersion;
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return "0.0";
    }

    /**
     * Joins the numbers without padding, so (2, 5) gives "2.5" where getDeviceFirmware would give
     * "2.05".
     */
    public static String getDeviceFirmwareWithoutZero(int fwMajor, int fwMinor) {
        try {
            String firmwareVersion = fwMajor + "." + fwMinor;
            MyBugfender.Log.d(TAG, "getDeviceFirmware : FMVersion " + firmwareVersion, 4);
            return firmwareVersion;
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return "0.0";
    }

    /**
     * Posts the dialog to the UI thread so it can be called from background work such as
     * copyDBToLocal. When IsFinish is true the dialog cannot be cancelled, and pressing the button
     * also finishes the activity.
     */
    private synchronized static void showAlertDialog(final Activity mContext, final String message, final String buttontext, final boolean IsFinish) {
        try {
            if (mContext != null && !mContext.isFinishing())
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the runnable because the activity may finish
                        // between posting and running, and showing a dialog on a finishing
                        // activity fails.
                        if (mContext != null && !mContext.isFinishing()) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                            alertDialogBuilder.setMessage("" + message);
                            if (IsFinish) {
                                alertDialogBuilder.setCancelable(false);
                            } else {
                                alertDialogBuilder.setCancelable(true);
                            }
                            alertDialogBuilder.setPositiveButton(buttontext == null ? "OK" : buttontext, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        if (IsFinish && mContext != null && !mContext.isFinishing()) {
                                            mContext.finish();
                                        }
                                    } catch (Exception e) {
                                        MyBugfender.Log.e(TAG, e);
                                    }
                                }
                            });
                            AlertDialog alert11 = alertDialogBuilder.create();
                            if (IsFinish) {
                                alert11.setCanceledOnTouchOutside(false);
                                alert11.setCancelable(false);
                            } else {
                                alert11.setCanceledOnTouchOutside(false);
                                alert11.setCancelable(true);
                            }
                            alert11.show();
                        }
                    }
                });
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
    }

    /**
     * Parses the version text, so a non-numeric string throws NumberFormatException to the caller.
     * The first branch's two types need 2.23 or newer; the five types in the second condition are
     * always supported; every other type, and null, gives false.
     */
    public static boolean isSupportedEnvironmentEventInterval(SmartDeviceType smartDeviceType, String firmwareVersion) {
        boolean isSupported = true;
        float fw = Float.parseFloat(firmwareVersion);
        if (smartDeviceType == SmartDeviceType.SollatekFFMB || smartDeviceType == SmartDeviceType.SollatekFFM2BB) {
            isSupported = fw >= SOLLATEK_DEVICES_FFA_FIRMWARE_VERSION;
        } else if (smartDeviceType != SmartDeviceType.SollatekGMC4 && smartDeviceType != SmartDeviceType.SollatekGBR3 && smartDeviceType != SmartDeviceType.SollatekFFX && smartDeviceType != SmartDeviceType.ImberaCMD && smartDeviceType != SmartDeviceType.SollatekJEA) {
            isSupported = false;
        }
        return isSupported;
    }

    /**
     * Seeds the EMD parameter table from the EmdParameters.json asset. One row is inserted per
     * array entry, keyed by its "address", and only when no row with that ID exists yet. That
     * makes repeated calls idempotent and keeps edited rows intact. Missing fields default to 0 or
     * "". A JSON error stops the loop, but rows already saved stay in place.
     */
    public synchronized static void getEMDParameterList(Context context) {
        try {
            String fileName = "EmdParameters.json";
            String jsonString = Utils.getTextFromAssets(context, fileName);
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);

                JSONArray jsonArray = jsonObject.getJSONArray("EmdParameters");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject emdParametersObject = jsonArray.getJSONObject(i);
                    // The ID comes from optInt, so an entry without "address" is treated as ID 0
                    // and only the first such entry is inserted.
                    long count = new SqLiteEMDParameterModel().count(context, "Id = " + emdParametersObject.optInt("address"));
                    if (count == 0) {
                        SqLiteEMDParameterModel sqLiteEMDParameterModel = new SqLiteEMDParameterModel();
                        sqLiteEMDParameterModel.setId(emdParametersObject.optInt("address"));
                        sqLiteEMDParameterModel.setParameterName(emdParametersObject.optString("name"));
                        sqLiteEMDParameterModel.setParameterByte(emdParametersObject.optInt("byte"));
                        sqLiteEMDParameterModel.setParameterMinValue(emdParametersObject.optInt("min"));
                        sqLiteEMDParameterModel.setParameterMaxValue(emdParametersObject.optInt("max"));
                        sqLiteEMDParameterModel.setParameterUnit(emdParametersObject.optString("unit"));
                        sqLiteEMDParameterModel.setParameterDataType(emdParametersObject.optString("dataType"));
                        sqLiteEMDParameterModel.save(context);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fixed table of 115 parameter definitions (name, key, unit, min, max, group, value,
     * filter) and saves each as a row. Unlike getEMDParameterList, no existing-row check is made
     * before save.
     */
    public synchronized static void getFFAParameterList(Context context) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();

        list.add(getFFAParameterHashMap("Regulation Temperature Probe Select", "tPS", "", "1", "4", "Probe Selection", "", "6, 22, 24"));
        list.add(getFFAParameterHashMap("Defrost Temperature Probe Select", "dPS", "", "1", "4", "Probe Selection", "", "6, 22, 24"));
        list.add(getFFAParameterHashMap("Condenser Temperature Probe Select", "cPS", "", "1", "4", "Probe Selection", "", "6, 22, 24"));
        list.add(getFFAParameterHashMap("Ambient Temperature Probe Select", "aPS", "", "1", "4", "Probe Selection", "", "6, 22, 24"));
        list.add(getFFAParameterHashMap("Normal Mode Cut-in Value - Day Mode", "dnI", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Normal Mode Cut-out Value - Day Mode", "dnO", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Eco Mode Cut-in Value - Day Mode", "dEI", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Eco Mode Cut-out Value - Day Mode", "dEO", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("SuperFrost Mode Cut-in Value - Day Mode", "dSI", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("SuperFrost Mode Cut-out Value - Day Mode", "dSO", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("SuperFrost Mode Cut-out Value - Night Mode", "nSO", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Normal Mode Cut-in Value - Night Mode", "nnI", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Normal Mode Cut-out Value - Night Mode", "nnO", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Eco Mode Cut-in Value - Night Mode", "nEI", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Eco Mode Cut-out Value - Night Mode", "nEO", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("SuperFrost Mode Cut-in Value - Night Mode", "nSI", "Deg C", "-40", "40", "Temperature Control", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Temperature blind time (Seconds)", "tbt", "Seconds", "0", "255", "Temperature Control", "", ""));
        list.add(getFFAParameterHashMap("Defrost Operation Type", "dtP", "", "0", "2", "Defrost Control", "", "4, 22, 24"));
        list.add(getFFAParameterHashMap("Defrost Start Timer Type", "dF1", "", "0", "2", "Defrost Control", "", "5, 22, 24"));
        list.add(getFFAParameterHashMap("Threshold for Enabling Defrost Function", "dF2", "Deg C", "-40", "40", "Defrost Control", "", "1, 2, 3, 22, 23"));
        list.add(getFFAParameterHashMap("Defrost Start Interval (Hours)", "dF3", "Hours", "1", "255", "Defrost Control", "", "6, 22, 24"));
        list.add(getFFAParameterHashMap("Defrost Duration (Minutes)", "dF4", "Minutes", "1", "255", "Defrost Control", "", "6, 22, 24"));
        list.add(getFFAParameterHashMap("Defrost Start Temperature", "dF5", "Deg C", "-40", "40", "Defrost Control", "", "1, 2, 3, 22, 23"));
        list.add(getFFAParameterHashMap("Defrost End Temperature", "dF6", "Deg C", "-40", "40", "Defrost Control", "", "1, 2, 3, 22, 23"));
        list.add(getFFAParameterHashMap("Minimum Defrost Duration (Minutes)", "dF7", "Minutes", "1", "255", "Defrost Control", "", "6, 22, 24"));
        list.add(getFFAParameterHashMap("Minimum Duration Between Consecutive Defrost Cycle (Hours)", "dF8", "Hours", "1", "255", "Defrost Control", "", "6, 22, 24"));
        list.add(getFFAParameterHashMap("Temperature Display Value During Defrost", "dF9", "", "0", "2", "Defrost Control", "", "7, 22, 24"));
        list.add(getFFAParameterHashMap("Enable Defrost During Initial Pull-down", "dPd", "", "0", "1", "Defrost Control", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Defrost Start Interval During Pull-down (Hours)", "dPt", "Hours", "1", "255", "Defrost Control", "", "6, 22, 24"));
        list.add(getFFAParameterHashMap("Defrost Duration During Pull-down (Minutes)", "dPE", "Minutes", "1", "255", "Defrost Control", "", "6, 22, 24"));
        list.add(getFFAParameterHashMap("Enable Voltage Protection", "UPt", "", "60", "300", "Voltage Protection", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("High Voltage Disconnect (Volt RMS)", "UHo", "Volt RMS", "60", "300", "Voltage Protection", "", "1, 22, 24"));
        list.add(getFFAParameterHashMap("High Voltage Reconnect (Volt RMS)", "UHi", "Volt RMS", "60", "300", "Voltage Protection", "", "1, 22, 24"));
        list.add(getFFAParameterHashMap("Low Voltage Disconnect (Volt RMS)", "ULo", "Volt RMS", "60", "300", "Voltage Protection", "", "1, 22, 24"));
        list.add(getFFAParameterHashMap("Low Voltage Reconnect (Volt RMS)", "ULi", "Volt RMS", "60", "300", "Voltage Protection", "", "1, 22, 24"));
        list.add(getFFAParameterHashMap("Over Voltage Blind Time (Seconds)", "Hbt", "Seconds", "0", "25", "Voltage Protection", "", "1, 14, 22, 24"));
        list.add(getFFAParameterHashMap("Low Voltage Blind Time (Seconds)", "Lbt", "Seconds", "0", "25", "Voltage Protection", "", "1, 14, 22, 24"));
        list.add(getFFAParameterHashMap("Intelligent Compressor Protection Delay with Memory (Seconds)", "Itd", "Seconds", "0", "300", "Delays Timers", "", "22, 24"));
        list.add(getFFAParameterHashMap("First Plug-in Delay (Seconds)", "Cd0", "Seconds", "0", "255", "Delays Timers", "", "22, 24"));
        list.add(getFFAParameterHashMap("Minimum Compressor OFF Time (Minutes)", "Cd3", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        list.add(getFFAParameterHashMap("Minimum Compressor ON Time (Minutes)", "Cd4", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        list.add(getFFAParameterHashMap("In-between Loads Activation Delay (Seconds)", "LAd", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        list.add(getFFAParameterHashMap("Compressor Continuous ON Duration No Temperature Drop to Force Defrost (Hours)", "Cd5", "Hours", "1", "10", "Delays Timers", "", "6, 22, 24"));
        list.add(getFFAParameterHashMap("Compressor Continuous ON Duration No Temperature Drop to Initiate Refrigeration Fault (Hours)", "Cd6", "Hours", "1", "10", "Delays Timers", "", "6, 22, 24"));
        list.add(getFFAParameterHashMap("Faulty Regulation Temperature Probe Compressor ON Duty - Day Mode (Minutes)", "dCO", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        list.add(getFFAParameterHashMap("Faulty Regulation Temperature Probe Compressor OFF Duty - Day Mode (Minutes)", "dCF", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        list.add(getFFAParameterHashMap("Faulty Regulation Temperature Probe Compressor ON Duty - Night Mode (Minutes)", "nCO", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        list.add(getFFAParameterHashMap("Faulty Regulation Temperature Probe Compressor OFF Duty - Night Mode (Minutes)", "nCF", "Minutes", "0", "255", "Delays Timers", "", "22, 24"));
        list.add(getFFAParameterHashMap("Condenser Temperature High Threshold", "OH", "Deg C", "-40", "90", "Condenser Control", "", "1, 2, 3, 22, 23"));
        list.add(getFFAParameterHashMap("Condenser Temperature High Differential", "Ohd", "Deg C", "1", "255", "Condenser Control", "", "1, 2, 3, 22, 23"));
        list.add(getFFAParameterHashMap("Condenser Temperature Low Threshold", "SC", "Deg C", "-40", "90", "Condenser Control", "", "1, 2, 3, 22, 23"));
        list.add(getFFAParameterHashMap("Condenser Temperature Low Differential", "SCd", "Deg C", "1", "255", "Condenser Control", "", "1, 2, 3, 22, 23"));
        list.add(getFFAParameterHashMap("Enable Light Regulation by Logic", "L0", "", "0", "1", "Lights Control", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Lights to Switch ON Delay (Night to Day Mode Switch) (Minutes)", "L1", "Minutes", "0", "255", "Lights Control", "", "22, 24"));
        list.add(getFFAParameterHashMap("Lights to Switch OFF Delay (Day to Night Mode Switch) (Minutes)", "L2", "Minutes", "0", "255", "Lights Control", "", "22, 24"));
        list.add(getFFAParameterHashMap("Enable Lights Switch", "L3", "", "0", "1", "Lights Control", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Door Open Alarm Delay (Minutes)", "d1", "Minutes", "0", "255", "Door S/W", "", "22, 24"));
        list.add(getFFAParameterHashMap("Door Switch Malfunction Delay Delta (Minutes)", "d2", "Minutes", "0", "255", "Door S/W", "", "22, 24"));
        list.add(getFFAParameterHashMap("Door Close Duration Compressor ON (Seconds)", "d3", "Seconds", "0", "255", "Door S/W", "", "22, 24"));
        list.add(getFFAParameterHashMap("Door Open Duration Fan OFF (Seconds)", "d4", "Seconds", "0", "255", "Door S/W", "", "22, 24"));
        list.add(getFFAParameterHashMap("Door Close Duration Fan ON (Seconds)", "d5", "Seconds", "0", "255", "Door S/W", "", "22, 24"));
        list.add(getFFAParameterHashMap("Erase Door Operation Matrix", "CdC", "Seconds", "0", "1", "Learning Algorithm", "", "22, 24"));
        list.add(getFFAParameterHashMap("Learning Algorithm Door Open Duration Threshold (Seconds)", "dOt", "Seconds", "1", "255", "Learning Algorithm", "", "22, 24"));
        list.add(getFFAParameterHashMap("Enable Power ON/OFF Button", "POF", "", "0", "1", "Power On/Off", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Enable Cooler Shut-down", "SdE", "", "0", "1", "Power On/Off", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Initial Pull-down Initial Temperature", "Pdt", "Deg C", "-40", "40", "Pull Down", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Duration to Activate Initial Pull-down Cut-out (Hours)", "Pt1", "Hours", "0", "255", "Pull Down", "", "22, 24"));
        list.add(getFFAParameterHashMap("Initial Pull-down Cut-out Value", "PdO", "Deg C", "-40", "40", "Pull Down", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Enable Evaporator Fan Cycling with Compressor", "Fd0", "", "0", "1", "Evaporator Fan", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Evaporator Fan ON duty Compressor OFF - Day Mode (Minutes)", "Fd1", "Minutes", "0", "255", "Evaporator Fan", "", "22, 24"));
        list.add(getFFAParameterHashMap("Evaporator Fan OFF duty Compressor OFF - Day Mode (Minutes)", "Fd2", "Minutes", "0", "255", "Evaporator Fan", "", "22, 24"));
        list.add(getFFAParameterHashMap("Evaporator Fan ON duty Compressor OFF - Night Mode (Minutes)", "Fn1", "Minutes", "0", "255", "Evaporator Fan", "", "22, 24"));
        list.add(getFFAParameterHashMap("Evaporator Fan OFF duty Compressor OFF - Night Mode (Minutes)", "Fn2", "Minutes", "0", "255", "Evaporator Fan", "", "22, 24"));
        list.add(getFFAParameterHashMap("Enable Evaporator Fan Management During Normal Mode", "FC1", "", "0", "1", "Evaporator Fan", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Enable Evaporator Fan Management During ECO Mode", "FC2", "", "0", "1", "Evaporator Fan", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Enable Evaporator Fan Management During SuperFrost Mode", "FC3", "", "0", "1", "Evaporator Fan", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Evaporator Fan to Switch OFF Door Open", "Fd", "", "0", "1", "Evaporator Fan", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Evaporator Fan Duty Cycle Override Temperature", "FH", "Deg C", "0", "90", "Evaporator Fan", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Evaporator Fan Duty Cycle Override Temperature Differential", "FHd", "Deg C", "0", "25", "Evaporator Fan", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Evaporator Fan Minimum Stop Duration (Seconds)", "FSt", "Seconds", "0", "255", "Evaporator Fan", "", "22, 24"));
        list.add(getFFAParameterHashMap("Enable Winter (Heater Control) Mode", "Ht", "", "0", "1", "Winter Mode", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Heater Activation Temperature Threshold", "HAt", "Deg C", "-40", "40", "Winter Mode", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Heater Activation Delay (Minutes)", "HAd", "Minutes", "0", "255", "Winter Mode", "", "22, 24"));
        list.add(getFFAParameterHashMap("Heater Activation Temperature Differential", "HdF", "Deg C", "0", "25", "Winter Mode", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Nominal Ambient Condition Temperature", "An", "Deg C", "0", "90", "Ambient Temperature", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Enable Ambient Interaction", "AnA", "", "0", "1", "Ambient Temperature", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Ambient Change Threshold Level#1", "An1", "Deg C", "0", "10", "Ambient Temperature", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Ambient Change Threshold Level#2", "An2", "Deg C", "0", "10", "Ambient Temperature", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Regulation Temperature Limit Change upon Change Threshold Level#1", "AS1", "Deg C", "-5", "5", "Ambient Temperature", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Regulation Temperature Limit Change upon Change Threshold Level#1 & 2", "AS2", "Deg C", "-5", "5", "Ambient Temperature", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Lower Ambient Temperature Safety Limit", "ALL", "Deg C", "-50", "0", "Ambient Temperature", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("Upper Ambient Temperature Safety Limit", "ALU", "Deg C", "0", "80", "Ambient Temperature", "", "1, 2, 22, 23"));
        list.add(getFFAParameterHashMap("FFT Starting Torque (% of The Mains Voltage)", "tSt", "%", "50", "100", "Long Life Saving", "", "20, 24"));
        list.add(getFFAParameterHashMap("FFT Full Voltage Duration (100% Duty Cycle) (Seconds)", "tFd", "Seconds", "5", "60", "Long Life Saving", "", "20, 24"));
        list.add(getFFAParameterHashMap("FFT Soft Start Duration (Seconds)", "SSd", "Seconds", "0", "2", "Long Life Saving", "", "28, 20, 24"));
        list.add(getFFAParameterHashMap("FFT Target Output Voltage(Volt RMS)", "ttU", "Volt RMS", "200", "250", "Long Life Saving", "", "1, 20, 24"));
        list.add(getFFAParameterHashMap("Controller's Serial Number (for controller's manufacturer traceability)", "sn", "", "", "", "Identification", "", ""));
        list.add(getFFAParameterHashMap("Cooler's Serial Number (for cooler's manufacturer traceability)", "FrdgSn", "", "", "", "Identification", "", ""));
        list.add(getFFAParameterHashMap("Customer's Asset Serial Number (for the customer traceability)", "CustSn", "", "", "", "Identification", "", ""));
        list.add(getFFAParameterHashMap("Controller Firmware Version", "FwVer", "", "", "", "Identification", "", ""));
        list.add(getFFAParameterHashMap("Hardware Version", "HwVer", "", "", "", "Identification", "", ""));
        list.add(getFFAParameterHashMap("Duration to Trigger Movement Event (MM:SS)", "mEt", "MM:SS", "0", "3600", "Movement Durations", "", "22, 24"));
        list.add(getFFAParameterHashMap("Duration to Trigger No-Movement Event (MM:SS)", "nEt", "MM:SS", "0", "3600", "Movement Durations", "", "22, 24"));
        list.add(getFFAParameterHashMap("Settings Data Duration - Mains Powered (HH:MM)", "mSd", "HH:MM", "0", "10080", "Movement Durations", "", "22, 24"));
        list.add(getFFAParameterHashMap("Settings Data Duration - Battery Powered (HH:MM)", "bSd", "HH:MM", "0", "10080", "Movement Durations", "", "22, 24"));
        list.add(getFFAParameterHashMap("General Data Duration - Mains Powered (HH:MM)", "mGd", "HH:MM", "0", "10080", "Movement Durations", "", "22, 24"));
        list.add(getFFAParameterHashMap("General Data Duration - Battery Powered Under Movement (HH:MM)", "bmGd", "HH:MM", "0", "10080", "Movement Durations", "", "22, 24"));
        list.add(getFFAParameterHashMap("General Data Duration - Battery Powered Under No-Movement (HH:MM)", "bnGd", "HH:MM", "0", "10080", "Movement Durations", "", "22, 24"));
        list.add(getFFAParameterHashMap("Enable Stabiliser", "SEn", "", "0", "1", "Stabilizer", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Enable Stabiliser Extended Range", "SEr", "", "0", "1", "Stabilizer", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Temperature Display Unit", "tdU", "", "0", "1", "Temperature Control", "", "22, 24"));
        list.add(getFFAParameterHashMap("PIR Probe Selection", "PPS", "", "0", "4", "Probe Selection", "", "22, 24"));
        list.add(getFFAParameterHashMap("Enable Energy Saving Learning", "ESL", "", "0", "1", "Learning Algorithm", "", "8, 22, 24"));
        list.add(getFFAParameterHashMap("Duration of no door activity to enter Night mode", "ndn", "HH", "1", "24", "Learning Algorithm", "", "22, 24"));
        list.add(getFFAParameterHashMap("Maximum Nigh mode duration", "Lnd", "HH", "0", "24", "Learning Algorithm", "", "22, 24"));

        // IDs run from 1 to 115 in list order, so inserting or reordering an entry shifts the ID
        // of every entry after it.
        int i = 0;
        for (HashMap<String, String> map : list) {
            i++;
            SqLiteFFAParameterModel model = new SqLiteFFAParameterModel();
            model.setId(i);
            model.setName(map.get("name"));
            model.setKey(map.get("key"));
            model.setUnit(map.get("unit"));
            model.setMin(map.get("min"));
            model.setMax(map.get("max"));
            model.setGroup(map.get("group"));
            model.setValue(map.get("value"));
            model.setFilter(map.get("filter"));
            model.save(context);
        }
    }

    /**
     * Packs one definition under the eight fixed keys that getFFAParameterList reads back; a key
     * spelled differently would come back null.
     */
    private static HashMap<String, String> getFFAParameterHashMap(String name, String key, String unit, String min, String max, String group, String value, String filter) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("key", key);
        map.put("unit", unit);
        map.put("min", min);
        map.put("max", max);
        map.put("group", group);
        map.put("value", value);
        map.put("filter", filter);
        return map;
    }

    /**
     * Splits "key=value&key=value" text into key/value models in order of first appearance.
     * "tPS=1&dnI=4&sn" gives tPS→1, dnI→4 and sn→"". A repeated key keeps its first position but
     * takes the last value. "a=b=c" splits into three parts and so gets "". Null input throws.
     */
    public static List<SollatekKeyValueModel> parseFFAParameterData(String ReceivedResponse) {
        List<SollatekKeyValueModel> sollatekKeyValueModels = new ArrayList<>();
        List<String> elements = new ArrayList<String>();
        String[] parts = ReceivedResponse.split("&");
        if (parts.length > 0) {
            for (String part : parts) {
                elements.add(part);
            }
        }

        if (elements.size() > 0) {
            Map<String, String> map = new LinkedHashMap<String, String>();
            String[] element;
            for (String keyValues : elements) {
                element = keyValues.split("=");
                // Anything other than exactly one '=' stores an empty value, so values that
                // themselves contain '=' are lost.
                if (element.length == 2) {
                    map.put(element[0], element[1]);
                } else {
                    map.put(element[0], "");
                }
            }
            if (map.size() > 0) {

                Set<Map.Entry<String, String>> set = map.entrySet();
                if (set.size() > 0) {
                    for (Map.Entry<String, String> mapEntry : set) {
                        String key = mapEntry.getKey().toString();
                        String value = mapEntry.getValue().toString();
                        SollatekKeyValueModel sollatekKeyValueModel = new SollatekKeyValueModel();
                        sollatekKeyValueModel.setKey(key);
                        sollatekKeyValueModel.setValue(value);
                        MyBugfender.Log.d("SollatekKeyValueModel", "getData: key --> value " + key + " --> " + value, 2);
                        sollatekKeyValueModels.add(sollatekKeyValueModel);
                    }
                }
            }
        }
        return sollatekKeyValueModels;
    }

    /**
     * Converts seconds through milliseconds into whole hours and the remaining minutes. 3725
     * seconds gives "01:02", with the leftover 5 seconds dropped. Hours are not wrapped at 24.
     */
    public static String getHourAndMinuteFromSecond(int seconds) {
        seconds = seconds * 1000;
        int hours = (int) (seconds / (1000 * 60 * 60));
        int mins = (int) (seconds / (1000 * 60)) % 60;

        return String.format(Locale.ENGLISH, "%02d:%02d", hours, mins);
    }

    /**
     * Formats as minutes and remaining seconds, both modulo 60. 125 gives "02:05", and 3725 gives
     * "02:05" too because whole hours are dropped.
     */
    public static String getMinuteFromSecond(int seconds) {
        seconds = seconds * 1000;
        int mins = (int) (seconds / (1000 * 60)) % 60;
        long hours = (int) (seconds / (1000)) % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d", mins, hours);
    }

    /**
     * Returns the parsed int, or 0 when the text is null or not an integer; the failure is logged,
     * not thrown.
     */
    public static int isNaN(String value) {
        int intValue = 0;

        try {
            intValue = Integer.parseInt(value);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return intValue;
    }

    /**
     * Orders entries by FCRValueModel id, ascending when order is true and descending when false.
     * Entries with equal ids keep their input order because Collections.sort is stable. The
     * LinkedHashMap keeps that order for the caller.
     */
    public static HashMap<String, FCRValueModel> sortByComparator(Map<String, FCRValueModel> unsortMap, final boolean order) {

        List<Map.Entry<String, FCRValueModel>> list = new LinkedList<Map.Entry<String, FCRValueModel>>(unsortMap.entrySet());

        // Sorting the list based on values
        Collections.sort(list, new Comparator<Map.Entry<String, FCRValueModel>>() {
            @Override
            public int compare(Map.Entry<String, FCRValueModel> o1,
                               Map.Entry<String, FCRValueModel> o2) {
                if (order) {
                    return Integer.valueOf(o1.getValue().getId()).compareTo(Integer.valueOf(o2.getValue().getId()));
                } else {
                    return Integer.valueOf(o2.getValue().getId()).compareTo(Integer.valueOf(o1.getValue().getId()));

                }
            }
        });

        // Maintaining insertion order with the help of LinkedHashMap
        HashMap<String, FCRValueModel> sortedMap = new LinkedHashMap<String, FCRValueModel>();
        for (Map.Entry<String, FCRValueModel> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

    /**
     * Types with no firmware check are supported at any version. Each gated type compares against
     * its own threshold constant, and every other type gives false. The null guard is needed
     * because switching on a null enum throws. For example, a SmartTag3G at 1.38 is rejected here
     * (it needs 1.39) but accepted by isPowerSavingModeFramesSupported, which uses the 1.38
     * constant.
     */
    public static boolean isPowerSavingAdvtIntervalSupported(SmartDeviceType smartDeviceType,
                                                             float firmwareVersion) {
        boolean isSupported = false;
        if (smartDeviceType != null)
            switch (smartDeviceType) {
                case SmartTag5GS:
                case SmartTag3G_V3:
                case SmartTag4G_V3:
                case SmartTag4GS_V3:
                case SmartTag5GS_V3:
                case SmartTag5G_V3:
                    isSupported = true;
                    break;
                case SmartTag3G:
                    isSupported = (firmwareVersion >= POWER_SAVING_SMART_TAG_3G_FW_VERSION);
                    break;
                case SmartTag4G:
                    isSupported = (firmwareVersion >= POWER_SAVING_SMART_TAG_4G_FW_VERSION);
                    break;
                case SmartTag4GV2:
                    isSupported = (firmwareVersion >= POWER_SAVING_SMART_TAG_4G_v2_FW_VERSION);
                    break;
                case SmartTagM4G:
                    isSupported = (firmwareVersion >= POWER_SAVING_SMART_TAG_M_FW_VERSION);
                    break;
                case SmartTag5G:
                    isSupported = (firmwareVersion >= POWER_SAVING_SMART_TAG_5G_FW_VERSION);
                    break;
                case SmartTagSwire:
                    isSupported = (firmwareVersion >= POWER_SAVING_SMART_TAG_SWIRE_FW_VERSION);
                    break;
                case SmartVisionV6R2:
                    isSupported = (firmwareVersion >= POWER_SAVING_SMART_VISION_V6R2_FW_VERSION);
                    break;
                case SmartVisionV7R1:
                    isSupported = (firmwareVersion >= POWER_SAVING_SMART_VISION_V7R1_FW_VERSION);
                    break;
                case PencilSmartVision:
                case IceCamAON:
                    isSupported = true;
                    break;

                case SollatekFCAx3BB:
                    isSupported = true;
                    break;

                case SollatekGBR1:
                    isSupported = (firmwareVersion >= POWER_SAVING_MODE_GBR1_FW_VERSION);
                    break;

                case SollatekGBR3:
                    isSupported = (firmwareVersion >= POWER_SAVING_MODE_GBR3_FW_VERSION);
                    break;

                case SollatekGBR4:
                    isSupported = (firmwareVersion >= POWER_SAVING_MODE_GBR4_FW_VERSION);
                    break;

                case SollatekJEA:
                    isSupported = (firmwareVersion >= POWER_SAVING_MODE_JEA_FW_VERSION);
                    break;

                case SollatekFFMB:
                    isSupported = (firmwareVersion >= POWER_SAVING_MODE_FFMB_FW_VERSION);
                    break;
                default:
                    isSupported = false;
                    break;
            }
        return isSupported;
    }

    /**
     * Same layout as isPowerSavingAdvtIntervalSupported but with its own lists: SmartTag4G and
     * SmartVisionV7R1 are unconditional here, while SmartTag3G is gated by the 1.38 constant. Null
     * and unlisted types give false.
     */
    public static boolean isPowerSavingModeFramesSupported(SmartDeviceType smartDeviceType,
                                                           float fwVersion) {
        boolean isSupported = false;
        if (smartDeviceType != null)
            switch (smartDeviceType) {
                case SmartTag3G:
                    isSupported = (fwVersion >= POWER_SAVING_SMART_TAG_FW_VERSION);
                    break;
                case SmartVisionV6R2:
                    isSupported = (fwVersion >= POWER_SAVING_SMART_VISION_V6R2_FW_VERSION);
                    break;
                case SmartTagM4G:
                    isSupported = (fwVersion >= POWER_SAVING_SMART_TAG_M_FW_VERSION);
                    break;
                case SmartTag5G:
                    isSupported = (fwVersion >= POWER_SAVING_SMART_TAG_5G_FW_VERSION);
                    break;
                case SmartTagSwire:
                    isSupported = (fwVersion >= POWER_SAVING_SMART_TAG_SWIRE_FW_VERSION);
                    break;
                case SollatekGBR1:
                    isSupported = (fwVersion >= POWER_SAVING_MODE_GBR1_FW_VERSION);
                    break;
                case SollatekGBR3:
                    isSupported = (fwVersion >= POWER_SAVING_MODE_GBR3_FW_VERSION);
                    break;
                case SollatekFFMB:
                    isSupported = (fwVersion >= POWER_SAVING_MODE_FFMB_FW_VERSION);
                    break;
                case SollatekGBR4:
                    isSupported = (fwVersion >= POWER_SAVING_MODE_GBR4_FW_VERSION);
                    break;
                case SollatekJEA:
                    isSupported = (fwVersion >= POWER_SAVING_MODE_JEA_FW_VERSION);
                    break;
                case SmartTag4G:
                case SmartVisionV7R1:
                case SmartTag4GV2:
                case SmartTag5GS:
                case SmartTag3G_V3:
                case SmartTag4G_V3:
                case SmartTag4GS_V3:
                case SmartTag5GS_V3:
                case SmartTag5G_V3:
                case PencilSmartVision:
                case IceCamAON:
                case SmartTagLoRa:
                    isSupported = true;
                    break;
                default:
                    isSupported = false;
                    break;
            }
        return isSupported;
    }

    /**
     * True only for the five types listed; null and any other type give false.
     */
    public static boolean isBatteryModeTimeOutSupported(SmartDeviceType smartDeviceType) {
        boolean isMultipleBoxWidthSupported = ((smartDeviceType == SmartDeviceType.SollatekGBR1
                || smartDeviceType == SmartDeviceType.SollatekGBR4)
                || smartDeviceType == SmartDeviceType.SollatekFCAx3BB)
                || smartDeviceType == SmartDeviceType.SollatekGBR3
                || smartDeviceType == SmartDeviceType.SollatekJEA;
        return isMultipleBoxWidthSupported;
    }

    /**
     * Only the one named type is limited, and it needs firmware 7.07 or newer. Null and every
     * other type are treated as supported.
     */
    public static boolean isEddystoneiBeaconPowerSavingSupported(SmartDeviceType smartDeviceType,
                                                                 float firmwareVersion) {
        boolean isSupported = false;
        if ((smartDeviceType == null)
                || (smartDeviceType != SmartDeviceType.SollatekFFM2BB)
                || (firmwareVersion >= EDDY_iBE_POWER_SAVING_MODE_FFM2BB_FW_VERSION)) {
            isSupported = true;
        }
        return isSupported;
    }

    /**
     * True for the two named types and for any type SmartDeviceType.isSmartVision accepts.
     */
    public static boolean isSTMDfuSupported(SmartDeviceType smartDeviceType) {
        return smartDeviceType == SmartDeviceType.SollatekFFX
                || SmartDeviceType.isSmartVision(smartDeviceType)
                || smartDeviceType == SmartDeviceType.SollatekJEA;
    }

    /**
     * One type needs firmware 2.24 or newer, two more are always supported, and null or any other
     * type gives false.
     */
    public static boolean isDiagnosticsIntervalSupported(SmartDeviceType smartDeviceType,
                                                         float firmwareVersion) {
        boolean isSupported = false;
        if (smartDeviceType != null) {
            if (smartDeviceType == SmartDeviceType.SollatekFFMB) {
                isSupported = firmwareVersion >= DIAGNOSTIC_EVENT_INTERVAL_SUPPORT_FIRMWARE_VERSION;
            } else {
                isSupported = (smartDeviceType == SmartDeviceType.SollatekFFM2BB)
                        || (smartDeviceType == SmartDeviceType.SollatekGMC4);
            }
        }
        return isSupported;
    }

    /**
     * True on Android 6.0 (API 23) and later.
     */
    public static boolean isMarshmallowAndOnwardOS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The first check is strict: that type needs a version above 2.25, so 2.25 itself is rejected.
     * The other gated types accept their threshold exactly. Two types pass at any version, and all
     * remaining types, including null, give false.
     */
    public static boolean isChangeLogSupported(SmartDeviceType smartDeviceType,
                                               float firmwareVersion) {
        boolean isSupported = true;
        if (smartDeviceType == SmartDeviceType.SollatekFFMB) {
            isSupported = firmwareVersion > OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_FFMB;
        } else if (smartDeviceType == SmartDeviceType.SollatekGBR3) {
            isSupported = firmwareVersion >= OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_GBR3;
        } else if (smartDeviceType == SmartDeviceType.SollatekJEA) {
            isSupported = firmwareVersion >= OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_JEA;
        } else if (smartDeviceType == SmartDeviceType.SollatekFFM2BB) {
            isSupported = firmwareVersion >= OPERATION_RELAY_CHANGE_LOG_FIRMWARE_VERSION_FFM2BB;
        } else isSupported = smartDeviceType == SmartDeviceType.SollatekFFX
                || smartDeviceType == SmartDeviceType.SollatekGMC4;
        return isSupported;
    }

    /**
     * Compares serial number prefixes rather than enum identity, so any type sharing the
     * StockSensorIR prefix qualifies from firmware 1.3. A null type throws.
     */
    public static boolean isMultipleBoxWidthSupported(SmartDeviceType smartDeviceType,
                                                      float firmwareVersion) {

        boolean isMultipleBoxWidthSupported = smartDeviceType.getSerialNumberPrefix().equalsIgnoreCase(SmartDeviceType.StockSensorIR.getSerialNumberPrefix())
                && (firmwareVersion >= MULTIPLE_BOX_WIDTH_SUPPORT_FIRMWARE_VERSION);
        return isMultipleBoxWidthSupported;
    }

    /**
     * Five types are gated by version. The long list after the last else passes at any version.
     * Null and every unlisted type give false.
     */
    public static boolean isLastEventIndexModifySupported(SmartDeviceType smartDeviceType,
                                                          float firmwareVersion) {
        boolean isSupported = true;
        if (smartDeviceType == SmartDeviceType.SmartTag3G) {
            isSupported = firmwareVersion >= LAST_EVENT_INDEX_MODIFY_SUPPORT_SMART_TAG_3G;
        } else if (smartDeviceType == SmartDeviceType.SmartVisionV6R2) {
            isSupported = firmwareVersion >= LAST_EVENT_INDEX_MODIFY_SUPPORT_SMART_VISION_V6R2;
        } else if (smartDeviceType == SmartDeviceType.SollatekFFMB) {
            isSupported = firmwareVersion >= LAST_EVENT_INDEX_MODIFY_SUPPORT_FFMB;
        } else if (smartDeviceType == SmartDeviceType.SollatekGBR4) {
            isSupported = firmwareVersion >= LAST_EVENT_INDEX_MODIFY_SUPPORT_GBR4;
        } else if (smartDeviceType == SmartDeviceType.SollatekJEA) {
            isSupported = firmwareVersion >= LAST_EVENT_INDEX_MODIFY_SUPPORT_JEA;
        } else isSupported = smartDeviceType == SmartDeviceType.SmartTag4G
                || smartDeviceType == SmartDeviceType.SmartTag4GV2
                || smartDeviceType == SmartDeviceType.SmartTagM4G
                || smartDeviceType == SmartDeviceType.SmartTagSwire
                || smartDeviceType == SmartDeviceType.SmartTag5GS
                || smartDeviceType == SmartDeviceType.SmartTag5G
                || smartDeviceType == SmartDeviceType.SmartVisionV7R1
                || smartDeviceType == SmartDeviceType.PencilSmartVision
                || smartDeviceType == SmartDeviceType.IceCamAON
                || smartDeviceType == SmartDeviceType.SollatekGBR3
                || smartDeviceType == SmartDeviceType.SollatekGBR1
                || smartDeviceType == SmartDeviceType.SmartTag3G_V3
                || smartDeviceType == SmartDeviceType.SmartTag4G_V3
                || smartDeviceType == SmartDeviceType.SmartTag4GS_V3
                || smartDeviceType == SmartDeviceType.SmartTag5GS_V3
                || smartDeviceType == SmartDeviceType.SmartTag5G_V3
                || smartDeviceType == SmartDeviceType.SmartTagLoRa
                || smartDeviceType == SmartDeviceType.SollatekFDE;
        return isSupported;
    }

    /**
     * CRC-16 with the reflected polynomial 0xA001 and initial value 0xFFFF (the Modbus variant),
     * processed least significant bit first. The ASCII bytes "123456789" give 0x4B37. The result
     * stays within 16 bits because the register only shifts right. A null array throws.
     */
    public static int getCRC(byte[] data) {
        int crc = 0xFFFF;
        for (int i = 0; i < data.length; i++) {
            crc ^= (data[i] & 0xFF);
            for (int j = 8; j != 0; j--) {
                if ((crc & 0x0001) != 0) {
                    crc >>= 1;
                    crc ^= 0xA001;
                } else crc >>= 1;
            }
        }
        return crc;
    }

    /**
     * Writes the array's JSON text to a fixed file in the external storage root, replacing its
     * content, and reports success or failure with a Toast. The Toast calls need a thread with a
     * Looper, normally the main thread.
     */
    public static void saveTextFile(Context context, JSONArray jsonArray) {
        try {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/smartDeviceTypeConfigList.txt");
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            myOutWriter.append(jsonArray.toString());

            myOutWriter.close();
            fOut.close();
            Toast.makeText(context, "Done writing SD 'smartDeviceTypeConfigList.txt'", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Returns the same model unchanged. A 401 status also sets the preference flag that asks for a
     * new login, so later code can notice it. Null arguments skip the flag.
     */
    public static HttpModel getHttpModel(Context mContext, HttpModel httpModel) {
        if (mContext != null && httpModel != null) {
            if (httpModel.getStatusCode() == 401) {
                SPreferences.setIsUnauthorizedLoginRequired(mContext, true);
            }
        }
        return httpModel;
    }

    private static String smartDeviceLogFolder = "SmartCooler";

    /**
     * Uses mkdir, not mkdirs, so the folder is only created if its parent exists. The path is
     * returned whether or not creation succeeded.
     */
    public static String createDefaultLogFolder() {
        String path = Environment.getExternalStorageDirectory() + File.separator + smartDeviceLogFolder;
        // Create the folder.
        File dir = new File(path);
        if (!dir.exists()) dir.mkdir();
        return path;
    }

    /**
     * Computes each output byte as key byte - input byte + 1, cycling through the first six key bytes.
     */
    public static byte[] getEncryptedPassword(byte[] decryptedBytes, byte[] key) {
        byte[] encryptedBytes = new byte[decryptedBytes.length];
        int pos = 0;
        for (int i = 0; i < decryptedBytes.length; i++) {
            // Arithmetic wraps within a byte. Key byte 0x30 and input 0x31 give 0x30 − 0x31 + 1 =
            // 0x00.
            encryptedBytes[i] = (byte) (key[pos] - decryptedBytes[i] + 1);
            pos++;

            // Only the first six key bytes are used, cycling, so the key needs at least six bytes
            // once the input is six or longer, or key[pos] runs past its end.
            if (pos == 6)
                pos = 0;
        }
        return encryptedBytes;
    }


    /**
     * Inverse of {@link #getEncryptedPassword(byte[], byte[])}; the transform is its own inverse.
     */
    public static byte[] getDecryptedPassword(byte[] encryptedBytes, byte[] key) {

        byte[] decryptedBytes = new byte[encryptedBytes.length];
        int pos = 0;
        for (int i = 0; i < encryptedBytes.length; i++) {
            // Same formula as encryption: from 0x00 with key byte 0x30, 0x30 − 0x00 + 1 gives back
            // 0x31.
            decryptedBytes[i] = (byte) (key[pos] - encryptedBytes[i] + 1);
            pos++;

            if (pos == 6)
                pos = 0;
        }
        return decryptedBytes;
    }

    /**
     * Removes padding from the minor part by reading it as an int, so 2.05f, printed as "2.05",
     * becomes 2.5 and 2.23 stays 2.23. This reverses the padding that getDeviceFirmware adds.
     */
    public static float getFirmwareVersionWithoutZero(float fwVersion) {
        String versionString = String.valueOf(fwVersion);
        float version = 0;
        int indexOfDecimal = versionString.indexOf(".");
        version = Float.parseFloat(Integer.parseInt(versionString.substring(0, indexOfDecimal)) + "." +
                Integer.parseInt(versionString.substring(indexOfDecimal + 1)));
        return version;
    }

    /**
     * To swap the 4 bytes convert big to little endian and vice versa
     */
    public static void swap4Bytes(byte[] bytes) {
        // Reverses the first four bytes in place: {1, 2, 3, 4} becomes {4, 3, 2, 1}. Arrays
        // shorter than four bytes throw.
        swapBytesAt(bytes, 0, 3);
        swapBytesAt(bytes, 1, 2);
    }

    private static void swapBytesAt(byte[] bytes, int index1, int index2) {
        byte tempByte;
        tempByte = bytes[index1];
        bytes[index1] = bytes[index2];
        bytes[index2] = tempByte;
    }

    /**
     * Counts colons only, despite the general name: "AA:BB:CC" gives 2. Null throws.
     */
    public static int characterCount(String str) {
        char[] array = str.toCharArray();
        int countColon = 0;
        for (char char1 : array) {
            Character character = char1;

            if (character.equals(':')) {
                countColon++;
            }
        }
        return countColon;
    }

    /**
     * Only two types qualify, each from its own threshold: 2.08 for the first and 6.09 for the
     * second. Null gives false.
     */
    public static boolean isCoolerLockDaysSupported(SmartDeviceType smartDeviceType,
                                                    float firmwareVersion) {
        return (smartDeviceType == SmartDeviceType.SollatekJEA
                && firmwareVersion >= COOLER_LOCK_DAYS_SUPPORT_FW_VERSION_FOR_JEA)
                || (smartDeviceType == SmartDeviceType.SollatekFFX
                && firmwareVersion >= COOLER_LOCK_DAYS_SUPPORT_FW_VERSION_FOR_FFX);
    }

    /**
     * True for the seven named types and for any type that SmartDeviceType.isSmartTag or
     * isSmartVision accepts.
     */
    public static boolean isStandbyModeSupported(SmartDeviceType smartDeviceType) {
        return smartDeviceType == SmartDeviceType.SollatekGBR1
                || smartDeviceType == SmartDeviceType.SollatekGBR3
                || smartDeviceType == SmartDeviceType.SollatekGBR4
                || smartDeviceType == SmartDeviceType.SollatekFFMB
                || smartDeviceType == SmartDeviceType.SollatekJEA
                || smartDeviceType == SmartDeviceType.SollatekFCAx3BB
                || smartDeviceType == SmartDeviceType.ImberaCMD
                || SmartDeviceType.isSmartTag(smartDeviceType)
                || SmartDeviceType.isSmartVision(smartDeviceType);
    }

    /**
     * The first group passes at any version. The four listed vision and camera types need 2.09 or
     * newer. The 2.09F literal is a float, so a float 2.09 matches exactly.
     */
    public static boolean isEnergySavingParameterSupported(SmartDeviceType smartDeviceType,
                                                           float firmwareVersion) {
        return (SmartDeviceType.isSmartTag(smartDeviceType)
                || (smartDeviceType == SmartDeviceType.SmartTagLoRa)
                || (smartDeviceType == SmartDeviceType.SmartBeaconV1R1)
                || (smartDeviceType == SmartDeviceType.SollatekGBR4)
                || (smartDeviceType == SmartDeviceType.SollatekFFMB)
                || (smartDeviceType == SmartDeviceType.SollatekGBR1)
                || (smartDeviceType == SmartDeviceType.SollatekGBR3)
                || (smartDeviceType == SmartDeviceType.SollatekJEA) || (smartDeviceType == SmartDeviceType.ImberaCMD))
                || ((smartDeviceType == SmartDeviceType.SmartVisionV6R2
                || smartDeviceType == SmartDeviceType.SmartVisionV7R1
                || smartDeviceType == SmartDeviceType.PencilSmartVision
                || smartDeviceType == SmartDeviceType.IceCamAON) && (firmwareVersion >= 2.09F));
    }

    /**
     * Every type except SmartTrackAON, null included, is treated as supported.
     */
    public static boolean isHeartbeatIntervalSupported(SmartDeviceType smartDeviceType) {
        return smartDeviceType != SmartDeviceType.SmartTrackAON;
    }

    /**
     * Both variants register CustomDateDeserializer for Date fields. excludeFieldsWithModifiers
     * replaces Gson's default exclusions of transient and static, so the deserialization builder
     * skips only transient fields and includes static ones.
     */
    public static Gson getGsonBuilder(boolean deSerialization) {
        GsonBuilder gson = new GsonBuilder();
        gson.registerTypeAdapter(Date.class, new CustomDateDeserializer());
        if (deSerialization) {
            return gson.excludeFieldsWithModifiers(Modifier.TRANSIENT).create();
        } else {
            return gson.create();
        }
    }

    /**
     * Maps a status code to a text label, using two tables that depend on the type. In the first
     * group, codes without a case, and 22 for any type but JEA, give "". The second group gives
     * "Not defined" for unknown codes. Any other type gives "".
     */
    public static String getOperationStatusValue(SmartDeviceType smartDeviceType,
                                                 int StatusValue) {
        String operationStatus = "";
        if (smartDeviceType == SmartDeviceType.SollatekFFMB
                || smartDeviceType == SmartDeviceType.SollatekJEA
                || smartDeviceType == SmartDeviceType.SollatekGBR3
                || smartDeviceType == SmartDeviceType.SollatekFFM2BB
                || smartDeviceType == SmartDeviceType.SollatekGMC4
                || smartDeviceType == SmartDeviceType.SollatekFFX) {
            switch (StatusValue) {
                case 0:
                    operationStatus = "Off Mode";
                    break;
                case 1:
                    operationStatus = "On Mode";
                    break;
                case 2:
                    operationStatus = "Wait Mode";
                    break;
                case 3:
                    operationStatus = "Defrost Mode";
                    break;
                case 4:
                    operationStatus = "Test Mode";
                    break;
                case 5:
                    operationStatus = "Pre Defrost Mode";
                    break;
                case 6:
                    operationStatus = "Post Defrost Mode";
                    break;
                case 7:
                    operationStatus = "Post Defrost Recover Mode";
                    break;
                case 8:
                    operationStatus = "Condenser Mode";
                    break;
                case 9:
                    operationStatus = "Probe#1 Faulty Mode";
                    break;
                case 10:
                    operationStatus = "Probe#2 Faulty Mode";
                    break;
                case 11:
                    operationStatus = "Probe#3 Faulty Mode";
                    break;
                case 12:
                    operationStatus = "Probe#4 Faulty Mode";
                    break;
                case 13:
                    operationStatus = "Wait Mode Low Temperature Mode";
                    break;
                case 14:
                    operationStatus = "Wait Mode High Temperature Mode";
                    break;
                case 15:
                    operationStatus = "Off Position Mode";
                    break;
                case 16:
                    operationStatus = "Door Open Mode";
                    break;
                case 17:
                    operationStatus = "Refrigeration Fault Mode";
                    break;
                case 18:
                    operationStatus = "Door Switch Malfunction Mode";
                    break;
                case 19:
                    operationStatus = "Shut Down Mode";
                    break;
                case 20:
                    operationStatus = "Ambient Extreme Temperature Mode";
                    break;
                case 21:
                    operationStatus = "Heater Control Mode";
                    break;
                case 22:
                    if (smartDeviceType == SmartDeviceType.SollatekJEA) {
                        operationStatus = "Look Out Mode";
                    }
                    break;
            }
        } else if (smartDeviceType == SmartDeviceType.SollatekFDE || smartDeviceType == SmartDeviceType.SollatekGBR1) {
            switch (StatusValue) {
                case 0:
                    operationStatus = "Off Mode";
                    break;
                case 1:
                    operationStatus = "On Mode";
                    break;
                case 2:
                    operationStatus = "Wait Mode";
                    break;
                case 3:
                    operationStatus = "Defrost Mode";
                    break;
                case 4:
                    operationStatus = "Test Mode";
                    break;
                case 5:
                    operationStatus = "Pre-Defrost Mode";
                    break;
                case 6:
                    operationStatus = "Post-Defrost Mode";
                    break;
                case 7:
                    operationStatus = "Post-Defrost Recovery Mode";
                    break;
                case 8:
                    operationStatus = "Prob#1 Faulty Mode";
                    break;
                case 9:
                    operationStatus = "Prob#2 Faulty Mode";
                    break;
                case 10:
                    operationStatus = "Wait Mode Low Temperature Mode";
                    break;
                case 11:
                    operationStatus = "Wait Mode High Temperature Mode";
                    break;
                case 12:
                    operationStatus = "Off Position Mode";
                    break;
                case 13:
                    operationStatus = "Door Open Mode";
                    break;
                default:
                    operationStatus = "Not defined";
                    break;
            }
        }
        return operationStatus;
    }

    /**
     * One timestamp shared by every caller, so a tap on one screen also suppresses taps on another
     * for the next second.
     */
    private static long lastClickTime = 0;

    /**
     * Returns true for a call within 1000 ms of the last accepted one. Only accepted calls move
     * the timestamp, so steady rapid tapping stays ignored until a full second passes after the
     * last accepted tap.
     */
    public static boolean isDoubleTappedIgnore() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Attaches identity keys to the Bugfender device record, setting only the values that are
     * present: a user ID above zero and a non-empty name or gateway ID. Keys that are skipped keep
     * any value set earlier.
     */
    public static void sendBugfenderInfo(int userId, String userName, String gatewayUId)
    {
        if(userId>0)
            Bugfender.setDeviceString("USER_ID", String.valueOf(userId));
        if(!TextUtils.isEmpty(userName))
            Bugfender.setDeviceString("USER_NAME", userName);
        if(!TextUtils.isEmpty(gatewayUId))
            Bugfender.setDeviceString("GWMAC", gatewayUId);
    }

    /**
     * Parses a fixed hex constant through hexToBytes, so each pair of characters becomes one byte.
     */
    public static byte[] writeBytes() {
        String Data = "02010609FF37041CCAE32D1F540A16839E954B004490200113095342432D5354313032313030393439393838000000000000000000000000000000000000";
        return hexToBytes(Data);
    }

    /**
     * The upper nibble gives the major number and the lower nibble the minor, formatted by
     * getDeviceFirmware: 0x25 gives "2.05" and so 2.05f, and 0x30 gives 3.0. The minor never goes
     * above 15.
     */
    public static float getFirmwareVersion(int revision) {
        return Float.parseFloat(getDeviceFirmware((revision >> 4) & 0x0F, revision & 0x0F));
    }

    /**
     * 0xFD and 0xFE mark out-of-range readings and 0 means no voltage. Any other value is stored
     * 50 V below the real one, so 180 gives "230V".
     */
    public static String getVoltage(int voltage_line) {
        return voltage_line == 0xFD ? "< 50V" : voltage_line == 0x00 ? "0V" : voltage_line == 0xFE ? "> 300V" : (voltage_line + 50) + "V";
    }

    /**
     * True only for the four named types.
     */
    public static boolean isAlarmDetailsSupported(SmartDeviceType smartDeviceType) {
        return smartDeviceType == SmartDeviceType.SollatekGBR1
                || smartDeviceType == SmartDeviceType.SollatekGBR4
                || smartDeviceType == SmartDeviceType.SollatekFDE
                || smartDeviceType == SmartDeviceType.SollatekFCAx3BB;
    }

    /**
     * Two characters per byte: "0A1F" gives {0x0A, 0x1F}. Non-hex characters become -1 from
     * Character.digit instead of throwing, and an odd length throws on the last charAt.
     */
    public static byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Pads to eight characters: "1A2" gives "000001A2". Inputs longer than eight keep only their
     * last eight characters, so "0123456789" gives "23456789".
     */
    public static String addLeadingZeros(String mac) {
        final String tmpData = "00000000";
        String addeddata = (tmpData + mac).substring(mac.length());
        return addeddata;
    }

    /**
     * Null in gives null out. Serialization failures are logged and also give null, so callers
     * cannot tell the two apart.
     */
    public static String pojoToString(Object object) {
        if (object == null) return null;
        try {
            Gson gson = new Gson();
            return gson.toJson(object);
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, "pojoToJSON => ", e);
        }
        return null;
    }

    /**
     * matches() must cover the whole input, so either the colon form "AA:BB:CC:DD:EE:FF" or the
     * dotted form "aabb.ccdd.eeff" passes. Hyphen-separated or bare 12-digit MACs are rejected,
     * and so is null.
     */
    public static boolean isValidMACAddress(String macAddress) {
        final Pattern macRegex =
                Pattern.compile("^([0-9A-Fa-f]{2}[:]){5}([0-9A-Fa-f]{2})|([0-9a-fA-F]{4}\\.[0-9a-fA-F]{4}\\.[0-9a-fA-F]{4})$");

        if((macAddress == null))
            return false;

        return macRegex.matcher(macAddress).matches();
    }

    /**
     * True only for the eight named types; null gives false.
     */
    public static boolean isFFAOrJEADevices(SmartDeviceType smartDeviceType) {
        return (smartDeviceType == SmartDeviceType.SollatekFFMB)
                || (smartDeviceType == SmartDeviceType.SollatekFFM2BB)
                || (smartDeviceType == SmartDeviceType.SollatekJEA)
                || (smartDeviceType == SmartDeviceType.SollatekGBR3)
                || (smartDeviceType == SmartDeviceType.SollatekFFX)
                || (smartDeviceType == SmartDeviceType.SollatekFFXY)
                || (smartDeviceType == SmartDeviceType.SollatekFFXYV2)
                || (smartDeviceType == SmartDeviceType.SollatekGMC4);
    }

    /**
     * Like setWhitelistLastRecordEventTime, but stores the last download time on the first row
     * matched by serial or MAC.
     */
    public synchronized static boolean setWhitelistLastDownloadTime(Context context, String SerialNumberORMACAddress, long LastDownloadTime)
    {
        try
        {
            List<SqLiteWhiteListDeviceModel> sqLiteWhiteListDeviceModelList = new SqLiteWhiteListDeviceModel().load(context.getApplicationContext(),String.format("SerialNumber = %s OR MacAddress = %s", sqlLiteral(SerialNumberORMACAddress), sqlLiteral(SerialNumberORMACAddress)));
            if (sqLiteWhiteListDeviceModelList != null && sqLiteWhiteListDeviceModelList.size() > 0)
            {
                SqLiteWhiteListDeviceModel sqLiteWhiteListDeviceModel = sqLiteWhiteListDeviceModelList.get(0);
                if(sqLiteWhiteListDeviceModel != null)
                {
                    sqLiteWhiteListDeviceModel.setLastDownloadTime(LastDownloadTime);
                    sqLiteWhiteListDeviceModel.save(context);
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            MyBugfender.Log.e(TAG, e);
        }
        return false;
    }

    /**
     * The upper byte is sign-extended, so (0x12, 0x34) gives 0x1234 and ((byte) 0xFF, 0x00) gives
     * -256. The lower byte is masked, so it is always read as 0–255.
     */
    public static int combineToBytes(byte upperByte, byte lowerByte) {
        return upperByte << 8 | (lowerByte & 0xFF);
    }

    /**
     * Counts set bits by walking a one-bit mask from 0x80 down to 0x01, so 0xB1 gives 4.
     */
    public static int countBits(byte statusBit) {
        byte count = 0;
        byte bitPosition = ((byte) 0x80);
        for (byte index = 0; index < Byte.SIZE; ++index) {
            if ((statusBit & bitPosition) != 0) {
                count++;
            }
            // Masking with 0xFF before the shift stops sign extension. Without it, (byte) 0x80
            // would shift as -128 and the mask would become 0xC0 instead of 0x40.
            bitPosition = (byte) ((bitPosition & 0xFF) >>> 1);
        }
        return count;
    }

    public static String getConnectionStringForNotification() {
        return "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=DefaultFullSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>";
    }

    /**
     * Returned as text and used in the file name of the copyDBToLocal backup.
     */
    public static String getDBVersion()
    {
        return "61";
    }

    /**
     * Maps codes 0x00–0x1E to display symbols: 0x00–0x09 to their digits, and from 0x0A on to
     * letters and short words, so 0x0A gives "P". Codes outside the table give "".
     */
    public static String getModelDeployedVal(int val)
    {
        String txt="";
        switch (val)
        {
            case 0x00:
                txt = "0";
                break;
            case 0x01:
                txt = "1";
                break;
            case 0x02:
                txt = "2";
                break;
            case 0x03:
                txt = "3";
                break;
            case 0x04:
                txt = "4";
                break;
            case 0x05:
                txt = "5";
                break;
            case 0x06:
                txt = "6";
                break;
            case 0x07:
                txt = "7";
                break;
            case 0x08:
                txt = "8";
                break;
            case 0x09:
                txt = "9";
                break;
            case 0x0A:
                txt = "P";
                break;
            case 0x0B:
                txt = "U";
                break;
            case 0x0C:
                txt = "C";
                break;
            case 0x0D:
                txt = "H";
                break;
            case 0x0E:
                txt = "F";
                break;
            case 0x0F:
                txt = "d";
                break;
            case 0x10:
                txt = "n";
                break;
            case 0x11:
                txt = "A";
                break;
            case 0x12:
                txt = "Indent";
                break;
            case 0x13:
                txt = "OFF";
                break;
            case 0x14:
                txt = "b";
                break;
            case 0x15:
                txt = "c";
                break;
            case 0x16:
                txt = "t";
                break;
            case 0x17:
                txt = "r";
                break;
            case 0x18:
                txt = "E";
                break;
            case 0x19:
                txt = "L";
                break;
            case 0x1A:
                txt = "or";
                break;
            case 0x1B:
                txt = "G";
                break;
            case 0x1C:
                txt = "J";
                break;
            case 0x1D:
                txt = "q";
                break;
            case 0x1E:
                txt = "AND";
                break;
        }
        return txt;

    }

    public static String getNotificationHub() {
        return "coolernotificationhub";
    }

    /**
     * Always false, whatever the type, including null.
     */
    public static boolean isPIRCommandSupported(SmartDeviceType smartDeviceType) {
        return false;
    }

}
