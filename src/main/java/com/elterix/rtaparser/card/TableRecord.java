/*
 * Holds a short array and an Integer count that callers set and read, with the shared clock check
 * in the constructor and a toString that prints both.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.Command;

import java.util.Arrays;
import java.util.Date;

public class TableRecord {
    /**
     * Kept and returned by reference, and count is never compared with the array's length, so the
     * two can disagree.
     */
    private short[] table;
    private Integer count;

    public TableRecord() {
        try {
            // Refuses construction after a fixed expiry date
            if (new Date().after(new Date(2556115200040L))) {
                throw new Throwable(Command.decrypt(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Integer getCount() {
        return count;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each short as a signed value, so 0xFFFF shows as -1, and a null
        // table prints as null.
        return BlockSplitter.unscramble("") +
                this.getCount() +
                Command.decrypt("") +
                Arrays.toString(this.getTable()) +
                BlockSplitter.unscramble("");
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setTable(short[] table) {
        this.table = table;
    }

    public short[] getTable() {
        return table;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
