/*
 * Checks that SQLiteHelper upgrades a database left at an older schema version. Each test first
 * builds the old tables and rows with plain SQLiteDatabase and stamps the old version number. It
 * then opens the same file through SQLiteHelper, so the helper's upgrade runs on first open.
 * Finally it inspects the resulting columns and rows. SQLiteHelper.onDestroy runs after every
 * test.
 */
package com.zendeto.androidlelibrary.sqlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zendeto.androidlelibrary.config.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An install with an older database: SQLiteHelper's first open upgrades it, keeping its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SQLiteHelper.onDestroy();
    }

    /**
     * Writes at the helper's own database path, so the helper opens this file. The version stamp
     * tells the helper where to start upgrading. The handle is closed before the helper opens the
     * file.
     */
    private SQLiteDatabase oldDatabase(int version, String... statements) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(SQLiteHelper.DATABASE_NAME), null);
        for (String sql : statements) {
            db.execSQL(sql);
        }
        db.setVersion(version);
        db.close();
        return SQLiteHelper.getWritableDatabaseInstance(context);
    }

    private static String columns(SQLiteDatabase db, String table) {
        StringBuilder names = new StringBuilder();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                names.append(c.getString(1)).append(c.getInt(5) == 1 ? "(pk)" : "").append(',');
            }
        }
        return names.toString();
    }

    /**
     * Version 14 moved DeviceData's base64 RawData (declared not null) into the Data blob.
     */
    @Test
    public void upgradeFrom13_decodesTheStoredRawData() {
        SQLiteDatabase db = oldDatabase(13,
                "create table DeviceData(Id integer primary key autoincrement, AssetId integer,MacAddress text not null,RawData text not null)",
                "insert into DeviceData(AssetId, MacAddress, RawData) values (1, '1CCAE3123456', 'AQID')");

        try (Cursor c = db.rawQuery("SELECT RawData, Data FROM DeviceData", null)) {
            assertTrue(c.moveToFirst());
            // RawData is declared not null, so it is emptied rather than nulled. Its base64 text
            // 'AQID' ends up as the bytes 1, 2, 3 in Data.
            assertEquals("", c.getString(0));
            assertArrayEquals(new byte[]{1, 2, 3}, c.getBlob(1));
        }
    }

    /**
     * From version 27 AssignedDevice (with AssociatedOn already) gets its Id key and its later
     * columns, its row kept, and the steps after it still run.
     */
    @Test
    public void upgradeFrom27_keysAssignedDevicesAndRunsTheLaterSteps() {
        SQLiteDatabase db = oldDatabase(27,
                "create table AssignedDevice(SmartDeviceId integer,CoolerId text,MacAddress text,StoreId integer,AssociatedOn text)",
                "insert into AssignedDevice(SmartDeviceId, CoolerId) values (12, 'C-1')",
                "create table UnassignedDevice(SmartDeviceId integer)",
                "create table WhiteListDevice(SmartDeviceId integer)",
                "create table SmartDevicePing(Id integer)");

        // The column list is the failure message, so a failed check shows the actual columns.
        assertTrue(columns(db, "AssignedDevice"), columns(db, "AssignedDevice").contains("Id(pk)"));
        try (Cursor c = db.rawQuery("SELECT Id, CoolerId FROM AssignedDevice", null)) {
            assertTrue(c.moveToFirst());
            // The single kept row gets key 1.
            assertEquals(1, c.getInt(0));
            assertEquals("C-1", c.getString(1));
        }
        // A column added to UnassignedDevice shows that the steps after the AssignedDevice step
        // still ran.
        assertTrue(columns(db, "UnassignedDevice").contains("PasswordGroup5,"));
        // The stored association still reads back.
        assertTrue(Utils.isAssociated(context, "C-1", ""));
    }
}
