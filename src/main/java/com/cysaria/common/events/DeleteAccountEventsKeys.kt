/*
 * Keys for the delete-account password prompt and its forgot-password link.
 */
package com.cysaria.common.events

enum class DeleteAccountEventsKeys {
    PasswordChanged,
    PasswordFocused,
    ForgotPasswordClicked
}
