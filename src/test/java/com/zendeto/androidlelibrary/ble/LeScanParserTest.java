package com.zendeto.androidlelibrary.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.torneren.thirdpartysdk.brivotec.model.BrivotecDevicePingModel;
import com.zendeto.androidlelibrary.config.SPreferences;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.ifsa.InsigmaBluetoothManager;
import com.zendeto.androidlelibrary.ifsa.callback.PingCallback;
import com.zendeto.androidlelibrary.reader.BinaryReader;
import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;
import com.zendeto.androidlelibrary.sqlite.SqLiteSmartDevicePingModel;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import uk.co.alt236.bluetoothlelib.device.beacon.ibeacon.IBeaconDistanceDescriptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Raw scan records, as the SDK's devices send them, go through LeScanParser the way
 * BluetoothLeScanner hands each scan result over (SmartDevices scan): they come out as a SmartDevice
 * of the right type with the status its advertisement carries, or are not reported, and each
 * reported device leaves a ping row that InsigmaBluetoothManager hands to its PingCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class LeScanParserTest {

    private static final String MAC = "1C:CA:E3:00:00:01";

    private Context context;
    private BluetoothLeDeviceStore store;
    private final List<SmartDevice> found = new ArrayList<>();
    private final List<SmartDeviceModel> models = new ArrayList<>();
    private final ScannerCallback callback = (ScannerCallback) Proxy.newProxyInstance(ScannerCallback.class.getClassLoader(),
            new Class<?>[]{ScannerCallback.class}, (proxy, method, args) -> {
                if (method.getName().equals("onDeviceFound")) {
                    found.add((SmartDevice) args[2]);
                    models.add((SmartDeviceModel) args[5]);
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

    private static void adStructure(ByteArrayOutputStream out, int type, byte[] data) {
        out.write(data.length + 1);
        out.write(type);
        out.write(data, 0, data.length);
    }

    private static ByteArrayOutputStream flags() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        adStructure(out, 0x01, new byte[]{0x06});
        return out;
    }

    /**
     * 16-bit service data 0x9E83, UUID low byte first.
     */
    private static byte[] serviceData(int... bytes) {
        byte[] data = new byte[bytes.length + 2];
        data[0] = (byte) 0x83;
        data[1] = (byte) 0x9E;
        for (int i = 0; i < bytes.length; i++) {
            data[i + 2] = (byte) bytes[i];
        }
        return data;
    }

    /**
     * Flags; when asked, Apple's iBeacon data: UUID 00112233-4455-6677-8899-aabbccddeeff, major
     * 0x0102, minor 0x0304, calibrated tx power -59 dBm; then the smart device's manufacturer data
     * under id 0x5678 (byte 6 the device type id 1, byte 7 the advertisement info), last because the
     * SDK reads the last manufacturer id.
     */
    private static byte[] smartDeviceRecord(boolean withIBeacon) {
        ByteArrayOutputStream out = flags();
        if (withIBeacon) {
            byte[] beacon = new byte[25];
            beacon[0] = 0x4C;
            beacon[2] = 0x02;
            beacon[3] = 0x15;
            for (int i = 0; i < 16; i++) {
                beacon[4 + i] = (byte) (i * 0x11);
            }
            System.arraycopy(new byte[]{0x01, 0x02, 0x03, 0x04, (byte) -59}, 0, beacon, 20, 5);
            adStructure(out, 0xFF, beacon);
        }
        byte[] data = new byte[18];
        data[0] = 0x78;
        data[1] = 0x56;
        data[8] = 1;
        data[9] = 0x13;
        adStructure(out, 0xFF, data);
        return out.toByteArray();
    }

    /**
     * Hands the record over as the scanner does and returns the device reported, or null.
     */
    private SmartDevice scan(String mac, byte[] record, int rssi, boolean thirdPartyScan) {
        BluetoothDevice device = context.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(mac);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, SystemClock.elapsedRealtimeNanos());
        int before = found.size();
        new LeScanParser("LeScanParserTest", null, store, callback, context, ScanType.SmartDevices, false, thirdPartyScan,
                result, device, rssi, record).run();
        return found.size() > before ? found.get(found.size() - 1) : null;
    }

    private List<SqLiteSmartDevicePingModel> pingsForUpload() {
        return new SqLiteSmartDevicePingModel().list(context, 20);
    }

    // ------------------------------------------------------------------ device type and status

    /**
     * A SmartTag AON advertises no name: manufacturer data under 0x5678 whose byte 6 is its type
     * id (53), and its status in 0x9E83 service data (info, battery, bit fields, firmware, GPRS).
     */
    @Test
    public void smartTagAonAdvertisement_becomesSmartTagAonWithItsStatus() {
        String mac = "1C:CA:E3:12:34:56";
        ByteArrayOutputStream out = flags();
        adStructure(out, 0xFF, new byte[]{0x78, 0x56, 0x1C, (byte) 0xCA, (byte) 0xE3, 0x12, 0x34, 0x56, 53, 0x00});
        // info: health (bit 0) and door open (bit 4); battery 87; firmware 0x23; GPRS 1; 300 minutes
        adStructure(out, 0x16, serviceData(0x11, 87, 0x00, 0x00, 0x23, 1, 0x2C, 0x01, 0));
        SmartDevice device = scan(mac, out.toByteArray(), -60, false);

        assertNotNull(device);
        assertTrue(models.get(0).isValidDevice());
        assertEquals(SmartDevice.BLETYPE.SMART_DEVICE, device.getBLEType());
        assertEquals(SmartDeviceType.SmartTagAON, device.getSmartDeviceType());
        assertEquals(Utils.getMacToSerial(mac), device.getSerialNumber());
        assertTrue(device.isHealthEventAvailable());
        assertTrue(device.isDoorOpen());
        assertFalse(device.isMotionEventAvailable());
        assertEquals(87, device.getBatteryLevel());
        assertEquals(2.03f, device.getFirmwareVersion(), 0.001f);
        assertEquals(300, device.getLastGprsActivityTimeInMinute());
        assertNotNull(store.getSmartDevice(mac));
    }

    /**
     * A 3G SmartHub advertises its 18-character serial name and its status in 0x9E83 service data:
     * info, GPRS status, minutes since the last GPRS activity (low byte first), a skipped byte and
     * bit field 2.
     */
    @Test
    public void namedSmartHubAdvertisement_becomesSmartHub3GWithGprsStatus() {
        ByteArrayOutputStream out = flags();
        adStructure(out, 0x16, serviceData(0x00, 3, 0x0F, 0x00, 0x00, 0x00, 0x00));
        adStructure(out, 0x09, "SBC-SH103100012345".getBytes(StandardCharsets.US_ASCII));
        SmartDevice device = scan("1C:CA:E3:00:20:02", out.toByteArray(), -60, false);

        assertEquals(SmartDeviceType.SmartHub3G, device.getSmartDeviceType());
        assertEquals("SBC-SH103100012345", device.getName());
        assertEquals(15, device.getLastGprsActivityTimeInMinute());
    }

    /**
     * A smart device that also advertises as an iBeacon carries the iBeacon fields of its record,
     * and a distance from its calibrated tx power and the RSSI (equal here: about one metre).
     */
    @Test
    public void iBeaconAdvertisement_givesTheBeaconFields() {
        SmartDevice device = scan(MAC, smartDeviceRecord(true), -59, false);

        assertTrue(device.isIBeacon());
        assertEquals("00112233-4455-6677-8899-aabbccddeeff", device.getIbeaconUUID());
        assertEquals(0x0102, device.getMajor());
        assertEquals(0x0304, device.getMinor());
        assertEquals(1.0, device.getAccuracy(), 0.05);
        assertEquals(IBeaconDistanceDescriptor.NEAR, device.getDistanceDescriptor());
    }

    // ------------------------------------------------------------------ not reported

    /**
     * An advertisement from outside the SDK's vendor address ranges is not reported.
     */
    @Test
    public void foreignAdvertisement_isNotReported() {
        ByteArrayOutputStream out = flags();
        adStructure(out, 0xFF, new byte[]{0x78, 0x56, 0, 0, 0, 0, 0, 0, 53, 0});

        assertEquals(null, scan("00:11:22:33:44:55", out.toByteArray(), -60, false));
    }

    /**
     * With third-party scanning on, a device that lists a 128-bit service other than the Brivotec
     * one (little-endian on air) is not reported.
     */
    @Test
    public void thirdPartyScan_deviceWithoutTheBrivotecService_isNotReported() {
        UUID battery = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
        ByteArrayOutputStream out = flags();
        adStructure(out, 0x07, ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(battery.getLeastSignificantBits()).putLong(battery.getMostSignificantBits()).array());

        assertEquals(null, scan("D4:00:00:00:00:07", out.toByteArray(), -60, true));
    }

    /**
     * Before Android 5 results come through the scanner's legacy callback, which has no ScanResult.
     */
    @Test
    public void legacyScanResult_isReported() throws Exception {
        BluetoothLeScanner scanner = new BluetoothLeScanner("LeScanParserTest", callback, context, false, false);
        scanner.startScanDevice(-1, true, ScanType.SmartDevices);
        scanner.onLeScan(context.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(MAC), -60,
                smartDeviceRecord(false));
        for (int i = 0; i < 50 && found.isEmpty(); i++) {
            Thread.sleep(100);
        }
        scanner.onDestroy();

        assertEquals(MAC, found.get(0).getAddress());
    }

    // ------------------------------------------------------------------ pings

    /**
     * The ping row LeScanParser saves is read back with the query InsigmaBluetoothManager uses, then
     * handed to the PingCallback as hub MAC | 30 | device MAC (6) | RSSI | advertisement info | ...
     * and removed.
     */
    @Test
    public void scannedDevice_savesAPing_handedToThePingCallbackAndRemoved() throws Exception {
        long before = System.currentTimeMillis() / 1000;
        SPreferences.setLatitude(context, "51.5");
        SmartDevice device = scan(MAC, smartDeviceRecord(false), -65, false);

        assertFalse(device.isIBeacon());
        List<SqLiteSmartDevicePingModel> pings = pingsForUpload();
        assertEquals(1, pings.size());
        SqLiteSmartDevicePingModel ping = pings.get(0);
        assertEquals(MAC, ping.getDeviceMacAddress());
        // The RSSI is kept with its sign flipped.
        assertEquals(65, ping.getRSSI());
        assertEquals(0x13, ping.getAdvertisementInfo());
        assertTrue(ping.getFirstSeen() >= before);
        assertTrue(ping.getLastSeen() >= ping.getFirstSeen());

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
        int hub = Utils.hexToBytes(Utils.getWIFIMacAddress(context)).length;
        assertEquals(30, payload[hub]);
        assertArrayEquals(Utils.hexToBytes(MAC), Arrays.copyOfRange(payload, hub + 1, hub + 7));
        assertEquals(65, payload[hub + 7]);
        assertEquals(0x13, payload[hub + 8]);
        // Then the two times, the four doubles (8 bytes each) and the battery byte.
        BinaryReader record = new BinaryReader(Arrays.copyOfRange(payload, hub + 9, payload.length));
        assertEquals(ping.getLastSeen(), record.readInt32LE());
        assertEquals(ping.getFirstSeen(), record.readInt32LE());
        assertEquals(51.5, record.readDouble(), 0);
        assertEquals(ping.getLongitude(), record.readDouble(), 0);
        assertEquals(ping.getAccuracy(), record.readDouble(), 0);
        assertEquals(ping.getFirmwareVersion(), record.readDouble(), 0);
        assertEquals(ping.getBatteryLevel(), record.read());
        assertEquals(hub + 50, payload.length);
        assertEquals(0, pingsForUpload().size());
    }

    @Test
    public void secondSightingWithinTheHour_updatesTheSamePingRow() {
        scan(MAC, smartDeviceRecord(false), -65, false);
        scan(MAC, smartDeviceRecord(false), -70, false);

        List<SqLiteSmartDevicePingModel> pings = pingsForUpload();
        assertEquals(1, pings.size());
        assertEquals(70, pings.get(0).getRSSI());
    }

    @Test
    public void sightingAfterAnHour_startsANewPingRow() {
        scan(MAC, smartDeviceRecord(false), -65, false);
        SqLiteSmartDevicePingModel old = pingsForUpload().get(0);
        old.setFirstSeen(System.currentTimeMillis() / 1000 - 2 * 60 * 60);
        old.save(context);

        scan(MAC, smartDeviceRecord(false), -70, false);

        assertEquals(2, pingsForUpload().size());
    }
}
