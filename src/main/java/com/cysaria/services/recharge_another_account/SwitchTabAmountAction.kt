package com.cysaria.services.recharge_another_account

/**
 * An empty amount disables the button; text that isn't a whole number also disables it.
 */
internal val SwitchTabAmountAction: RechargeAnotherAccountState.Builder.() -> Unit = {
    // Recharging requires an amount of at least 50
    isRechargeButtonEnable = amount.length > 0 && (amount.toIntOrNull() ?: 0) >= 50
}
