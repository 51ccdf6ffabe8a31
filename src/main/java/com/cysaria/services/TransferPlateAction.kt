/*
 * Callback whose only step is the view model's getUaePassType call.
 */
package com.cysaria.services

internal class TransferPlateAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getUaePassType()
    }
}
