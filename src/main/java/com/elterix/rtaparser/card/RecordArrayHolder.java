/*
 * Pairs a nullable Integer header with an array of ExtendedRecord2 entries, both set and read
 * through plain accessors. The array is stored and returned by reference, so changes made through
 * either reference show in the holder. The constructor runs a clock check first.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoInput;

import java.util.Arrays;
import java.util.Date;

public class RecordArrayHolder {
    private Integer header;
    private ExtendedRecord2[] entries;

    public RecordArrayHolder() {
        // Refuses to create instances once the built-in expiry date has passed.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(ContactlessCardHeaderInfoInput.decode(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    
    public void setHeader(Integer value) {
        this.header = value;
    }

    
    @Override
    public String toString() {
        // Arrays.deepToString prints each entry with its own toString and walks nested arrays. A
        // null entries array prints as "null".
        return StringDecryptor.decrypt("") + getHeader() + ContactlessCardHeaderInfoInput.decode("") + Arrays.deepToString(getEntries()) + StringDecryptor.decrypt("");
    }

    
    public void setEntries(ExtendedRecord2[] value) {
        this.entries = value;
    }

    
    public ExtendedRecord2[] getEntries() {
        return entries;
    }

    
    public Integer getHeader() {
        return header;
    }

    /**
     * Rethrows unchecked through an erased cast and never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
