/*
 * Saves a whitelist row with a password to SQLite, finds the cooler with the SDK scanner, then
 * connects with BrivotecUtils and waits for its callbacks. scan and runUntil drive both the main
 * looper clock and real time, because the SDK posts its steps on the looper while the work runs on
 * other threads. Afterwards the frames the cooler received are counted by command, to show what
 * the connection sent and what it did not.
 */
package com.torneren.thirdpartysdk.brivotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEConstants;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEUtils;
import com.torneren.thirdpartysdk.brivotec.callback.BrivotecSDKCallback;
import com.zendeto.androidlelibrary.ble.ScannerCallback;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.ifsa.InsigmaBluetoothManager;
import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;
import com.zendeto.androidlelibrary.sqlite.SqLiteWhiteListDeviceModel;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.device.BluetoothCoolers;
import standin.device.BrivotecCooler;

/**
 * BrivotecUtils.Connect against the stand-in Brivotec controller when the whitelist holds a password
 * the controller refuses. (The accepted password, log read and upload are in DeviceJobsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class BrivotecUtilsTest {

    private static final String MAC = "D4:36:39:20:00:22";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callback names in the order they fire, so the test can assert the exact sequence and not
     * just whether an event happened.
     */
    private final List<String> events = new ArrayList<>();
    private String jsonPath;

    @After
    public void tearDown() {
        // Runs after every test, because the whitelist row and the scan both go through
        // SQLiteHelper.
        SQLiteHelper.onDestroy();
    }

    /** Scans with the SDK's scanner (third-party scanning on) until the controller is reported. */
    private SmartDevice scan(BluetoothCoolers air) throws InterruptedException {
        List<SmartDevice> found = new ArrayList<>();
        // Only onDeviceFound does anything; its third argument is the SmartDevice. Every other
        // call returns null, which suits methods that return nothing.
        ScannerCallback callback = (ScannerCallback) Proxy.newProxyInstance(ScannerCallback.class.getClassLoader(),
                new Class<?>[]{ScannerCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onDeviceFound")) {
                        found.add((SmartDevice) args[2]);
                    }
                    return null;
                });
        InsigmaBluetoothManager manager = new InsigmaBluetoothManager(app, callback, null);
        manager.StartScan();
        // The cooler advertises once per round until the scanner reports it. If 200 rounds pass
        // with nothing found, found.get(0) throws.
        runUntil(() -> {
            air.advertise();
            return !found.isEmpty();
        });
        manager.onDestroy();
        return found.get(0);
    }

    /** Runs the main looper (and so the 500 ms steps) while the tasks work on their own threads. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Each round moves the looper clock 100 ms and sleeps 20 ms of real time, so other threads
        // can progress. That is at most 20 s of looper time. It returns quietly when it runs out,
        // and the caller's asserts then fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Example: frames holding two password writes and one log read give 2 for CMD_WRITE_PASSWORD
     * and 0 for any command not sent.
     */
    private static int count(List<byte[]> frames, int command) {
        int count = 0;
        for (byte[] frame : frames) {
            if (BrivotecBLEUtils.getCommand(frame) == command) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void refusedPassword_disconnectsWithoutReadingTheLog() throws Exception {
        BrivotecCooler cooler = new BrivotecCooler(MAC, 1, "", "4321");
        // One logged event means a log read would have had data; jsonPath staying null shows that
        // no log was read.
        cooler.logEvent(1720520000L, 45, false);
        BluetoothCoolers air = new BluetoothCoolers();
        air.add(cooler);
        SqLiteWhiteListDeviceModel row = new SqLiteWhiteListDeviceModel();
        row.setMacAddress(MAC);
        row.setSmartDeviceTypeId(SmartDeviceType.BrivotecPJBTM2.getSmartDeviceTypeId());
        // The row's password differs from the "4321" the cooler is built with; this is the refusal
        // the test relies on.
        row.setDefaultPassword("9999");
        row.save(app);
        SmartDevice smartDevice = scan(air);
        assertEquals(SmartDeviceType.BrivotecPJBTM2, smartDevice.getSmartDeviceType());

        BrivotecUtils brivotecUtils = new BrivotecUtils();
        brivotecUtils.onCreate(app, true, new BrivotecSDKCallback() {
            @Override
            public void onBrivotecConnected(SmartDevice device) {
                events.add("connected");
            }

            @Override
            public void onBrivotecDisconnected(SmartDevice device) {
                events.add("disconnected");
            }

            @Override
            public void onBrivotecEventJSON(SmartDevice device, String path, String timestamp) {
                events.add("json");
                jsonPath = path;
            }

            @Override
            public void onBrivotecCoolerMessage(SmartDevice device, String message) {
            }
        });
        // The whitelist model is read back from the database by MAC, so Connect gets the saved
        // password.
        brivotecUtils.Connect(smartDevice, Utils.getWhiteListDeviceModel(app, MAC));
        runUntil(() -> events.contains("disconnected"));

        // Only "disconnected", so onBrivotecConnected never fired, even though the cooler was
        // reached.
        assertEquals(Arrays.asList("disconnected"), events);
        assertNull(jsonPath);
        // One password attempt, then nothing: no log request and no clock write.
        assertEquals(1, count(air.getWritten(), BrivotecBLEConstants.CMD_WRITE_PASSWORD));
        assertEquals(0, count(air.getWritten(), BrivotecBLEConstants.CMD_READ_LOG));
        assertEquals(0, cooler.getClockSeconds());
    }
}
