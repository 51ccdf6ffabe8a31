/*
 * Lists user categories and converts ordinals or names back into them.
 */
package com.cysaria.common.cache

enum class UserType {

    TOURISTPOD,
    RESIDENTPOD,
    TOURIST,
    RESIDENT,
    GUEST,
    LOGGED_IN;

    companion object {
        /**
         * For ordinals outside 0..5, first throws NoSuchElementException.
         */
        fun fromOrdinal(ordinal: Int): UserType =
            values().first { it.ordinal == ordinal }

        /**
         * Matches names ignoring case; for example, "tourist" gives TOURIST, and unmatched text
         * gives GUEST.
         */
        fun fromString(value: String): UserType = values().firstOrNull {
            it.name.equals(value, ignoreCase = true)
        } ?: GUEST
    }
}
