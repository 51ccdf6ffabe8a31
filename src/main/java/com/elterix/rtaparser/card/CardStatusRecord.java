/*
 * Plain holder for four nullable Integer fields that are set and read independently, in no
 * required order, and joined into one string by toString. The constructor checks the system clock
 * against a fixed instant and throws once it is past.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.Command;

import java.util.Date;

public class CardStatusRecord {
    private Integer sequence;
    private Integer counter;
    private Integer sessionId;
    private Integer result;

    public CardStatusRecord() {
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

    
    public void setSequence(Integer value) {
        this.sequence = value;
    }

    
    public void setResult(Integer value) {
        this.result = value;
    }

    
    public void setCounter(Integer value) {
        this.counter = value;
    }

    
    public void setSessionId(Integer value) {
        this.sessionId = value;
    }

    
    @Override
    public String toString() {
        // Fields appear in the order sequence, counter, sessionId, result, each between separators
        // alternating between two helper classes. An unset field prints "null".
        return StringDecryptor.decrypt("") + getSequence() + Command.decrypt("") + getCounter() + StringDecryptor.decrypt("") + getSessionId() + Command.decrypt("") + getResult() + StringDecryptor.decrypt("");
    }

    
    public Integer getSessionId() {
        return sessionId;
    }

    
    public Integer getCounter() {
        return counter;
    }

    
    public Integer getSequence() {
        return sequence;
    }

    
    public Integer getResult() {
        return result;
    }

    /**
     * Rethrows the given Throwable unchecked through an erased cast and never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
