/*
 * No-argument callback that forwards to the view model's driving license renewal.
 */
package com.cysaria.services

class RenewDrivingLicenseAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.renewDrivingLicense()
    }
}
