/*
 * Plain enum of recharge-flow keys for amount choice, card number entry, summary payment and
 * scanning.
 */
package com.cysaria.common.events

enum class ServicesSalikRechargeEvents {
    SelectedAmountFromList,
    OnlineRechargeFieldAmount,
    OnlineRechargeFieldFocused,
    OnlineRechargeFieldClear,
    RechargeButtonClicked,
    CardNumberFieldChanged,
    CardNumberFieldFocused,
    SummaryPayButtonClicked,
    ScanButtonClicked

}
