/*
 * Callback that forwards straight to the view model's check-nol-card navigation.
 */
package com.cysaria.services

internal class CheckNolBalanceAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToCheckNolCard()
    }
}
