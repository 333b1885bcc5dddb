// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): a discovered GATT characteristic
// of a Brivotec device.
package com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects;

import android.bluetooth.BluetoothGattCharacteristic;

public class BrivotecBLECharacteristic {

    private BluetoothGattCharacteristic characteristic;

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }
}
