/*
 * Callback that forwards the click to the view model's vehicleLostLicense method.
 */
package com.cysaria.services

internal class ReplaceVehicleLicenseAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.vehicleLostLicense()
    }
}
