/*
 * Enum of three plate categories with JSON names, plus a lookup from a string.
 */
package com.cysaria.common.utils.constants.plateFeature

import com.cysaria.common.moshi.SafeEnumJson

enum class PlateCategoryEnum(
    override val enumJsonName: String
) : SafeEnumJson {

    PRIVATE("PRIVATE"),
    MOTORCYCLE("MOTORCYCLE"),
    ENTERTAINMENT_MOTORCYCLE("ENTERTAINMENT_MOTORCYCLE");

    companion object {
        /**
         * Matches the exact, case-sensitive JSON name; anything else, such as CLASSICAL or
         * lowercase "private", falls back to PRIVATE.
         */
        fun fromString(value: String): PlateCategoryEnum {
            return when {
                value == PRIVATE.enumJsonName -> PRIVATE
                value == MOTORCYCLE.enumJsonName -> MOTORCYCLE
                value == ENTERTAINMENT_MOTORCYCLE.enumJsonName -> ENTERTAINMENT_MOTORCYCLE
                else -> {PRIVATE}
            }
        }
    }
}
