/*
 * Callback that forwards the click to the view model's transferring driving profile handler.
 */
package com.cysaria.services

internal class TransferringDrivingProfileAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleClickOnTransferringDrivingProfileOption()
    }
}
