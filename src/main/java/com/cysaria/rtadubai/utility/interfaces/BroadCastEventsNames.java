/*
 * Declares string constants as interface fields, which Java makes public, static and final, so
 * code can refer to one shared name instead of repeating the literal text; all seventeen values
 * here are distinct.
 */
package com.cysaria.rtadubai.utility.interfaces;

public interface BroadCastEventsNames {
    String WEATHER_EVENT = "weather_event";
    String FAILURE_EVENT = "failure";
    String PARKING_DETAILS = "parking_details";
    String EXTEND_PARKING = "extend_parking";
    String NOL_EVENT_NAME = "nol_event";
    String FINES_EVENT = "fines";
    String GREEN_POINT_EVENT = "green_point_event";
    String CUSTOMER_SERVICE_CENTER_EVENT = "customer_service_centers_event";
    String VEHICLE_TEST_CENTERS = "vehicle_test_centers";
    String TAXI_BOOKING = "taxi_booking";
    String NEAREST_STATION_EVENT="nearest_station_event";
    String LICENSE_EVENT="license_event";
    String VEHICLES_EVENT="vehicles_event";
    /**
     * Unlike the other values this one starts with a capital letter, so exact string comparisons
     * must keep the case.
     */
    String SETTING="Setting";
    String LOG_OUT="log_out";
    String Login="user_status";
    String SALIK_ITEMS="salik_items";
}
