/*
 * Adapts ReviewDisputeDetailsVM into a String callback that forwards each entered pin to
 * onchangePin.
 */
package com.cysaria.services.salik.createDispute.loggedIn

private class PinChangeHandler(
    private val viewModel: ReviewDisputeDetailsVM
) : (String) -> Unit {
    override fun invoke(pin: String) {
        viewModel.onchangePin(pin)
    }
}
