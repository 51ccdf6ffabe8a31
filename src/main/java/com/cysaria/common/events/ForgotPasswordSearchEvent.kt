/*
 * Keys for the account lookup step of password recovery, including the bottom sheet proceed,
 * register and cancel actions.
 */
package com.cysaria.common.events

enum class ForgotPasswordSearchEvent {
    UserNameChanged,
    UserNameFocused,
    ClearUserName,
    OnClickProceedButtonEvent,
    OnClickProceedButtonEventFromBottomSheet,
    RegisterButtonClicked,
    CancelButtonClicked
}
