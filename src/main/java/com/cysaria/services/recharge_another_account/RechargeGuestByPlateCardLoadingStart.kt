/*
 * Builder step that turns isLoading on; RechargeGuestByPlateCardLoadingStop turns it back off.
 */
package com.cysaria.services.recharge_another_account

object RechargeGuestByPlateCardLoadingStart : (RechargeAnotherAccountState.Builder) -> Unit {
    override fun invoke(builder: RechargeAnotherAccountState.Builder) {
        builder.isLoading = true
    }

}
