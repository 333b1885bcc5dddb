// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk), whose vendor build no registry
// serves. The GATT layout and the small command protocol below are this stand-in's own; a device
// stand-in that speaks them is all the SDK needs at the other end.
//
// GATT: one service SERVICE_UUID with RX_CHARACTERISTIC (device -> phone, notify; carries the Client
// Characteristic Configuration descriptor 0x2902) and TX_CHARACTERISTIC (phone -> device, write). The
// second-generation models (device types 1 and 3, PJ/IJ "CCH") also expose M2_CHARACTERISTIC.
//
// Frame (both directions): FRAME_START, command, payload length (0-255), payload, checksum = XOR of
// every earlier byte of the frame. A frame may arrive split over several notifications.
//
// Commands (phone -> device) and their answers (device -> phone):
//   CMD_ENABLE_OPERATIONS  [device type][access token, ASCII]          no answer
//   CMD_WRITE_PASSWORD     [password, ASCII]                           RSP_WRITE_PASSWORD [status]
//   CMD_READ_LOG           [flags: bit0 events, bit1 stats, bit2 whole log]
//                          [last events-and-stats timestamp, ASCII; empty for none]
//                                                                      RSP_LOG_DATA [JSON text piece] ...
//                                                                      then RSP_LOG_END [new last timestamp, ASCII]
//   CMD_WRITE_TIMESTAMP    [seconds since 1970, 4 bytes big-endian]    RSP_WRITE_TIMESTAMP [status]
// A status byte of STATUS_OK means success; anything else is a refusal.
package com.brivotec.carelbtlesdk.carelblediscover;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BrivotecBLEConstants {

    public static final UUID SERVICE_UUID = UUID.fromString("b7e1a000-4c21-4f6e-9a3d-2f0c5e8b7a10");
    public static final UUID RX_CHARACTERISTIC = UUID.fromString("b7e1a001-4c21-4f6e-9a3d-2f0c5e8b7a10");
    public static final UUID TX_CHARACTERISTIC = UUID.fromString("b7e1a002-4c21-4f6e-9a3d-2f0c5e8b7a10");
    public static final UUID M2_CHARACTERISTIC = UUID.fromString("b7e1a003-4c21-4f6e-9a3d-2f0c5e8b7a10");
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Services a device must expose to be supported.
     */
    public static final List<UUID> BRIVOTEC_SERVICE_LIST = Collections.singletonList(SERVICE_UUID);
    /**
     * Characteristics each service must expose on device types 1 and 3.
     */
    public static final Map<UUID, List<UUID>> BRIVOTEC_CHARACTERISTIC_LIST = new HashMap<>();
    /**
     * Characteristics each service must expose on the other device types.
     */
    public static final Map<UUID, List<UUID>> BRIVOTEC_STD_CHARACTERISTIC_LIST = new HashMap<>();

    static {
        BRIVOTEC_CHARACTERISTIC_LIST.put(SERVICE_UUID, Arrays.asList(RX_CHARACTERISTIC, TX_CHARACTERISTIC, M2_CHARACTERISTIC));
        BRIVOTEC_STD_CHARACTERISTIC_LIST.put(SERVICE_UUID, Arrays.asList(RX_CHARACTERISTIC, TX_CHARACTERISTIC));
    }

    public static final int FRAME_START = 0xA5;
    /**
     * Start, command, length and checksum.
     */
    public static final int FRAME_OVERHEAD = 4;

    public static final int CMD_ENABLE_OPERATIONS = 0x01;
    public static final int CMD_WRITE_PASSWORD = 0x02;
    public static final int CMD_READ_LOG = 0x03;
    public static final int CMD_WRITE_TIMESTAMP = 0x05;
    public static final int RSP_WRITE_PASSWORD = 0x82;
    public static final int RSP_LOG_DATA = 0x83;
    public static final int RSP_LOG_END = 0x84;
    public static final int RSP_WRITE_TIMESTAMP = 0x85;
    public static final int STATUS_OK = 0x00;

    /**
     * enableOperations results.
     */
    public static final int OPERATIONS_ENABLED = 1000;
    public static final int OPERATIONS_NOT_CONNECTED = 1001;
    public static final int OPERATIONS_WRITE_FAILED = 1002;

    /**
     * How long a task waits for each answer of the device.
     */
    public static final long RESPONSE_TIMEOUT_MS = 5000;
}
