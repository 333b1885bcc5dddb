// Stand-in for the Brivotec BLE SDK (com.brivotec.carelbtlesdk): frame helpers of the stand-in
// protocol described in BrivotecBLEConstants.
package com.brivotec.carelbtlesdk.carelblediscover;

import android.util.Pair;

public class BrivotecBLEUtils {

    public static final int PARSE_COMPLETE = 1;
    public static final int PARSE_INCOMPLETE = 2;
    public static final int PARSE_INVALID = 3;

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Looks at the first length bytes of buffer as the start of one frame. first is PARSE_COMPLETE
     * when a whole frame with a good checksum is there, PARSE_INCOMPLETE when more bytes are needed,
     * PARSE_INVALID when the bytes cannot be a frame (wrong start byte or checksum); second is the
     * frame's total length once its header is in (0 before).
     */
    public static Pair<Integer, Integer> parse(byte[] buffer, int length) {
        if (length < 1) {
            return new Pair<>(PARSE_INCOMPLETE, 0);
        }
        if ((buffer[0] & 0xFF) != BrivotecBLEConstants.FRAME_START) {
            return new Pair<>(PARSE_INVALID, 0);
        }
        if (length < 3) {
            return new Pair<>(PARSE_INCOMPLETE, 0);
        }
        int total = BrivotecBLEConstants.FRAME_OVERHEAD + (buffer[2] & 0xFF);
        if (length < total) {
            return new Pair<>(PARSE_INCOMPLETE, total);
        }
        if (checksum(buffer, total - 1) != buffer[total - 1]) {
            return new Pair<>(PARSE_INVALID, total);
        }
        return new Pair<>(PARSE_COMPLETE, total);
    }

    /**
     * A frame carrying command and payload (at most 255 bytes).
     */
    public static byte[] buildFrame(int command, byte[] payload) {
        byte[] frame = new byte[BrivotecBLEConstants.FRAME_OVERHEAD + payload.length];
        frame[0] = (byte) BrivotecBLEConstants.FRAME_START;
        frame[1] = (byte) command;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        frame[frame.length - 1] = checksum(frame, frame.length - 1);
        return frame;
    }

    public static int getCommand(byte[] frame) {
        return frame[1] & 0xFF;
    }

    public static byte[] getPayload(byte[] frame) {
        byte[] payload = new byte[frame[2] & 0xFF];
        System.arraycopy(frame, 3, payload, 0, payload.length);
        return payload;
    }

    private static byte checksum(byte[] bytes, int count) {
        byte sum = 0;
        for (int i = 0; i < count; i++) {
            sum ^= bytes[i];
        }
        return sum;
    }
}
