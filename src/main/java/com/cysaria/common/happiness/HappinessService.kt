/*
 * Lists the services that can show a happiness meter, each with a code string, a description and a
 * meter type. The fields are internal, so only code in the same module reads them. The enum
 * declares no lookup, so finding an entry by code means scanning values.
 */
package com.cysaria.common.happiness

/**
 * Entries that do not pass a type get WITH_MICROAPP from the default.
 */
enum class HappinessService(
    internal val code: String,
    internal val description: String,
    internal val type: HappinessMeterType = HappinessMeterType.WITH_MICROAPP
) {
    /**
     * APP is the only entry that overrides the type, making it the only WITHOUT_MICROAPP service.
     */
    APP("", "", HappinessMeterType.WITHOUT_MICROAPP),
    TOP_UP_NOL("557", "TOP  UP NOL CARD"),
    RENEW_DRIVER_LICENSE("404", "Apply for renewing a driver license"),
    REPLACE_DRIVER_LICENSE("582", "Apply for Replacing a lost or damaged driver license"),
    VIEW_FINES_AND_PAY("610", "Inquire & Pay for Traffic fines"),
    DISTINGUISHED_PLATE_NUMBER("624", "Apply for buying a distinguished vehicle plate number"),
    RENEW_VEHICLE_CARD("628", "Apply for renewal of a vehicle registration"),
    VIRTUAL_SEASONAL_PERMIT("635", "Request Seasonal Parking Cards"),
    CLICK_AND_PARK("678", "Pay Parking Fees"),
    BOOK_A_TAXI("765", "Book a Taxi"),
    PERSONALIZE_NOL_CAR("2999", "Personalize Nol Card"),
    DUBAI_LOGO_PLATE_NUMBER("3000", "Issue Dubai Brand Vehicle Plate Number"),
    TOP_UP_PARKING_ACCOUNT("3180", "Top Up Parking Account"),
    REPLACE_VEHICLE_CARD("3180", "Apply for issuing a vehicle registration card in replacement of a lost/damaged one"),
    SMART_PARKING_RESERVATION("732", "Pay Parking Fees"),
    TOP_UP_SALIK("2004", "SalikTopUp"),
    E_SCOOTER("70531", "Apply for an Electrical Scooter Driving Permit"),
    VEHICLE_TECHNICAL_REPORT("70501", "Apply for a technical vehicle status certificate"),
    DRIVER_EXPERIENCE_CERTIFICATE("211", "Apply for a driver experience certificate"),
    TRANSFERRING_DRIVING_PROFILE(
        "70536",
        "Apply for a transferring driving profile to or from Dubai"
    ),
    INTERNATIONAL_DRIVING_LICENSE(
        "70527",
        "Apply for international driving license"
    ),
    /**
     * The last entry needs no semicolon because the enum declares no members after its constants.
     */
    DRIVER_LEARNING_PERMITS("70203", "Apply for a renew driver learning permits")

}
