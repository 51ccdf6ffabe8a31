/*
 * Plain enum of seventeen top-up keys covering card id and email entry, amount choice, payment,
 * terms, login prompts and card lists. The constants hold no amount or card id themselves.
 */
package com.cysaria.common.events

enum class TopUpNolEvents {
    RechargeAmountSelected,
    NolCardIdChanged,
    NolCardIdFocused,
    EmailAddressChanged,
    EmailAddressFocused,
    ScanButtonClicked,
    InfoBottomSheetOkClicked,
    EPayClicked,
    TopUpSuccess,
    TopUpCardDetailsClicked,
    TermsAndConditionsClicked,
    OnlineRechargeFieldAmount,
    OnlineRechargeFieldFocused,
    SummaryPayButtonClicked,
    ShowLoginRequired,
    NewCardClicked,
    MyNolCardsClicked
}
