package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** One line of a parking place's tariff: a period and its fee, both as the backend gives them. */
public class feelist_item {
    private String period;
    private String parkingFee;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    public void setParkingFee(String parkingFee) {
        this.parkingFee = parkingFee;
    }
}
