/*
 * Changed and Focused keys for the phone and email fields.
 */
package com.cysaria.common.events

enum class DigitalCardEventsKeys {
    PhoneNumberFocused,
    PhoneNumberChanged,
    EmailChanged,
    EmailFocused
}
