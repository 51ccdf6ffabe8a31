/*
 * Holds one nullable Integer that is set either directly or from the first byte of an array, and
 * is read back through an instance getter or a static accessor.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.Command;

import java.util.Date;

public class ByteValueRecord {
    private Integer value;

    public ByteValueRecord() {
        // Refuses to create instances once the built-in expiry date has passed.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(StringDecryptor.decrypt(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    
    public void setValue(Integer value) {
        this.value = value;
    }

    
    @Override
    public String toString() {
        return Command.decrypt("") + getValue() + StringDecryptor.decrypt("");
    }

    
    public Integer getValue() {
        return value;
    }

    
    /**
     * Only value[0] is read. It is masked to 0..255 and shifted left 16, so a byte of -1 becomes
     * 255 << 16 = 16711680. An empty array throws ArrayIndexOutOfBoundsException.
     */
    public void setValue(byte[] value) {
        this.value = (value[0] & 0xFF) << 16;
    }

    
    /**
     * Reads the field directly, so a null argument throws NullPointerException.
     */
    public static Integer valueOf(ByteValueRecord byteValueRecord) {
        return byteValueRecord.value;
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged and unchecked. The
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
