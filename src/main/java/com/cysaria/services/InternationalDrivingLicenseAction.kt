/*
 * A no-argument callback that forwards each call to the view model's
 * getInternationalDrivingLicense.
 */
package com.cysaria.services

class InternationalDrivingLicenseAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() { viewModel.getInternationalDrivingLicense() }
}
