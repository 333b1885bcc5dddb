// Stand-in for a smart cooler's Bluetooth LE side (the vendor's own devices that the SDK in
// com.zendeto.androidlelibrary scans for and connects to). It is not a model of the real firmware:
// it holds the state a cooler keeps (password, group passwords, event records, images, controller
// parameters, firmware versions) and answers each command that SmartDeviceManager writes in the byte
// form that the SDK's own readers take apart (config.Commands, reader.CommandResponds, DataParserV2,
// BinaryReader, ImageHeader). Plain Java: the Robolectric glue (src/test/java/standin/device) feeds it
// the bytes written to the command characteristic and delivers the answers as notifications.
package standin.device;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmartCooler {

    /**
     * The kinds of cooler the stand-in can be. Each is recognised by the SDK the way its real
     * counterpart is: the vision camera by its 18-character name and 0x9E83 service data, the
     * Sollatek controllers by manufacturer data 0x5678 with the device-type byte at offset 6.
     */
    public enum Kind {
        /** SmartVisionV6R2 ("SBC-SV1062"): images, STM firmware, direct DFU. */
        VISION_V6R2("SBC-SV1062", 0, 7),
        /** SollatekFFMB (device-type byte 5): FFA parameters, partial event download, direct DFU. */
        SOLLATEK_FFMB("FFA-CD0211", 5, 131),
        /** SollatekFDE (device-type byte 61): FDE cut-in/cut-out parameters. */
        SOLLATEK_FDE("FDE-CD0211", 61, -1);

        final String serialNumberPrefix;
        final int deviceTypeByte;
        /** The id the SDK sends as DFU target for this type (InsigmaSmartDevice.getTargetDeviceId). */
        final int dfuTargetId;

        Kind(String serialNumberPrefix, int deviceTypeByte, int dfuTargetId) {
            this.serialNumberPrefix = serialNumberPrefix;
            this.deviceTypeByte = deviceTypeByte;
            this.dfuTargetId = dfuTargetId;
        }
    }

    // Command bytes (config.Commands)
    static final int SET_REAL_TIME_CLOCK = 0x03;
    static final int DELETE_IMAGE = 0x13;
    static final int SET_FDE_PARAMETERS = 0x1F;
    static final int CHANGE_FFMB_PARAMETER_VALUE = 0x22;
    static final int SET_DATA_PACKET_SIZE = 0x24;
    static final int DEVICE_FW_UPGRADE_USING_HUB = 0x26;
    static final int FIRMWARE_DETAIL = 0x81;
    static final int RESTART_DEVICE = 0x83;
    static final int EVENT_COUNT = 0x86;
    static final int ERASE_EVENT_DATA = 0x88;
    static final int SOUND_BUZZER = 0x89;
    static final int SET_VALIDATE_PASSWORD = 0x8A;
    static final int READ_IMAGE_DATA = 0x8C;
    static final int READ_IMAGE_SPECIFIC_SEQUENCE = 0x8D;
    static final int SET_DEVICE_IN_DFU = 0x8E;
    static final int READ_AVAILABLE_UNREAD_EVENT = 0x92;
    static final int MODIFY_LAST_READ_EVENT_INDEX = 0x93;
    static final int READ_IMAGE_FILE_TABLE = 0x98;
    static final int STM_DFU = 0x99;
    static final int READ_FCR_PARAMETERS = 0xA5;
    static final int READ_FFA_PARAMETER = 0xA8;
    static final int PROVIDE_MULTIPLE_PASSWORD = 0xAA;
    static final int READ_EVENT_X_TO_Y = 0xAB;

    // Error codes of a failed reply (the second byte; Utils.ShowPasswordFailedAction)
    static final int ERR_INVALID_PASSWORD = 1;
    static final int ERR_AUTHORIZATION_FAIL = 3;
    static final int ERR_INVALID_COMMAND = 4;
    static final int ERR_INVALID_EVENT_INDEX = 6;
    static final int ERR_INVALID_SUB_COMMAND = 7;
    static final int ERR_INVALID_VALUE = 8;

    /** Notification payload of a device without the BLE5 data-packet size. */
    static final int SMALL_PACKET = 20;
    static final int RECORD_SIZE = 16;
    static final int RECORDS_PER_LARGE_PACKET = 15;
    static final int IMAGE_HEADER_SIZE = 512;
    static final int IMAGE_CHUNK = 128;
    static final int IMAGE_TRAILER = 7;
    static final int MANUFACTURER_ID = 0x5678;
    static final int SERVICE_DATA_UUID = 0x9E83;

    private final Kind kind;
    private final String macAddress;
    private final byte[] macBytes;
    private final String password;
    private final String[] groupPasswords;
    private final boolean ble5;

    private int fwMajor;
    private int fwMinor;
    private int stmMajor;
    private int stmMinor;
    private final int batteryLevel = 87;
    private final int rssi = -58;
    private final int temperature = 4;

    // connection state
    private boolean authenticated = false;
    private boolean largePackets = false;
    private boolean dropLinkRequested = false;
    private boolean inDfuMode = false;
    private long clockSeconds = 0;
    private int commandSequence = 1;

    // events: each record is 16 bytes, its id in bytes 1-2
    private final List<byte[]> records = new ArrayList<>();
    private int currentEventIndex = 0;
    private int lastReadEventIndex = 0;

    // images
    private final List<StoredImage> images = new ArrayList<>();
    private int nextImageSequence = 1;

    // controller parameters, in tenths of a degree
    private final Map<String, Integer> ffaParameters = new LinkedHashMap<>();
    private final Map<Integer, Integer> fdeParameters = new LinkedHashMap<>();
    private final ByteArrayOutputStream ffaWrite = new ByteArrayOutputStream();

    // direct DFU
    private ByteArrayOutputStream dfuImage = null;
    private long dfuLength = 0;
    private int dfuCrc = 0;
    private int dfuVersionMajor = 0;
    private int dfuVersionMinor = 0;
    private byte[] lastFirmwareImage = null;

    // STM DFU: 0 idle, 1 waiting for the header, 2 receiving packets
    private int stmState = 0;
    private ByteArrayOutputStream stmImage = null;
    private long stmLength = 0;
    private int stmPackets = 0;
    private int stmPacketsReceived = 0;
    private int stmCrc = 0;
    private byte[] lastStmImage = null;

    private static final class StoredImage {
        final int sequence;
        final byte[] file;
        boolean read = false;

        StoredImage(int sequence, byte[] file) {
            this.sequence = sequence;
            this.file = file;
        }
    }

    public SmartCooler(Kind kind, String macAddress, String password, String[] groupPasswords, boolean ble5) {
        this.kind = kind;
        this.macAddress = macAddress.toUpperCase();
        this.macBytes = new byte[6];
        String[] parts = this.macAddress.split(":");
        for (int i = 0; i < 6; i++) {
            macBytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        this.password = password;
        this.groupPasswords = groupPasswords == null ? new String[0] : groupPasswords.clone();
        this.ble5 = ble5;
        switch (kind) {
            case VISION_V6R2:
                fwMajor = 3;
                fwMinor = 1;
                stmMajor = 1;
                stmMinor = 3;
                break;
            case SOLLATEK_FFMB:
                fwMajor = 2;
                fwMinor = 20;
                ffaParameters.put("dnI", 30);
                ffaParameters.put("dnO", -10);
                ffaParameters.put("nnI", 50);
                ffaParameters.put("nnO", 10);
                break;
            case SOLLATEK_FDE:
                fwMajor = 1;
                fwMinor = 5;
                fdeParameters.put(0x0F, 40);
                fdeParameters.put(0x10, 20);
                fdeParameters.put(0x11, 60);
                fdeParameters.put(0x12, 35);
                break;
        }
    }

    // ---------------------------------------------------------------- state the test arranges/reads

    public String getMacAddress() {
        return macAddress;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isInDfuMode() {
        return inDfuMode;
    }

    public byte[] getLastFirmwareImage() {
        return lastFirmwareImage;
    }

    public byte[] getLastStmImage() {
        return lastStmImage;
    }

    public long getClockSeconds() {
        return clockSeconds;
    }

    /** Number of event records the device holds. */
    public int getEventCount() {
        return records.size();
    }

    private int getUnreadEventCount() {
        int n = 0;
        for (byte[] r : records) {
            if (recordId(r) > lastReadEventIndex) {
                n++;
            }
        }
        return n;
    }

    /** The parameter in tenths of a degree: FFA key (dnI, dnO, nnI, nnO) or FDE key as "0x0F".. */
    public Integer getParameterTenths(String key) {
        if (ffaParameters.containsKey(key)) {
            return ffaParameters.get(key);
        }
        if (key.startsWith("0x")) {
            return fdeParameters.get(Integer.parseInt(key.substring(2), 16));
        }
        return null;
    }

    public List<Integer> getImageSequences() {
        List<Integer> list = new ArrayList<>();
        for (StoredImage image : images) {
            list.add(image.sequence);
        }
        return list;
    }

    private boolean hasUnreadImage() {
        for (StoredImage image : images) {
            if (!image.read) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs a healthy (type 0) record: the cooler/evaporator/condenser temperatures for the Sollatek
     * controllers, the temperature/light/battery block for the camera.
     */
    public void logHealthEvent(long eventTimeSeconds, int tenthsA, int tenthsB, int tenthsC) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (kind == Kind.VISION_V6R2) {
            writeShortLE(body, tenthsA);
            body.write(tenthsB & 0xFF);      // humidity
            writeShortLE(body, tenthsC);     // light
            body.write(batteryLevel & 0xFF);
        } else if (kind == Kind.SOLLATEK_FDE) {
            writeShortLE(body, tenthsA);
            writeShortLE(body, tenthsB);
            writeShortLE(body, 0);
        } else {
            writeShortLE(body, tenthsA);
            writeShortLE(body, tenthsB);
            writeShortLE(body, tenthsC);
        }
        addRecord(0x00, eventTimeSeconds, body.toByteArray());
    }

    /** Logs a door (type 4) record; bit 4 of the header is the door state, bit 7 a door timeout. */
    public void logDoorEvent(long eventTimeSeconds, long doorOpenedAtSeconds, boolean open) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeUInt32LE(body, doorOpenedAtSeconds);
        writeShortLE(body, 0);                  // camera error word (vision) / unused
        addRecord(0x04 | (open ? 0x10 : 0), eventTimeSeconds, body.toByteArray());
    }

    /**
     * Logs an alarm (type 13) record in the controller layout selected by header bits 6-7 = 3: two
     * alarm bytes, the operation status byte and the relay status byte.
     */
    public void logAlarmEvent(long eventTimeSeconds, int alarmByte1, int alarmByte2, int operationByte, int relayByte) {
        byte[] body = new byte[]{(byte) alarmByte1, (byte) alarmByte2, (byte) operationByte, (byte) relayByte, 0, 0};
        addRecord(0x0D | 0xC0, eventTimeSeconds, body);
    }

    /**
     * Stores a capture: the camera file is the 512-byte header (sizes, error code, flash sequence,
     * capture time, serial), each JPEG padded to 128-byte chunks, and a 7-byte trailer.
     */
    public int captureImage(long captureTimeSeconds, byte[]... jpegs) {
        int sequence = nextImageSequence++;
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeUInt32LE(header, 0x56495331L);                              // file marker
        writeUInt32LE(header, jpegs.length > 0 ? jpegs[0].length : 0);   // image 1 size
        writeUInt32LE(header, jpegs.length > 1 ? jpegs[1].length : 0);   // image 2 size
        writeUInt32LE(header, 0);                                        // error code
        writeUInt32LE(header, sequence);                                 // flash sequence
        writeUInt32LE(header, captureTimeSeconds);
        byte[] serial = Arrays.copyOf(advertisedName().getBytes(StandardCharsets.US_ASCII), 18);
        header.write(serial, 0, serial.length);
        byte[] h = Arrays.copyOf(header.toByteArray(), IMAGE_HEADER_SIZE);
        file.write(h, 0, h.length);
        for (byte[] jpeg : jpegs) {
            int padded = ((jpeg.length + IMAGE_CHUNK - 1) / IMAGE_CHUNK) * IMAGE_CHUNK;
            byte[] p = Arrays.copyOf(jpeg, padded);
            file.write(p, 0, p.length);
        }
        byte[] trailer = new byte[IMAGE_TRAILER];
        int crc = crc16(file.toByteArray());
        trailer[0] = (byte) (crc & 0xFF);
        trailer[1] = (byte) ((crc >> 8) & 0xFF);
        file.write(trailer, 0, trailer.length);
        images.add(new StoredImage(sequence, file.toByteArray()));
        return sequence;
    }

    // ---------------------------------------------------------------- advertisement

    /**
     * The name the device advertises. The camera advertises its serial-number prefix and an 8-digit
     * serial (18 characters, the form SmartDeviceUtils.isValid checks); the Sollatek controllers
     * advertise no name (their type comes from the manufacturer data). In DFU mode the bootloader
     * advertises "DFU" and the last MAC bytes.
     */
    public String advertisedName() {
        if (inDfuMode) {
            return String.format("DFU-%02X%02X", macBytes[4] & 0xFF, macBytes[5] & 0xFF);
        }
        if (kind == Kind.VISION_V6R2) {
            long serial = ((macBytes[3] & 0xFFL) << 16) | ((macBytes[4] & 0xFFL) << 8) | (macBytes[5] & 0xFFL);
            return kind.serialNumberPrefix + String.format("%08d", serial % 100000000L);
        }
        return null;
    }

    /** Bit 0 unread events, bit 1 an unread picture (camera); Sollatek: bit 1 mains power, bit 4 multi-password. */
    int advertisementInfo() {
        int info = 0;
        if (getUnreadEventCount() > 0) {
            info |= 0x01;
        }
        if (kind == Kind.VISION_V6R2) {
            if (hasUnreadImage()) {
                info |= 0x02;
            }
        } else {
            info |= 0x02;                       // mains power
            if (groupPasswords.length > 0) {
                info |= 0x10;                   // multi-password enabled
            }
        }
        return info;
    }

    /** The advertisement and scan response as one record of AD structures. */
    public byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        addAdStructure(out, 0x01, new byte[]{0x06});
        if (inDfuMode) {
            addAdStructure(out, 0x09, advertisedName().getBytes(StandardCharsets.US_ASCII));
            return out.toByteArray();
        }
        if (kind == Kind.VISION_V6R2) {
            ByteArrayOutputStream serviceData = new ByteArrayOutputStream();
            serviceData.write(SERVICE_DATA_UUID & 0xFF);
            serviceData.write((SERVICE_DATA_UUID >> 8) & 0xFF);
            serviceData.write(advertisementInfo());
            serviceData.write(batteryLevel);
            serviceData.write(0x01);            // bit field 2: associated
            serviceData.write(0x00);            // bit field 3
            serviceData.write(fwMajor);
            serviceData.write(temperature);
            serviceData.write(0x01);            // light on
            addAdStructure(out, 0x16, serviceData.toByteArray());
            addAdStructure(out, 0x09, advertisedName().getBytes(StandardCharsets.US_ASCII));
        } else {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(MANUFACTURER_ID & 0xFF);
            data.write((MANUFACTURER_ID >> 8) & 0xFF);
            data.write(macBytes, 0, 6);
            data.write(kind.deviceTypeByte);
            data.write(advertisementInfo());
            data.write(fwMajor);
            if (kind == Kind.SOLLATEK_FFMB) {
                data.write(temperature);        // regulation probe
                data.write(-18);                // defrost probe
                data.write(35);                 // condenser probe
                data.write(24);                 // ambient probe
                data.write(230 & 0xFF);         // input voltage
                data.write(0);                  // alarm byte 1 (bit 4: door open)
                data.write(0);                  // alarm byte 2
                data.write(0);                  // operation: normal
                data.write(0x01);               // outputs: compressor on
            } else {
                data.write(temperature);
                data.write(0);
                data.write(0);
                data.write(0);
                data.write(0);                  // alarm status (bit 2: door open)
                data.write(0);
                data.write(0);
                data.write(0);
            }
            addAdStructure(out, 0xFF, data.toByteArray());
        }
        return out.toByteArray();
    }

    private static void addAdStructure(ByteArrayOutputStream out, int type, byte[] data) {
        out.write(data.length + 1);
        out.write(type);
        out.write(data, 0, data.length);
    }

    // ---------------------------------------------------------------- connection

    /** A new link: nothing is authenticated yet and packets are small until SET_DATA_PACKET_SIZE. */
    public void onConnected() {
        authenticated = false;
        largePackets = false;
        dropLinkRequested = false;
        stmState = 0;
        dfuImage = null;
        ffaWrite.reset();
    }

    public void onDisconnected() {
        authenticated = false;
        largePackets = false;
    }

    /**
     * True once, after a reply that ends the link (a refused password, the jump to the DFU
     * bootloader): the glue then drops the connection.
     */
    public boolean takeDropLinkRequest() {
        boolean r = dropLinkRequested;
        dropLinkRequested = false;
        return r;
    }

    /**
     * Handles one write to the command characteristic and returns the notifications the device
     * sends back, in order.
     */
    public List<byte[]> onWrite(byte[] value) {
        List<byte[]> out = new ArrayList<>();
        if (value == null || value.length == 0) {
            return out;
        }
        // During an STM transfer the SDK writes header and firmware chunks without a command byte.
        if (stmState != 0 && !(stmState == 1 && value.length == 1 && (value[0] & 0xFF) == STM_DFU)) {
            onStmData(value, out);
            return out;
        }
        int command = value[0] & 0xFF;
        byte[] data = Arrays.copyOfRange(value, 1, value.length);
        if (command != SET_VALIDATE_PASSWORD && !authenticated) {
            out.add(fail(ERR_AUTHORIZATION_FAIL));
            return out;
        }
        switch (command) {
            case SET_VALIDATE_PASSWORD:
                onValidatePassword(data, out);
                break;
            case PROVIDE_MULTIPLE_PASSWORD:
                onGroupPassword(data, out);
                break;
            case SET_DATA_PACKET_SIZE:
                if (ble5) {
                    largePackets = true;
                    out.add(ok());
                } else {
                    out.add(fail(ERR_INVALID_COMMAND));
                }
                break;
            case SET_REAL_TIME_CLOCK:
                if (data.length >= 4) {
                    clockSeconds = readUInt32LE(data, 0);
                    out.add(ok());
                } else {
                    out.add(fail(ERR_INVALID_VALUE));
                }
                break;
            case READ_AVAILABLE_UNREAD_EVENT:
                sendRecords(unreadRecords(), new byte[]{1}, true, out);
                break;
            case ERASE_EVENT_DATA:
                records.clear();
                lastReadEventIndex = currentEventIndex;
                out.add(ok());
                break;
            case EVENT_COUNT:
                out.add(new byte[]{1, lo(currentEventIndex), hi(currentEventIndex), lo(lastReadEventIndex), hi(lastReadEventIndex)});
                break;
            case READ_EVENT_X_TO_Y:
                onReadEventRange(data, out);
                break;
            case MODIFY_LAST_READ_EVENT_INDEX:
                if (data.length >= 2) {
                    int index = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
                    if (index > currentEventIndex) {
                        out.add(fail(ERR_INVALID_EVENT_INDEX));
                    } else {
                        lastReadEventIndex = index;
                        out.add(ok());
                    }
                } else {
                    out.add(fail(ERR_INVALID_VALUE));
                }
                break;
            case READ_IMAGE_FILE_TABLE:
                onReadImageTable(out);
                break;
            case READ_IMAGE_DATA:
                onReadImage(latestUnreadImage(), out);
                break;
            case READ_IMAGE_SPECIFIC_SEQUENCE:
                onReadImage(data.length >= 4 ? findImage(readInt32LE(data, 0)) : null, out);
                break;
            case DELETE_IMAGE:
                onDeleteImage(data, out);
                break;
            case READ_FFA_PARAMETER:
                onReadFfaParameters(out);
                break;
            case CHANGE_FFMB_PARAMETER_VALUE:
                onChangeFfaParameters(data, out);
                break;
            case READ_FCR_PARAMETERS:
                onReadFcrParameter(data, out);
                break;
            case SET_FDE_PARAMETERS:
                onSetFdeParameter(data, out);
                break;
            case DEVICE_FW_UPGRADE_USING_HUB:
                onDirectDfu(data, out);
                break;
            case STM_DFU:
                if (kind == Kind.VISION_V6R2) {
                    stmState = 1;
                    out.add(ok());
                } else {
                    out.add(fail(ERR_INVALID_COMMAND));
                }
                break;
            case FIRMWARE_DETAIL:
                out.add(new byte[]{1, (byte) fwMajor, (byte) fwMinor, (byte) stmMajor, (byte) stmMinor});
                break;
            case SET_DEVICE_IN_DFU:
                out.add(ok());
                inDfuMode = true;
                dropLinkRequested = true;
                break;
            case SOUND_BUZZER:
            case RESTART_DEVICE:
                out.add(ok());
                break;
            default:
                out.add(fail(ERR_INVALID_COMMAND));
                break;
        }
        commandSequence++;
        return out;
    }

    // ---------------------------------------------------------------- password

    private void onValidatePassword(byte[] data, List<byte[]> out) {
        String given = asciiUntilZero(data);
        if (!given.equals(password)) {
            authenticated = false;
            byte[] reply = new byte[12];
            reply[1] = ERR_INVALID_PASSWORD;
            out.add(reply);
            dropLinkRequested = true;
            return;
        }
        authenticated = true;
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write(1);
        reply.write(fwMajor);
        reply.write(fwMinor);
        reply.write(stmMajor);
        reply.write(stmMinor);
        writeShortLE(reply, currentEventIndex);
        writeShortLE(reply, lastReadEventIndex);
        writeShortLE(reply, commandSequence & 0xFFFF);
        reply.write((commandSequence >> 16) & 0xFF);
        byte[] r = reply.toByteArray();
        // A BLE5 device answers with a longer packet; the SDK takes a reply over 20 bytes as BLE5.
        out.add(ble5 ? Arrays.copyOf(r, 24) : r);
    }

    private void onGroupPassword(byte[] data, List<byte[]> out) {
        if (data.length < 1) {
            out.add(fail(ERR_INVALID_VALUE));
            return;
        }
        int group = data[0] & 0xFF;
        String given = asciiUntilZero(Arrays.copyOfRange(data, 1, data.length));
        if (group < groupPasswords.length && given.equals(groupPasswords[group])) {
            out.add(ok());
        } else {
            out.add(fail(ERR_INVALID_PASSWORD));
        }
    }

    // ---------------------------------------------------------------- events

    private void addRecord(int header, long eventTimeSeconds, byte[] body) {
        currentEventIndex++;
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        r.write(header);
        writeShortLE(r, currentEventIndex);
        writeUInt32LE(r, eventTimeSeconds);
        long deviceId = ((macBytes[3] & 0xFFL) << 16) | ((macBytes[4] & 0xFFL) << 8) | (macBytes[5] & 0xFFL);
        r.write((int) (deviceId & 0xFF));
        r.write((int) ((deviceId >> 8) & 0xFF));
        r.write((int) ((deviceId >> 16) & 0xFF));
        byte[] b = Arrays.copyOf(body, RECORD_SIZE - 10);
        r.write(b, 0, b.length);
        records.add(r.toByteArray());
    }

    private static int recordId(byte[] record) {
        return (record[1] & 0xFF) | ((record[2] & 0xFF) << 8);
    }

    private List<byte[]> unreadRecords() {
        List<byte[]> list = new ArrayList<>();
        for (byte[] r : records) {
            if (recordId(r) > lastReadEventIndex) {
                list.add(r);
            }
        }
        return list;
    }

    private void onReadEventRange(byte[] data, List<byte[]> out) {
        if (data.length < 5) {
            out.add(fail(ERR_INVALID_VALUE));
            return;
        }
        int from = (data[1] & 0xFF) | ((data[2] & 0xFF) << 8);
        int to = (data[3] & 0xFF) | ((data[4] & 0xFF) << 8);
        List<byte[]> list = new ArrayList<>();
        for (byte[] r : records) {
            int id = recordId(r);
            if (id >= from && id <= to) {
                list.add(r);
            }
        }
        if (list.isEmpty()) {
            out.add(fail(ERR_INVALID_EVENT_INDEX));
            return;
        }
        byte[] head = new byte[]{1, 0, 0, lo(from), hi(from), lo(to), hi(to)};
        sendRecords(list, head, false, out);
    }

    /**
     * The first notification is the status and the record count (plus the given head bytes); the
     * records follow, one per notification, or fifteen per notification once the BLE5 packet size
     * is set.
     */
    private void sendRecords(List<byte[]> list, byte[] head, boolean countOnly, List<byte[]> out) {
        byte[] first = countOnly ? new byte[]{1, lo(list.size()), hi(list.size())} : head.clone();
        first[1] = lo(list.size());
        first[2] = hi(list.size());
        out.add(first);
        if (largePackets) {
            for (int i = 0; i < list.size(); i += RECORDS_PER_LARGE_PACKET) {
                ByteArrayOutputStream p = new ByteArrayOutputStream();
                for (int k = i; k < Math.min(list.size(), i + RECORDS_PER_LARGE_PACKET); k++) {
                    p.write(list.get(k), 0, RECORD_SIZE);
                }
                out.add(p.toByteArray());
            }
        } else {
            for (byte[] r : list) {
                out.add(r.clone());
            }
        }
    }

    // ---------------------------------------------------------------- images

    private StoredImage latestUnreadImage() {
        for (int i = images.size() - 1; i >= 0; i--) {
            if (!images.get(i).read) {
                return images.get(i);
            }
        }
        return null;
    }

    private StoredImage findImage(int sequence) {
        for (StoredImage image : images) {
            if (image.sequence == sequence) {
                return image;
            }
        }
        return null;
    }

    /** Status, then the packet count (high byte first), then the camera file in packets. */
    private void onReadImage(StoredImage image, List<byte[]> out) {
        if (kind != Kind.VISION_V6R2) {
            out.add(fail(ERR_INVALID_COMMAND));
            return;
        }
        if (image == null) {
            out.add(fail(ERR_INVALID_VALUE));
            return;
        }
        int packetSize = largePackets ? 240 : SMALL_PACKET;
        int count = (image.file.length + packetSize - 1) / packetSize;
        out.add(new byte[]{1, (byte) ((count >> 8) & 0xFF), (byte) (count & 0xFF)});
        for (int i = 0; i < image.file.length; i += packetSize) {
            out.add(Arrays.copyOfRange(image.file, i, Math.min(image.file.length, i + packetSize)));
        }
        image.read = true;
    }

    private void onDeleteImage(byte[] data, List<byte[]> out) {
        StoredImage image = data.length >= 4 ? findImage(readInt32LE(data, 0)) : null;
        if (image == null) {
            out.add(fail(ERR_INVALID_VALUE));
            return;
        }
        images.remove(image);
        out.add(ok());
    }

    /**
     * The image file table: status, the number of packets that follow (high byte first), then over
     * those packets the server url (17), apn (4) and ip (4) fields, the host entry count, a reserved
     * word, and per slot its write-enable word, a reserved word, the file size and the sequence.
     * The 32-bit values are little-endian, as BinaryReader.readInt32LE reads them.
     */
    private void onReadImageTable(List<byte[]> out) {
        if (kind != Kind.VISION_V6R2) {
            out.add(fail(ERR_INVALID_COMMAND));
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] pad = new byte[25];
        body.write(pad, 0, pad.length);
        writeUInt32LE(body, images.size());
        writeUInt32LE(body, 0);
        for (StoredImage image : images) {
            writeUInt32LE(body, image.read ? 'R' : 'U');
            writeUInt32LE(body, 0);
            writeUInt32LE(body, image.file.length);
            writeUInt32LE(body, image.sequence);
        }
        byte[] b = body.toByteArray();
        List<byte[]> packets = new ArrayList<>();
        for (int i = 0; i < b.length; i += SMALL_PACKET) {
            packets.add(Arrays.copyOfRange(b, i, Math.min(b.length, i + SMALL_PACKET)));
        }
        out.add(new byte[]{1, (byte) ((packets.size() >> 8) & 0xFF), (byte) (packets.size() & 0xFF)});
        out.addAll(packets);
    }

    // ---------------------------------------------------------------- parameters

    /** Status, the text length, then "key=hex&..." with each value in tenths as a 16-bit hex word. */
    private void onReadFfaParameters(List<byte[]> out) {
        if (ffaParameters.isEmpty()) {
            out.add(fail(ERR_INVALID_COMMAND));
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Integer> e : ffaParameters.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(String.format("%04X", e.getValue() & 0xFFFF));
        }
        byte[] t = text.toString().getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        first.write(1);
        writeShortLE(first, t.length);
        int firstData = largePackets ? 237 : SMALL_PACKET - 3;
        int n = Math.min(firstData, t.length);
        first.write(t, 0, n);
        out.add(first.toByteArray());
        int packetSize = largePackets ? 240 : SMALL_PACKET;
        for (int i = n; i < t.length; i += packetSize) {
            out.add(Arrays.copyOfRange(t, i, Math.min(t.length, i + packetSize)));
        }
    }

    /**
     * Packets [0][total length][packet count][packet number][chunk]; the text "key=hex&..." is
     * applied once the last packet is in. One hex byte is 0..255 tenths, two are a signed word.
     */
    private void onChangeFfaParameters(byte[] data, List<byte[]> out) {
        if (ffaParameters.isEmpty() || data.length < 4) {
            out.add(fail(ERR_INVALID_COMMAND));
            return;
        }
        int total = data[1] & 0xFF;
        int packets = data[2] & 0xFF;
        int number = data[3] & 0xFF;
        if (number == 1) {
            ffaWrite.reset();
        }
        ffaWrite.write(data, 4, data.length - 4);
        if (number < packets) {
            out.add(ok());
            return;
        }
        String text = new String(Arrays.copyOf(ffaWrite.toByteArray(), total), StandardCharsets.US_ASCII);
        ffaWrite.reset();
        Map<String, Integer> changes = new LinkedHashMap<>();
        for (String part : text.split("&")) {
            String[] kv = part.split("=");
            if (kv.length != 2 || !ffaParameters.containsKey(kv[0]) || kv[1].isEmpty() || kv[1].length() % 2 != 0) {
                out.add(fail(ERR_INVALID_VALUE));
                return;
            }
            int raw = Integer.parseInt(kv[1], 16);
            changes.put(kv[0], kv[1].length() == 2 ? raw : (short) raw);
        }
        ffaParameters.putAll(changes);
        out.add(ok());
    }

    /** [1][parameter id] answered by the value in tenths, a signed little-endian word. */
    private void onReadFcrParameter(byte[] data, List<byte[]> out) {
        Integer value = data.length >= 2 && (data[0] & 0xFF) == 1 ? fdeParameters.get(data[1] & 0xFF) : null;
        if (value == null) {
            out.add(fail(ERR_INVALID_SUB_COMMAND));
            return;
        }
        out.add(new byte[]{1, lo(value), hi(value)});
    }

    /** [1][parameter id][0 up / 1 down]: one step of a tenth, within -28.0..45.0, then the new value. */
    private void onSetFdeParameter(byte[] data, List<byte[]> out) {
        Integer value = data.length >= 3 && (data[0] & 0xFF) == 1 ? fdeParameters.get(data[1] & 0xFF) : null;
        if (value == null) {
            out.add(fail(ERR_INVALID_SUB_COMMAND));
            return;
        }
        int next = value + ((data[2] & 0xFF) == 0 ? 1 : -1);
        if (next < -280 || next > 450) {
            out.add(fail(ERR_INVALID_VALUE));
            return;
        }
        fdeParameters.put(data[1] & 0xFF, next);
        out.add(new byte[]{1, lo(next), hi(next)});
    }

    // ---------------------------------------------------------------- firmware

    /**
     * [1][0][target][ver major][ver minor][length u32][crc u16][hw major][hw minor][chip] starts a
     * transfer, [2][page u16][data] carries a page, [3] ends it: the image is checked against the
     * announced length and CRC and installed; the device then runs the version the image states
     * (stand-in images say it in their text), else the announced one. Each answer is
     * [status][sub-command][page low byte].
     */
    private void onDirectDfu(byte[] data, List<byte[]> out) {
        int sub = data.length > 0 ? data[0] & 0xFF : 0;
        if (sub == 1) {
            if (data.length < 14 || (data[2] & 0xFF) != (kind.dfuTargetId & 0xFF)) {
                out.add(new byte[]{0, 1, 0});
                return;
            }
            dfuVersionMajor = data[3] & 0xFF;
            dfuVersionMinor = data[4] & 0xFF;
            dfuLength = readUInt32LE(data, 5);
            dfuCrc = (data[9] & 0xFF) | ((data[10] & 0xFF) << 8);
            dfuImage = new ByteArrayOutputStream();
            out.add(new byte[]{1, 1, 0});
        } else if (sub == 2 && dfuImage != null && data.length > 3) {
            int page = (data[1] & 0xFF) | ((data[2] & 0xFF) << 8);
            dfuImage.write(data, 3, data.length - 3);
            out.add(new byte[]{1, 2, (byte) page});
        } else if (sub == 3 && dfuImage != null) {
            byte[] image = dfuImage.toByteArray();
            dfuImage = null;
            if (image.length < dfuLength || crc16(Arrays.copyOf(image, (int) dfuLength)) != dfuCrc) {
                out.add(new byte[]{0, 3, 0});
                return;
            }
            lastFirmwareImage = Arrays.copyOf(image, (int) dfuLength);
            int[] stated = statedVersion(lastFirmwareImage);
            fwMajor = stated != null ? stated[0] : dfuVersionMajor;
            fwMinor = stated != null ? stated[1] : dfuVersionMinor;
            out.add(new byte[]{1, 3, 1});
        } else {
            out.add(new byte[]{0, (byte) sub, 0});
        }
    }

    /**
     * After the bare STM_DFU command the STM side takes a 20-byte header (length u32, packet count
     * u16, CRC u16, all high byte first, 12 zero bytes) and then the packets, each answered with a
     * status. A complete image with the right CRC is installed; the stand-in images say their
     * version in their text ("version 1.4"), which the device then reports.
     */
    private void onStmData(byte[] value, List<byte[]> out) {
        if (stmState == 1) {
            if (value.length < 8) {
                stmState = 0;
                out.add(fail(ERR_INVALID_VALUE));
                return;
            }
            stmLength = ((value[0] & 0xFFL) << 24) | ((value[1] & 0xFFL) << 16) | ((value[2] & 0xFFL) << 8) | (value[3] & 0xFFL);
            stmPackets = ((value[4] & 0xFF) << 8) | (value[5] & 0xFF);
            stmCrc = ((value[6] & 0xFF) << 8) | (value[7] & 0xFF);
            stmPacketsReceived = 0;
            stmImage = new ByteArrayOutputStream();
            stmState = 2;
            out.add(ok());
            return;
        }
        stmImage.write(value, 0, value.length);
        stmPacketsReceived++;
        if (stmPacketsReceived < stmPackets) {
            out.add(ok());
            return;
        }
        stmState = 0;
        byte[] image = stmImage.toByteArray();
        if (image.length < stmLength || (crc16(Arrays.copyOf(image, (int) stmLength)) & 0xFFFF) != stmCrc) {
            out.add(fail(ERR_INVALID_VALUE));
            return;
        }
        lastStmImage = Arrays.copyOf(image, (int) stmLength);
        int[] stated = statedVersion(lastStmImage);
        if (stated != null) {
            stmMajor = stated[0];
            stmMinor = stated[1];
        }
        out.add(ok());
    }

    /**
     * The version a stand-in firmware image states in its text ("... version 3.2"), or null; the
     * minor byte holds hundredths, as the SDK reads it ("3.2" is 3 and 20, "1.06" is 1 and 6).
     */
    private static int[] statedVersion(byte[] image) {
        Matcher m = Pattern.compile("version (\\d+)\\.(\\d{1,2})").matcher(new String(image, StandardCharsets.US_ASCII));
        return m.find() ? new int[]{Integer.parseInt(m.group(1)), Integer.parseInt((m.group(2) + "0").substring(0, 2))} : null;
    }

    // ---------------------------------------------------------------- bytes

    private static byte[] ok() {
        return new byte[]{1, 0, 0};
    }

    private static byte[] fail(int errorCode) {
        return new byte[]{0, (byte) errorCode, 0};
    }

    private static byte lo(int v) {
        return (byte) (v & 0xFF);
    }

    private static byte hi(int v) {
        return (byte) ((v >> 8) & 0xFF);
    }

    private static void writeShortLE(ByteArrayOutputStream out, int v) {
        out.write(v & 0xFF);
        out.write((v >> 8) & 0xFF);
    }

    private static void writeUInt32LE(ByteArrayOutputStream out, long v) {
        out.write((int) (v & 0xFF));
        out.write((int) ((v >> 8) & 0xFF));
        out.write((int) ((v >> 16) & 0xFF));
        out.write((int) ((v >> 24) & 0xFF));
    }

    private static long readUInt32LE(byte[] b, int offset) {
        return (b[offset] & 0xFFL) | ((b[offset + 1] & 0xFFL) << 8) | ((b[offset + 2] & 0xFFL) << 16) | ((b[offset + 3] & 0xFFL) << 24);
    }

    private static int readInt32LE(byte[] b, int offset) {
        return ((b[offset] & 0xFF) << 24) | ((b[offset + 1] & 0xFF) << 16) | ((b[offset + 2] & 0xFF) << 8) | (b[offset + 3] & 0xFF);
    }

    private static String asciiUntilZero(byte[] data) {
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, 0, end, StandardCharsets.US_ASCII);
    }

    /** CRC-16/MODBUS, the check the SDK sends with firmware images. */
    static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 1) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        return crc & 0xFFFF;
    }
}
