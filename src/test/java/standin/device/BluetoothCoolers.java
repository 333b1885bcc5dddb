// Robolectric glue for the smart-cooler stand-in (stubs/standin/device/SmartCooler): puts the
// coolers on Robolectric's Bluetooth shadows. Advertisements go to the running LE scans
// (ShadowBluetoothLeScanner); a GATT connection to a cooler's address gets the command service the
// SDK looks for (ShadowBluetoothGatt discoverable service, notification allowed), every write to the
// command characteristic is handed to the cooler, and its answers come back as notifications on the
// notify characteristic, posted on the main looper as a radio would deliver them. A Brivotec cooler
// (BrivotecCooler) gets the Brivotec stand-in SDK's service the same way, and the project's
// BrivotecBluetoothLeService is made bindable as Android would start it.
package standin.device;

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
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BluetoothCoolers {

    private static final UUID COMMAND_SERVICE = UUID.fromString("81469e83-ef6f-42af-b1c6-f339dbdce2ea");
    private static final UUID NOTIFY_CHARACTERISTIC = UUID.fromString("8146c201-ef6f-42af-b1c6-f339dbdce2ea");
    private static final UUID COMMAND_CHARACTERISTIC = UUID.fromString("8146c203-ef6f-42af-b1c6-f339dbdce2ea");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Map<String, SmartCooler> coolers = new LinkedHashMap<>();
    private final Map<String, BrivotecCooler> brivotecCoolers = new LinkedHashMap<>();
    private final List<byte[]> written = new ArrayList<>();
    /** False: a cooler that refuses a password keeps the link; only the phone can end it. */
    public boolean dropLinkAfterRefusal = true;
    /** True: service discovery on a new link reports a failure. */
    public boolean failServiceDiscovery = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter;

    public BluetoothCoolers(SmartCooler... list) {
        // The phone has a Bluetooth LE radio, switched on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        for (SmartCooler cooler : list) {
            add(cooler);
        }
    }

    public void add(SmartCooler cooler) {
        coolers.put(cooler.getMacAddress(), cooler);
        BluetoothDevice device = adapter.getRemoteDevice(cooler.getMacAddress());
        shadowOf(device).setGattConnectionInterceptor(gatt -> onNewGattConnection(cooler, gatt));
    }

    public void add(BrivotecCooler cooler) {
        if (brivotecCoolers.isEmpty()) {
            Application app = RuntimeEnvironment.getApplication();
            BrivotecBluetoothLeService service = Robolectric.setupService(BrivotecBluetoothLeService.class);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BrivotecBluetoothLeService.class),
                    service.onBind(new Intent(app, BrivotecBluetoothLeService.class)));
        }
        brivotecCoolers.put(cooler.getMacAddress(), cooler);
        BluetoothDevice device = adapter.getRemoteDevice(cooler.getMacAddress());
        shadowOf(device).setGattConnectionInterceptor(gatt -> onNewBrivotecConnection(cooler, gatt));
    }

    /** Every value written to a command characteristic, oldest first. */
    public List<byte[]> getWritten() {
        return written;
    }

    /**
     * Each cooler advertises once to every LE scan running now. (ShadowBluetoothLeScanner replays its
     * stored scan results only to scans started without filters, and the SDK always passes a filter
     * list, so the results go to the running scans' callbacks as the radio would deliver them.)
     */
    public void advertise() {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        ShadowBluetoothLeScanner shadowScanner = shadowOf(scanner);
        for (SmartCooler cooler : coolers.values()) {
            BluetoothDevice device = adapter.getRemoteDevice(cooler.getMacAddress());
            shadowOf(device).setName(cooler.advertisedName());
            ScanRecord record = ScanRecord.parseFromBytes(cooler.scanRecord());
            ScanResult result = new ScanResult(device, record, cooler.getRssi(), SystemClock.elapsedRealtimeNanos());
            deliver(shadowScanner, result);
        }
        for (BrivotecCooler cooler : brivotecCoolers.values()) {
            BluetoothDevice device = adapter.getRemoteDevice(cooler.getMacAddress());
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(cooler.scanRecord()), cooler.getRssi(),
                    SystemClock.elapsedRealtimeNanos());
            deliver(shadowScanner, result);
        }
    }

    private static void deliver(ShadowBluetoothLeScanner shadowScanner, ScanResult result) {
        shadowScanner.addScanResult(result);
        for (ScanCallback callback : new ArrayList<>(shadowScanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private void onNewBrivotecConnection(BrivotecCooler cooler, BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(BrivotecCooler.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(BrivotecCooler.RX_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        rx.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(new BluetoothGattCharacteristic(BrivotecCooler.TX_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        if (cooler.hasM2Characteristic()) {
            service.addCharacteristic(new BluetoothGattCharacteristic(BrivotecCooler.M2_CHARACTERISTIC,
                    BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        }
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(rx);
        shadowGatt.setGattCallback(new Relay(gatt, shadowGatt.getGattCallback(), rx, BrivotecCooler.TX_CHARACTERISTIC) {
            @Override
            List<byte[]> answer(byte[] value) {
                return cooler.onWrite(value);
            }
        });
        handler.post(() -> {
            cooler.onConnected();
            shadowGatt.notifyConnection(cooler.getMacAddress());
        });
    }

    private void onNewGattConnection(SmartCooler cooler, BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(COMMAND_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic command = new BluetoothGattCharacteristic(COMMAND_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(command);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        shadowGatt.setRssi(cooler.getRssi());
        shadowGatt.setGattCallback(new Link(cooler, gatt, shadowGatt.getGattCallback(), notify));
        // The peer answers the connection request a moment later, as a radio link comes up.
        handler.post(() -> {
            if (cooler.isInDfuMode()) {
                return;
            }
            cooler.onConnected();
            shadowGatt.notifyConnection(cooler.getMacAddress());
        });
    }

    /** The smart cooler's side of a link; it may drop the link after answering (a refused password). */
    private final class Link extends Relay {
        private final SmartCooler cooler;

        Link(SmartCooler cooler, BluetoothGatt gatt, BluetoothGattCallback sdk, BluetoothGattCharacteristic notify) {
            super(gatt, sdk, notify, COMMAND_CHARACTERISTIC);
            this.cooler = cooler;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                cooler.onDisconnected();
            }
            super.onConnectionStateChange(g, status, newState);
        }

        @Override
        List<byte[]> answer(byte[] value) {
            List<byte[]> answers = cooler.onWrite(value);
            if (cooler.takeDropLinkRequest() && (dropLinkAfterRefusal || cooler.isInDfuMode())) {
                handler.postDelayed(() -> shadowOf(gatt).notifyDisconnection(cooler.getMacAddress()), 300);
            }
            return answers;
        }
    }

    /**
     * Sits between the GATT object and the SDK's callback: forwards every event to the SDK, and
     * answers each write to the peer's write characteristic with notifications, posted on the main
     * looper as a radio would deliver them.
     */
    private abstract class Relay extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        private final BluetoothGattCallback sdk;
        private final BluetoothGattCharacteristic notify;
        private final UUID writeCharacteristic;

        Relay(BluetoothGatt gatt, BluetoothGattCallback sdk, BluetoothGattCharacteristic notify, UUID writeCharacteristic) {
            this.gatt = gatt;
            this.sdk = sdk;
            this.notify = notify;
            this.writeCharacteristic = writeCharacteristic;
        }

        /** The peer's answers to a value written to it. */
        abstract List<byte[]> answer(byte[] value);

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            sdk.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            sdk.onServicesDiscovered(g, failServiceDiscovery ? BluetoothGatt.GATT_FAILURE : status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            sdk.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            sdk.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            sdk.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            sdk.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            sdk.onCharacteristicWrite(g, characteristic, status);
            if (!writeCharacteristic.equals(characteristic.getUuid())) {
                return;
            }
            byte[] value = characteristic.getValue().clone();
            written.add(value);
            for (byte[] answer : answer(value)) {
                handler.post(() -> {
                    notify.setValue(answer);
                    sdk.onCharacteristicChanged(gatt, notify);
                });
            }
        }
    }
}
