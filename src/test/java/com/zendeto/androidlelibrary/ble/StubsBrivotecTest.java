package com.zendeto.androidlelibrary.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEConstants;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEUtils;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBluetoothLeService;
import com.torneren.thirdpartysdk.brivotec.BrivotecUtils;
import com.torneren.thirdpartysdk.brivotec.callback.BrivotecSDKCallback;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;
import com.zendeto.androidlelibrary.sqlite.SqLiteWhiteListDeviceModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A whitelisted Brivotec PJ CCH device (password 1234) is scanned, then BrivotecUtils connects to it
 * through the SDK stand-in and the project's BrivotecBluetoothLeService: notifications, operations,
 * password, log download to a JSON file, clock write. The peer in this test answers the stand-in
 * protocol of BrivotecBLEConstants.
 */
@RunWith(RobolectricTestRunner.class)
public class StubsBrivotecTest {

    private static final String MAC = "D4:00:00:00:00:08";
    private static final String LOG_JSON = "{\"Events\":[{\"Id\":1,\"Temp\":4.5},{\"Id\":2,\"Temp\":5.0}],\"Stats\":[]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private String jsonPath;
    private String lastTimestamp;
    private final List<byte[]> commands = new ArrayList<>();

    @Before
    public void setUp() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The manager's bindService reaches a running BrivotecBluetoothLeService.
        BrivotecBluetoothLeService service = Robolectric.setupService(BrivotecBluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BrivotecBluetoothLeService.class),
                service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        SQLiteHelper.onDestroy();
    }

    private SmartDevice scanWhitelistedDevice() {
        SqLiteWhiteListDeviceModel row = new SqLiteWhiteListDeviceModel();
        row.setMacAddress(MAC);
        row.setSmartDeviceTypeId(SmartDeviceType.BrivotecPJBTM2.getSmartDeviceTypeId());
        row.setDefaultPassword("1234");
        row.setAccessToken("token-9");
        row.save(app);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x02, 0x01, 0x06}, 0, 3);
        out.write(17);
        out.write(0x07);
        out.write(ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(BrivotecBLEConstants.SERVICE_UUID.getLeastSignificantBits())
                .putLong(BrivotecBLEConstants.SERVICE_UUID.getMostSignificantBits()).array(), 0, 16);
        byte[] record = out.toByteArray();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        List<SmartDevice> found = new ArrayList<>();
        ScannerCallback callback = (ScannerCallback) Proxy.newProxyInstance(ScannerCallback.class.getClassLoader(),
                new Class<?>[]{ScannerCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onDeviceFound")) {
                        found.add((SmartDevice) args[2]);
                    }
                    return null;
                });
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -60, SystemClock.elapsedRealtimeNanos());
        new LeScanParser("StubsBrivotecTest", null, new BluetoothLeDeviceStore(), callback, app, ScanType.SmartDevices, false, true,
                result, device, -60, record).run();
        return found.get(0);
    }

    /** Plays the Brivotec device: exposes the GATT layout and answers each command frame. */
    private void installPeer(String password) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
            BluetoothGattService service = new BluetoothGattService(BrivotecBLEConstants.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(BrivotecBLEConstants.RX_CHARACTERISTIC,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            rx.addDescriptor(new BluetoothGattDescriptor(BrivotecBLEConstants.CLIENT_CHARACTERISTIC_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(rx);
            service.addCharacteristic(new BluetoothGattCharacteristic(BrivotecBLEConstants.TX_CHARACTERISTIC,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            service.addCharacteristic(new BluetoothGattCharacteristic(BrivotecBLEConstants.M2_CHARACTERISTIC,
                    BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
            shadowGatt.addDiscoverableService(service);
            shadowGatt.allowCharacteristicNotification(rx);
            BluetoothGattCallback sdk = shadowGatt.getGattCallback();
            shadowGatt.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    sdk.onConnectionStateChange(g, status, newState);
                }

                @Override
                public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                    sdk.onMtuChanged(g, mtu, status);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    sdk.onServicesDiscovered(g, status);
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                    sdk.onDescriptorWrite(g, descriptor, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                    sdk.onCharacteristicWrite(g, characteristic, status);
                    byte[] frame = characteristic.getValue().clone();
                    commands.add(frame);
                    for (byte[] answer : answer(frame, password)) {
                        // Each answer arrives in two notifications, as a long frame would.
                        int half = answer.length / 2;
                        rx.setValue(Arrays.copyOfRange(answer, 0, half));
                        sdk.onCharacteristicChanged(g, rx);
                        rx.setValue(Arrays.copyOfRange(answer, half, answer.length));
                        sdk.onCharacteristicChanged(g, rx);
                    }
                }
            });
            new android.os.Handler(Looper.getMainLooper()).post(() -> shadowGatt.notifyConnection(MAC));
        });
    }

    private static List<byte[]> answer(byte[] frame, String password) {
        byte[] payload = BrivotecBLEUtils.getPayload(frame);
        List<byte[]> answers = new ArrayList<>();
        switch (BrivotecBLEUtils.getCommand(frame)) {
            case BrivotecBLEConstants.CMD_WRITE_PASSWORD:
                boolean ok = new String(payload, StandardCharsets.US_ASCII).equals(password);
                answers.add(BrivotecBLEUtils.buildFrame(BrivotecBLEConstants.RSP_WRITE_PASSWORD, new byte[]{(byte) (ok ? 0 : 1)}));
                break;
            case BrivotecBLEConstants.CMD_READ_LOG:
                byte[] json = LOG_JSON.getBytes(StandardCharsets.UTF_8);
                int half = json.length / 2;
                answers.add(BrivotecBLEUtils.buildFrame(BrivotecBLEConstants.RSP_LOG_DATA, Arrays.copyOfRange(json, 0, half)));
                answers.add(BrivotecBLEUtils.buildFrame(BrivotecBLEConstants.RSP_LOG_DATA, Arrays.copyOfRange(json, half, json.length)));
                answers.add(BrivotecBLEUtils.buildFrame(BrivotecBLEConstants.RSP_LOG_END, "1700000123".getBytes(StandardCharsets.US_ASCII)));
                break;
            case BrivotecBLEConstants.CMD_WRITE_TIMESTAMP:
                answers.add(BrivotecBLEUtils.buildFrame(BrivotecBLEConstants.RSP_WRITE_TIMESTAMP, new byte[]{0}));
                break;
            default:
                break;
        }
        return answers;
    }

    private BrivotecUtils connect(SmartDevice smartDevice) {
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
                lastTimestamp = timestamp;
            }

            @Override
            public void onBrivotecCoolerMessage(SmartDevice device, String message) {
            }
        });
        brivotecUtils.Connect(smartDevice, Utils.getWhiteListDeviceModel(app, MAC));
        return brivotecUtils;
    }

    /** Runs the main looper (and so the 500 ms steps) while the tasks work on their own threads. */
    private void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private int commandCount(int command) {
        int count = 0;
        for (byte[] frame : commands) {
            if (BrivotecBLEUtils.getCommand(frame) == command) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void connect_downloadsTheLogAndSetsTheClock() throws Exception {
        SmartDevice smartDevice = scanWhitelistedDevice();
        assertEquals(SmartDeviceType.BrivotecPJBTM2, smartDevice.getSmartDeviceType());
        installPeer("1234");
        long before = System.currentTimeMillis() / 1000;

        connect(smartDevice);
        runUntil(() -> events.contains("json"));

        assertEquals(Arrays.asList("json"), events);
        assertEquals(LOG_JSON, new String(Files.readAllBytes(new File(jsonPath).toPath()), StandardCharsets.UTF_8));
        assertEquals("1700000123", lastTimestamp);
        byte[] enable = BrivotecBLEUtils.getPayload(commands.get(0));
        assertEquals(1, enable[0]);
        assertArrayEquals("token-9".getBytes(StandardCharsets.US_ASCII), Arrays.copyOfRange(enable, 1, enable.length));
        byte[] clock = null;
        for (byte[] frame : commands) {
            if (BrivotecBLEUtils.getCommand(frame) == BrivotecBLEConstants.CMD_WRITE_TIMESTAMP) {
                clock = BrivotecBLEUtils.getPayload(frame);
            }
        }
        assertTrue(ByteBuffer.wrap(clock).getInt() >= before);
    }

    @Test
    public void wrongPassword_disconnectsWithoutDownload() throws Exception {
        SmartDevice smartDevice = scanWhitelistedDevice();
        installPeer("9999");

        connect(smartDevice);
        runUntil(() -> events.contains("disconnected"));

        assertEquals(Arrays.asList("disconnected"), events);
        assertEquals(1, commandCount(BrivotecBLEConstants.CMD_WRITE_PASSWORD));
        assertEquals(0, commandCount(BrivotecBLEConstants.CMD_READ_LOG));
        assertNull(jsonPath);
    }
}
