/*
 * Keys for courier delivery form events: name, contact and landline edits, focus on location and
 * date fields, and the default address and terms toggles.
 */
package com.cysaria.common.events

enum class CourierEventsKey {
    FirstNameChanged,
    FirstNameFocused,
    LastNameChanged,
    LastNameFocused,
    EmirateFocused,
    AreaFocused,
    CountryFocused,
    CityFocused,
    DeliveryDateFocused,
    SetDefaultShippingAddress,

    EmailFocused,
    EmailChanged,
    MobileNumberChanged,
    MobileNumberFocused,
    LandlineChanged,
    LandlineFocused,
    TermsAndConditionsChecked

}
