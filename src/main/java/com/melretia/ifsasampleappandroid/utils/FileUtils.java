package com.melretia.ifsasampleappandroid.utils;

import com.bugfender.sdk.MyBugfender;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the app. The SDK has its own config.FileUtils for deleting files.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Returns at most the first 50 characters of a text file, read as UTF-8, for log lines. A
     * shorter file is returned whole; a file that cannot be read gives an empty string, so the
     * log line never stops the work it traces.
     */
    public static String readFirst50CharFromFile(File file) {
        char[] buffer = new char[50];
        int length = 0;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            int read;
            while (length < buffer.length && (read = reader.read(buffer, length, buffer.length - length)) != -1) {
                length += read;
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            return "";
        }
        return new String(buffer, 0, length);
    }
}
