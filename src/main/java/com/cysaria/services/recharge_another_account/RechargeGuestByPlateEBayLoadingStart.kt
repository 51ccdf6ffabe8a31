/*
 * Builder step that turns isLoading on for the RechargeGuestByPlateEBay flow.
 */
package com.cysaria.services.recharge_another_account

object RechargeGuestByPlateEBayLoadingStart : (RechargeAnotherAccountState.Builder) -> Unit {
    override fun invoke(builder: RechargeAnotherAccountState.Builder) {
        builder.isLoading = true
    }

}
