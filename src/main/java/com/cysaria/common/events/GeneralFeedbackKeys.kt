/*
 * Plain enum of keys pairing a focus and a change event for each of five feedback form fields.
 */
package com.cysaria.common.events

enum class GeneralFeedbackKeys {
    PhoneNumberFocused,
    PhoneNumberChanged,
    EmailChanged,
    EmailFocused,
    FullNameChanged,
    FullNameFocused,
    MessageFocused,
    MessageChanged,
    CategoryFocused,
    CategoryChanged
}
