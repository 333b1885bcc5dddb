/*
 * Deletes files and directory trees, absorbing every exception so callers never see one thrown:
 * deleteRecursive prints the stack trace, and deleteFile logs through the Bugfender logger and
 * reports false.
 */
package com.zendeto.androidlelibrary.config;

import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;

import java.io.File;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Acts only on directories. Each child directory is emptied by recursion before it is deleted,
     * and the root is deleted last, because File.delete fails on a non-empty directory.
     */
    public static void deleteRecursive(File fileOrDirectory) {

        try {

            if (fileOrDirectory.isDirectory()) {
                String[] files = fileOrDirectory.list();
                for (String file : files) {
                    File inner = new File(fileOrDirectory, file);

                    if (inner.isDirectory()) {
                        deleteRecursive(inner);
                        inner.delete();
                    } else {
                        inner.delete();
                    }

                }
                fileOrDirectory.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when the file exists and delete succeeds. A null or missing file gives
     * false, and the message is logged only when it is non-empty.
     */
    public static boolean deleteFile(File file, String message) {
        try {
            if (file != null && file.exists()) {
                if (!TextUtils.isEmpty(message))
                    MyBugfender.Log.d(TAG, "" + message, 3);
                return file.delete();
            }
        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
        }
        return false;
    }


}
