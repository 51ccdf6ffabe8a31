/*
 * Keys for changing a password; the proceed action has separate keys for the screen button and the
 * bottom sheet.
 */
package com.cysaria.common.events

enum class ChangePasswordEventKeys {
    CurrentPasswordChanged,
    CurrentPasswordFocused,
    PasswordChanged,
    NewPasswordFocused,
    ConfirmPasswordChanged,
    ConfirmPasswordFocused,
    OnClickProceedButtonEvent,
    OnClickProceedButtonEventFromBottomSheet

}
