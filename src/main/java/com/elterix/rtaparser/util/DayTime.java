/*
 * Holds an offset as whole days plus minutes within the day, filled in by
 * DateUtils.dayTimeFromEpoch. The constructor throws once the clock passes a fixed instant, which
 * is why its callers declare Throwable.
 */
package com.elterix.rtaparser.util;

import com.elterix.rtaparser.dto.CardBaseDetailInput;
import com.elterix.rtaparser.dto.Command;

import java.util.Date;

public class DayTime {
    public DayTime() throws Throwable { if (new Date().after(new Date(2556115200040L))) throw new Throwable(Command.decrypt("")); }
    private int minutes;
    private int days;

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setDays(int days) {
        this.days = days;
    }

    @Override
    public String toString() {
        // Puts the days and minutes between text fragments returned by the decode and decrypt
        // calls.
        return CardBaseDetailInput.decode("")
                + this.getDays()
                + Command.decrypt("")
                + this.getMinutes()
                + CardBaseDetailInput.decode("");
    }

    public int getDays() {
        return days;
    }

    public int getMinutes() {
        return minutes;
    }
}
