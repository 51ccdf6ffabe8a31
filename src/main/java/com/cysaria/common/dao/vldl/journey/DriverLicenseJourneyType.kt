package com.cysaria.common.dao.vldl.journey

/**
 * Each entry pairs a journey string with a service code. Several entries share code 0, so the code
 * alone cannot identify a journey.
 */
enum class DriverLicenseJourneyType(val journeyType: String , val serviceCode :Int ){
    /**
     * Placeholder entry with an empty journey string and code 0.
     */
    NO_JOURNEY_TYPE("",0),
    DRIVER_EXPERIENCE_CERTIFICATE("EXPERIENCE_CERTIFICATE", 105),
    TRANSFERRING_DRIVER_LICENSE_TO_OTHER_EMIRATE("TRANSFER_DRIVING_LICENSE_TO_EMIRATES", 10),
    TRANSFERRING_DRIVER_LICENSE_TO_DUBAI("TRANSFER_DRIVING_LICENSE_TO_DUBAI", 0),
    INTERNATIONAL_DRIVING_LICENSE("ISSUE_INTERNATIONAL_DRIVING_LICENSE", 0),
    INTERNATIONAL_DRIVING_LICENSE_PAYMENT("INTERNATIONAL_DRIVING_LICENSE", 0),
    DRIVING_LEARNING_PERMIT("RENEW_LEARNING_PERMIT", 70203),
    DRIVING_TEST_APPOINTMENT("BOOK_APPOINTMENT", 0),
    DUBAI_HEALTH("DUBAI_HEALTH", 0),
    ISSUE_NEW_DRIVER_LICENSE("ISSUE_NEW_DRIVER_LICENSE", 0),
}
