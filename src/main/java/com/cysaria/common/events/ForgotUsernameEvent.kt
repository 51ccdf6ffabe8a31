/*
 * Keys for recovering a username by email or phone, with clear and search actions.
 */
package com.cysaria.common.events

enum class ForgotUsernameEvent {
    EmailChanged,
    EmailFocused,
    EmailClear,
    SearchButtonClicked,
    PhoneChanged,
    PhoneFocused,
    PhoneClear,
    CountryCodeChanged,
    RegisterButtonClicked,
}
