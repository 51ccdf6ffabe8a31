/*
 * Plain enum of three text-field keys carrying no data.
 */
package com.cysaria.common.events

enum class TextFieldType {
    Email,
    ConfirmEmail,
    OTPPinNumberChanged
}
