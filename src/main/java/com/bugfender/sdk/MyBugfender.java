/*
 * Wraps the Bugfender remote-logging library behind static init methods and a nested Log class
 * whose method names mirror android.util.Log. One of the init overloads has to run first: it
 * stores the Context and the LOGENABLE flag in static fields that every later log call reads, and
 * it starts Bugfender with crash reporting and a local storage cap. Each Log call first hands its
 * tag and message to updateLog, which appends a timestamped line to Log.txt when SPreferences
 * reports local logs enabled. The same text then goes to Bugfender when LOGENABLE is true, or
 * otherwise to logcat only when SDKInsigma.isDebug() returns true.
 */
package com.bugfender.sdk;

import android.content.Context;

import com.zendeto.androidlelibrary.config.DateUtils;
import com.zendeto.androidlelibrary.config.SPreferences;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

public class MyBugfender {
    /**
     * Stays null until an init overload runs; updateLog passes it to SPreferences and calls
     * getExternalFilesDir on it, so init has to come before the first log call.
     */
    private static Context mContext;
    /**
     * Chooses the destination of every Log call: true sends text to Bugfender, false sends it to
     * logcat, and then only when SDKInsigma.isDebug() returns true.
     */
    private static boolean LOGENABLE = false;
    private static final String SDK_BUGFENDER_KEY = "YOUR_SDK_BUGFENDER_KEY";
    private static final String IFSA_SDK_BUGFENDER_KEY = "YOUR_BUGFENDER_APP_KEY";
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, the cap every init overload passes to
     * Bugfender.setMaximumLocalStorageSize; the product fits comfortably in an int.
     */
    private  final static int MAXIMUM_SIZE = (100 * 1024 * 1024);


    /**
     * Values for the showFor argument of the three-argument Log methods; when LOGENABLE is true,
     * LIVE, QA and ALL route to Bugfender, while NONE or any other number routes to logcat.
     */
    public interface LogType {
        int LIVE = 1;
        int QA = 2;
        int ALL = 3;
        int NONE = 4;
    }


