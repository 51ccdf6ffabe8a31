/*
 * Plain enum of seventeen keys for the Salik account linking flow. It covers phone, country,
 * vehicle plate, OTP and account-number inputs, plus resend and country search or picker actions.
 */
package com.cysaria.common.events

enum class LinkSalikAccountEvents {
    CountryCodeChanged,
    PhoneNumberFocused,
    PhoneNumberChanged,
    CountryFocused,
    EmirateChanged,
    VehicleCategoryChanged,
    SelectedCategory,
    PlateCodeChanged,
    PlateNumberFocused,
    PlateNumberChanged,
    OTPNumberChanged,
    ResendOTPClicked,
    SalikAccountNoChanged,
    SalikAccountNoFocused,
    SalikAccountInfo,
    VehicleCountrySearchKey,
    VehicleCountryPickerKey
}
