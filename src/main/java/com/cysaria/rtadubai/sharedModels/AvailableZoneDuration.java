/*
 * Pairs one duration value with a tariff value, both boxed and mutable. The public constants only
 * name the durations 1 to 5 and 10 to 14, and nothing here checks that a stored duration matches
 * one of them.
 */
package com.cysaria.rtadubai.sharedModels;

public class AvailableZoneDuration {
    public static final Integer DURATION_1 = 1;
    public static final Integer DURATION_2 = 2;
    public static final Integer DURATION_3 = 3;
    public static final Integer DURATION_4 = 4;
    public static final Integer DURATION_5 = 5;
    public static final Integer DURATION_10 = 10;
    public static final Integer DURATION_11 = 11;
    public static final Integer DURATION_12= 12;
    public static final Integer DURATION_13 = 13;
    public static final Integer DURATION_14 = 14;
    Integer ZoneDuration;
    Double ZoneTriffs;

    @Override
    public String toString() {
        // Prints only the duration and leaves the tariff out of the text.
        return "AvailableZoneDuration{" +

                "ZoneDuration=" + ZoneDuration +

                '}';
    }

    /**
     * Stores both arguments as given, nulls included.
     */
    public AvailableZoneDuration(Integer zoneDuration, Double zoneTriffs) {
        ZoneDuration = zoneDuration;
        ZoneTriffs = zoneTriffs;
    }

    public Double getZoneTriffs() {
        return ZoneTriffs;
    }

    public void setZoneTriffs(Double zoneTriffs) {
        ZoneTriffs = zoneTriffs;
    }

    public Integer getZoneDuration() {
        return ZoneDuration;
    }

    public void setZoneDuration(Integer zoneDuration) {
        ZoneDuration = zoneDuration;
    }
}
