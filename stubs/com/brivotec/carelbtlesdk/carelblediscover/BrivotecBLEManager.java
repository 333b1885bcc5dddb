// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): the SDK's entry point. It binds
// the project's BrivotecBluetoothLeService, hands it the Bluetooth adapter and the app's two listeners,
// and lets a BrivotecBLEDevice connect, disconnect and write through it.
package com.brivotec.carelbtlesdk.carelblediscover;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;

import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLEDevice;
import com.brivotec.carelbtlesdk.carelblediscover.carelexceptions.UnsupportedDeviceException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BrivotecBLEManager {

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private final BrivotecBLEListener listener;
    private final BrivotecBLEStatusListener statusListener;
    private final CountDownLatch serviceBound = new CountDownLatch(1);
    private BrivotecBluetoothLeService service;
    private boolean bindingHeld;
    /**
     * A device asked to connect before the service was bound; it is connected once the service is.
     */
    private BrivotecBLEDevice pendingConnect;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!(binder instanceof BrivotecBluetoothLeService.LocalBinder)) {
                return;
            }
            BrivotecBLEDevice toConnect;
            synchronized (BrivotecBLEManager.this) {
                service = ((BrivotecBluetoothLeService.LocalBinder) binder).getService();
                service.initialize(bluetoothAdapter, listener, statusListener);
                toConnect = pendingConnect;
                pendingConnect = null;
            }
            serviceBound.countDown();
            if (toConnect != null) {
                service.connect(toConnect);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (BrivotecBLEManager.this) {
                service = null;
            }
        }
    };

    /**
     * Throws UnsupportedDeviceException when the phone has no Bluetooth LE.
     */
    public BrivotecBLEManager(Context context, BrivotecBLEListener listener, BrivotecBLEStatusListener statusListener) throws UnsupportedDeviceException {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.statusListener = statusListener;
        BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (!this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                || bluetoothManager == null || bluetoothManager.getAdapter() == null) {
            throw new UnsupportedDeviceException("Bluetooth LE is not supported on this phone");
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        bindingHeld = this.context.bindService(new Intent(this.context, BrivotecBluetoothLeService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Connects at once when the service is bound. Otherwise a caller off the main thread waits up to
     * timeoutMs for the binding; if it is still not there (or the caller is on the main thread, where
     * the binding is delivered), the device connects as soon as the service is bound.
     */
    public void connect(BrivotecBLEDevice device, int timeoutMs) throws InterruptedException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            serviceBound.await(timeoutMs, TimeUnit.MILLISECONDS);
        }
        BrivotecBluetoothLeService boundService;
        synchronized (this) {
            boundService = service;
            if (boundService == null) {
                pendingConnect = device;
                return;
            }
        }
        boundService.connect(device);
    }

    public synchronized void disconnect() {
        pendingConnect = null;
        if (service != null) {
            service.disconnect();
        }
    }

    /**
     * Closes the GATT connection and lets go of the service.
     */
    public synchronized void closeConnection() {
        pendingConnect = null;
        if (service != null) {
            service.closeConnection();
            service = null;
        }
        if (bindingHeld) {
            bindingHeld = false;
            context.unbindService(serviceConnection);
        }
    }

    /**
     * The bound service, or null before it is bound and after closeConnection.
     */
    public synchronized BrivotecBluetoothLeService getService() {
        return service;
    }
}
