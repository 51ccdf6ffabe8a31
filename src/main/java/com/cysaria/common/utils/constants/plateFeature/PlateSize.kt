/*
 * Enum of three plate sizes with a case-insensitive lookup.
 */
package com.cysaria.common.utils.constants.plateFeature

import com.cysaria.common.moshi.SafeEnumJson

enum class PlateSize(
    override val enumJsonName: String
) : SafeEnumJson {
    LONG("LONG"),
    SHORT("SHORT"),
    SPORT("SPORT");

    companion object {
        fun fromString(value: String): PlateSize {
            // Only SHORT and SPORT are checked; "long", an empty string or any other input gives
            // LONG.
            return when (value.uppercase()) {
                SHORT.name -> SHORT
                SPORT.name -> SPORT
                else -> LONG
            }
        }
    }
}
