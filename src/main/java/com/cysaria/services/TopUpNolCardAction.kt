/*
 * Callback that forwards straight to the view model's top-up nol navigation.
 */
package com.cysaria.services

internal class TopUpNolCardAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToTopupNol()
    }
}
