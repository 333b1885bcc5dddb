package com.zendeto.androidlelibrary.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.SystemClock;

import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.alt236.bluetoothlelib.device.beacon.ibeacon.IBeaconDistanceDescriptor;

/**
 * A smart device that also advertises as an iBeacon goes through LeScanParser as the scanner hands
 * it over; the SmartDevice it reports carries the iBeacon fields read from the scan record and a
 * distance from the calibrated tx power and the RSSI.
 */
@RunWith(RobolectricTestRunner.class)
public class StubsBeaconTest {

    private static final String MAC = "1C:CA:E3:00:00:02";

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
     * Flags; when asked, Apple's iBeacon data: UUID 00112233-4455-6677-8899-aabbccddeeff, major
     * 0x0102, minor 0x0304, calibrated tx power -59 dBm; then the smart device's manufacturer data
     * under id 0x5678 (device type 1), last because the SDK reads the last manufacturer id.
     */
    private static byte[] advertisement(boolean withIBeacon) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x02, 0x01, 0x06}, 0, 3);
        if (withIBeacon) {
            out.write(26);
            out.write(0xFF);
            out.write(new byte[]{0x4C, 0x00, 0x02, 0x15}, 0, 4);
            for (int i = 0; i < 16; i++) {
                out.write(i * 0x11);
            }
            out.write(new byte[]{0x01, 0x02, 0x03, 0x04, (byte) -59}, 0, 5);
        }
        byte[] data = new byte[16];
        data[6] = 1;
        data[7] = 0x13;
        out.write(3 + data.length);
        out.write(0xFF);
        out.write(0x78);
        out.write(0x56);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    private SmartDevice scan(boolean withIBeacon, int rssi) {
        BluetoothDevice device = context.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(MAC);
        byte[] record = advertisement(withIBeacon);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, SystemClock.elapsedRealtimeNanos());
        new LeScanParser("StubsBeaconTest", null, store, callback, context, ScanType.SmartDevices, false, false,
                result, device, rssi, record).run();
        return found.get(found.size() - 1);
    }

    @Test
    public void iBeaconAdvertisement_givesBeaconFieldsAndDistance() {
        SmartDevice device = scan(true, -59);

        assertTrue(device.isIBeacon());
        assertEquals("00112233-4455-6677-8899-aabbccddeeff", device.getIbeaconUUID());
        assertEquals(0x0102, device.getMajor());
        assertEquals(0x0304, device.getMinor());
        assertEquals(-59, device.getCalibratedTxPower());
        // An RSSI equal to the 1 m power gives about one metre.
        assertEquals(1.01, device.getAccuracy(), 0.01);
        assertEquals(IBeaconDistanceDescriptor.NEAR, device.getDistanceDescriptor());
    }

    @Test
    public void weakerSignal_movesTheBeaconFarther() {
        SmartDevice device = scan(true, -59);
        double nearDistance = device.getDistanceInMeter(context);

        device = scan(true, -80);

        assertEquals(IBeaconDistanceDescriptor.FAR, device.getDistanceDescriptor());
        assertTrue(device.getAccuracy() > 3);
        // The SDK's own distance uses the running average of the readings, so it lies between.
        double averagedDistance = device.getDistanceInMeter(context);
        assertTrue(averagedDistance > nearDistance);
        assertTrue(averagedDistance < device.getAccuracy());
    }

    @Test
    public void plainAdvertisement_isNoIBeacon() {
        SmartDevice device = scan(false, -59);

        assertFalse(device.isIBeacon());
        assertNull(device.getDistanceDescriptor());
        assertEquals("", device.getIbeaconUUID());
    }
}
