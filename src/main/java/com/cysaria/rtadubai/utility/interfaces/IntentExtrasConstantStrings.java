/*
 * Declares string constants as interface fields, implicitly public static final.
 */
package com.cysaria.rtadubai.utility.interfaces;

public interface IntentExtrasConstantStrings
{
    /**
     * This value and TAXI_BOOKING's value are the same text as constants with matching names in
     * BroadCastEventsNames.
     */
    String PARKING_DETAILS="parking_details";
    String WEATHER="weather";
    String FAILURE="failure";
    String EXTEND_PARKING="extend_parking";
    String GREEN_POINT_SCORE="green_point_score";
    String CUSTOMER_SERVICE_CENTERS="customer_service_centers";
    String VEHICLE_TEST_CENTERS="vehicle_test_centers";
    String TAXI_BOOKING="taxi_booking";
    String NEAREST_STATION="nearest_station";
}
