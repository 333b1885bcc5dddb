// Stand-in for the uk.co.alt236 Bluetooth LE library (Bluetooth-LE-Library---Android): the byte helper
// the SDK uses.
package uk.co.alt236.bluetoothlelib.util;

public class ByteUtils {

    /**
     * The unsigned value of a byte: (byte) 0xF0 gives 240, not -16.
     */
    public static int getIntFromByte(final byte bite) {
        return bite & 0xFF;
    }
}
