package com.zendeto.androidlelibrary.config;

import com.bugfender.sdk.MyBugfender;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date and time helpers. Device times arrive as Unix seconds (unsigned 32-bit); differences are
 * taken between epoch milliseconds. Dates are shown in Utils.defaultDateTimeFormat
 * ("MM/dd/yyyy hh:mm:ss a", English), which new Date(String) also reads back.
 */
public final class DateUtils {

    private static final String TAG = DateUtils.class.getName();

    private DateUtils() {
    }

    /**
     * Today at the given hour and minute, seconds and milliseconds cleared, in the default zone.
     * getCalendarTime(8, 0) is today 08:00:00.000.
     */
    public static Calendar getCalendarTime(int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Unix seconds shown in Utils.defaultDateTimeFormat in the given zone: 0 in UTC gives
     * "01/01/1970 12:00:00 AM".
     */
    public static String getDate(long seconds, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(Utils.defaultDateTimeFormat, Locale.ENGLISH);
        format.setTimeZone(timeZone);
        return format.format(new Date(seconds * 1000L));
    }

    /**
     * The moment of a device time stamp (Unix seconds, as the device sends it) as a Date. The zone
     * only sets the calendar the moment is taken through; the Date is the same instant in any zone.
     */
    public static Date getDateFromMilliseconds(long seconds, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(seconds * 1000L);
        return calendar.getTime();
    }

    /**
     * The current local time in the given SimpleDateFormat pattern.
     */
    public static String getDateTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return format.format(new Date());
    }

    /**
     * Whole hours from the earlier to the later epoch-millisecond time; a part hour is dropped.
     */
    public static long getHours(long laterMillis, long earlierMillis) {
        return TimeUnit.MILLISECONDS.toHours(laterMillis - earlierMillis);
    }

    /**
     * Whole minutes from the earlier to the later epoch-millisecond time; a part minute is dropped.
     */
    public static long getMinutesDifference(long laterMillis, long earlierMillis) {
        return TimeUnit.MILLISECONDS.toMinutes(laterMillis - earlierMillis);
    }

    /**
     * Reads a date in Utils.defaultDateTimeFormat in the given zone and returns its Unix seconds.
     * Text that does not parse gives 0.
     */
    public static long getSeconds(String date, TimeZone timeZone) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(Utils.defaultDateTimeFormat, Locale.ENGLISH);
            format.setTimeZone(timeZone);
            Date parsed = format.parse(date);
            if (parsed != null) {
                return parsed.getTime() / 1000L;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return 0;
    }
}
