/*
 * Enumerates the services that can be favorited, each with the numeric code sent to the server. It
 * also maps a code string back to its service and to the tile that service belongs to. A
 * string-keyed map built once at class load serves both lookups.
 */
package com.cysaria.rtadubai.serviceDashboard.favorite;

import java.util.HashMap;
import java.util.Map;

public enum ServicesTypes {

    //SAlik
    CHECK_SALIK_BALANCE(9000),
    TOP_UP_SALIK(9001),
    //driver and licensing
    PRACTICE_THEORY_TEST(9002),
    RENEW_DRIVERS_LICENSE(1075),
    REPLACE_DRIVERS_LICENSE(185),
    //parking
    CLICK_AND_PARK(335),
    REMEMBER_MY_LOCATION(9003),
    TOP_UP_PARKING_ACCOUNT(9004),
    FIND_PRKING(9005),
    APPLAY_FOR_SEASONAL_PARKING_PERMIT(285),
    //public transport

    CHECK_YOUR_NOL_BALANCE(1052),
    TOP_UP_NOL_CARD(172),
    VIEW_PAST_TRANSACTIONS_ANDTRIPS(174),
    GREEN_POINTS_CALCULATOR(581),
    WOJHAT_JOURNEY_PLANNER(1167),
    PERSONALISE_NOL_CARD(171),
    //vehicles and fines

    VIEW_FINES_AND_PAY(1060),
    GET_NEW_DUBAI_LOGO_PLATE_NUMBER(562),
    RENEW_VEHICLE_REGISTRATION(227),
    REPLACE_VEHICLE_REGISTRATION_CARD(222),
    BUY_DISTINGUISHED_PLATE_NUMBER(234),
    YOUR_GREEN_POINTS(581),
    //taxi
    CALL_TO_BOOK_A_TAXI(178),
    VIEW_PAST_BOOKING(9006),
    ;

    /**
     * Sent to the server as a decimal string and used as the lookup key; codes are not unique,
     * since 581 appears twice.
     */
    private final int serviceCode;
    /**
     * Keyed by the decimal string of each code. It is declared before the static block, so the map
     * exists before the block fills it.
     */
    private static final Map<String, ServicesTypes> lookup = new HashMap<>();

    ServicesTypes(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    static {
        // Entries are put in declaration order and a later duplicate code overwrites an earlier
        // one, so "581" maps to YOUR_GREEN_POINTS and never to GREEN_POINTS_CALCULATOR.
        for (ServicesTypes s : values()) {
            lookup.put("" + s.getServiceCode(), s);
        }
    }

    /**
     * Returns null for any string that is not exactly a code's decimal form, such as "09000" or "
     * 9000".
     */
    public static ServicesTypes getServiceTypeByCodeNumber(String serviceCodeNumber) {
        return lookup.get(serviceCodeNumber);
    }

    /**
     * Resolves the service through the same map, then groups it by tile. "581" therefore yields
     * VEHICLES_AND_FINES, and an unknown code gives a null service that falls through to SALIK.
     */
    public static TilesTypes getTileTypeByCodeNumber(String serviceCodeNumber) {
        ServicesTypes servicesType = lookup.get(serviceCodeNumber);
        if (servicesType == CHECK_SALIK_BALANCE || servicesType == TOP_UP_SALIK)
            return TilesTypes.SALIK;
        else if (servicesType == PRACTICE_THEORY_TEST || servicesType == RENEW_DRIVERS_LICENSE || servicesType == REPLACE_DRIVERS_LICENSE)
            return TilesTypes.DRIVER_AND_LICENSING;
        else if (servicesType == CLICK_AND_PARK || servicesType == REMEMBER_MY_LOCATION || servicesType == TOP_UP_PARKING_ACCOUNT || servicesType == FIND_PRKING || servicesType == APPLAY_FOR_SEASONAL_PARKING_PERMIT)
            return TilesTypes.PARKING;
        else if (servicesType == CHECK_YOUR_NOL_BALANCE || servicesType == TOP_UP_NOL_CARD || servicesType == VIEW_PAST_TRANSACTIONS_ANDTRIPS ||
                servicesType == GREEN_POINTS_CALCULATOR || servicesType == WOJHAT_JOURNEY_PLANNER || servicesType == PERSONALISE_NOL_CARD)
            return TilesTypes.PUBLIC_TRANSPORT;
        else if (servicesType == VIEW_FINES_AND_PAY || servicesType == GET_NEW_DUBAI_LOGO_PLATE_NUMBER || servicesType == RENEW_VEHICLE_REGISTRATION ||
                servicesType == REPLACE_VEHICLE_REGISTRATION_CARD || servicesType == BUY_DISTINGUISHED_PLATE_NUMBER || servicesType == YOUR_GREEN_POINTS)
            return TilesTypes.VEHICLES_AND_FINES;
        else if (servicesType == CALL_TO_BOOK_A_TAXI || servicesType == VIEW_PAST_BOOKING)
            return TilesTypes.TAXI;
        else
            return TilesTypes.SALIK;


    }

}
