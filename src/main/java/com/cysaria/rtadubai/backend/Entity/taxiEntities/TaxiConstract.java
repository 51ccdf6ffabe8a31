/*
 * Holds the taxi service endpoint URLs. The create, cancel and GPS lookup URLs end in "?" for
 * appended query parameters. The status and driver URLs end with a key awaiting its value.
 */
package com.cysaria.rtadubai.backend.Entity.taxiEntities;

public class TaxiConstract
{
    public static String url_BookTaxi = "http://api.taxiservice.example/taxi_api/v1/make_booking/create?";
    public static String url_CheckStatus = "http://api.taxiservice.example/taxi_api/v1/get_booking_status/inquire?jobNumber=";
    public static String url_Cancel="http://api.taxiservice.example/taxi_api/v1/cancel_booking/update?";
    public static String url_getGeoLocation="http://api.taxiservice.example/taxi_api/v1/get_address_by_gps/inquire?";

    public static String getDriverImage = "http://api.taxiservice.example/taxi_api/v1/get_driver_details/inquire?driverID=";
}
