/*
 * Enum of four logo types with a lenient lookup from a string.
 */
package com.cysaria.common.utils.constants.plateFeature

import com.cysaria.common.moshi.SafeEnumJson

enum class PlateLogo(
    override val enumJsonName: String
) : SafeEnumJson {

    NORMAL("NORMAL"),
    COLORED("COLORED"),
    EXPO("EXPO"),
    STANDARD("STANDARD");

    companion object {
        fun fromString(value: String): PlateLogo {
            // Upper-cases the input before comparing with the constant names, so "expo" gives
            // EXPO; any unknown or empty value gives STANDARD.
            return when (value.uppercase()) {
                NORMAL.name -> NORMAL
                COLORED.name -> COLORED
                EXPO.name -> EXPO
                STANDARD.name -> STANDARD
                else -> { STANDARD }
            }
        }
    }

}
