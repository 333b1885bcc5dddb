package com.zendeto.androidlelibrary.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.torneren.thirdpartysdk.brivotec.model.BrivotecDevicePingModel;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.ifsa.InsigmaBluetoothManager;
import com.zendeto.androidlelibrary.ifsa.callback.PingCallback;

import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDevicePingModel;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A scan result goes through LeScanParser as BluetoothLeScanner hands it over (SmartDevices scan),
 * and the ping row it saves is read back with the query InsigmaBluetoothManager uses for upload.
 */
@RunWith(RobolectricTestRunner.class)
public class PingSaveTest {

    private static final String MAC = "1C:CA:E3:00:00:01";

    private Context context;
    private BluetoothLeDeviceStore store;
    private final List<SmartDevice> found = new ArrayList<>();
    private final ScannerCallback callback = (ScannerCallback) Proxy.newProxyInstance(ScannerCallback.class.getClassLoader(),
            new Class<?>[]{ScannerCallback.class}, (proxy, method, args) -> {
                if (method.getName().equals("onDeviceFound")) {
                    found.add((SmartDevice) args[2]);
                }
                return null;
            });

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        store = new BluetoothLeDeviceStore();
    }

    @After
    public void tearDown() {
        SQLiteHelper.onDestroy();
    }

    /**
     * Flags, then manufacturer data under id 0x5678: byte 6 is the device type id (1), byte 7 the
     * advertisement info.
     */
    private static byte[] advertisement() {
        byte[] data = new byte[16];
        data[6] = 1;
        data[7] = 0x13;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x02, 0x01, 0x06}, 0, 3);
        out.write(3 + data.length);
        out.write(0xFF);
        out.write(0x78);
        out.write(0x56);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    private void scan(int rssi) {
        BluetoothDevice device = context.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(MAC);
        byte[] record = advertisement();
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, SystemClock.elapsedRealtimeNanos());
        new LeScanParser("PingSaveTest", null, store, callback, context, ScanType.SmartDevices, false, false,
                result, device, rssi, record).run();
    }

    private List<SqLiteSmartDevicePingModel> pingsForUpload() {
        return new SqLiteSmartDevicePingModel().list(context, 20);
    }

    @Test
    public void scannedDevice_savesAPing_listedForUpload() {
        long before = System.currentTimeMillis() / 1000;
        scan(-65);

        assertEquals(1, found.size());
        List<SqLiteSmartDevicePingModel> pings = pingsForUpload();
        assertEquals(1, pings.size());
        SqLiteSmartDevicePingModel ping = pings.get(0);
        assertEquals(MAC, ping.getDeviceMacAddress());
        // The RSSI is kept with its sign flipped.
        assertEquals(65, ping.getRSSI());
        assertEquals(0x13, ping.getAdvertisementInfo());
        assertTrue(ping.getFirstSeen() >= before);
        assertTrue(ping.getLastSeen() >= ping.getFirstSeen());
    }

    @Test
    public void secondSightingWithinTheHour_updatesTheSameRow() {
        scan(-65);
        scan(-70);

        List<SqLiteSmartDevicePingModel> pings = pingsForUpload();
        assertEquals(1, pings.size());
        assertEquals(70, pings.get(0).getRSSI());
    }

    @Test
    public void sightingAfterAnHour_startsANewRow() {
        scan(-65);
        SqLiteSmartDevicePingModel old = pingsForUpload().get(0);
        old.setFirstSeen(System.currentTimeMillis() / 1000 - 2 * 60 * 60);
        old.save(context);

        scan(-70);

        assertEquals(2, pingsForUpload().size());
    }

    @Test
    public void savedPing_isHandedToThePingCallback_andRemoved() {
        scan(-65);
        List<byte[]> generated = new ArrayList<>();
        InsigmaBluetoothManager manager = new InsigmaBluetoothManager(context, callback, new PingCallback() {
            @Override
            public void onBrivotecPingGenerated(List<BrivotecDevicePingModel> brivotecDevicePingModels) {
            }

            @Override
            public void onPingGenerated(byte[] pingJSON) {
                generated.add(pingJSON);
            }
        });

        manager.StartScan();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        manager.onDestroy();

        assertEquals(1, generated.size());
        byte[] payload = generated.get(0);
        // hub MAC | 30 | device MAC (6) | RSSI | advertisement info | ...
        int hub = Utils.hexToBytes(Utils.getWIFIMacAddress(context)).length;
        assertEquals(30, payload[hub]);
        assertArrayEquals(Utils.hexToBytes(MAC), Arrays.copyOfRange(payload, hub + 1, hub + 7));
        assertEquals(65, payload[hub + 7]);
        assertEquals(0x13, payload[hub + 8]);
        assertEquals(0, pingsForUpload().size());
    }
}
