/*
 * Holds fixed string values for the happiness meter feature: identity fields sent with a rating,
 * key names, a store link, and three nested annotation types used only as constant namespaces.
 * Nothing here runs logic. Each field is a compile-time constant, so Java copies its value into
 * every class that reads it, and those classes must be recompiled after a value changes.
 */
package com.cysaria.common.happiness;

public class HappinessMeterConstants {

    public static final String SERVICE_PROVIDER = "RTA";
    public static final String CHANNEL = "SMARTAPP";
    public static final String PLATFORM = "ANDROID";
    public static final String APPLICATION_ID = "RTA Dubai App";
    public static final String NOTES = "RTA Dubai App";
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String SECRET = "YOUR_SECRET";
    public static final String SECRET_UAT = "YOUR_SECRET_UAT";
    public static final String LOG_IN_USER_SOURCE = "LOCAL";

    /**
     * These are key names, not data, and their casing is mixed (SERVICE_DESC against camel case
     * for the rest), so code writing and reading a value must both use the constant rather than
     * retyping the literal.
     */
    public static final String BUNDLE_SERVICE_CODE = "service";
    public static final String BUNDLE_SERVICE_DESC = "SERVICE_DESC";
    public static final String BUNDLE_TRANSACTION_ID = "transactionID";
    public static final String BUNDLE_INDEX = "index";
    public static final String BUNDLE_REMOVE_BOTTOM_MARGIN = "removeBottomMargin";


    public static final String PLAYSTORE_URL = "https://play.google.com/store/apps/details?id=com.cysaria.rtadubai";

    /*App service description*/
    public @interface ServiceDescription {
        /**
         * Fields of an annotation type are implicitly public static final, so this type is only a
         * holder of constants. Each name here has a matching name in ServiceCode, and a text is
         * paired with its code by field name alone, so adding a service means adding it to both.
         */
        String TOP_UP_NOL = "TOP  UP NOL CARD";
        String REPLACE_DRIVER_LICENSE = "Apply for Replacing a lost or damaged driver license";

        String PERSONALIZE_NOL_CARD = "Personalize Nol Card";
        String DISTINGUISHED_PLATE_NUMBER = "Apply for buying a distinguished vehicle plate number";
        String VIEW_FINES_AND_PAY = "Inquire & Pay for Traffic fines";
        String RENEW_VEHICLE_CARD = "Apply for renewal of a vehicle registration";
        String REPLACE_VEHICLE_CARD = "Apply for issuing a vehicle registration card in replacement of a lost/damaged one";
        String RENEW_DRIVER_LICENSE = "Apply for renewing a driver license";
        String CLICK_AND_PARK = "Pay Parking Fees";
        String DUBAI_LOGO_PLATE_NUMBER = "Issue Dubai Brand Vehicle Plate Number";
        String VIRTUAL_SEASONAL_PERMIT = "Request Seasonal Parking Cards";
        String TOP_UP_PARKING_ACCOUNT="Top Up Parking Account";
        String BOOK_A_TAXI = "Book a Taxi";
    }

    /*App service Code*/
    public @interface ServiceCode {
        /**
         * Codes are kept as strings. Nothing ties them to ServiceDescription except the shared
         * field name, so a name changed in one type and not the other breaks the pairing silently.
         */
        String TOP_UP_NOL = "557";
        String REPLACE_DRIVER_LICENSE = "582";

        String PERSONALIZE_NOL_CARD = "2999";
        String DISTINGUISHED_PLATE_NUMBER = "635";
        String VIEW_FINES_AND_PAY = "610";
        String RENEW_VEHICLE_CARD = "628";
        String REPLACE_VEHICLE_CARD = "624";
        String RENEW_DRIVER_LICENSE = "404";
        String CLICK_AND_PARK = "732";
        String DUBAI_LOGO_PLATE_NUMBER = "3000";
        String VIRTUAL_SEASONAL_PERMIT = "678";
        String TOP_UP_PARKING_ACCOUNT = "3180";
        String BOOK_A_TAXI="765";
    }

    /*Happiness Meter Event Type*/
    public @interface HappinessMeterType {
        /**
         * Each value equals its own field name, so a value seen at runtime maps straight back to
         * its constant.
         */
        String TRANSACTION = "TRANSACTION";
        String WITH_MICROAPP = "WITH_MICROAPP";
        String WITHOUT_MICROAPP = "WITHOUT_MICROAPP";
    }

}
