/*
 * Holds four nullable Integer fields, each with its own setter and getter and no validation
 * between them. The constructor compares the clock with a fixed instant and rethrows unchecked
 * once it is past. toString joins the fields into one line.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.Command;

import java.util.Date;

public class ReaderRecord {
    private Integer baudRate;
    private Integer kernel;
    private Integer readerId;
    private Integer protocol;

    public ReaderRecord() {
        // Refuses to create instances once the built-in expiry date has passed.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(Command.decrypt(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    
    public Integer getReaderId() {
        return readerId;
    }

    
    public void setKernel(Integer value) {
        this.kernel = value;
    }

    
    public void setProtocol(Integer value) {
        this.protocol = value;
    }

    
    public void setReaderId(Integer value) {
        this.readerId = value;
    }

    
    @Override
    public String toString() {
        // The order is baudRate, kernel, readerId, protocol, with separators alternating between
        // BlockSplitter and Command. Null fields print as "null".
        return BlockSplitter.unscramble("") + getBaudRate() + Command.decrypt("") + getKernel() + BlockSplitter.unscramble("") + getReaderId() + Command.decrypt("") + getProtocol() + BlockSplitter.unscramble("");
    }

    
    public void setBaudRate(Integer value) {
        this.baudRate = value;
    }

    
    public Integer getKernel() {
        return kernel;
    }

    
    public Integer getProtocol() {
        return protocol;
    }

    
    public Integer getBaudRate() {
        return baudRate;
    }

    /**
     * Throws the caught Throwable unchanged without requiring a throws clause, and never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
