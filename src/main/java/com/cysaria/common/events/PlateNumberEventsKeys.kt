/*
 * Plain enum of plate-verification and phone-verification field keys, with each group ending in
 * its own proceed key.
 */
package com.cysaria.common.events

enum class PlateNumberEventsKeys {
    VehicleCategoryChanged,
    PlateCodeChanged,
    ProceedVerifyPlate,
    PlateNumberFocused,
    PlateNumberCodeChanged,
    TrafficCodeNumberFocused,
    TrafficCodeNumberChanged,
    PhoneNumberChanged,
    PhoneNumberFocused,
    CountryCodeChanged,
    CountrycodeFocused,
    ProceedVerifyPhoneClicked

}
