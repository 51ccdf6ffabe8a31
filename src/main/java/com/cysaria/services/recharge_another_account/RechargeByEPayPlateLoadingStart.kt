/*
 * Builder step that turns isLoading on; RechargeByEPayPlateLoadingStop turns it back off.
 */
package com.cysaria.services.recharge_another_account

object RechargeByEPayPlateLoadingStart : (RechargeAnotherAccountState.Builder) -> Unit {
    override fun invoke(builder: RechargeAnotherAccountState.Builder) {
        builder.isLoading = true
    }

}
