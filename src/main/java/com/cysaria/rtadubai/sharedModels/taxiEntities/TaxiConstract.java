/*
 * Holds the service endpoints for taxi requests: booking creation, status inquiry, cancellation
 * and address lookup by GPS position.
 */
package com.cysaria.rtadubai.sharedModels.taxiEntities;

public class TaxiConstract {
    /**
     * These fields are public and non-final, so any code can reassign them at run time.
     */
    public static String url_BookTaxi = "http://booking-api.example/taxi_api/v1/make_booking/create?";
    /**
     * The query ends with the jobNumber parameter, so callers append the job number directly.
     */
    public static String url_CheckStatus = "http://booking-api.example/taxi_api/v1/get_booking_status/inquire?jobNumber=";
    public static String url_Cancel = "http://booking-api.example/taxi_api/v1/cancel_booking/update?";
    public static String url_getGeoLocation = "http://booking-api.example/taxi_api/v1/get_address_by_gps/inquire?";

}
