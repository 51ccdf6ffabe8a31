/*
 * Wraps a delivery start as a no-argument function value, capturing the view model, optional guest
 * auth and context when it is built.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import android.content.Context
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel

class StartDeliveryAction(
    private val viewModel: InternationalDrivingLicenseViewModel,
    private val guestLicensingAuth: LicensingAuth?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Each invoke starts delivery again with the same captured values.
        viewModel.startDelivery(guestLicensingAuth, context)
    }
}
