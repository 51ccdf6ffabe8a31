/*
 * Keys for the sign-up flow, covering personal details, password entry and visibility toggles, OTP
 * entry and resend, and the country, nationality and title pickers.
 */
package com.cysaria.common.events

enum class CreateAccountEvent {
    NameChanged,
    NameFocused,
    EmailChanged,
    EmailFocused,
    PhoneNumberChanged,
    PhoneNumberFocused,
    FirstNameChanged,
    FirstNameFocused,
    LastNameChanged,
    LastNameFocused,
    TitleChanged,
    TermsAndConditionsChecked,
    PasswordChanged,
    ConfirmPasswordChanged,
    ConfirmPasswordFocused,
    ShowPasswordClicked,
    ShowConfirmPasswordClicked,
    CLickNextPassword,
    OTPChanged,
    ResendOTPEmailClicked,
    OTPPhoneChanged,
    ClickShowConfirmPassword,
    CountryCodeChanged,

    NationalityChanged,
    CountryCodeSearch,
    SelectedCountry,
    SelectedNationality,
    SelectedPersonTitle,
    SearchNationality,
    /**
     * Cancel and Retry are general keys that are not tied to any single field.
     */
    Cancel,
    Retry,
    NationalityFocused
}
