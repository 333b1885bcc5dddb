package com.brivotec.carelbtlesdk.carelblediscover;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Pair;

import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLECharacteristic;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLEDevice;
import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLEService;
import com.brivotec.carelbtlesdk.utils.Utils;

import java.util.UUID;

public class BrivotecBluetoothLeService extends Service {
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BrivotecBLEListener mListener;
    private IBinder mBinder = new LocalBinder();

    private BrivotecBLEDevice mBrivotecBLEDevice;

    /**
     * Count of valid bytes in buffer; the overflow check keeps it between 0 and buffer.length.
     */
    private int index=0;
    /**
     * Reassembly buffer for notification chunks; its length caps one frame at 600 bytes.
     */
    private byte[] buffer = new byte[600];

    private BrivotecBLEStatusListener brivotecBLEStatusListener;


    public class LocalBinder extends Binder {
        /**
         * Package-private, so only classes in this package can reach the service through the
         * binder.
         */
        BrivotecBluetoothLeService getService() {
            return BrivotecBluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // After using a given device, you should make sure that BluetoothGatt.close() is called
        // such that resources are cleaned up properly.
        closeConnection();
        return super.onUnbind(intent);
    }

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize( final BluetoothAdapter ba, BrivotecBLEListener cbl, BrivotecBLEStatusListener brivotecBLEStatusListener) {

        // Only stores the references and always returns true. With a null adapter, connect,
        // disconnect, reads and descriptor writes refuse to act.
        mBluetoothAdapter = ba;
        mListener = cbl;
        this.brivotecBLEStatusListener = brivotecBLEStatusListener;
        return true;
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param brivotecBLEDevice the device
     *
     * @return Return true if the connection is initiated successfully. The connection result
     *         is reported asynchronously through the
     *         {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     *         callback.
     */
    public boolean connect(final BrivotecBLEDevice brivotecBLEDevice) {
        // Even on rejected input the listener is told of a disconnect. It receives the previously
        // held device, which may be null.
        if (mBluetoothAdapter == null || brivotecBLEDevice == null) {
            if(mListener!=null)
                mListener.onDeviceDisconnected(mBrivotecBLEDevice);
            return false;
        }

        // Previously connected device.  Try to reconnect.
        if (mBrivotecBLEDevice != null && brivotecBLEDevice.equals(mBrivotecBLEDevice) && mBluetoothGatt != null) {
            return mBluetoothGatt.connect();
        }

        //a new device
        if (mBrivotecBLEDevice != null && mBluetoothGatt != null) {
            mBrivotecBLEDevice.unbind();
            if(mListener!=null)
                mListener.onDeviceDisconnected(mBrivotecBLEDevice);
        }
        closeConnection();

        // Any earlier GATT has been closed by now, so at most one client connection is open at a
        // time.
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(brivotecBLEDevice.getAddress());
        if (device == null) {
            if(mListener!=null)
                mListener.onDeviceDisconnected(mBrivotecBLEDevice);
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        mBrivotecBLEDevice = brivotecBLEDevice;
        return true;
    }

    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public void disconnect() {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }

        // The device is unbound at once; the GATT itself is closed later, in the
        // STATE_DISCONNECTED callback.
        if(mBrivotecBLEDevice!=null)
            mBrivotecBLEDevice.unbind();
        mBluetoothGatt.disconnect();
    }

    /**
     * After using a given BLE device, the app must call this method to ensure resources are
     * released properly.
     */
    public void closeConnection() {
        // Nulling the field makes repeated calls no-ops. If close throws, the exception is only
        // logged and the field keeps the old instance.
        try{
            if (mBluetoothGatt != null) {
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
        }catch (Exception e){
            if(brivotecBLEStatusListener!=null){
                brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 4, "closeConnection => ", e);
            }
        }
    }

    /**
     * Request a read on a given {@code BluetoothGattCharacteristic}. The read result is reported
     * asynchronously through the {@code BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)}
     * callback.
     *
     * @param characteristic The characteristic to read from.
     * @return true, if the read operation was initiated successfully
     */
    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return false;
        }

        // Communicate with the device
        return mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Enables or disables notification on a give characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enabled If true, enable notification. False otherwise.
     */
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return false;
        }
        // Enable remote notifications
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BrivotecBLEConstants.CLIENT_CHARACTERISTIC_CONFIG);
        // This only writes the remote descriptor. setLocalCharacteristicNotification must also be
        // called for Android to deliver changes to onCharacteristicChanged. The characteristic
        // must carry the client configuration descriptor.
        if (enabled)
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        else // Disable notification
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return mBluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * Enables or disables indication on a give characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enabled If true, enable indication. False otherwise.
     */
    public boolean setCharacteristicInd(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return false;
        }
        // Enable remote indications
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BrivotecBLEConstants.CLIENT_CHARACTERISTIC_CONFIG);
        // Notifications and indications share one disable value, so disabling here clears both.
        if (enabled) // enable indication
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        else // disable indication
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return mBluetoothGatt.writeDescriptor(descriptor);
    }

    public boolean setLocalCharacteristicNotification(final BluetoothGattCharacteristic characteristic, boolean enabled) {
        // Sets the no-response write type as a side effect, even when there is no connection.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        if (mBluetoothGatt != null) {
            return mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        }
        return false;
    }

    public boolean writeToCharacteristic(byte[] message, BluetoothGattCharacteristic ch){
        // Returns false without touching ch when no GATT is open.
        if (mBluetoothGatt == null) {
            return false;
        }
        // Communicate with the device
        ch.setValue(message);
        return mBluetoothGatt.writeCharacteristic(ch);
    }


    // Implements callback methods for GATT events that the app cares about. For example,
    // connection change and services discovered.
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            if(brivotecBLEStatusListener!=null) {
                brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 1, "onConnectionStateChange => Status : " + status + " newState : " + newState + " Device : " + mBrivotecBLEDevice.getAddress().trim(), null);
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {

                if(brivotecBLEStatusListener!=null)
                    brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 1, "Connected to device " + mBrivotecBLEDevice.getAddress().trim(), null);

                mBrivotecBLEDevice.bind();

                // Blocks the callback thread for one second after binding, before any MTU or
                // discovery request is sent.
                try {
                    Thread.sleep(1000);
                }catch (InterruptedException ie){}

                // On Lollipop and later, discovery is deferred to onMtuChanged and proceeds only
                // if exactly 300 is granted; older versions discover services at once.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (mBluetoothGatt != null){
                        // services are discovered once the MTU change is reported
                        mBluetoothGatt.requestMtu(300);
                        mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    }
                }
                else{
                    if (mBluetoothGatt != null)
                        mBluetoothGatt.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

                if(brivotecBLEStatusListener!=null) {
                    brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 1, "Disconnected from device " + mBrivotecBLEDevice.getAddress().trim(), null);
                }
                closeConnection();
                if(mListener!=null)
                    mListener.onDeviceDisconnected(mBrivotecBLEDevice);
            }

        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if(brivotecBLEStatusListener!=null) {
                brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 1, "onMtuChanged", null);
            }
            // A failed status closes the connection and reports the device as disconnected.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Any granted MTU other than 300 closes the connection. A call to setMTUForDevice
                // with another value ends the same way once it succeeds.
                if(mtu == 300){
                    if(brivotecBLEStatusListener!=null) {
                        brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 1, "Changed MTU to 300", null);
                    }
                    if(mBluetoothGatt!=null)
                        mBluetoothGatt.discoverServices();
                }else{
                    if(brivotecBLEStatusListener!=null) {
                        brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 4, "Cannot change MTU of device " + mBrivotecBLEDevice.getAddress().trim(), null);
                    }
                    closeConnection();
                    if(mListener!=null)
                        mListener.onDeviceDisconnected(mBrivotecBLEDevice);
                }
            } else {
                closeConnection();
                if(mListener!=null)
                    mListener.onDeviceDisconnected(mBrivotecBLEDevice);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            if(brivotecBLEStatusListener!=null) {
                brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 1, "onServicesDiscovered => Status : " + status, null);
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {

                boolean isCompatible = true;
                boolean isCharacteristicCompatible = true;
                // Controllo compatibilitá del device, verificando la presenza di tutti
                // i servizi e le caratteristiche GATT richiesti

                for (UUID currentServiceUUID : BrivotecBLEConstants.BRIVOTEC_SERVICE_LIST) {

                    BluetoothGattService getService = gatt.getService(currentServiceUUID);
                    // A missing service fails the check, and its characteristics are not looked
                    // up.
                    isCompatible &= getService != null;
                    // se il servizio é nullo, non considero le sue caratteristiche
                    if (getService != null) {
                        // Device types 1 and 3 must expose the full characteristic list; every
                        // other type needs only the standard list.
                        if(brivotecBLEStatusListener!=null && (brivotecBLEStatusListener.getBrivotecDeviceAccess().getDeviceType() == 1 ||
                                brivotecBLEStatusListener.getBrivotecDeviceAccess().getDeviceType() == 3)) {
                            for (UUID ch : BrivotecBLEConstants.BRIVOTEC_CHARACTERISTIC_LIST.get(currentServiceUUID)) {
                                isCharacteristicCompatible &= getService.getCharacteristic(ch) != null;
                            }
                        }
                        else{
                            // other device types only need the standard characteristics
                            for (UUID ch : BrivotecBLEConstants.BRIVOTEC_STD_CHARACTERISTIC_LIST.get(currentServiceUUID)) {
                                isCharacteristicCompatible &= getService.getCharacteristic(ch) != null;
                            }

                        }
                    }
                }

                // se tutti i servizi richiesti sono compatibili
                // allora aggiungi e innalza l'evento di connessione ad un device supportato
                if(isCompatible && isCharacteristicCompatible){
                    if(brivotecBLEStatusListener!=null) {
                        brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 1, "Device is compatible with Norvane Standards " + mBrivotecBLEDevice.getAddress().trim(), null);
                    }
                    // Every discovered service is wrapped and added, not only the required ones.
                    for (BluetoothGattService service : gatt.getServices()) {
                        BrivotecBLEService brivotecBLEService = new BrivotecBLEService();
                        brivotecBLEService.setGattService(service);

                        for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
                            BrivotecBLECharacteristic brivotecBLECharacteristic = new BrivotecBLECharacteristic();
                            brivotecBLECharacteristic.setCharacteristic(ch);
                            brivotecBLEService.addCharacteristic(brivotecBLECharacteristic);

                        }
                        // add service
                        mBrivotecBLEDevice.addService(brivotecBLEService);
                    }
                    if(mListener!=null)
                        mListener.onSupportedDeviceConnected(mBrivotecBLEDevice);
                }
                else{
                    if(brivotecBLEStatusListener!=null) {
                        brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 4, "Device is not compatible with Norvane Standards " + mBrivotecBLEDevice.getAddress().trim(), null);
                    }

                    // closeConnection clears mBluetoothGatt, so a later connect to the same device
                    // opens a fresh GATT instead of reconnecting.
                    closeConnection();
                    if(mListener!=null)
                        mListener.onDeviceDisconnected(mBrivotecBLEDevice);
                }
            } else {
                if(brivotecBLEStatusListener!=null) {
                    brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 4, "Cannot discover services of Device " + mBrivotecBLEDevice.getAddress().trim(), null);
                }
                closeConnection();
                if(mListener!=null)
                    mListener.onDeviceDisconnected(mBrivotecBLEDevice);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {

                // Failed reads are dropped without telling the listener.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    try {
                        mBrivotecBLEDevice.getmRListener().onCharacteristicRead(characteristic.getValue());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            Utils.addToFile("Characteristic Changed: "+BrivotecBLEUtils.bytesToHex(characteristic.getValue()));

            byte[] value = characteristic.getValue();
            // Chunks accumulate until a frame parses. A chunk that would overflow the 600-byte
            // buffer is dropped along with everything collected so far. Example: with index at
            // 550, a 60-byte chunk exceeds the 50 free bytes, so index returns to 0. A null value
            // resets the same way.
            if (value == null || value.length > buffer.length - index) {
                index=0;//packet does not fit the buffer, discard it
                return;
            }

            System.arraycopy(value,0, buffer,index,value.length);
            index+=value.length;

            // Only the first index bytes are parsed. Any result other than 1 or 3 keeps the bytes
            // and waits for further chunks.
            Pair<Integer,Integer> parseResult = BrivotecBLEUtils.parse(buffer, index);

            // A complete frame hands over the whole 600-byte array, including stale bytes past
            // index. Index is reset whether or not the listener returns normally.
            if(parseResult.first ==1){
                try {
                    mBrivotecBLEDevice.getmRWListener().onRXChanged(buffer);
                    index=0;//ready for the next packet
                } catch (InterruptedException e) {
                    index=0;//ready for the next packet
                    e.printStackTrace();
                }
            }else if(parseResult.first ==3){
                // Result 3 discards the collected bytes without notifying anyone.
                index=0;//ready for the next packet
            }

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, int status) {
            try {
                // Descriptor results are only logged; nothing else reacts to them.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if(brivotecBLEStatusListener!=null) {
                        brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 1, "Descriptor write SUCCESS " + descriptor.getUuid().toString() + " Device : " + mBrivotecBLEDevice.getAddress().trim(), null);
                    }
                } else {
                    if(brivotecBLEStatusListener!=null) {
                        brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 4, "Descriptor write FAILED " + descriptor.getUuid().toString() + " Device : " + mBrivotecBLEDevice.getAddress().trim(), null);
                    }
                }
            }catch (Exception e){
                if(brivotecBLEStatusListener!=null) {
                    brivotecBLEStatusListener.debugLog("NORVANE_BLE_DEMO", 4, "Descriptor write FAILED Device : " + mBrivotecBLEDevice.getAddress().trim(), e);
                }
            }
        }
    };
    /**
     * Requests the given MTU for the current connection.
     *
     * @param MTU The maximum MTU
     * @return true, if the request was initiated successfully
     */
    public boolean setMTUForDevice(int MTU) {
        // Any granted value other than 300 closes the connection in onMtuChanged.
        if (mBluetoothGatt != null) {
            return mBluetoothGatt.requestMtu(MTU);
        }
        return false;
    }

    public boolean discoverServices() {
        if (mBluetoothGatt != null) {
            return mBluetoothGatt.discoverServices();
        }
        return false;
    }

}
