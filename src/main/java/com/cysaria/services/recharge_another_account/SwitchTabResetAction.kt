package com.cysaria.services.recharge_another_account

/**
 * Switching tabs clears the amount; the button then depends only on the card number.
 */
internal val SwitchTabResetAction: RechargeAnotherAccountState.Builder.() -> Unit = {
    rechargeButtonName = com.cysaria.common.R.string.common_recharge
    amount = ""
    // A card number is valid only with exactly 12 characters
    isRechargeButtonEnable = cardNumber.length > 0 && cardNumber.length == 12
}
