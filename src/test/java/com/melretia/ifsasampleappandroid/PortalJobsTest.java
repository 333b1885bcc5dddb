/*
 * Runs the portal jobs of MainActivity against a local PortalServer fed from files in a temporary
 * folder: firmware download, remote-command download, device ping upload and
 * onBrivotecPingGenerated upload. setUp writes a device-type list, a firmware file and a
 * remote-command line, then starts the server and publishes its address in the portal.url system
 * property. It also grants every permission the manifest requests and builds the activity with a
 * token and user name set. The jobs answer on background threads, so tests poll with waitFor. They
 * then check the alert or toast, the SDK's SQLite tables, the files written and the requests the
 * server recorded.
 */
package com.melretia.ifsasampleappandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.melretia.ifsasampleappandroid.utils.CommonUtils;
import com.torneren.thirdpartysdk.brivotec.sqlite.SqLiteBrivotecDevicePingModel;
import com.zendeto.androidlelibrary.sqlite.SqLiteDeviceCommand;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDeviceTypeModel;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.portal.PortalServer;

/**
 * MainActivity's portal jobs (firmware files, remote commands, ping uploads) against the portal
 * stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalJobsTest {
    /**
     * The exact bytes the server holds for SBC-ST1021-5.1.bin, compared byte for byte with the
     * file the app saves.
     */
    private static final byte[] FIRMWARE = "firmware image 5.1".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PortalServer portal;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("portal-data");
        // One device type whose SerialNumberPrefix and BINFileName match the firmware file written
        // next.
        Files.write(new File(data, "SmartDeviceType.json").toPath(), ("[{\"SmartDeviceTypeId\":35,\"Name\":\"SmartTag4G\","
                + "\"HasCabinetHealth\":true,\"HasPowerSensor\":false,\"HasGPS\":false,\"HasVision\":false,\"Reference\":\"ST\","
                + "\"SerialNumberPrefix\":\"SBC-ST1021\",\"HwMajor\":2,\"HwMinor\":1,\"LatestFirmware\":5.1,"
                + "\"ModifiedOn\":\"2024-07-09T10:30:00\",\"BINFileName\":\"SBC-ST1021-5.1.bin\"}]").getBytes(StandardCharsets.UTF_8));
        Files.write(folder.newFolder("portal-data", "Firmware").toPath().resolve("SBC-ST1021-5.1.bin"), FIRMWARE);
        // One command line whose fields the remote-command test reads back as id 101, MAC
        // C0FFEE000001 and command byte 0x89.
        Files.write(new File(data, "RemoteCommands.txt").toPath(), "101 C0FFEE000001 89\n".getBytes(StandardCharsets.UTF_8));
        // Port 0 is passed and url() supplies the address in use, so no port number is fixed here.
        portal = PortalServer.start(data, 0);
        System.setProperty("portal.url", portal.url());

        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID; its first six bytes are the same six bytes that open the ping in
        // devicePingIsUploadedToDataUploader.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a3c9e1f07b2d468");
        // Grants every permission the manifest requests, so the activity's start-up permission
        // request does not block the jobs.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set after the activity is built, and reset in tearDown because they are static and would
        // otherwise leak into other tests.
        CommonUtils.bdToken = "token-1";
        CommonUtils.userName = "user@example.com";
    }

    @After
    public void tearDown() {
        portal.stop();
        System.clearProperty("portal.url");
        CommonUtils.bdToken = "";
        CommonUtils.userName = "";
    }

    @Test
    public void downloadFirmwareFilesStoresDeviceTypesAndFiles() throws Exception {
        activity.findViewById(R.id.downloadDFUFileLayout).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertTrue(alertMessage().startsWith("Response:"));
        List<SqLiteSmartDeviceTypeModel> types = new SqLiteSmartDeviceTypeModel().load(activity, "SerialNumberPrefix = ?", new String[]{"SBC-ST1021"});
        assertEquals(1, types.size());
        assertEquals(35, types.get(0).getSmartDeviceTypeId());
        assertEquals("SBC-ST1021-5.1.bin", types.get(0).getBINFileName());
        // The saved name is the BIN file name lower-cased, with hyphens and dots turned into
        // underscores: SBC-ST1021-5.1.bin becomes sbc_st1021_5_1.bin in the app's base folder.
        assertArrayEquals(FIRMWARE, Files.readAllBytes(new File(CommonUtils.getBaseFolder(activity), "sbc_st1021_5_1.bin").toPath()));
    }

    @Test
    public void firmwareDownloadWithoutApiKeyShows401AndSendsNothing() {
        // An empty token fails before any request is made: the alert reports 401 and the server
        // records nothing.
        CommonUtils.bdToken = "";
        activity.findViewById(R.id.downloadDFUFileLayout).performClick();
        // A plain idle is enough here because no background request is made.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("statusCode : 401 message : APIKey and UserName not correct.", alertMessage());
        assertTrue(portal.requests().isEmpty());
    }

    @Test
    public void firmwareDownloadWithPortalDownShowsTheFailure() throws Exception {
        // With the server stopped the request cannot connect, and the alert reports status code 0.
        portal.stop();
        activity.findViewById(R.id.downloadDFUFileLayout).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertTrue(alertMessage().startsWith("statusCode : 0 message : "));
    }

    @Test
    public void downloadRemoteCommandsStoresDeviceCommandRows() throws Exception {
        activity.findViewById(R.id.llayRemoteCommandDownload).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Downloaded Remote Command", ShadowToast.getTextOfLatestToast());
        List<SqLiteDeviceCommand> commands = new SqLiteDeviceCommand().load(activity, "SmartDeviceCommandId = ?", new String[]{"101"});
        assertEquals(1, commands.size());
        assertEquals("C0FFEE000001", commands.get(0).getMacAddress());
        assertArrayEquals(new byte[]{(byte) 0x89}, commands.get(0).getCommandBytes());
        // The request body: the phone's Wi-Fi MAC (6 bytes), 0x0b, a 32-bit 0.
        byte[] body = portal.requests("Controllers/DataUploader.ashx").get(0).body;
        // 6 MAC bytes + 1 byte 0x0b + 4 zero bytes = 11.
        assertEquals(11, body.length);
        assertEquals(0x0b, body[6]);
    }

    @Test
    public void remoteCommandDownloadWithoutUserNameFailsAndSendsNothing() {
        // An empty user name fails before any request, with the same toast the portal-down case
        // ends in.
        CommonUtils.userName = "";
        activity.findViewById(R.id.llayRemoteCommandDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Remote Command Downloaded Fail", ShadowToast.getTextOfLatestToast());
        assertTrue(portal.requests().isEmpty());
    }

    @Test
    public void remoteCommandDownloadWithPortalDownFailsAfterOneRetry() throws Exception {
        portal.stop();
        activity.findViewById(R.id.llayRemoteCommandDownload).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Remote Command Downloaded Fail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void devicePingIsUploadedToDataUploader() throws Exception {
        byte[] ping = {0x5a, 0x3c, (byte) 0x9e, 0x1f, 0x07, (byte) 0xb2, 30, 1, 2, 3};
        // Feeds the ping straight into the activity callback. The bytes must reach
        // DataUploader.ashx unchanged, with the token and user name as query parameters.
        activity.onPingGenerated(ping);
        waitFor(() -> !portal.requests("Controllers/DataUploader.ashx").isEmpty());

        PortalServer.Request request = portal.requests("Controllers/DataUploader.ashx").get(0);
        assertArrayEquals(ping, request.body);
        assertEquals("token-1", request.query.get("bdToken"));
        assertEquals("user@example.com", request.query.get("userName"));
    }

    @Test
    public void brivotecPingIsUploadedToWellingtonAndItsFileDeleted() throws Exception {
        // The SDK writes the ping file AES-encrypted with a key from its native library, which this
        // host lacks; the test hands over a ping file already written.
        File pingFile = folder.newFile("CAPingData_1720520060.json");
        Files.write(pingFile.toPath(), "encrypted ping".getBytes(StandardCharsets.UTF_8));
        // The anonymous subclass points getDataFilePath at the test's own file, so the upload
        // reads that file and the test can check it is deleted afterwards.
        SqLiteBrivotecDevicePingModel ping = new SqLiteBrivotecDevicePingModel() {
            @Override
            public String getDataFilePath() {
                return pingFile.getPath();
            }
        };
        ping.setDeviceMacAddress("D4:36:39:AA:BB:CC");
        activity.onBrivotecPingGenerated(Collections.singletonList(ping));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Uploaded Brivotec Ping D4:36:39:AA:BB:CC Successfully", ShadowToast.getTextOfLatestToast());
        // The multipart body must carry an isPingData part and the file under the Data part,
        // keeping its CAPingData_ name and its contents as written.
        String body = portal.requests("controllers/DataUploadWellington.ashx").get(0).bodyText();
        assertTrue(body.contains("name=\"isPingData\""));
        assertTrue(body.contains("name=\"Data\"; filename=\"CAPingData_"));
        assertTrue(body.contains("encrypted ping"));
        assertFalse(pingFile.exists());
    }

    private static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf gives the text "null" for a missing message instead of throwing.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Runs the main looper until the condition holds; the app's requests run on background threads.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for at most 30 seconds, idling the main looper every 20 ms so results posted from
        // background threads get run. It returns without failing on timeout, which leaves the
        // following asserts to report the failure.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle runs anything posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
