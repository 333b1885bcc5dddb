/*
 * Gson deserializer that turns a digit-only timestamp in the pattern yyyyMMddHHmmssSSS (year down
 * to milliseconds) into a Date. The constructor flag decides whether the digits are read as UTC or
 * in the device's default time zone.
 */
package com.zendeto.androidlelibrary.date;

import com.bugfender.sdk.MyBugfender;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CustomDateDeserializer implements JsonDeserializer<Date> {

    private SimpleDateFormat formatter;
    private static final String TAG = CustomDateDeserializer.class.getName();

    public CustomDateDeserializer() {
        this(Boolean.FALSE);
    }

    /**
     * The flag is auto-unboxed, so passing null throws NullPointerException. True reads timestamps
     * as UTC and false keeps the default zone. Locale.US keeps digit parsing the same whatever the
     * device locale is.
     */
    public CustomDateDeserializer(Boolean uselocalizer) {
        if (uselocalizer) {
            formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        } else
            formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Any parse or conversion failure is logged and returns null, so the target field ends
            // up null instead of aborting the whole Gson parse.
            return formatter.parse(json.getAsString());
        } catch (Exception exp) {
            MyBugfender.Log.e(TAG, exp);
            return null;
        }
    }

}
