/*
 * Callback that forwards the click to the view model's vehicle license certificate handler.
 */
package com.cysaria.services

internal class VehicleLicenseCertificateAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleClickOnVehicleLicenseCertificateOption()
    }
}
