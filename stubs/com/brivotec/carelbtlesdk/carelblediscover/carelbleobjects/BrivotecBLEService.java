// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): a discovered GATT service of a
// Brivotec device with its characteristics.
package com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

public class BrivotecBLEService {

    private BluetoothGattService gattService;
    private final List<BrivotecBLECharacteristic> characteristics = new ArrayList<>();

    public BluetoothGattService getGattService() {
        return gattService;
    }

    public void setGattService(BluetoothGattService gattService) {
        this.gattService = gattService;
    }

    public void addCharacteristic(BrivotecBLECharacteristic characteristic) {
        characteristics.add(characteristic);
    }

    public List<BrivotecBLECharacteristic> getCharacteristics() {
        return characteristics;
    }
}
