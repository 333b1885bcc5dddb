/*
 * Builds SmartDevice objects from hand-made advertisement bytes and runs them through
 * SDKDeviceListAdapter. device() writes a flags structure, manufacturer data holding a MAC ending
 * in the given byte plus the caller's bytes, and service data. It then lets
 * SmartDeviceUtils.isValid fill a SmartDeviceModel from the parsed record. One test reuses a
 * single row view across devices of different types, checking that each row hides or clears what
 * the previous device set. The other test checks that an update with a MAC matching no device
 * empties the list.
 */
package com.melretia.ifsasampleappandroid.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melretia.ifsasampleappandroid.R;
import com.zendeto.androidlelibrary.ble.ScanRecordParsing;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.ble.SmartDeviceUtils;
import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The scan list's rows and refreshes, for devices read from their advertisements.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKDeviceListAdapterTest {

    /**
     * A plain activity supplies the context and Bluetooth adapter for every device built here.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // Runs after each test, since each test builds a new activity while SQLiteHelper is
        // reached through static calls.
        SQLiteHelper.onDestroy();
    }

    /**
     * Flags, manufacturer data 0x5678 (the MAC, then the type id, the advertisement info and the
     * rest of the type's fields) and 0x9E83 service data.
     */
    private SmartDevice device(int lastMacByte, byte[] afterMac, int... serviceData) {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        // The manufacturer length byte counts the 0xFF type byte, two company bytes and six MAC
        // bytes, 9 in all, plus afterMac; with {53, 0} it is 11.
        record.write(new byte[]{0x02, 0x01, 0x06, (byte) (9 + afterMac.length), (byte) 0xFF, 0x78, 0x56, 0x1C, (byte) 0xCA, (byte) 0xE3,
                0x12, 0x34, (byte) lastMacByte}, 0, 13);
        record.write(afterMac, 0, afterMac.length);
        // The service-data length counts the 0x16 type byte and two UUID bytes plus the payload,
        // so five payload bytes give 8.
        record.write(new byte[]{(byte) (serviceData.length + 3), 0x16, (byte) 0x83, (byte) 0x9E}, 0, 4);
        for (int b : serviceData) {
            record.write(b);
        }
        BluetoothDevice bluetoothDevice = activity.getSystemService(BluetoothManager.class).getAdapter()
                .getRemoteDevice(String.format("1C:CA:E3:12:34:%02X", lastMacByte));
        SmartDeviceModel model = new SmartDeviceModel();
        model.setScanRecordParsing(ScanRecordParsing.parseFromBytes(record.toByteArray()));
        // The model is replaced by what isValid returns before the SmartDevice is built from it.
        model = new SmartDeviceUtils().isValid(activity, null, false, null, null, bluetoothDevice, -60, model);
        return new SmartDevice(activity, false, bluetoothDevice, -60, record.toByteArray(), System.currentTimeMillis(), model);
    }

    /** A SmartTrack AON: type 45, the door count in info bits 5 and 6, then its 14 status bytes. */
    private SmartDevice smartTrack(int lastMacByte, int info) {
        // 16 bytes: type id 45, the info byte, and 14 status bytes left at zero.
        byte[] afterMac = new byte[16];
        afterMac[0] = 45;
        afterMac[1] = (byte) info;
        return device(lastMacByte, afterMac);
    }

    @Test
    public void recycledRow_showsOnlyTheNewDevicesViews() {
        SmartDevice tagAon = device(0x56, new byte[]{53, 0}, 0x00, 80, 0x00, 0x00, 0x23);
        // 0x40 sets info bit 6 and 0x20 sets bit 5. The rows below show a third door for the first
        // device and none for the second.
        SmartDevice threeDoors = smartTrack(0x57, 0x40);
        SmartDevice twoDoors = smartTrack(0x58, 0x20);
        assertEquals(SmartDeviceType.SmartTrackAON, twoDoors.getSmartDeviceType());
        SDKDeviceListAdapter adapter = new SDKDeviceListAdapter(activity, new ArrayList<>(Arrays.asList(tagAon, threeDoors, twoDoors)));
        ListView list = new ListView(activity);

        // Passing the previous row back as convertView makes the adapter reuse it, so each later
        // call must reset what the last device set. The firmware line shown for the first device
        // is hidden for the type 45 device, and the door 3 text is cleared for the two-door
        // device.
        View row = adapter.getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtFirmwareVersion).getVisibility());
        row = adapter.getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.txtFirmwareVersion).getVisibility());
        assertEquals("Door 3: Close", ((TextView) row.findViewById(R.id.txtDoor3Status)).getText().toString());
        row = adapter.getView(2, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.txtDoor3Status)).getText().toString());
    }

    @Test
    public void scanWithoutAMatch_emptiesTheList() {
        SmartDevice tagAon = device(0x56, new byte[]{53, 0}, 0x00, 80, 0x00, 0x00, 0x23);
        SDKDeviceListAdapter adapter = new SDKDeviceListAdapter(activity, new ArrayList<>(Collections.singletonList(tagAon)));
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        assertEquals(1, list.getCount());

        // The MAC given matches no device in the list, so the update leaves the adapter empty and
        // the ListView count drops from 1 to 0.
        adapter.updateArrayListData(Collections.singletonList(tagAon), "00:11:22:33:44:55");

        assertEquals(0, list.getCount());
    }
}
