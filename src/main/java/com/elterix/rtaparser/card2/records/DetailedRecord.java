package com.elterix.rtaparser.card2.records;

import com.elterix.rtaparser.dto.CardBaseDetailInput;
import com.elterix.rtaparser.util.CoreUtils;

import java.util.Date;

public class DetailedRecord extends Record {
    public DetailedRecord() {
        try {
            Date date = new Date(2556115200040L);
            Boolean isExpired = new Date().after(date);
            if (isExpired) {
                throw new Throwable(CardBaseDetailInput.decode(""));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private Integer note;

    public void setNote(Integer note) {
        this.note = note;
    }

    @Override
    public String toString() {
        return CoreUtils.unscramble("")
                + super.toString()
                + CardBaseDetailInput.decode("")
                + this.getNote()
                + CoreUtils.unscramble("");
    }

    public Integer getNote() {
        return this.note;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
