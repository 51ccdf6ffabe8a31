/*
 * Builder step that turns isLoading off; RechargeGuestByPlateCardResultCollector applies it on
 * success.
 */
package com.cysaria.services.recharge_another_account

object RechargeGuestByPlateCardLoadingStop : (RechargeAnotherAccountState.Builder) -> Unit {
    override fun invoke(builder: RechargeAnotherAccountState.Builder) {
        builder.isLoading = false
    }

}
