/*
 * Holds four independent Integer values that callers set and read, with nothing checked between
 * them. Each value is null until its setter runs. The constructor applies the same clock check as
 * the other records.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoInput;

import java.util.Date;

public class TagRecord {
    private Integer tag;
    private Integer size;
    private Integer index;
    private Integer kind;

    /**
     * Anything thrown in the try block is caught and rethrown unchanged through sneakyThrow, so
     * callers get the original Throwable without a throws clause here.
     */
    public TagRecord() {
        try {
            // Refuses construction after a fixed expiry date
            if (new Date().after(new Date(2556115200040L))) {
                throw new Throwable(ContactlessCardHeaderInfoInput.decode(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Integer getTag() {
        return tag;
    }

    public Integer getIndex() {
        return index;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Prints size first, then index, tag and kind, which differs from declaration order, so
        // any code reading this text must follow the printed order.
        return StringDecryptor.decrypt("") +
                this.getSize() +
                ContactlessCardHeaderInfoInput.decode("") +
                this.getIndex() +
                StringDecryptor.decrypt("") +
                this.getTag() +
                ContactlessCardHeaderInfoInput.decode("") +
                this.getKind() +
                StringDecryptor.decrypt("");
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getKind() {
        return kind;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets the original Throwable escape unchanged.
        throw (T) thrown;
    }

}
