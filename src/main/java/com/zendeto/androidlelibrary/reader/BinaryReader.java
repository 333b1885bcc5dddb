/*
 * Decodes integers, floats, strings and raw bytes in sequence from an in-memory byte array, and
 * writes little-endian values to a ByteArrayOutputStream through static helpers. Each instance
 * read advances the position inherited from ByteArrayInputStream, so callers must call the methods
 * in the order of the data's layout, as ImageHeader does when it walks a header. writeDouble emits
 * the byte layout that readDouble decodes.
 */
package com.zendeto.androidlelibrary.reader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BinaryReader extends ByteArrayInputStream {
	
	/**
	 * Create a new instance of the class.
	 * @param buf byte array
	 */
	public BinaryReader(byte[] buf) {
		// The array is shared, not copied, so later changes to it show in positions not yet read.
		super(buf);
	}
	
	/**
	 * Read the next byte of data from the buffer.
	 * If the end of the buffer has been reached, 0 is returned.
	 */
	public synchronized byte readByte() {
		// Masking then casting back to byte keeps the signed value, so 0xF0 returns -16.
		return (byte)(pos < count ? (buf[pos++] & 0xff) : 0);
	}

	public int readShort() {

		ByteBuffer buff = ByteBuffer.allocate( 2 );
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.put((byte) read());
		// With only one byte in the buffer the byte order has no effect, and get(0) is signed:
		// 0xFF returns -1.
		return buff.get(0);
	}

	/**
	 * readTwoByteShort
	 */
	public int readTwoByteShort() {

		ByteBuffer buff = ByteBuffer.allocate( 2 );
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.put((byte) read());
		buff.put((byte) read());
		// The first byte is the low half and the result is signed: 0x34,0x12 gives 4660, and
		// 0xFF,0xFF gives -1.
		return buff.getShort(0);
	}

	/**
	 * readTwoByteShortBig
	 */
	public int readTwoByteShortBig() {

		ByteBuffer buff = ByteBuffer.allocate( 2 );
		buff.order(ByteOrder.BIG_ENDIAN);
		buff.put((byte) read());
		buff.put((byte) read());
		return buff.getShort(0);
	}

	public int readUnsignedByte() {

		ByteBuffer buff = ByteBuffer.allocate( 1 );
		buff.order(ByteOrder.LITTLE_ENDIAN);
		buff.put((byte) read());
		return buff.get(0);
	}

	public byte[] readByteArray(int length) throws IOException {
		byte[] bytes = new byte[length];
		// The count that read returns is ignored; if fewer than length bytes remain, the tail of
		// the array stays 0.
		read(bytes);
		return bytes;
	}

	public float readTwoByteFloat() {

		// Java evaluates operands left to right, so the first byte read is the low one: 0x10,0x02
		// gives 16 + 512 = 528.0.
		return read()+(read()*256);
	}
	
	/**
	 * ReadWord
	 */
	public int readWord() {

		return read()+(read()*256);
	}

	/**
	 * readThreeBytes
	 */
	public int readThreeBytes() {

		// Unsigned 24-bit little-endian: 0x01,0x02,0x03 gives 1 + 512 + 196608 = 197121.
		return read()+(read()*256)+(read()*256*256);
	}

	public int readWordWithByteOrder(ByteOrder byteOrder) {

		ByteBuffer lengthBuffer = ByteBuffer.allocate(2);
		lengthBuffer.order(byteOrder);

		lengthBuffer.put((byte) read());
		lengthBuffer.put((byte) read());

		// Masking drops the sign extension from getShort, so 0xFF,0xFF gives 65535, not -1.
		return lengthBuffer.getShort(0) & 0xFFFF;
	}

	public byte[] readByteArrayWithByteOrder(ByteOrder byteOrder) {

		ByteBuffer byteArrayBuffer = ByteBuffer.allocate(4);
		byteArrayBuffer.order(byteOrder);

		byteArrayBuffer.put((byte) read());
		byteArrayBuffer.put((byte) read());
		byteArrayBuffer.put((byte) read());
		byteArrayBuffer.put((byte) read());
		// Flip sets the limit to 4 and the position to 0; without it remaining() would be 0 and
		// the array empty. Byte order does not affect single-byte puts and gets, so the bytes come
		// back in stream order.
		byteArrayBuffer.flip();

		byte[] receivedData = new byte[byteArrayBuffer.remaining()];
		byteArrayBuffer.get(receivedData);

		return receivedData;
	}

	/**
	 * Read word
	 * @return value
	 */
	public int readWordReverse() {
		// Big-endian and unsigned: 0x12,0x34 gives 4660.
		return read()*256+read();
	}
	
	/**
	 * read hex
	 * @param length length
	 */
	public String readHex(int length) {
		byte [] bytes = new byte [length];
		read(bytes,0, length);
		StringBuffer sb = new StringBuffer();
		// %02X adds 256 to a negative Byte, so {0x0A, (byte)0xFF} gives "0AFF".
		for (int i = 0; i < length; i++)
			sb.append(String.format("%02X", bytes[i]));
		return sb.toString();
	}
	
	
	public String readByteSizedString() throws IOException {
		int length = this.read();
		return readString(length);		
	}
	
	public String readString(int length) throws IOException {
		byte[] data = new byte[length];
		read(data);		
		return new String(data);
	}
		
	public long readUInt() {
		// The 256L term makes the last product a long, so four 0xFF bytes give 4294967295 without
		// int overflow.
		return this.read()+(this.read()*256)+(this.read()*256*256)+(this.read()*256L*256*256);
	}

	/**
	 * readDouble
	 * @return double value
	 */
	public double readDouble() throws IOException {

		byte[] doubleByte = new byte[8];

		this.read(doubleByte);

		byte[] doubleByteFlipped = new byte[8];

		// Reversing the bytes lets the big-endian ByteBuffer decode a little-endian value, which
		// is the layout writeDouble writes.
		for(int n=0; n<=7; n++){
			doubleByteFlipped[n] = doubleByte[8-(n+1)];
		}

		ByteBuffer byteBuffer = ByteBuffer.wrap(doubleByteFlipped);

		return byteBuffer.getDouble();
	}

	/**
	 * readLong
	 * @return long value
	 */
	public long readLong() throws IOException {

		byte[] doubleByte = new byte[8];

		this.read(doubleByte);

		byte[] doubleByteFlipped = new byte[8];

		for(int n=0; n<=7; n++){
			doubleByteFlipped[n] = doubleByte[8-(n+1)];
		}

		ByteBuffer byteBuffer = ByteBuffer.wrap(doubleByteFlipped);

		return byteBuffer.getLong();
	}

	public int readInt32LE() {
		// The fourth byte lands in the sign bit: 0x00,0x00,0x00,0x80 gives Integer.MIN_VALUE.
		return ( this.read() & 0xFF) | (( this.read() & 0xFF)<< 8 ) | ((  this.read() & 0xFF)<< 16) | (( this.read() & 0xFF)<< 24);
	}

	public int readInt32BE() {
		return ( this.read() & 0xFF)<< 24 | (( this.read() & 0xFF)<< 16 ) | ((  this.read() & 0xFF)<< 8) | ( this.read() & 0xFF);
	}
	
	public long getPosition() {
		return this.pos;
	}
	
    /**
     * Test a specific bit.
     * @param b byte
     * @param bit bit number
     */
    public static Boolean isBitSet(byte b, int bit) {
        return (b & (1 << bit)) != 0;
    }
    
    /**
     * check error info
     * @param esettings esettings
     * @param bit bit number
     */
    public static Boolean errorInfoBitSet(int esettings, int bit) {
        // Shifts the bit down to position 0 and tests its parity: esettings 6 with bit 1 gives 3 %
        // 2 = 1, so true.
        return (esettings >> bit)%2 != 0;
    }	
	
    public static void writeUInt16(ByteArrayOutputStream out, int data) throws IOException {
		// Low byte first, and bits above 16 are dropped: 0x1234 writes 0x34 then 0x12.
		byte [] longAsByteArray = {
				(byte)data,
				(byte)(data >>> 8),
			};
		out.write(longAsByteArray);
    }
    
    public static void writeUInt32(ByteArrayOutputStream out, long data) throws IOException {
		byte [] longAsByteArray = {
				(byte)data,
				(byte)(data >>> 8),
				(byte)(data >>> 16),
				(byte)(data >>> 24)
		};
		out.write(longAsByteArray);
    }    
    	
    
	public static void writeString(ByteArrayOutputStream out, String data) throws IOException {
		// A null string becomes length 0 with no body. The two-byte prefix wraps for byte counts
		// above 65535, and the encoding is the platform default charset.
		byte [] stringBytes = (data == null) ? new byte[0] : data.getBytes();
		writeUInt16(out,stringBytes.length);
		if (stringBytes.length > 0)
			out.write(stringBytes);
	}


	/**
	 * write double
	 */
	public static void writeDouble(ByteArrayOutputStream out, Double d) throws IOException {

		long l = Double.doubleToLongBits(d);
		
		// Least significant byte first.
		byte [] doubleAsByteArray = {(byte)l, (byte)(l >>> 8), (byte)(l >>> 16), (byte)(l >>> 24), (byte)(l >>> 32), (byte)(l >>> 40), (byte)(l >>> 48), (byte)(l >>> 56)};
		out.write(doubleAsByteArray);

	}	

	public static byte[] toUshortLe(int i) {
	    byte[] result = new byte[2];
	    result[0] = (byte) (i & 0xFF);
	    result[1] = (byte) ((i >> 8) & 0xFF);
	    return result;
	}

}
