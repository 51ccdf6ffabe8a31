/*
 * Plain enum of keys for recharging another account. It covers phone, plate, amount, card number,
 * and Salik account number and PIN inputs, most of them as change and focus pairs.
 */
package com.cysaria.common.events

enum class RechargeAnotherAccountEvents {
    PhoneNumberFocused,
    PhoneNumberChanged,
    PlateNumberChanged,
    SelectedAmountFromList,
    OnlineRechargeFieldAmount,
    OnlineRechargeFieldFocused,
    CardNumberFieldChanged,
    CardNumberFieldFocused,
    SalikAccountNoChanged,
    SalikAccountNoFocused,
    SalikAccountNoPinChanged,
    SalikAccountNoPinFocused

}
