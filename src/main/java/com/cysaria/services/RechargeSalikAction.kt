/*
 * Callback that forwards straight to the view model's recharge salik navigation.
 */
package com.cysaria.services

internal class RechargeSalikAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToRechargeSalik()
    }
}
