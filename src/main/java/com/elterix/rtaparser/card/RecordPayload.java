/*
 * Holds one record as six byte arrays and six Integer fields that callers fill and read through
 * plain setters and getters. Nothing is derived or validated here: the length, count and offset
 * values are never compared with the size of any array. The constructor runs the same clock
 * comparison as the other records and throws once the constant moment has passed. toString lists
 * every field in declaration order and prints each array as signed decimal bytes.
 */
package com.elterix.rtaparser.card;

import java.util.Arrays;
import java.util.Date;

public class RecordPayload {
    /**
     * The Integer fields stay null until set, and unboxing a null getter result throws
     * NullPointerException.
     */
    private Integer slot;
    private Integer status;
    private Integer length;
    /**
     * The byte arrays are stored and returned by reference and never copied here, so a caller that
     * changes an array after setting it also changes this record.
     */
    private byte[] serialNumber;
    private byte[] payload;
    private byte[] iv;
    private byte[] response;
    private byte[] mac;
    private byte[] header;
    private Integer flags;
    private Integer count;
    private Integer offset;

    /**
     * Whatever the try block throws is caught and passed unchanged through sneakyThrow, so the
     * constructor declares no checked exception but can still end with the original Throwable.
     */
    public RecordPayload() {
        try {
            // Refuses construction after a fixed expiry date
            if (new Date().after(new Date(2556115200040L))) {
                throw new Throwable(com.elterix.rtaparser.util.CoreUtils.unscramble(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setSlot(Integer slot) {
        this.slot = slot;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getLength() {
        return length;
    }

    public Integer getOffset() {
        return offset;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each byte as a signed value from -128 to 127, so 0xFF shows as
        // -1, and a null array prints as null.
        return com.elterix.rtaparser.util.CoreUtils.unscramble("") +
                this.getSlot() +
                com.elterix.rtaparser.util.CoreUtils.unscramble("") +
                this.getStatus() +
                com.elterix.rtaparser.util.CoreUtils.unscramble("") +
                this.getLength() +
                com.elterix.rtaparser.util.CoreUtils.unscramble("") +
                Arrays.toString(this.getSerialNumber()) +
                com.elterix.rtaparser.util.CoreUtils.unscramble("") +
                Arrays.toString(this.getPayload()) +
                com.elterix.rtaparser.util.CoreUtils.unscramble("") +
                Arrays.toString(this.getIv()) +
                com.elterix.rtaparser.util.CoreUtils.unscramble("") +
                Arrays.toString(this.getResponse()) +
                com.elterix.rtaparser.util.CoreUtils.unscramble("") +
                Arrays.toString(this.getMac()) +
                com.elterix.rtaparser.util.CoreUtils.unscramble("") +
                Arrays.toString(this.getHeader()) +
                com.elterix.rtaparser.util.CoreUtils.unscramble("") +
                this.getFlags() +
                com.elterix.rtaparser.util.CoreUtils.unscramble("") +
                this.getCount() +
                com.elterix.rtaparser.util.CoreUtils.unscramble("") +
                this.getOffset() +
                com.elterix.rtaparser.util.CoreUtils.unscramble("");
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getHeader() {
        return header;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public byte[] getMac() {
        return mac;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getFlags() {
        return flags;
    }

    public Integer getSlot() {
        return slot;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSerialNumber(byte[] serialNumber) {
        this.serialNumber = serialNumber;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getResponse() {
        return response;
    }

    public void setHeader(byte[] header) {
        this.header = header;
    }

    public byte[] getSerialNumber() {
        return serialNumber;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

    public Integer getStatus() {
        return status;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes the cast, so the caught object itself is thrown, and the declared
        // return value is never produced.
        throw (T) thrown;
    }

}
