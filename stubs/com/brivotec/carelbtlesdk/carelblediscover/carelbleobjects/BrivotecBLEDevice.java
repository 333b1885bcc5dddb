// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): one Brivotec device. It connects
// through its BrivotecBLEManager (and so through BrivotecBluetoothLeService and android's BluetoothGatt),
// keeps the services found on it, switches on the RX notifications, writes command frames to TX and
// queues the complete frames the service hands back, for the tasks to take. The frame format is in
// BrivotecBLEConstants.
package com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Pair;

import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEConstants;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEManager;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBLEUtils;
import com.brivotec.carelbtlesdk.carelblediscover.BrivotecBluetoothLeService;
import com.brivotec.carelbtlesdk.utils.BrivotecDeviceAccess;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BrivotecBLEDevice {

    /**
     * Receives the value of a characteristic read.
     */
    public interface ReadListener {
        void onCharacteristicRead(byte[] value) throws InterruptedException;
    }

    /**
     * Receives each complete frame from the RX characteristic; the buffer may be longer than the
     * frame, which starts at index 0.
     */
    public interface ReadWriteListener {
        void onRXChanged(byte[] buffer) throws InterruptedException;
    }

    private BluetoothDevice device;
    private BrivotecBLEManager brivotecBLEManager;
    private final List<BrivotecBLEService> services = new ArrayList<>();
    private final LinkedBlockingQueue<byte[]> receivedFrames = new LinkedBlockingQueue<>();

    /**
     * Nothing in the SDK or the app reads a characteristic, so a read value has no taker.
     */
    private final ReadListener mRListener = value -> {
    };

    private final ReadWriteListener mRWListener = buffer -> {
        int frameLength = BrivotecBLEUtils.parse(buffer, buffer.length).second;
        byte[] frame = new byte[frameLength];
        System.arraycopy(buffer, 0, frame, 0, frameLength);
        receivedFrames.put(frame);
    };

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setBrivotecBLEManager(BrivotecBLEManager brivotecBLEManager) {
        this.brivotecBLEManager = brivotecBLEManager;
    }

    public String getAddress() {
        return device.getAddress();
    }

    /**
     * The app's own connection state of the device (it uses 2 for connected and 1 for disconnected);
     * nothing reads it back, so it is not kept.
     */
    public void setStatus(int status) {
    }

    /**
     * See BrivotecBLEManager.connect for what the timeout means.
     */
    public void connect(int timeoutMs) throws InterruptedException {
        brivotecBLEManager.connect(this, timeoutMs);
    }

    public void disconnect() {
        brivotecBLEManager.disconnect();
    }

    public void closeConnection() {
        brivotecBLEManager.closeConnection();
    }

    /**
     * The link is up (called by the service): frames left from an earlier connection are dropped.
     */
    public synchronized void bind() {
        services.clear();
        receivedFrames.clear();
    }

    /**
     * The link is going down (called by the service): the services found on it are no longer usable.
     */
    public synchronized void unbind() {
        services.clear();
    }

    public synchronized void addService(BrivotecBLEService service) {
        services.add(service);
    }

    public ReadListener getmRListener() {
        return mRListener;
    }

    public ReadWriteListener getmRWListener() {
        return mRWListener;
    }

    /**
     * Switches on delivery of RX changes on this phone.
     */
    public boolean enableLocalRXNotif() {
        BluetoothGattCharacteristic rx = findCharacteristic(BrivotecBLEConstants.RX_CHARACTERISTIC);
        BrivotecBluetoothLeService service = brivotecBLEManager.getService();
        return rx != null && service != null && service.setLocalCharacteristicNotification(rx, true);
    }

    /**
     * Asks the device to notify RX changes (writes its configuration descriptor).
     */
    public boolean enableRemoteRXNotif() {
        BluetoothGattCharacteristic rx = findCharacteristic(BrivotecBLEConstants.RX_CHARACTERISTIC);
        BrivotecBluetoothLeService service = brivotecBLEManager.getService();
        return rx != null && service != null && service.setCharacteristicNotification(rx, true);
    }

    /**
     * Sends the device type and access token that open the device's operations. first is
     * OPERATIONS_ENABLED when the command was written, OPERATIONS_NOT_CONNECTED or
     * OPERATIONS_WRITE_FAILED otherwise; second says the same in words.
     */
    public Pair<Integer, String> enableOperations(BrivotecDeviceAccess access) {
        if (brivotecBLEManager.getService() == null || findCharacteristic(BrivotecBLEConstants.TX_CHARACTERISTIC) == null) {
            return new Pair<>(BrivotecBLEConstants.OPERATIONS_NOT_CONNECTED, "Device not connected");
        }
        String token = access.getAccessToken() == null ? "" : access.getAccessToken();
        byte[] tokenBytes = token.getBytes(StandardCharsets.US_ASCII);
        byte[] payload = new byte[1 + tokenBytes.length];
        payload[0] = (byte) access.getDeviceType();
        System.arraycopy(tokenBytes, 0, payload, 1, tokenBytes.length);
        if (sendCommand(BrivotecBLEConstants.CMD_ENABLE_OPERATIONS, payload)) {
            return new Pair<>(BrivotecBLEConstants.OPERATIONS_ENABLED, "Operations enabled");
        }
        return new Pair<>(BrivotecBLEConstants.OPERATIONS_WRITE_FAILED, "Write failed");
    }

    /**
     * Writes one command frame to TX; false when not connected or the write could not start.
     */
    public boolean sendCommand(int command, byte[] payload) {
        BluetoothGattCharacteristic tx = findCharacteristic(BrivotecBLEConstants.TX_CHARACTERISTIC);
        BrivotecBluetoothLeService service = brivotecBLEManager.getService();
        return tx != null && service != null
                && service.writeToCharacteristic(BrivotecBLEUtils.buildFrame(command, payload), tx);
    }

    /**
     * The next frame the device sent, waiting up to timeoutMs; null when none came.
     */
    public byte[] awaitFrame(long timeoutMs) throws InterruptedException {
        return receivedFrames.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Drops frames nobody took, so a new command only sees its own answers.
     */
    public void clearReceivedFrames() {
        receivedFrames.clear();
    }

    private synchronized BluetoothGattCharacteristic findCharacteristic(UUID uuid) {
        for (BrivotecBLEService service : services) {
            for (BrivotecBLECharacteristic characteristic : service.getCharacteristics()) {
                if (characteristic.getCharacteristic().getUuid().equals(uuid)) {
                    return characteristic.getCharacteristic();
                }
            }
        }
        return null;
    }

    /**
     * Two handles are the same device when their addresses are.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof BrivotecBLEDevice && getAddress().equals(((BrivotecBLEDevice) other).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }
}
