// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): a discovered GATT service of a
// Brivotec device with its characteristics.
package com.brivotec.carelbtlesdk.carelblediscover.carelbleobjects;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

public class BrivotecBLEService {

    private final List<BrivotecBLECharacteristic> characteristics = new ArrayList<>();

    /**
     * Not kept: the SDK works through the characteristics added below.
     */
    public void setGattService(BluetoothGattService gattService) {
    }

    public void addCharacteristic(BrivotecBLECharacteristic characteristic) {
        characteristics.add(characteristic);
    }

    public List<BrivotecBLECharacteristic> getCharacteristics() {
        return characteristics;
    }
}
