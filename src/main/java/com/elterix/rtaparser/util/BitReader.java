/*
 * Reads values from a byte array in which each element holds one bit as 0 or 1, moving the cursor
 * bitPos forward most-significant bit first. Optional fields are gated by a presence array whose
 * flags are used in order through presenceIndex, so the readOptional calls must follow the order
 * in which the flags were written. loadPresence and readBooleans look at bits under the cursor
 * without moving it.
 */
package com.elterix.rtaparser.util;

import java.util.Date;

/**
 * Sequential reader for bit-packed contactless card payloads.
 */
public final class BitReader {

    /**
     * Index of the next element to read; each bit read moves it forward by one.
     */
    private int bitPos;
    private byte[] data;

    /**
     * Flags for optional fields, used one per readOptional call that has no explicit flag.
     */
    private boolean[] presence;
    private int presenceIndex;

    private static final char ONE_CHAR = '1';
    private static final byte ONE_BYTE = 1;

    private BitReader() {
        try {
            if (new Date().after(new Date(2556115200040L))) throw new Throwable("EXPIRED!");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static BitReader of(byte[] bytes) {
        // The private constructor throws once the current time passes a fixed instant, and
        // sneakyThrow rethrows that as an unchecked error from here.
        BitReader reader = new BitReader();
        reader.bitPos = 0;
        reader.presenceIndex = 0;
        reader.data = bytes;
        return reader;
    }

    public static BitReader fromBytesWithPresence(byte[] bytes, int presenceLength) {
        BitReader reader = BitReader.of(bytes);
        reader.presence = new boolean[presenceLength];
        for (int i = 0; i < presenceLength; i++) {
            // The flags come from the first presenceLength elements, but bitPos stays at 0, so
            // those same elements are read again as data unless the caller skips them.
            reader.presence[i] = bytes[i] == ONE_BYTE;
        }
        return reader;
    }

    public void loadPresence(int length) {
        presence = new boolean[length];
        for (int i = 0; i < length; i++) {
            // Reads the flags at the cursor without advancing it, so the caller must still skip
            // length bits before reading data.
            presence[i] = data[bitPos + i] == ONE_BYTE;
        }
        presenceIndex = 0;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // Each element is added as it is, so elements must be 0 or 1; the elements 1, 0, 1
            // give 5. More than 31 bits overflow the int.
            value = (value << 1) + data[bitPos++];
        }
        return value;
    }

    public long readLong(int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) + data[bitPos++];
        }
        return value;
    }

    public boolean[] readBooleans(int count) {
        boolean[] values = new boolean[count];
        for (int i = 0; i < count; i++) {
            values[i] = data[bitPos + i] == ONE_BYTE;
        }
        return values;
    }

    public short[] readShorts(int count, int bitsPerValue) {
        short[] values = new short[count];
        for (int i = 0; i < count; i++) {
            values[i] = (short) readBits(bitsPerValue);
        }
        return values;
    }

    public byte[] readBytes(int byteCount, int bitsPerValue) {
        byte[] values = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            values[i] = (byte) readBits(bitsPerValue);
        }
        return values;
    }

    public byte[] readOptionalBytes(int byteCount, int bitsPerValue) {
        // This throws if presence was never loaded or its flags have run out.
        boolean present = presence[presenceIndex++];
        return present ? readBytes(byteCount, bitsPerValue) : null;
    }

    /**
     * This overload takes the flag from the caller and leaves presenceIndex unchanged.
     */
    public Integer readOptionalInt(int bitCount, boolean present) {
        return present ? readBits(bitCount) : null;
    }

    public short[] readOptionalShorts(Integer present, Integer bitsPerValue, boolean isPresent) {
        // The first argument is the number of values to read.
        return isPresent ? readShorts(present, bitsPerValue) : null;
    }

    public Integer readOptionalInt(int bitCount) {
        boolean present = presence[presenceIndex++];
        return present ? readBits(bitCount) : null;
    }

    public Long readOptionalLong(int bitCount) {
        boolean present = presence[presenceIndex++];
        return present ? readLong(bitCount) : null;
    }

    public static boolean[] intToBits(int value, int bitCount) {
        boolean[] bits = new boolean[bitCount];
        // Left-pads the binary text with zeros to bitCount, so 5 with a bitCount of 4 gives
        // "0101". If the value needs more digits than bitCount, only the leading bitCount
        // characters are kept.
        String binary = String.format("%" + bitCount + "s", Integer.toBinaryString(value)).replace(' ', '0');
        char[] chars = binary.toCharArray();
        for (int i = 0; i < bitCount; i++) {
            bits[i] = chars[i] == ONE_CHAR;
        }
        return bits;
    }

    /**
     * Rethrows a checked throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
