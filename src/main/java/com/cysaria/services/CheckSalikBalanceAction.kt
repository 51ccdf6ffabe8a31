/*
 * Callback that forwards straight to the view model's salik balance check.
 */
package com.cysaria.services

internal class CheckSalikBalanceAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.checkSalikBalance()
    }
}
