/*
 * Holds, as constants, the string paths the app uses for its screens and actions, such as sign-in,
 * fines, Salik and NOL top-up, parking, service centres and taxi booking. Each value starts with a
 * slash, and each name maps to a different path.
 */
package com.cysaria.rtadubai.commonInterface;

/**
 * As interface fields these are implicitly public, static and final, so callers and implementing
 * classes read them without an instance.
 */
public interface CommonPaths {

    String SIGN_IN                   = "/sign_in";
    String LOG_OUT                   = "/log_out";
    String WEATHER                   = "/weather";
    String USER_STATE                = "/user_state";
    String Setting                   = "/settings";
    String Failure                   = "/failure";
    String LICENSE                   = "/license";
    String RENEW_LICENSE             = "/renew_license";
    String VEHICLES                  = "/vehicles";
    String SALIK_ITEMS               = "/salik_items";
    String PAY_FINES                 = "/pay_fines";
    String FINES                     = "/fines";
    String NOL                       = "/nol";
    String OPEN_TOP_UP_NOL           = "/open_top_up_nol";
    String OPEN_TOP_UP_SALIK         = "/open_top_up_salik";
    String PARKING_DETAILS           = "/parking_details";
    String NEAREST_STATION           = "/nearest_station";
    String VEHICLE_TEST_CENTERS      = "/vehicle_test_centers";
    String CUSTOMER_SERVICE_CENTERS  = "/customer_service_centers";
    String GREENPOINT                = "/green_point";
    String TaxiBooking               = "/taxi";
    String BOOK_A_TAXI               = "/book_a_taxi";
    String EXTEND_PARKING            = "/extend_parking";

}
