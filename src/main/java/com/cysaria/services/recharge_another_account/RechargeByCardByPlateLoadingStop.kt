/*
 * Builder step that turns isLoading off; RechargeByCardByPlateResultCollector applies it on every
 * emission.
 */
package com.cysaria.services.recharge_another_account

object RechargeByCardByPlateLoadingStop :
    (RechargeAnotherAccountState.Builder) -> Unit {
    override fun invoke(builder: RechargeAnotherAccountState.Builder) {
        builder.isLoading = false
    }

}
