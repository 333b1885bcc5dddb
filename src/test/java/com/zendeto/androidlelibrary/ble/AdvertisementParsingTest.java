package com.zendeto.androidlelibrary.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Raw scan records, as the SDK's devices send them, go through LeScanParser the way
 * BluetoothLeScanner hands each scan result over (SmartDevices scan) and come out as a SmartDevice
 * of the right type with the status its advertisement carries.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementParsingTest {

    private Context context;
    private BluetoothLeDeviceStore store;
    private final List<SmartDevice> found = new ArrayList<>();
    private final List<SmartDeviceModel> models = new ArrayList<>();

    private final ScannerCallback callback = new ScannerCallback() {
        @Override
        public void onDeviceFound(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, SmartDevice device, Context context, boolean thirdPartyScanEnable, SmartDeviceModel model) {
            found.add(device);
            models.add(model);
        }

        @Override
        public void onScanFinished(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, Context context, boolean thirdPartyScanEnable) {
        }

        @Override
        public void onScanFailed(BluetoothLeScanner scanner, BluetoothLeDeviceStore deviceStore, Context context, boolean thirdPartyScanEnable, int errorCode) {
        }
    };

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

    private void scan(String mac, byte[] record) {
        BluetoothDevice device = context.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(mac);
        new LeScanParser("AdvertisementParsingTest", null, store, callback, context, ScanType.SmartDevices, false, false,
                null, device, -60, record).run();
    }

    /**
     * A SmartTag AON advertises no name: manufacturer data under 0x5678 whose byte 6 is its type
     * id (53), and its status in 0x9E83 service data (info, battery, bit fields, firmware, GPRS).
     */
    @Test
    public void smartTagAonAdvertisement_becomesSmartTagAonWithItsStatus() {
        String mac = "1C:CA:E3:12:34:56";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        adStructure(out, 0x01, new byte[]{0x06});
        adStructure(out, 0xFF, new byte[]{0x78, 0x56, 0x1C, (byte) 0xCA, (byte) 0xE3, 0x12, 0x34, 0x56, 53, 0x00});
        // info: health (bit 0) and door open (bit 4); battery 87; firmware 0x23; GPRS 1; 300 minutes
        adStructure(out, 0x16, serviceData(0x11, 87, 0x00, 0x00, 0x23, 1, 0x2C, 0x01, 0));
        scan(mac, out.toByteArray());

        assertEquals(1, found.size());
        SmartDevice device = found.get(0);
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
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        adStructure(out, 0x01, new byte[]{0x06});
        adStructure(out, 0x16, serviceData(0x00, 3, 0x0F, 0x00, 0x00, 0x00, 0x00));
        adStructure(out, 0x09, "SBC-SH103100012345".getBytes(StandardCharsets.US_ASCII));
        scan("1C:CA:E3:00:20:02", out.toByteArray());

        assertEquals(1, found.size());
        SmartDevice device = found.get(0);
        assertEquals(SmartDeviceType.SmartHub3G, device.getSmartDeviceType());
        assertEquals("SBC-SH103100012345", device.getName());
        assertEquals(15, device.getLastGprsActivityTimeInMinute());
    }

    /**
     * An advertisement from outside the SDK's vendor address ranges is not reported.
     */
    @Test
    public void foreignAdvertisement_isNotReported() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        adStructure(out, 0x01, new byte[]{0x06});
        adStructure(out, 0xFF, new byte[]{0x78, 0x56, 0, 0, 0, 0, 0, 0, 53, 0});
        scan("00:11:22:33:44:55", out.toByteArray());

        assertTrue(found.isEmpty());
    }
}
