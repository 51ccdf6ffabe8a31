/*
 * Starts signing through the view model with the given emirateId and the stored extra's
 * basketRefNo, sent as an empty string when null; the second argument is ignored.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra

internal class UaePassSignHandler(
    private val viewModel: ReviewSignatureVM,
    private val vehicleRegistrationExtra: VehicleRegistrationExtra
) : (String, String) -> Unit {
    override fun invoke(emirateId: String, ignoredUrl: String) {
        viewModel.sign(emirateId, vehicleRegistrationExtra.basketRefNo ?: "")
    }

}
