/*
 * A no-argument callback that forwards each call to the view model's vehicleLicenseRenew.
 */
package com.cysaria.services

class VehicleLicenseRenewAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() { viewModel.vehicleLicenseRenew() }
}
