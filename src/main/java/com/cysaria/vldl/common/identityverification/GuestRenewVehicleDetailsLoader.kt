/*
 * Starts the guest renewal vehicle lookup by chassis number and sends each emitted result to
 * GuestRenewVehicleDetailsCollector.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.vldl.manager.IdentityVerificationManager

internal class GuestRenewVehicleDetailsLoader(
    private val vehicleLicenseResponse: VehicleLicenseResponse,
    private val viewModel: IdentityVerificationsViewModel
) {

    suspend fun load() {
        val chassisNumber = vehicleLicenseResponse.vehicleSummaryInfo?.chassisNumber
        // When there is no chassis number, no request is made and the view model receives no
        // event.
        if (chassisNumber != null) {
            viewModel.vldlCommonRepository.getVehicleDetailsInfo(
                IdentityVerificationManager.getInstance().licensingAuth,
                chassisNumber
            ).collect(GuestRenewVehicleDetailsCollector(viewModel))
        }
    }
}
