/*
 * Builder step that turns isLoading on; RechargeByCardAccountLoadingStop turns it back off.
 */
package com.cysaria.services.recharge_another_account

object RechargeByCardAccountLoadingStart : (RechargeAnotherAccountState.Builder) -> Unit {
    override fun invoke(builder: RechargeAnotherAccountState.Builder) {
        builder.isLoading = true
    }

}
