/*
 * Plain enum of identity-verification field keys; plate category and plate code have focus keys
 * only, with no change keys.
 */
package com.cysaria.common.events

enum class IdentityVerificationEventsKeys {
    IDNumberFocused,
    IDNumberChanged,
    LicenseNumberChanged,
    TrafficCodeNumberChanged,
    DateChanged,
    DateFocused,
    PlateNumberFocused,
    PlateNumberChanged,
    PlateCategoryFocused,
    PlateCodeFocused

}
