package com.zendeto.androidlelibrary.ble;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.alt236.bluetoothlelib.device.BluetoothLeDevice;

/**
 * Model class which holds the scanned BLE devices.
 */
public final class BluetoothLeDeviceStore {
    private static final String TAG = BluetoothLeDeviceStore.class.getName();

    // Synchronise map writing to avoid write conflict
    private final Map<String, Integer> mDeviceMap = new HashMap<String, Integer>();
    private final ArrayList<SmartDevice> mDeviceList = new ArrayList<SmartDevice>();
    private final ArrayList mMacAddressListForLog = new ArrayList();

    /**
     * Get the stored SmartDevice with the given unique id.
     *
     * @param  deviceUniqueId the unique id of the device
     *
     * @return the SmartDevice from the store, or null if there is none
     */
    public synchronized SmartDevice getSmartDevice( String deviceUniqueId ){
        SmartDevice storedDevice = null;

        if(mDeviceMap.containsKey(deviceUniqueId))
        {
            Integer value = mDeviceMap.get( deviceUniqueId );
            // The index is checked against the list size so a stale entry gives null instead of
            // throwing.
            if ( value != null && value < mDeviceList.size() )
            {
                storedDevice = mDeviceList.get( value );
            }
        }
        return storedDevice;
    }

    /**
     * Returns the serial number for third party Nexo and Wellington devices, otherwise the MAC address.
     */
    public String getSmartDeviceUniqueId( boolean thirdparty_scan_enable, SmartDevice.BLETYPE BLE_name, String macAddress, String serialNumber) {
        String deviceUniqueId;
        if( thirdparty_scan_enable && ( BLE_name == SmartDevice.BLETYPE.NEXO_DEVICE || BLE_name == SmartDevice.BLETYPE.WELLINGTON_DEVICE ) ) {
            deviceUniqueId = serialNumber;
        } else {
            deviceUniqueId = macAddress;
        }
        return deviceUniqueId;
    }

    /**
     * Add or update a SmartDevice in the store. If there is a SmartDevice in the mDeviceMap
     * with the same unique id as the freshly scanned SmartDevice, just update it with
     * the new values, otherwise create a new entry.
     *
     *
     * @param scannedDevice the freshly scanned SmartDevice instance
     */
    public synchronized void addDevice(Context context, boolean thirdparty_scan_enable, SmartDevice scannedDevice, SmartDeviceModel deviceModel ){
        // The device name is passed as the serial number, so third party Nexo and Wellington
        // devices are keyed by name. Devices with different addresses but the same name share one
        // entry.
        String  deviceUniqueId = getSmartDeviceUniqueId(thirdparty_scan_enable, deviceModel.getBletype(), scannedDevice.getAddress().trim(), scannedDevice.getName());
        if(mDeviceMap.containsKey(deviceUniqueId))
        {
            Integer value = mDeviceMap.get( deviceUniqueId );
            if ( value != null && value < mDeviceList.size() )
            {
                // The stored instance is kept and updated in place; scannedDevice is discarded, so
                // references held from earlier lookups stay current.
                final SmartDevice storedDevice = mDeviceList.get( value );
                storedDevice.updateRssiReading( scannedDevice.getTimestamp(), scannedDevice.getRssi() );
                storedDevice.parseSmartDeviceAdvertisement(context, thirdparty_scan_enable, scannedDevice.getDevice(), scannedDevice.getRssi(), scannedDevice.getScanRecord(), deviceModel);

            }
        }
        else{
            // The map holds each device's index in mDeviceList, taken as the list size just before
            // the add. The map and list must always change together, as clear() does, or indexes
            // point at the wrong device.
            mDeviceMap.put(deviceUniqueId, mDeviceList.size() );
            mDeviceList.add(scannedDevice);
        }
    }

    /**
     * Remove all devices from the store.
     */
    public synchronized void clear(){
        mDeviceMap.clear();
        mDeviceList.clear();
        mMacAddressListForLog.clear();
    }

    /**
     * Returns true only the first time an address is seen since the last clear(), and records it.
     */
    public synchronized boolean getMacAddressListForLog(BluetoothLeDevice bluetoothLeDevice){
        boolean rtn = false;
        if(!mMacAddressListForLog.contains(bluetoothLeDevice.getAddress()) ) {
            mMacAddressListForLog.add(bluetoothLeDevice.getAddress());
            rtn = true;
        }
        return rtn;
    }

    /**
     * Get the list of devices stored in the mStore as a list of SmartDevices
     *
     * @return {@link ArrayList<SmartDevice>}
     */
    public synchronized List<SmartDevice> getDeviceList() {
        // Shallow copy: callers can iterate without the lock, but the SmartDevice objects are
        // shared and still updated by addDevice.
        return (List<SmartDevice>)mDeviceList.clone();
    }
}
