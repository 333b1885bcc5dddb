/*
 * Drives the sample app end to end on Robolectric. setUp builds three SmartCooler objects with
 * known events and pictures, puts them on the BluetoothCoolers radio and starts MainActivity; each
 * test then scans, opens SampleConnect, connects and runs one menu job, checking the screen, the
 * cooler's state and, when startPortal ran, the requests PortalServer received. The helpers at the
 * end keep the order the app needs: whitelist before scanning for the FFMB and FDE coolers, scan
 * before open, open before enterPassword. Progress comes from pumping the main looper in waitFor
 * and idleFor with short real sleeps between rounds.
 */
package com.melretia.ifsasampleappandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melretia.ifsasampleappandroid.utils.CommonUtils;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.config.SPreferences;
import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.device.BluetoothCoolers;
import standin.device.BrivotecCooler;
import standin.device.SmartCooler;
import standin.portal.PortalServer;

/**
 * The device jobs of SampleConnect (and the scan dialog that leads there) against stand-in
 * coolers on Robolectric's Bluetooth: each job runs from its menu item through the SDK's GATT
 * connection to the cooler and back to what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * Addresses of the coolers the tests use; rows in the scan list are found by comparing
     * SmartDevice.getAddress with these.
     */
    static final String VISION_MAC = "1C:CA:E3:20:00:11";
    static final String FFMB_MAC = "1C:CA:E3:20:00:12";
    static final String FDE_MAC = "1C:CA:E3:20:00:13";
    static final String BLE5_MAC = "1C:CA:E3:20:00:14";
    static final String BRIVOTEC_MAC = "D4:36:39:20:00:21";
    /**
     * The password every SmartCooler is built with and enterPassword types; connectionFails passes
     * other text to get a refusal.
     */
    static final String PASSWORD = "cooler-1234";
    /**
     * Group passwords in the order of the whitelist dialog's five fields, also given to the ffmb
     * and fde coolers; vision and the BLE5 camera get null.
     */
    static final String[] GROUPS = {"grp-one", "grp-two", "grp-three", "grp-four", "grp-five"};
    /**
     * Base time in Unix seconds for every logged event and capture; connectWithPassword checks
     * that the cooler's clock was set past it.
     */
    static final long T0 = 1720520000L;
    /**
     * Picture bytes built by hex; the download tests compare saved files against them.
     */
    static final byte[] JPEG = hex(""
            + "FFD8FFE000104A46494600010200000100010000FFDB004300080606070605080707070909080A0C140D0C0B0B0C1912130F"
            + "141D1A1F1E1D1A1C1C20242E2720222C231C1C2837292C30313434341F27393D38323C2E333432FFDB0043010909090C0B0C"
            + "180D0D1832211C21323232323232323232323232323232323232323232323232323232323232323232323232323232323232"
            + "3232323232323232FFC00011080010001003012200021101031101FFC4001F00000105010101010101000000000000000001"
            + "02030405060708090A0BFFC400B5100002010303020403050504040000017D01020300041105122131410613516107227114"
            + "328191A1082342B1C11552D1F02433627282090A161718191A25262728292A3435363738393A434445464748494A53545556"
            + "5758595A636465666768696A737475767778797A838485868788898A92939495969798999AA2A3A4A5A6A7A8A9AAB2B3B4B5"
            + "B6B7B8B9BAC2C3C4C5C6C7C8C9CAD2D3D4D5D6D7D8D9DAE1E2E3E4E5E6E7E8E9EAF1F2F3F4F5F6F7F8F9FAFFC4001F010003"
            + "0101010101010101010000000000000102030405060708090A0BFFC400B51100020102040403040705040400010277000102"
            + "031104052131061241510761711322328108144291A1B1C109233352F0156272D10A162434E125F11718191A262728292A35"
            + "363738393A434445464748494A535455565758595A636465666768696A737475767778797A82838485868788898A92939495"
            + "969798999AA2A3A4A5A6A7A8A9AAB2B3B4B5B6B7B8B9BAC2C3C4C5C6C7C8C9CAD2D3D4D5D6D7D8D9DAE2E3E4E5E6E7E8E9EA"
            + "F2F3F4F5F6F7F8F9FAFFDA000C03010002110311003F00E53E1DFC3BFF0084FBFB4BFE26BF61FB1795FF002EFE6EFDFBFF00"
            + "DA5C6367BF5A3E227C3BFF008407FB37FE26BF6EFB6F9BFF002EFE56CD9B3FDA6CE77FB74A3E1DFC44FF008407FB4BFE255F"
            + "6EFB6F95FF002F1E56CD9BFF00D96CE77FB74A3E227C44FF0084FBFB37FE255F61FB179BFF002F1E6EFDFB3FD95C6367BF5A"
            + "FD57FE153FB53FEA1FFEDDFE5FFC0BE2FEAC70FB9C9E67FFD9");

    /**
     * A fresh directory per test; startPortal copies the portal data into it and the rule removes
     * it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    SmartCooler vision;
    SmartCooler ffmb;
    SmartCooler fde;
    BluetoothCoolers air;
    MainActivity main;
    /**
     * Null unless the test called startPortal; tearDown stops it only then.
     */
    PortalServer portal;

    /**
     * Builds the same scene for each test: a device id in the secure settings, every requested
     * permission granted, three coolers with known histories and a started MainActivity.
     */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a3c9e1f07b2d468");
        // Grants every permission the app's package asks for, so its permission checks succeed
        // without prompts.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        vision = new SmartCooler(SmartCooler.Kind.VISION_V6R2, VISION_MAC, PASSWORD, null, false);
        // Two health events and a door event: vision holds three, which downloadAllEvents expects
        // as "3 events are downloaded.".
        vision.logHealthEvent(T0, 45, 60, 300);
        vision.logDoorEvent(T0 + 60, T0 + 40, true);
        vision.logHealthEvent(T0 + 900, 42, 61, 280);
        // The T0 + 50 capture carries two pictures and the T0 + 70 one carries one; the sequence
        // tests treat them as sequences 1 and 2.
        vision.captureImage(T0 + 50, JPEG, JPEG);
        vision.captureImage(T0 + 70, JPEG);
        // Not BLE5: its parameter reply is longer than one 20-byte notification, so it comes in several.
        ffmb = new SmartCooler(SmartCooler.Kind.SOLLATEK_FFMB, FFMB_MAC, PASSWORD, GROUPS, false);
        // Five health events 900 s apart plus the alarm below make six, the count
        // alarmEventDetails and partialEvents wait for.
        for (int i = 0; i < 5; i++) {
            ffmb.logHealthEvent(T0 + i * 900, 40 + i, -180, 350);
        }
        // Logged last, so it becomes the final row of the downloaded event list.
        ffmb.logAlarmEvent(T0 + 5000, 0x10, 0x01, 0x00, 0x01);
        // Built like ffmb but with the last flag set, the same flag the BLE5 camera in
        // ble5CoolerWithoutGroupPasswordsConnectsOnce gets.
        fde = new SmartCooler(SmartCooler.Kind.SOLLATEK_FDE, FDE_MAC, PASSWORD, GROUPS, true);
        fde.logHealthEvent(T0, 40, 20, 0);
        // Three coolers on the air, the count scan() waits for; tests that add a fourth call
        // scan(4).
        air = new BluetoothCoolers(vision, ffmb, fde);
        // setup() creates, starts and resumes the activity, so its views can be clicked at once.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clears the static CommonUtils fields the tests set, so one test's connection, token or user
     * name cannot carry into the next.
     */
    @After
    public void tearDown() {
        CommonUtils.smartDevice = null;
        SQLiteHelper.onDestroy();
        CommonUtils.bdToken = "";
        CommonUtils.userName = "";
        if (portal != null) {
            // portal.url is cleared too, so a later test without startPortal is not pointed at a
            // stopped server.
            portal.stop();
            System.clearProperty("portal.url");
        }
    }

    // ------------------------------------------------------------------ scan dialog

    @Test
    public void scanDialogListsTheCoolersAndOpensOne() throws Exception {
        // The type and the availability flags are checked straight from the scan, before any
        // connection.
        ListView list = scan();
        SmartDevice camera = item(list, VISION_MAC);
        assertEquals(vision.advertisedName(), camera.getName());
        assertEquals("SmartVisionV6R2", camera.getSmartDeviceType().name());
        assertTrue(camera.isEventDataAvailable());
        assertTrue(camera.isImageDataAvailable());
        assertEquals("SollatekFFMB", item(list, FFMB_MAC).getSmartDeviceType().name());
        assertEquals("SollatekFDE", item(list, FDE_MAC).getSmartDeviceType().name());

        // The title joins the advertised name and the type name in brackets.
        SampleConnect screen = open(list, VISION_MAC);
        assertEquals(vision.advertisedName() + " (SmartVisionV6R2)", text(screen, R.id.txtTitle));
    }

    // ------------------------------------------------------------------ connect, disconnect

    @Test
    public void connectWithPassword() throws Exception {
        startPortal();
        SampleConnect screen = connected(VISION_MAC);
        assertEquals("Device Status : CONNECTED", text(screen, R.id.txtDeviceStatus));
        assertEquals("Firmware Version : 3.01", text(screen, R.id.txtFirmwareVersion));
        assertEquals("STM Firmware Version: 1.03", text(screen, R.id.txtSTMFirmwareVersion));
        assertTrue(vision.getClockSeconds() > T0);   // every connect sets the cooler's clock
        // The firmware version goes to the portal.
        waitFor(() -> !portal.requests("Controllers/mobileV2/device/updateFirmware").isEmpty());
        String report = portal.requests("Controllers/mobileV2/device/updateFirmware").get(0).bodyText();
        // The form body is URL-encoded, so each ':' of the address appears as %3A; the body is
        // printed when the check fails.
        assertTrue(report, report.contains("Firmware=3.01") && report.contains("MACAddress=" + VISION_MAC.replace(":", "%3A")));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // Here the cooler drops the link itself after refusing; the next test has it keep the link
        // open.
        connectionFails("not-the-password");
    }

    @Test
    public void wrongPasswordEndsTheLinkTheCoolerKeeps() throws Exception {
        // The cooler keeps the link after refusing, so the app has to end it for the status to
        // read DISCONNECTED.
        air.dropLinkAfterRefusal = false;
        connectionFails("not-the-password");
    }

    @Test
    public void failedServiceDiscoveryEndsTheConnection() throws Exception {
        // Discovery fails even with the right password, and the failure must be shown the same way
        // as a refusal.
        air.failServiceDiscovery = true;
        connectionFails(PASSWORD);
    }

    /** Connects to the camera cooler with the password; the connection fails and the screen says so. */
    void connectionFails(String password) throws Exception {
        // No whitelist step: vision has no group passwords.
        SampleConnect screen = open(scan(), VISION_MAC);
        enterPassword(password);
        waitFor(() -> alert() != null);
        assertTrue(alert().startsWith("Connection Failed"));
        assertEquals("Device Status : DISCONNECTED", text(screen, R.id.txtDeviceStatus));
    }

    @Test
    public void ble5CoolerWithoutGroupPasswordsConnectsOnce() throws Exception {
        startPortal();
        // A fourth cooler with the BLE5 flag and no group passwords, hence scan(4).
        air.add(new SmartCooler(SmartCooler.Kind.VISION_V6R2, BLE5_MAC, PASSWORD, null, true));
        SampleConnect screen = open(scan(4), BLE5_MAC);
        enterPassword(PASSWORD);
        // Each connect reports the firmware version to the portal.
        waitFor(() -> !portal.requests("Controllers/mobileV2/device/updateFirmware").isEmpty());
        // Two more seconds of looper time give a repeated connection time to report again; exactly
        // one report shows the link was made once.
        idleFor(2000);
        assertEquals("Device Status : CONNECTED", text(screen, R.id.txtDeviceStatus));
        assertEquals(1, portal.requests("Controllers/mobileV2/device/updateFirmware").size());
    }

    @Test
    public void sollatekConnectsWithItsGroupPasswords() throws Exception {
        // connected stores the FFMB group passwords through the whitelist dialog before scanning.
        SampleConnect screen = connected(FFMB_MAC);
        assertEquals("Device Status : CONNECTED", text(screen, R.id.txtDeviceStatus));
        assertEquals("Firmware Version : 2.20", text(screen, R.id.txtFirmwareVersion));
    }

    @Test
    public void disconnect() throws Exception {
        SampleConnect screen = connected(VISION_MAC);
        // The first tap ends a live link without an alert; the second, with the link already down,
        // shows one.
        menu(screen, R.id.disconnect);
        waitFor(() -> text(screen, R.id.txtDeviceStatus).endsWith("DISCONNECTED"));
        assertEquals(null, alert());

        menu(screen, R.id.disconnect);
        assertEquals("Device Already Disconnected", alert());
    }

    @Test
    public void menuJobsAskForAConnectionFirst() throws Exception {
        SampleConnect screen = open(scan(), VISION_MAC);
        // Closes the password dialog without connecting, leaving the screen unconnected.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        for (int id : new int[]{R.id.eventAvailable, R.id.downloadEvent, R.id.eraseAllEvent, R.id.imageDataAvailable,
                R.id.downloadImageData, R.id.getImageSequenceTable, R.id.performSTMDFU, R.id.performRemoteCommand}) {
            // Cleared every round, so alert() sees this item's message and not the last one.
            ShadowAlertDialog.reset();
            menu(screen, id);
            assertEquals("Please connect to device first", alert());
        }
    }

    // ------------------------------------------------------------------ events

    @Test
    public void eventsAvailable() throws Exception {
        SampleConnect screen = connected(VISION_MAC);
        menu(screen, R.id.eventAvailable);
        // No waitFor: the answer is already up when menu returns, since menu idles the looper.
        assertEquals("New Events available", alert());
    }

    @Test
    public void downloadAllEvents() throws Exception {
        startPortal();
        SampleConnect screen = connected(VISION_MAC);
        menu(screen, R.id.downloadEvent);
        // Three rows: the two health events and the door event from setUp.
        waitFor(() -> text(screen, R.id.txtEventCount).equals("3 events are downloaded."));
        assertEquals(3, ((ListView) screen.findViewById(R.id.listEventList)).getAdapter().getCount());
        waitFor(() -> vision.getEventCount() == 0);   // the SDK erases what it has read
        // The downloaded events are uploaded to the portal.
        waitFor(() -> !portal.requests("Controllers/DataUploader.ashx").isEmpty());
        // The token startPortal set travels as the bdToken query parameter.
        assertEquals("token-1", portal.requests("Controllers/DataUploader.ashx").get(0).query.get("bdToken"));
    }

    @Test
    public void downloadBeforeTheApiKeyLeavesTheNextUploadFree() throws Exception {
        startPortal();
        // Without a token the first download has nothing to upload with.
        CommonUtils.bdToken = "";
        SampleConnect screen = connected(VISION_MAC);
        menu(screen, R.id.downloadEvent);
        waitFor(() -> text(screen, R.id.txtEventCount).equals("3 events are downloaded."));
        // A new event after the first download, for the second download to read.
        vision.logHealthEvent(T0 + 1800, 41, 60, 290);
        // With the token back, the second download's upload has to go out.
        CommonUtils.bdToken = "token-1";
        menu(screen, R.id.downloadEvent);
        // The event upload, told from the scan's ping uploads by its sdkVersion parameter.
        waitFor(() -> portal.requests("Controllers/DataUploader.ashx").stream().anyMatch(r -> r.query.containsKey("sdkVersion")));
    }

    @Test
    public void alarmEventDetails() throws Exception {
        SampleConnect screen = connected(FFMB_MAC);
        menu(screen, R.id.downloadEvent);
        waitFor(() -> text(screen, R.id.txtEventCount).equals("6 events are downloaded."));
        ListView events = screen.findViewById(R.id.listEventList);
        ListAdapter adapter = events.getAdapter();
        // The last row is the alarm logged at T0 + 5000, after the five health events; its door
        // column offers details instead of a value.
        View alarmRow = adapter.getView(adapter.getCount() - 1, null, events);
        TextView details = alarmRow.findViewById(R.id.txtDoor);
        assertEquals("See Details", details.getText().toString());
        details.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.alarmEventDataList);
        // The details list opens with a header row for the alarm status.
        assertEquals("Alarm Status 1", text(rows.getAdapter().getView(0, null, rows), R.id.textHeader));
        // The alarm record the cooler logged has the door-open bit set.
        assertEquals("Door Status", text(rows.getAdapter().getView(5, null, rows), R.id.txtLabelEventParameter));
        assertEquals("OPEN", text(rows.getAdapter().getView(5, null, rows), R.id.txtEventParameterValue));
    }

    @Test
    public void partialEvents() throws Exception {
        SampleConnect screen = connected(FFMB_MAC);
        menu(screen, R.id.downloadPartialEvent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog proposes 2 events; saving it still ends with all six read and the cooler
        // emptied.
        assertEquals("2", ((EditText) dialog.findViewById(R.id.edtNumberOfEvent)).getText().toString());
        dialog.findViewById(R.id.btnSave).performClick();
        waitFor(() -> text(screen, R.id.txtEventCount).equals("6 events are downloaded."));
        waitFor(() -> ffmb.getEventCount() == 0);
    }

    @Test
    public void eraseAllEvents() throws Exception {
        SampleConnect screen = connected(VISION_MAC);
        menu(screen, R.id.eraseAllEvent);
        waitFor(() -> alert() != null);
        assertEquals("All events are erased", alert());
        // Checked without waiting: by the time the alert shows, the cooler's events are gone.
        assertEquals(0, vision.getEventCount());
    }

    // ------------------------------------------------------------------ images

    @Test
    public void imageAvailable() throws Exception {
        SampleConnect screen = connected(VISION_MAC);
        menu(screen, R.id.imageDataAvailable);
        assertEquals("Image data available", alert());
    }

    @Test
    public void downloadAndViewImage() throws Exception {
        SampleConnect screen = connected(VISION_MAC);
        menu(screen, R.id.downloadImageData);
        // The download ends by starting the viewer; its Intent later builds IFSAImageActivity.
        Intent view = waitForStartedActivity(screen);
        assertEquals(IFSAImageActivity.class.getName(), view.getComponent().getClassName());
        File folder = new File(SPreferences.getStoragePath(screen));
        byte[] saved = Files.readAllBytes(new File(folder, "camera_1.jpg").toPath());
        // Only the first JPEG.length bytes are compared, so the saved file may be longer as long
        // as it starts with the picture.
        assertArrayEquals(JPEG, Arrays.copyOf(saved, JPEG.length));
        assertFalse(new File(folder, "camera_2.jpg").exists());   // the latest capture holds one picture

        IFSAImageActivity viewer = Robolectric.buildActivity(IFSAImageActivity.class, view).setup().get();
        // The viewer shows a drawable for the saved picture.
        assertNotNull(((android.widget.ImageView) viewer.findViewById(R.id.imgMainImage)).getDrawable());
    }

    @Test
    public void downloadImageBySequence() throws Exception {
        SampleConnect screen = connected(VISION_MAC);
        // Sequence 1 is the T0 + 50 capture with two pictures.
        sequenceDialog(screen, R.id.downloadImageDataForSequence, "1");
        Intent view = waitForStartedActivity(screen);
        assertEquals(IFSAImageActivity.class.getName(), view.getComponent().getClassName());
        File folder = new File(SPreferences.getStoragePath(screen));
        assertTrue(new File(folder, "camera_1.jpg").exists());
        assertTrue(new File(folder, "camera_2.jpg").exists());   // capture 1 holds both cameras' pictures
    }

    @Test
    public void deleteImageBySequence() throws Exception {
        SampleConnect screen = connected(VISION_MAC);
        sequenceDialog(screen, R.id.deleteImageDataForSequence, "1");
        waitFor(() -> alert() != null);
        assertEquals("Image Deleted", alert());
        // Only sequence 2 is left on vision.
        assertEquals(Arrays.asList(2), vision.getImageSequences());

        ShadowAlertDialog.reset();
        // Sequence 7 was never captured, so the delete fails.
        sequenceDialog(screen, R.id.deleteImageDataForSequence, "7");
        waitFor(() -> alert() != null);
        assertEquals("Image Fail To Delete", alert());
    }

    @Test
    public void imageSequenceTable() throws Exception {
        SampleConnect screen = connected(VISION_MAC);
        menu(screen, R.id.getImageSequenceTable);
        waitFor(() -> alert() != null);
        String table = alert();
        // The table is a JSON array after the heading; the two numbers are the two captures from
        // setUp.
        assertTrue(table, table.startsWith("Image Sequence Table:\n\n["));
        assertTrue(table, table.contains("\"ImageSequenceNumber\":1"));
        assertTrue(table, table.contains("\"ImageSequenceNumber\":2"));
    }

    // ------------------------------------------------------------------ database backup

    @Test
    public void databaseBackup() throws Exception {
        SampleConnect screen = open(scan(), VISION_MAC);
        // The backup needs no connection, so the password dialog is just closed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        menu(screen, R.id.dbBackup);
        waitFor(() -> alert() != null);
        String message = alert();
        assertTrue(message, message.startsWith("Database copied to => "));
        File backup = new File(message.substring("Database copied to => ".length()));
        assertTrue(backup.getName(), backup.getName().endsWith("_61_smartcooler.db"));
        // The backup must be a byte-for-byte copy of the app's smartcooler.db.
        assertArrayEquals(Files.readAllBytes(screen.getDatabasePath("smartcooler.db").toPath()), Files.readAllBytes(backup.toPath()));
    }

    // ------------------------------------------------------------------ parameters

    @Test
    public void readParameters() throws Exception {
        SampleConnect screen = connected(FFMB_MAC);
        readParameters(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.etDNI).getVisibility());
        // One decimal place of the cooler's stored tenths: dnI holds 30 tenths, shown as 3.0.
        assertEquals("3.0", text(screen, R.id.etDNI));
        assertEquals("-1.0", text(screen, R.id.etDNO));
        assertEquals("5.0", text(screen, R.id.etNNI));
        assertEquals("1.0", text(screen, R.id.etNNO));
    }

    @Test
    public void editOneParameter() throws Exception {
        SampleConnect screen = connected(FFMB_MAC);
        readParameters(screen);
        screen.findViewById(R.id.etDNI).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etParameterValue)).setText("");
        dialog.findViewById(R.id.btnSet).performClick();
        // Empty text is refused with a toast and the dialog stays open.
        assertEquals("Value cannot be blank", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.etParameterValue)).setText("4.5");
        dialog.findViewById(R.id.btnSet).performClick();
        assertFalse(dialog.isShowing());
        // The new value shows on screen at once while the cooler still holds 30 tenths.
        assertEquals("4.5", text(screen, R.id.etDNI));
        assertEquals(Integer.valueOf(30), ffmb.getParameterTenths("dnI"));   // not sent yet
    }

    @Test
    public void saveParameters() throws Exception {
        SampleConnect screen = connected(FFMB_MAC);
        readParameters(screen);
        screen.findViewById(R.id.etDNI).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etParameterValue)).setText("4.5");
        dialog.findViewById(R.id.btnSet).performClick();

        // Save sends the edited values, so 4.5 reaches the cooler as 45 tenths.
        screen.findViewById(R.id.btnSaveSettings).performClick();
        waitFor(() -> alert() != null);
        assertEquals("Parameters are changed!", alert());
        assertEquals(Integer.valueOf(45), ffmb.getParameterTenths("dnI"));
    }

    @Test
    public void fdeParameterSteps() throws Exception {
        SampleConnect screen = connected(FDE_MAC);
        readParameters(screen);
        assertEquals("4.0", text(screen, R.id.txtCinValue));
        assertEquals("2.0", text(screen, R.id.txtConValue));
        screen.findViewById(R.id.btnCinIncrease).performClick();
        // Each step button moves the value by 0.1 and sends it at once: 4.0 becomes 4.1, stored as
        // 41 tenths, and 2.0 becomes 1.9, stored as 19.
        waitFor(() -> text(screen, R.id.txtCinValue).equals("4.1"));
        screen.findViewById(R.id.btnConDecrease).performClick();
        waitFor(() -> text(screen, R.id.txtConValue).equals("1.9"));
        assertEquals(Integer.valueOf(41), fde.getParameterTenths("0x0F"));
        assertEquals(Integer.valueOf(19), fde.getParameterTenths("0x10"));
    }

    // ------------------------------------------------------------------ firmware, DFU mode, remote command

    @Test
    public void directFirmwareUpgrade() throws Exception {
        // The firmware list has to be downloaded from the portal before the DFU job can run.
        downloadFirmwareCatalogue();
        SampleConnect screen = connected(VISION_MAC);
        menu(screen, R.id.performDirectDFU);
        waitFor(() -> alert() != null);
        assertEquals("Firmware Upgraded successfully.", alert());
        // The image written to the cooler ends with its version line.
        assertTrue(new String(vision.getLastFirmwareImage(), StandardCharsets.US_ASCII).endsWith("version 3.2\n"));
        // Reconnected, the camera reports the installed version, and the app has nothing newer to offer.
        menu(screen, R.id.disconnect);
        waitFor(() -> text(screen, R.id.txtDeviceStatus).endsWith("DISCONNECTED"));
        menu(screen, R.id.connect);
        enterPassword(PASSWORD);
        // The same condition connected waits for after its first connect.
        waitFor(() -> text(screen, R.id.txtDeviceStatus).endsWith(": CONNECTED") && text(screen, R.id.txtFirmwareVersion).contains("."));
        assertEquals("Firmware Version : 3.20", text(screen, R.id.txtFirmwareVersion));
        ShadowAlertDialog.reset();
        menu(screen, R.id.performDirectDFU);
        // With 3.20 installed there is nothing newer, and the job says so at once.
        assertEquals("Device have the latest firmware", alert());
    }

    @Test
    public void stmFirmwareUpgrade() throws Exception {
        downloadFirmwareCatalogue();
        SampleConnect screen = connected(VISION_MAC);
        menu(screen, R.id.performSTMDFU);
        waitFor(() -> alert() != null);
        assertEquals("STM DFU successfully uploaded.", alert());
        // The bytes the cooler received equal the STM file in the portal data.
        assertArrayEquals(Files.readAllBytes(new File("stubs/portal-data/Firmware/SBC-SV1062-STM-1.4.bin").toPath()), vision.getLastStmImage());
        // The SDK read the firmware details again after the upload: nothing newer to offer.
        ShadowAlertDialog.reset();
        menu(screen, R.id.performSTMDFU);
        assertEquals("Device have the latest STM Firmware", alert());
    }

    @Test
    public void putDeviceInDfuMode() throws Exception {
        SampleConnect screen = connected(VISION_MAC);
        menu(screen, R.id.putDeviceInDFU);
        // Both hold once the cooler has switched to its bootloader and the app has seen the link
        // go down.
        waitFor(() -> vision.isInDfuMode() && text(screen, R.id.txtDeviceStatus).endsWith("DISCONNECTED"));
        // The SDK now scans for the bootloader; the cooler advertises as "DFU-0011".
        waitFor(() -> {
            // Advertised again on every poll so the scan has a fresh advertisement to find.
            air.advertise();
            return ShadowLog.getLogsForTag("SampleConnect").stream().anyMatch(l -> l.msg.startsWith("onDevicePutInDFU"));
        });
    }

    @Test
    public void remoteCommandExecuted() throws Exception {
        startPortal();
        // The remote command comes down from the portal on the main screen before any connection.
        main.findViewById(R.id.llayRemoteCommandDownload).performClick();
        waitFor(() -> "Downloaded Remote Command".equals(ShadowToast.getTextOfLatestToast()));
        SampleConnect screen = connected(VISION_MAC);
        // Counts the writes so far; the first write after the menu tap is the command.
        int writes = air.getWritten().size();
        menu(screen, R.id.performRemoteCommand);
        waitFor(() -> ShadowToast.showedToast("Remote Command Executed"));
        assertEquals((byte) 0x89, air.getWritten().get(writes)[0]);   // SOUND_BUZZER reached the cooler
        // The command's status goes to the portal.
        waitFor(() -> ShadowToast.showedToast("Remote Command Status Uploaded"));
        assertEquals(2, portal.requests("Controllers/DataUploader.ashx").size());   // the download, then the status
    }

    // ------------------------------------------------------------------ Brivotec controller

    @Test
    public void brivotecLogReadEndsInUploadedDataFile() throws Exception {
        startPortal();
        // The password given last matches the one whitelisted below.
        BrivotecCooler carel = new BrivotecCooler(BRIVOTEC_MAC, 1, "", "4321");
        carel.logEvent(T0, 45, false);
        carel.logEvent(T0 + 600, 52, true);
        carel.logStats(T0 + 3600, 40, 55, 3);
        air.add(carel);
        // The whitelist entry gives the app the controller's password, so tapping its row connects
        // without a dialog.
        whitelistBrivotec(BRIVOTEC_MAC, "4001234", "4321");

        SampleConnect screen = open(scan(4), BRIVOTEC_MAC);   // no password dialog: the whitelist has it
        waitFor(() -> text(screen, R.id.txtDeviceStatus).endsWith(": CONNECTED"));
        assertEquals("BrivotecPJBTM2", CommonUtils.smartDevice.getSmartDeviceType().name());

        menu(screen, R.id.downloadEvent);
        waitFor(() -> ShadowToast.showedToast("Uploaded Brivotec Data " + BRIVOTEC_MAC + " Successfully"));
        // One upload to the DataUploadWellington.ashx path carries the log, marked by an
        // isBrivotecData form field.
        assertEquals(1, portal.requests("controllers/DataUploadWellington.ashx").size());
        assertTrue(portal.requests("controllers/DataUploadWellington.ashx").get(0).bodyText().contains("name=\"isBrivotecData\""));
        assertTrue(carel.getClockSeconds() > 0);   // the SDK set the controller's clock after the read
        waitFor(() -> text(screen, R.id.txtDeviceStatus).endsWith("DISCONNECTED"));   // and then closed the link
    }

    // ------------------------------------------------------------------ harness

    /** Opens the scan dialog and lets the coolers advertise until the list shows them all. */
    ListView scan() throws Exception {
        return scan(3);
    }

    /**
     * Repeats until the list holds expected rows or 20 s pass; each round lets the coolers
     * advertise, then runs the main looper six times with 100 ms real sleeps so results reach the
     * adapter.
     */
    ListView scan(int expected) throws Exception {
        main.findViewById(R.id.llayStartScan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.deviceScanDialogList);
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter() == null || list.getAdapter().getCount() < expected) {
            // The failure message reports how many devices were listed by the deadline.
            assertTrue("devices listed: " + (list.getAdapter() == null ? 0 : list.getAdapter().getCount()),
                    System.currentTimeMillis() < end);
            air.advertise();
            for (int i = 0; i < 6; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return list;
    }

    /**
     * The listed SmartDevice with the address, or an AssertionError.
     */
    static SmartDevice item(ListView list, String mac) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SmartDevice d = (SmartDevice) list.getAdapter().getItem(i);
            if (d.getAddress().equals(mac)) {
                return d;
            }
        }
        throw new AssertionError("not listed: " + mac);
    }

    /** Taps the device's row; SampleConnect starts and shows its password dialog. */
    SampleConnect open(ListView list, String mac) {
        // Clicks the first row with the address; when none matches, nothing is clicked and
        // assertNotNull below fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SmartDevice) list.getAdapter().getItem(i)).getAddress().equals(mac)) {
                shadowOf(list).performItemClick(i);
                break;
            }
        }
        // Idling runs the click handler, which starts SampleConnect from main; that Intent then
        // builds the activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return Robolectric.buildActivity(SampleConnect.class, next).setup().get();
    }

    /** Stores the Sollatek controller's five group passwords through the whitelist dialog. */
    void whitelist(String mac, String serial) {
        main.findViewById(R.id.saveWhitelist).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spnDeviceType)).setSelection(3);
        // Lets the selection take effect before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.edtSerial)).setText(serial);
        ((EditText) dialog.findViewById(R.id.edtMACAddress)).setText(mac);
        int[] fields = {R.id.edtPasswordOne, R.id.edtPasswordTwo, R.id.edtPasswordThree, R.id.edtPasswordFour, R.id.edtPasswordFive};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(GROUPS[i]);
        }
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Whitelist Store :true", ShadowToast.getTextOfLatestToast());
    }

    /** The whitelist dialog with "Brivotec PJ CCH": serial, MAC and the controller's password. */
    void whitelistBrivotec(String mac, String serial, String password) {
        main.findViewById(R.id.saveWhitelist).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spnDeviceType)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.edtSerial)).setText(serial);
        ((EditText) dialog.findViewById(R.id.edtMACAddress)).setText(mac);
        ((EditText) dialog.findViewById(R.id.edtPassword)).setText(password);
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Whitelist Store :true", ShadowToast.getTextOfLatestToast());
    }

    SampleConnect connected(String mac) throws Exception {
        // Vision connects with the password alone; the others are whitelisted first, with serial
        // 2097170 for ffmb and 2097171 otherwise.
        if (!mac.equals(VISION_MAC)) {
            whitelist(mac, mac.equals(FFMB_MAC) ? "2097170" : "2097171");
        }
        SampleConnect screen = open(scan(), mac);
        enterPassword(PASSWORD);
        // ": CONNECTED" with its colon cannot match "DISCONNECTED", and a '.' in the firmware line
        // means the version has been read.
        waitFor(() -> text(screen, R.id.txtDeviceStatus).endsWith(": CONNECTED") && text(screen, R.id.txtFirmwareVersion).contains("."));
        idleFor(1500);   // the SDK sets the cooler's clock right after connecting
        // Alerts raised while connecting are cleared, so a test's alert() sees only its own job.
        ShadowAlertDialog.reset();
        return screen;
    }

    static void enterPassword(String password) {
        // The latest dialog is the password dialog SampleConnect opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtPassword)).setText(password);
        dialog.findViewById(R.id.btnSave).performClick();
    }

    static void menu(SampleConnect screen, int id) {
        // Rebuilds the options menu first, so items that depend on the connection state are there
        // before the click.
        screen.invalidateOptionsMenu();
        shadowOf(screen).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void readParameters(SampleConnect screen) throws Exception {
        menu(screen, R.id.readParameters);
        // The FFMB screen shows a save button and the FDE screen step buttons; either one visible
        // means the parameters have arrived.
        waitFor(() -> screen.findViewById(R.id.btnSaveSettings).isShown() || screen.findViewById(R.id.btnCinIncrease).isShown());
    }

    static void sequenceDialog(SampleConnect screen, int item, String sequence) {
        menu(screen, item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtImageSequence)).setText(sequence);
        dialog.findViewById(R.id.btnSave).performClick();
    }

    static Intent waitForStartedActivity(Activity activity) throws Exception {
        // A one-element array, because the lambda cannot assign a local; it keeps the Intent the
        // successful poll took.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The portal stand-in serves stubs/portal-data: the device types, firmware and one remote command for the camera. */
    void startPortal() throws Exception {
        // Copies the two data files and the Firmware folder from stubs/portal-data into the
        // temporary folder and serves that copy.
        File data = folder.newFolder("portal-data");
        File source = new File("stubs/portal-data");
        for (String name : new String[]{"SmartDeviceType.json", "RemoteCommands.txt"}) {
            Files.copy(new File(source, name).toPath(), new File(data, name).toPath());
        }
        File firmware = folder.newFolder("portal-data", "Firmware");
        for (File f : new File(source, "Firmware").listFiles()) {
            Files.copy(f.toPath(), new File(firmware, f.getName()).toPath());
        }
        portal = PortalServer.start(data, 0);
        // The server's address goes into the portal.url system property; tearDown clears it again.
        System.setProperty("portal.url", portal.url());
        // Each test that starts the portal also gets a token and a user name; downloadAllEvents
        // finds this token in the upload.
        CommonUtils.bdToken = "token-1";
        CommonUtils.userName = "user@example.com";
    }

    /** The device types and firmware files come down from the portal stand-in. */
    void downloadFirmwareCatalogue() throws Exception {
        startPortal();
        main.findViewById(R.id.downloadDFUFileLayout).performClick();
        waitFor(() -> alert() != null);
        // The download ends in an alert starting "Response:"; clearing it keeps it from answering
        // the test's next alert().
        assertTrue(alert().startsWith("Response:"));
        ShadowAlertDialog.reset();
    }

    static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /**
     * Null when no alert has been shown since the last reset.
     */
    static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Runs the main looper (and with it the cooler's radio) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        // 30 s deadline in real time; each round moves the main looper's clock on by 50 ms, then
        // sleeps 5 ms so background work can run.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    static void idleFor(long millis) throws Exception {
        // Rounds of 50 ms looper time: idleFor(1500) runs 30 of them, each followed by a 5 ms real
        // sleep.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    static byte[] hex(String s) {
        // Two hex digits per byte, so an odd trailing digit is dropped; "FF" parses to 255 and the
        // cast stores -1.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
