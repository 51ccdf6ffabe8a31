/*
 * Builder step that turns isLoading off; RechargeByEPayPlateResultCollector applies it on every
 * emission.
 */
package com.cysaria.services.recharge_another_account

object RechargeByEPayPlateLoadingStop : (RechargeAnotherAccountState.Builder) -> Unit {
    override fun invoke(builder: RechargeAnotherAccountState.Builder) {
        builder.isLoading = false
    }

}
