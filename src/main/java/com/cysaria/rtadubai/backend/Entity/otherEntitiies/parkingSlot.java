package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** One paid-parking period of a parking place: from and to which hour. */
public class parkingSlot {
    private String fromHour;
    private String toHour;

    public String getFromHour() {
        return fromHour;
    }

    public void setFromHour(String fromHour) {
        this.fromHour = fromHour;
    }

    public String getToHour() {
        return toHour;
    }

    public void setToHour(String toHour) {
        this.toHour = toHour;
    }
}
