/*
 * Contact channel with lookups by ordinal or by name.
 */
package com.cysaria.common.events

enum class Channel {
    WHATSAPP,
    SHAIl;

    companion object {
        fun fromOrdinal(ordinal: Int): Channel {
            // Throws for any ordinal outside 0..1.
            return values().first { it.ordinal == ordinal }
        }
        fun fromString(value: String): Channel{
            // Matching ignores case, and any unknown name falls back to WHATSAPP.
            return values().firstOrNull {
                it.name.equals(value, ignoreCase = true)
            } ?: WHATSAPP
        }
    }
}
