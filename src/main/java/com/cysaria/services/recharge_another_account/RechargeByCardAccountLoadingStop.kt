/*
 * Builder step that turns isLoading off; RechargeByCardAccountResultCollector applies it on every
 * emission.
 */
package com.cysaria.services.recharge_another_account

object RechargeByCardAccountLoadingStop : (RechargeAnotherAccountState.Builder) -> Unit {
    override fun invoke(builder: RechargeAnotherAccountState.Builder) {
        builder.isLoading = false
    }

}