    /**
     * Uses the built-in app key and forces LOGENABLE off, so Bugfender is started with crash
     * reporting but later Log calls still go to logcat rather than Bugfender.
     */
    public static void init(Context context) {
        try {
            mContext = context;
            LOGENABLE = false;
            Bugfender.init(context, IFSA_SDK_BUGFENDER_KEY, false);
            Bugfender.enableCrashReporting();
            Bugfender.setMaximumLocalStorageSize(MAXIMUM_SIZE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static void forceSendOnce() {
    }

    /**
     * Same steps as the single-argument overload, but LogEnable both selects Bugfender as the Log
     * destination and is forwarded as the third argument of Bugfender.init.
     */
    public static void init(Context context, boolean LogEnable) {
        try {
            // Both static fields are written before Bugfender.init, so if init throws, the catch
            // only prints the trace and LOGENABLE can stay true even though the calls after init
            // were never reached.
            mContext = context;
            LOGENABLE = LogEnable;
            Bugfender.init(context, IFSA_SDK_BUGFENDER_KEY, LogEnable);
            Bugfender.enableCrashReporting();
            Bugfender.setMaximumLocalStorageSize(MAXIMUM_SIZE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Starts Bugfender with a caller-supplied app key and keeps LOGENABLE off.
     */
    public static void init(Context context, String key) {
        try {
            mContext = context;
            LOGENABLE = false;
            Bugfender.init(context, key, false);
            Bugfender.enableCrashReporting();
            Bugfender.setMaximumLocalStorageSize(MAXIMUM_SIZE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Fully explicit form with caller-supplied key and flag; the other three overloads repeat
     * these steps with defaults for whichever arguments they lack.
     */
    public static void init(Context context, String key, boolean LogEnable) {
        try {
            mContext = context;
            LOGENABLE = LogEnable;
            Bugfender.init(context, key, LogEnable);
            Bugfender.enableCrashReporting();
            Bugfender.setMaximumLocalStorageSize(MAXIMUM_SIZE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Renders the stack trace that printStackTrace writes into a StringWriter and returns it as a
     * String; txt is only assigned after printing succeeds, so null input, an OutOfMemoryError or
     * any other exception while printing all yield an empty string.
     */
    public static String ExceptionToString(Exception e) {
        String txt = "";
        if (e != null) {
            try {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                txt = errors.toString();
            } catch (final OutOfMemoryError er) {
                er.printStackTrace();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        return txt;
    }

    /**
     * Used by Log.e(String, Throwable); Java binds the Exception or OutOfMemoryError overload
     * instead when the static argument type is more specific, and all three produce the same text.
     */
    public static String ExceptionToString(Throwable e) {
        String txt = "";
        if (e != null) {
            try {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                txt = errors.toString();
            } catch (final OutOfMemoryError er) {
                er.printStackTrace();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        return txt;
    }


    /**
     * Being private, it is reached only from inside this class, such as by Log.e with an
     * OutOfMemoryError argument; callers elsewhere holding an OutOfMemoryError resolve to the
     * Throwable overload.
     */
    private static String ExceptionToString(OutOfMemoryError e) {
        String txt = "";
        if (e != null) {
            try {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                txt = errors.toString();
            } catch (final OutOfMemoryError er) {
                er.printStackTrace();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        return txt;
    }

    /**
     * Writes only to the local file through updateLog; unlike the Log methods it never reaches
     * Bugfender or logcat.
     */
    public static void debug(String Tag, String Message) {
        updateLog(Tag, Message);
    }

    private static void updateLog(String Tag, String Message) {


        // The preference is read on every call, so switching local logs on or off takes effect
        // with the next line, without running init again.
        if (SPreferences.isLocalLogsEnable(mContext)) {
            File file = new File(mContext.getExternalFilesDir(null), "Log.txt");
            try {

                // The readable and writable flags are only set on the call that creates the file.
                if (!file.exists()) {
                    file.createNewFile();
                    file.setReadable(true);
                    file.setWritable(true);
                }
                // The true argument opens in append mode, so each call adds one line after the
                // existing content instead of replacing it.
                OutputStream fOut2 = new FileOutputStream(file, true);
                try {
                // With no charset given, the writer uses the platform default encoding. For tag
                // BLE and message connected the entry reads as the dd/MM/yyyy HH:mm:ss timestamp,
                // a space, BLE connected and a newline; a null tag or message is written as the
                // text null by the concatenation.
                OutputStreamWriter osw = new OutputStreamWriter(fOut2);

                // Write the string to the file
                osw.write(DateUtils.getDateTime("dd/MM/yyyy HH:mm:ss") + " " + Tag + " " + Message + "\n");

                osw.flush();
                osw.close();

                fOut2.flush();
                } finally {
                    // The finally closes the raw stream even when the write throws partway; on
                    // success the writer close has already closed it, and closing a
                    // FileOutputStream a second time has no effect.
                    fOut2.close();
                }
            } catch (Exception ex) {

                // Any file failure is only printed, so a failed write never stops the Bugfender or
                // logcat step that the calling Log method runs next.
                ex.printStackTrace();
            }
        }


    }

    /**
     * Two-argument methods ignore LogType; three-argument methods read showFor only when LOGENABLE
     * is true, and otherwise behave like their two-argument forms.
     */
    public static class Log {

        public static void v(final String Tag, final String Message) {
            try {
                updateLog(Tag, Message);
                if (LOGENABLE) {
                    // Prefixing with an empty string turns a null tag or message into the text
                    // null instead of passing null to Bugfender.
                    Bugfender.t("" + Tag, "" + Message);
                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.v("" + Tag, "" + Message);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Unlike the two-argument v there is no try block, so an exception from SPreferences,
         * Bugfender or logcat reaches the caller. Example: with LOGENABLE true, showFor =
         * LogType.NONE (4) falls to the default branch and logs to logcat even when
         * SDKInsigma.isDebug() is false; with LOGENABLE false, showFor is ignored.
         */
        public static void v(final String Tag, final String Message, final int showFor) {


            updateLog(Tag, Message);
            if (LOGENABLE) {
                switch (showFor) {
                    case LogType.LIVE:
                    case LogType.ALL:
                    case LogType.QA:
                        Bugfender.t("" + Tag, "" + Message);
                        break;
                    default:
                        android.util.Log.v(Tag, "" + Message);
                        break;
                }
            } else {
                if (SDKInsigma.isDebug()) {
                    android.util.Log.v(Tag, "" + Message);
                }
            }
        }

        public static void i(final String Tag, final String Message) {
            try {
                updateLog(Tag, Message);
                if (LOGENABLE) {
                    Bugfender.i("" + Tag, "" + Message);
                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.i("" + Tag, "" + Message);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Same routing and the same lack of a try block as the three-argument v, at info level.
         */
        public static void i(final String Tag, final String Message, final int showFor) {


            updateLog(Tag, Message);
            if (LOGENABLE) {
                switch (showFor) {
                    case LogType.LIVE:
                    case LogType.ALL:
                    case LogType.QA:
                        Bugfender.i("" + Tag, "" + Message);
                        break;
                    default:
                        android.util.Log.i(Tag, "" + Message);
                        break;
                }
            } else {
                if (SDKInsigma.isDebug()) {
                    android.util.Log.i(Tag, "" + Message);
                }
            }
        }

        public static void d(final String Tag, final String Message) {
            try {
                updateLog(Tag, Message);
                if (LOGENABLE) {
                    Bugfender.d("" + Tag, "" + Message);
                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.d("" + Tag, "" + Message);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Same routing and the same lack of a try block as the three-argument v, at debug level.
         */
        public static void d(final String Tag, final String Message, final int showFor) {


            updateLog(Tag, Message);
            if (LOGENABLE) {
                switch (showFor) {
                    case LogType.LIVE:
                    case LogType.ALL:
                    case LogType.QA:
                        Bugfender.d("" + Tag, "" + Message);
                        break;
                    default:
                        android.util.Log.d(Tag, "" + Message);
                        break;
                }
            } else {
                if (SDKInsigma.isDebug()) {
                    android.util.Log.d(Tag, "" + Message);
                }
            }
        }

        public static void w(final String Tag, final String Message) {
            try {
                updateLog(Tag, Message);
                if (LOGENABLE) {
                    Bugfender.w("" + Tag, "" + Message);
                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.w("" + Tag, "" + Message);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Same showFor routing as the three-argument v, but wrapped in a try block, so failures
         * are only printed, as in the two-argument forms.
         */
        public static void w(final String Tag, final String Message, final int showFor) {
            try {

                updateLog(Tag, Message);
                if (LOGENABLE) {
                    switch (showFor) {
                        case LogType.LIVE:
                        case LogType.ALL:
                        case LogType.QA:
                            Bugfender.w("" + Tag, "" + Message);
                            break;
                        default:
                            android.util.Log.w(Tag, "" + Message);
                            break;
                    }
                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.w("" + Tag, "" + Message);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public static void e(String Tag, String Message) {
            try {
                updateLog(Tag, Message);
                if (LOGENABLE) {
                    Bugfender.e("" + Tag, "" + Message);
                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.e("" + Tag, "" + Message);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        /**
         * Here the default branch also prefixes the tag with an empty string, so a null tag
         * reaches logcat as the text null.
         */
        public static void e(final String Tag, final String Message, final int showFor) {
            try {
                updateLog(Tag, Message);
                if (LOGENABLE) {
                    switch (showFor) {
                        case LogType.LIVE:
                        case LogType.ALL:
                        case LogType.QA:
                            Bugfender.e("" + Tag, "" + Message);
                            break;
                        default:
                            android.util.Log.e("" + Tag, "" + Message);
                            break;
                    }

                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.e("" + Tag, "" + Message);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Renders the exception once and sends that same text to the file and to the chosen
         * destination; a null exception logs an empty message.
         */
        public static void e(String Tag, Exception Message, int showFor) {
            try {
                String txt = ExceptionToString(Message);
                updateLog(Tag, txt);
                if (LOGENABLE) {
                    switch (showFor) {
                        case LogType.LIVE:
                        case LogType.ALL:
                        case LogType.QA:
                            Bugfender.e("" + Tag, "" + txt);
                            break;
                        default:
                            android.util.Log.e("" + Tag, "" + txt);
                            break;
                    }
                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.e("" + Tag, "" + txt);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Routes like the two-argument e, but with the stack-trace text of the exception in place
         * of a message.
         */
        public static void e(String Tag, Exception Message) {

            try {
                String txt = ExceptionToString(Message);
                updateLog(Tag, txt);
                if (LOGENABLE) {
                    Bugfender.e("" + Tag, "" + txt);
                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.e("" + Tag, "" + txt);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        /**
         * Throwable form, so any Error passed in is also rendered through ExceptionToString before
         * routing.
         */
        public static void e(String Tag, Throwable Message) {

            try {
                String txt = ExceptionToString(Message);
                updateLog(Tag, txt);
                if (LOGENABLE) {
                    Bugfender.e("" + Tag, "" + txt);
                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.e("" + Tag, "" + txt);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        /**
         * The catch covers Exception only, so an Error raised while logging still propagates; an
         * OutOfMemoryError during trace rendering is instead absorbed inside ExceptionToString and
         * leaves an empty trace.
         */
        public static void e(String Tag, OutOfMemoryError Message) {

            try {
                String txt = ExceptionToString(Message);
                updateLog(Tag, txt);
                if (LOGENABLE) {
                    Bugfender.e("" + Tag, "" + txt);


                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.e("" + Tag, "" + txt);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        /**
         * Prepends MessageMsg to the stack-trace text; a null MessageMsg appears as the text null
         * in every destination because it is concatenated.
         */
        public static void e(String Tag, String MessageMsg, Exception Message) {

            try {
                String txt = ExceptionToString(Message);
                updateLog(Tag, MessageMsg + txt);
                if (LOGENABLE) {
                    Bugfender.e("" + Tag, MessageMsg + " " + txt);

                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.e("" + Tag, MessageMsg + " " + txt);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        /**
         * Same as the Exception form, with the Throwable overload of ExceptionToString rendering
         * the trace.
         */
        public static void e(String Tag, String MessageMsg, Throwable Message) {

            try {
                String txt = ExceptionToString(Message);
                updateLog(Tag, MessageMsg + txt);
                if (LOGENABLE) {
                    Bugfender.e("" + Tag, MessageMsg + " " + txt);

                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.e("" + Tag, MessageMsg + " " + txt);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        /**
         * Same as the Exception form, but binds to the private OutOfMemoryError overload of
         * ExceptionToString.
         */
        public static void e(String Tag, String MessageMsg, OutOfMemoryError Message) {

            try {
                String txt = ExceptionToString(Message);
                updateLog(Tag, MessageMsg + txt);
                if (LOGENABLE) {
                    Bugfender.e("" + Tag, MessageMsg + " " + txt);
                } else {
                    if (SDKInsigma.isDebug()) {
                        android.util.Log.e("" + Tag, MessageMsg + " " + txt);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
}
