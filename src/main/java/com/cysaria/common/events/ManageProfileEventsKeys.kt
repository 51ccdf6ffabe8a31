package com.cysaria.common.events

/**
 * Plain enum of profile-editing keys: focus and change keys for four fields, plus one OTP key.
 */
enum class ManageProfileEventsKeys {
    PhoneNumberFocused,
    PhoneNumberChanged,
    EmailChanged,
    EmailFocused,
    FirstNameFocused,
    FirstNameChanged,
    LastNameFocused,
    LastNameChanged,
    OTPPhoneChanged


}
