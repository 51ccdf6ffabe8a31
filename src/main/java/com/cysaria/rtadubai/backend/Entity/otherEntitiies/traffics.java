package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A traffic file number that the user has used, kept in the cache. */
public class traffics {
    private String traffic_number;

    public traffics(String traffic_number) {
        this.traffic_number = traffic_number;
    }

    public String getTraffic_number() {
        return traffic_number;
    }
}
