/*
 * Plain enum of balance-check keys for phone, plate, Salik account and PIN inputs, plus summary
 * actions.
 */
package com.cysaria.common.events

enum class ViewBalanceEvents {
    CheckBalanceAccountNoClicked,
    PhoneNumberFocused,
    PhoneNumberChanged,
    PlateNumberFocused,
    PlateNumberChanged,
    SalikAccountNumber,
    SalikAccountNumberFocused,
    SalikPinCode,
    SalikPinCodeFocused,
    SummaryDoneClicked,
    ViewAnotherBalance
}
