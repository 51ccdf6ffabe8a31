/*
 * Keys for setting a new password after recovery, with confirmation and a proceed action.
 */
package com.cysaria.common.events

enum class ForgotCreateNewPassword {
    PasswordChanged,
    NewPasswordFocused,
    ConfirmPasswordChanged,
    ConfirmPasswordFocused,
    OnClickProceedButtonEvent,

    }
