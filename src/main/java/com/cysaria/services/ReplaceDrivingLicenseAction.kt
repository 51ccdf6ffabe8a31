/*
 * A no-argument callback that forwards each call to the view model's replaceDrivingLicense.
 */
package com.cysaria.services

class ReplaceDrivingLicenseAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() { viewModel.replaceDrivingLicense() }
}
