// Stand-in for a Brivotec cooler controller's Bluetooth LE side, the third-party device that
// com.torneren.thirdpartysdk.brivotec.BrivotecUtils talks to through the Brivotec SDK stand-in
// (stubs/com/brivotec/carelbtlesdk). It speaks that stand-in's protocol (BrivotecBLEConstants): frames
// [0xA5][command][length][payload][XOR of the earlier bytes] on the TX characteristic, answers on RX.
// It holds its access token, password, clock and a log of events and statistics, and sends the log
// recorded after the timestamp the phone gives as JSON pieces. Plain Java; the Robolectric glue
// (src/test/java/standin/device/BluetoothCoolers) carries the bytes.
package standin.device;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class BrivotecCooler {

    public static final UUID SERVICE_UUID = UUID.fromString("b7e1a000-4c21-4f6e-9a3d-2f0c5e8b7a10");
    public static final UUID RX_CHARACTERISTIC = UUID.fromString("b7e1a001-4c21-4f6e-9a3d-2f0c5e8b7a10");
    public static final UUID TX_CHARACTERISTIC = UUID.fromString("b7e1a002-4c21-4f6e-9a3d-2f0c5e8b7a10");
    public static final UUID M2_CHARACTERISTIC = UUID.fromString("b7e1a003-4c21-4f6e-9a3d-2f0c5e8b7a10");

    static final int FRAME_START = 0xA5;
    static final int CMD_ENABLE_OPERATIONS = 0x01;
    static final int CMD_WRITE_PASSWORD = 0x02;
    static final int CMD_READ_LOG = 0x03;
    static final int CMD_WRITE_TIMESTAMP = 0x05;
    static final int RSP_WRITE_PASSWORD = 0x82;
    static final int RSP_LOG_DATA = 0x83;
    static final int RSP_LOG_END = 0x84;
    static final int RSP_WRITE_TIMESTAMP = 0x85;
    static final int STATUS_OK = 0x00;
    static final int STATUS_REFUSED = 0x01;
    static final int FLAG_EVENTS = 0x01;
    static final int FLAG_STATS = 0x02;
    static final int FLAG_WHOLE_LOG = 0x04;
    /** Log text per RSP_LOG_DATA frame. */
    static final int LOG_PIECE = 200;

    private final String macAddress;
    /** 0 PJ, 1 PJ CCH, 2 IJ, 3 IJ CCH; the CCH models (1, 3) expose the M2 characteristic. */
    private final int deviceType;
    private final String accessToken;
    private final String password;
    private final List<long[]> events = new ArrayList<>();      // {time, temperature tenths, door}
    private final List<long[]> stats = new ArrayList<>();       // {time, min tenths, max tenths, door openings}
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private boolean operationsEnabled = false;
    private boolean passwordAccepted = false;
    private long clockSeconds = 0;
    private final int rssi = -64;

    public BrivotecCooler(String macAddress, int deviceType, String accessToken, String password) {
        this.macAddress = macAddress.toUpperCase(Locale.ROOT);
        this.deviceType = deviceType;
        this.accessToken = accessToken == null ? "" : accessToken;
        this.password = password;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean hasM2Characteristic() {
        return deviceType == 1 || deviceType == 3;
    }

    public long getClockSeconds() {
        return clockSeconds;
    }

    public void logEvent(long timeSeconds, int temperatureTenths, boolean doorOpen) {
        events.add(new long[]{timeSeconds, temperatureTenths, doorOpen ? 1 : 0});
    }

    public void logStats(long timeSeconds, int minTenths, int maxTenths, int doorOpenings) {
        stats.add(new long[]{timeSeconds, minTenths, maxTenths, doorOpenings});
    }

    /** Flags and the complete list of 128-bit service UUIDs (the Brivotec service). */
    public byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(17);
        out.write(0x07);
        writeLongLE(out, SERVICE_UUID.getLeastSignificantBits());
        writeLongLE(out, SERVICE_UUID.getMostSignificantBits());
        return out.toByteArray();
    }

    public void onConnected() {
        operationsEnabled = false;
        passwordAccepted = false;
        received.reset();
    }

    /**
     * Takes one write to TX (a frame may come in pieces) and returns the notifications for RX: one
     * frame each.
     */
    public List<byte[]> onWrite(byte[] value) {
        List<byte[]> out = new ArrayList<>();
        received.write(value, 0, value.length);
        byte[] buffer = received.toByteArray();
        if (buffer.length < 3 || (buffer[0] & 0xFF) != FRAME_START) {
            if (buffer.length > 0 && (buffer[0] & 0xFF) != FRAME_START) {
                received.reset();
            }
            return out;
        }
        int total = 4 + (buffer[2] & 0xFF);
        if (buffer.length < total) {
            return out;
        }
        received.reset();
        if (checksum(buffer, total - 1) != buffer[total - 1]) {
            return out;
        }
        int command = buffer[1] & 0xFF;
        byte[] payload = Arrays.copyOfRange(buffer, 3, total - 1);
        switch (command) {
            case CMD_ENABLE_OPERATIONS:
                operationsEnabled = payload.length >= 1 && (payload[0] & 0xFF) == deviceType
                        && new String(payload, 1, payload.length - 1, StandardCharsets.US_ASCII).equals(accessToken);
                break;
            case CMD_WRITE_PASSWORD:
                passwordAccepted = operationsEnabled && password != null
                        && new String(payload, StandardCharsets.US_ASCII).equals(password);
                out.add(frame(RSP_WRITE_PASSWORD, new byte[]{(byte) (passwordAccepted ? STATUS_OK : STATUS_REFUSED)}));
                break;
            case CMD_READ_LOG:
                if (authorized()) {
                    sendLog(payload, out);
                }
                break;
            case CMD_WRITE_TIMESTAMP:
                if (authorized() && payload.length == 4) {
                    clockSeconds = ((payload[0] & 0xFFL) << 24) | ((payload[1] & 0xFFL) << 16) | ((payload[2] & 0xFFL) << 8) | (payload[3] & 0xFFL);
                    out.add(frame(RSP_WRITE_TIMESTAMP, new byte[]{STATUS_OK}));
                } else {
                    out.add(frame(RSP_WRITE_TIMESTAMP, new byte[]{STATUS_REFUSED}));
                }
                break;
            default:
                break;
        }
        return out;
    }

    /** The PJ model has no password; the others need it after the operations are enabled. */
    private boolean authorized() {
        return operationsEnabled && (password == null || passwordAccepted);
    }

    /**
     * [flags][last timestamp, ASCII]: the events and/or statistics recorded after that timestamp
     * (all of them for an empty one or the whole-log flag) as JSON, then the newest record time.
     */
    private void sendLog(byte[] payload, List<byte[]> out) {
        int flags = payload.length > 0 ? payload[0] & 0xFF : 0;
        String sinceText = new String(payload, 1, Math.max(0, payload.length - 1), StandardCharsets.US_ASCII).trim();
        long since = (flags & FLAG_WHOLE_LOG) != 0 || sinceText.isEmpty() ? Long.MIN_VALUE : Long.parseLong(sinceText);
        long newest = since == Long.MIN_VALUE ? 0 : since;
        StringBuilder json = new StringBuilder("{\"Serial\":\"").append(macAddress.replace(":", "")).append("\",\"Events\":[");
        boolean first = true;
        if ((flags & FLAG_EVENTS) != 0) {
            for (long[] e : events) {
                if (e[0] > since) {
                    json.append(first ? "" : ",").append(String.format(Locale.ROOT,
                            "{\"Time\":%d,\"Temp\":%.1f,\"Door\":%s}", e[0], e[1] / 10.0, e[2] == 1 ? "\"OPEN\"" : "\"CLOSE\""));
                    first = false;
                    newest = Math.max(newest, e[0]);
                }
            }
        }
        json.append("],\"Stats\":[");
        first = true;
        if ((flags & FLAG_STATS) != 0) {
            for (long[] s : stats) {
                if (s[0] > since) {
                    json.append(first ? "" : ",").append(String.format(Locale.ROOT,
                            "{\"Time\":%d,\"MinTemp\":%.1f,\"MaxTemp\":%.1f,\"DoorOpenings\":%d}", s[0], s[1] / 10.0, s[2] / 10.0, s[3]));
                    first = false;
                    newest = Math.max(newest, s[0]);
                }
            }
        }
        json.append("]}");
        byte[] text = json.toString().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < text.length; i += LOG_PIECE) {
            out.add(frame(RSP_LOG_DATA, Arrays.copyOfRange(text, i, Math.min(text.length, i + LOG_PIECE))));
        }
        out.add(frame(RSP_LOG_END, String.valueOf(newest).getBytes(StandardCharsets.US_ASCII)));
    }

    static byte[] frame(int command, byte[] payload) {
        byte[] frame = new byte[4 + payload.length];
        frame[0] = (byte) FRAME_START;
        frame[1] = (byte) command;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        frame[frame.length - 1] = checksum(frame, frame.length - 1);
        return frame;
    }

    private static byte checksum(byte[] bytes, int count) {
        byte sum = 0;
        for (int i = 0; i < count; i++) {
            sum ^= bytes[i];
        }
        return sum;
    }

    private static void writeLongLE(ByteArrayOutputStream out, long v) {
        for (int i = 0; i < 8; i++) {
            out.write((int) ((v >> (8 * i)) & 0xFF));
        }
    }
}
