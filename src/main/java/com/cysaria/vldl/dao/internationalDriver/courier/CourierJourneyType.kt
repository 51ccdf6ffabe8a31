package com.cysaria.vldl.dao.internationalDriver.courier

import com.cysaria.common.moshi.SafeEnumJson

/**
 * This enum class provides the enum constant for all the supported journey types
 * used for courier delivery
 *
 * It provides base enum name to deserialize JSON body to enum and vice versa
 * using [SafeEnumJson]
 */
enum class CourierJourneyType(
    override val enumJsonName: String,
) : SafeEnumJson {

    /**
     * This constant's JSON name matches its Kotlin name, unlike the others below, which drop the
     * underscores.
     */
    ISSUE_INTERNATIONAL_DRIVING_LICENSE("ISSUE_INTERNATIONAL_DRIVING_LICENSE"),

    /**
     * API Journey Type
     */
    TRANSFER_LICENSE("TRANSFERLICENSE"),
    /**
     * The JSON names here have no underscore, so renaming a constant must leave its enumJsonName
     * unchanged.
     */
    LICENSE_RENEWAL("LICENSERENEWAL"),
    UPDATE_LICENSE("UPDATELICENSE"),
    REPLACE_LICENSE("REPLACELICENSE"),
    ISSUE_LICENSE("ISSUELICENSE");

}
