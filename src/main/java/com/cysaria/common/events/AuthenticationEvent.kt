/*
 * Keys for login screen events, covering credential entry, language choice, account recovery links
 * and guest access.
 */
package com.cysaria.common.events

enum class AuthenticationEvent {
    PasswordChanged,
    PasswordFocused,
    CreateAccountClicked,
    SelectedLanguageChanged,
    LoginClicked,
    UserNameChanged,
    NameFocused,
    ClearUserName,
    ForgotUsernameClicked,
    ForgotPasswordClicked,
    ContinueAsAGuestClicked
}
