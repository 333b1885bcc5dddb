package com.zendeto.androidlelibrary.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.SystemClock;

import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEConstants;
import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With third-party scanning on, a device whose advertisement lists the Brivotec service is reported
 * as a Brivotec device; the same device without it is not reported.
 */
@RunWith(RobolectricTestRunner.class)
public class StubsBrivotecScanTest {

    private static final String MAC = "D4:00:00:00:00:07";

    private Context context;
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
    }

    @After
    public void tearDown() {
        SQLiteHelper.onDestroy();
    }

    /**
     * Flags, then a complete list of 128-bit service UUIDs (little-endian on air).
     */
    private static byte[] advertisement(UUID service) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x02, 0x01, 0x06}, 0, 3);
        out.write(17);
        out.write(0x07);
        byte[] uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits()).array();
        out.write(uuid, 0, uuid.length);
        return out.toByteArray();
    }

    private void scan(UUID service) {
        BluetoothDevice device = context.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(MAC);
        byte[] record = advertisement(service);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -60, SystemClock.elapsedRealtimeNanos());
        new LeScanParser("StubsBrivotecScanTest", null, new BluetoothLeDeviceStore(), callback, context, ScanType.SmartDevices, false, true,
                result, device, -60, record).run();
    }

    @Test
    public void brivotecServiceAdvertised_reportedAsBrivotecDevice() {
        scan(BrivotecBLEConstants.SERVICE_UUID);

        assertEquals(1, found.size());
        assertEquals(SmartDevice.BLETYPE.BRIVOTEC_DEVICE, found.get(0).getBLEType());
        assertEquals(MAC, found.get(0).getAddress());
    }

    @Test
    public void otherServiceAdvertised_notReported() {
        scan(UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"));

        assertTrue(found.isEmpty());
    }
}
