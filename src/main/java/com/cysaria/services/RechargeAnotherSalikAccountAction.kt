/*
 * Callback that forwards to the view model's recharge-another-account navigation.
 */
package com.cysaria.services

internal class RechargeAnotherSalikAccountAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToRechargeAnotherAccount()
    }
}
