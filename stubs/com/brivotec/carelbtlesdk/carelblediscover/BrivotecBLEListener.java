// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): the connection listener the app
// gives BrivotecBLEManager; BrivotecBluetoothLeService calls it.
package com.brivotec.carelbtlesdk.carelblediscover;

import com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects.BrivotecBLEDevice;

public interface BrivotecBLEListener {

    /**
     * Connected, and the device exposes every service and characteristic the SDK needs.
     */
    void onSupportedDeviceConnected(BrivotecBLEDevice device);

    void onDeviceDisconnected(BrivotecBLEDevice device);
}
