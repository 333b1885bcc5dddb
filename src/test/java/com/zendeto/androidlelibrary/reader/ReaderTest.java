package com.zendeto.androidlelibrary.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Parcel;

import com.zendeto.androidlelibrary.ble.CommandData;
import com.zendeto.androidlelibrary.ble.ScanRecordParsing;
import com.zendeto.androidlelibrary.ble.SmartDevice;
import com.zendeto.androidlelibrary.ble.SmartDeviceModel;
import com.zendeto.androidlelibrary.ble.SmartDeviceType;
import com.zendeto.androidlelibrary.ble.SmartDeviceUtils;
import com.zendeto.androidlelibrary.config.Commands;
import com.zendeto.androidlelibrary.config.RecordType;
import com.zendeto.androidlelibrary.model.BLETagModel;
import com.zendeto.androidlelibrary.model.CommandDataModel;
import com.zendeto.androidlelibrary.sollatek.SollatekDeviceModel;
import com.zendeto.androidlelibrary.sollatek.SollatekFDEx3;
import com.zendeto.androidlelibrary.sqlite.SQLiteHelper;

import java.nio.ByteOrder;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What a connected SmartTag AON answers, read the way SmartDeviceManager reads it: an event record
 * through SmartDevice.processListData with DataParserV2, and command answers through
 * CommandResponds with the CommandData of the command sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private Context context;
    private SmartDevice device;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        BluetoothDevice bluetoothDevice = context.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice("1C:CA:E3:12:34:56");
        // flags | manufacturer data 0x5678, type id 53 at byte 6 | 0x9E83 service data
        byte[] record = {0x02, 0x01, 0x06,
                0x0B, (byte) 0xFF, 0x78, 0x56, 0x1C, (byte) 0xCA, (byte) 0xE3, 0x12, 0x34, 0x56, 53, 0x00,
                0x08, 0x16, (byte) 0x83, (byte) 0x9E, 0x00, 80, 0x00, 0x00, 0x23};
        SmartDeviceModel model = new SmartDeviceModel();
        model.setScanRecordParsing(ScanRecordParsing.parseFromBytes(record));
        model = new SmartDeviceUtils().isValid(context, null, false, null, null, bluetoothDevice, -60, model);
        device = new SmartDevice(context, false, bluetoothDevice, -60, record, System.currentTimeMillis(), model);
    }

    @After
    public void tearDown() {
        SQLiteHelper.onDestroy();
    }

    private static void putUInt(byte[] bytes, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            bytes[offset + i] = (byte) ((value >> (8 * i)) & 0xFF);
        }
    }

    /**
     * A door event: header (type 4, door open in bit 4) | record id | event time (Unix seconds) |
     * device id | door-open time (Unix seconds) | door open and close temperatures.
     */
    @Test
    public void doorEventRecord_isParsedIntoADoorEvent() {
        assertEquals(SmartDeviceType.SmartTagAON, device.getSmartDeviceType());
        byte[] record = new byte[16];
        record[0] = 0x14;
        record[1] = 7;
        putUInt(record, 3, 1_700_000_060L);
        record[7] = 0x01;
        putUInt(record, 10, 1_700_000_000L);
        record[14] = 5;
        record[15] = 4;

        ArrayList<BLETagModel> list = new ArrayList<>();
        SmartDevice.processListData(device, record, list, new DataParserV2());

        assertEquals(1, list.size());
        BLETagModel event = list.get(0);
        assertEquals(RecordType.DOOR_EVENT.ordinal(), event.getRecordType());
        assertEquals(7, event.getId());
        assertTrue(event.getDoorStatus());
        assertEquals(1_700_000_060_000L, event.getEventTime().getTime());
        assertEquals(1_700_000_000_000L, event.getStartTime().getTime());
        assertEquals("60", event.getEventKeyValue().get("lastDoorOpenTimeInSeconds"));
        assertEquals("5", event.getEventKeyValue().get("DoorOpenTemp"));
        assertEquals("4", event.getEventKeyValue().get("DoorCloseTemp"));
    }

    /**
     * A parsed event and a Sollatek status keep their fields when they are passed on in a Parcel.
     */
    @Test
    public void parsedModels_keepTheirFieldsThroughAParcel() {
        byte[] record = new byte[16];
        record[0] = 0x14;
        record[1] = 7;
        putUInt(record, 3, 1_700_000_060L);
        putUInt(record, 10, 1_700_000_000L);
        ArrayList<BLETagModel> list = new ArrayList<>();
        SmartDevice.processListData(device, record, list, new DataParserV2());
        BLETagModel event = list.get(0);
        event.setMacAddress("1CCAE3123456");

        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BLETagModel copy = BLETagModel.CREATOR.createFromParcel(parcel);
        assertEquals(RecordType.DOOR_EVENT.ordinal(), copy.getRecordType());
        assertEquals(event.getEventTime(), copy.getEventTime());
        assertEquals(event.getStartTime(), copy.getStartTime());
        assertEquals("1CCAE3123456", copy.getMacAddress());
        assertEquals("60", copy.getEventKeyValue().get("lastDoorOpenTimeInSeconds"));

        SollatekDeviceModel status = new SollatekDeviceModel();
        status.setSollatekFDEx3(new SollatekFDEx3());
        status.getSollatekFDEx3().setProbOneTemp(-35);
        parcel = Parcel.obtain();
        status.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(-35, SollatekDeviceModel.CREATOR.createFromParcel(parcel).getSollatekFDEx3().getProbOneTemp());
    }

    /**
     * Words and 32-bit values read in the byte order that each read names; an unsigned value keeps
     * a high top byte.
     */
    @Test
    public void binaryReader_readsEachValueInItsByteOrder() {
        byte[] bytes = {0x01, (byte) 0x82, 0x03, 0x04};
        assertEquals(0x8201, new BinaryReader(bytes).readWordWithByteOrder(ByteOrder.LITTLE_ENDIAN));
        assertEquals(0x0182, new BinaryReader(bytes).readWordWithByteOrder(ByteOrder.BIG_ENDIAN));
        assertArrayEquals(bytes, new BinaryReader(bytes).readByteArrayWithByteOrder(ByteOrder.BIG_ENDIAN));
        assertEquals(0x04038201, new BinaryReader(bytes).readInt32LE());
        assertEquals(0x01820304, new BinaryReader(bytes).readInt32BE());
        assertEquals(0x88070605L, new BinaryReader(new byte[]{5, 6, 7, (byte) 0x88}).readUInt());
    }

    /**
     * CURRENT_TIME answers with the device clock and three image-capture times, all Unix seconds;
     * the image times are shown in UTC.
     */
    @Test
    public void currentTimeResponse_givesTheImageTimesAsDates() {
        byte[] response = new byte[17];
        response[0] = 1;
        putUInt(response, 1, 1_700_000_000L);
        putUInt(response, 5, 1_700_000_000L);
        putUInt(response, 9, 0);
        putUInt(response, 13, 86_400L);

        ArrayList<CommandDataModel> list = CommandResponds.getCommandResponds(device, response, Commands.CURRENT_TIME,
                new CommandData(Commands.CURRENT_TIME, new byte[]{(byte) 0x82}), 0);

        assertEquals("Status", list.get(0).Title);
        assertEquals("Success", list.get(0).Data);
        assertEquals("image_1_enable_date", list.get(2).Title);
        assertEquals("11/14/2023 10:13:20 PM", list.get(2).Data);
        assertEquals("01/01/1970 12:00:00 AM", list.get(3).Data);
        assertEquals("01/02/1970 12:00:00 AM", list.get(4).Data);
    }

    /**
     * A refused password answers status 0 and error code 1.
     */
    @Test
    public void refusedPasswordResponse_givesTheErrorMessage() {
        ArrayList<CommandDataModel> list = CommandResponds.getCommandResponds(device, new byte[]{0, 1}, Commands.SET_VALIDATE_PASSWORD,
                new CommandData(Commands.SET_VALIDATE_PASSWORD, new byte[17]), 0);

        assertEquals(1, list.size());
        assertEquals(0, list.get(0).StatusId);
        assertEquals("Invalid password", list.get(0).Data);
    }

    /**
     * The EMD parameter answer is read by the key sent in the request (third request byte).
     */
    @Test
    public void emdParameterResponse_isReadByTheRequestedKey() {
        CommandData sent = new CommandData(Commands.READ_EMD_PARAMETERS, new byte[]{(byte) 0xA3, 0x01, 0x12});

        ArrayList<CommandDataModel> list = CommandResponds.getCommandResponds(device, new byte[]{1, 0x00, (byte) 0x80},
                Commands.READ_EMD_PARAMETERS, sent, 0);

        assertEquals("emd_parameter_value", list.get(1).Title);
        assertEquals("1", list.get(1).Data);
    }

    /**
     * An image file header: marker, sizes, error code, flash sequence, capture time, serial and a
     * word, then one settings block per camera ("CAMn" and 12 bytes), then the image format
     * section, here a raw 320 x 240 image.
     */
    @Test
    public void imageHeader_readsBothCameraSettingsAndTheRawImageSize() {
        byte[] header = new byte[512];
        putUInt(header, 4, 1000);
        putUInt(header, 20, 1_700_000_000L);
        System.arraycopy("SBB-SV1052000123AB".getBytes(), 0, header, 24, 18);
        int pos = 44;
        for (int camera = 1; camera <= 2; camera++) {
            System.arraycopy(("CAM" + camera).getBytes(), 0, header, pos, 4);
            header[pos + 4] = (byte) (10 * camera);   // brightness
            header[pos + 7] = 0x01;                   // shutter speed, high byte first
            header[pos + 8] = 0x2C;
            pos += 16;
        }
        System.arraycopy("IMG ".getBytes(), 0, header, pos, 4);
        header[pos + 4] = 0x02;
        header[pos + 6] = 0x40;                       // width 320, low byte first
        header[pos + 7] = 0x01;
        header[pos + 8] = (byte) 0xF0;                // height 240

        ImageHeader imageHeader = new ImageHeader(header);

        assertEquals(1000, imageHeader.image1size);
        assertEquals(1_700_000_000L, imageHeader.captureTime);
        assertEquals(2, imageHeader.cameraSettings.length);
        assertEquals(20, imageHeader.cameraSettings[1].brightness);
        assertEquals(300, imageHeader.cameraSettings[0].shutterSpeed);
        assertTrue(imageHeader.IsRawImage);
        assertEquals(320, imageHeader.RawImageWidth);
        assertEquals(240, imageHeader.RawImageHeight);
    }
}
