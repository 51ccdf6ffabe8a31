/*
 * Zero-argument callback that asks the view model to navigate to recharging another account.
 */
package com.cysaria.services.linkaccount

internal class NavigateToRechargeAnotherAccountAction(private val viewModel: LinkSalikViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.navigateToRechargeAnotherAccount()
    }
}
