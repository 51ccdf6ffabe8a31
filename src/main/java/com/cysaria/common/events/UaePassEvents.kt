/*
 * Plain enum of credential field keys; the Exist-prefixed keys form a second set of username and
 * password keys.
 */
package com.cysaria.common.events

enum class UaePassEvents {
    UsernameChanged,
    UsernameFocuse,
    PasswordChanged,
    PasswordFocused,
    ConfirmPasswordChanged,
    ConfirmPasswordFocused,
    ShowPasswordClicked,
    ExistUsernameChanged,
    ExistUsernameFocused,
    ExistPasswordFocused,
    ExistPasswordChanged

}
