/*
 * Names three view sizing modes, each with a string id. fromOrdinal throws if no mode has that
 * ordinal. fromString matches enum names case-insensitively, ignores stringId and falls back to
 * WRAP_CONTENT.
 */
package com.cysaria.common.components.data

enum class CustomSize(
    val stringId: String
) {
    MATCH_PARENT("match_parent"),
    WRAP_CONTENT("wrap"),
    CUSTOM("custom");

    companion object {
        fun fromOrdinal(ordinal: Int): CustomSize{
            return CustomSize.values().first { it.ordinal == ordinal }
        }

        fun fromString(status: String): CustomSize{
            return CustomSize
                .values()
                .firstOrNull{ it.name.lowercase().equals(status, true) } ?: WRAP_CONTENT
        }
    }
}
