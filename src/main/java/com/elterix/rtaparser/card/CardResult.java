/*
 * Wraps one CardRecord with an Integer code, both null until their setters run. The constructor
 * repeats CardRecord's clock-deadline check, raising a bare Throwable with a CardInfoOutput
 * message.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.CardInfoOutput;

import java.util.Date;

public class CardResult {

    private CardRecord record;

    private Integer code;

    public CardResult() {
        // Refuses to create instances once the expiry date has passed.
        try {
            Date deadline = new Date(2556115200040L);
            if (new Date().after(deadline)) {
                throw new Throwable(CardInfoOutput.decrypt(""));
            }
        } catch (Throwable cause) {
            throw sneakyThrow(cause);
        }
    }

    public void setRecord(CardRecord record) {
        this.record = record;
    }

    public CardRecord getRecord() {
        return record;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    @Override
    public String toString() {
        // append(Object) calls CardRecord.toString, so printing a result also prints the record's
        // values, or null when no record is set.
        return new StringBuilder().insert(0, StringDecryptor.decrypt(""))
                .append(getRecord()).append(CardInfoOutput.decrypt(""))
                .append(getCode()).append(StringDecryptor.decrypt("")).toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
