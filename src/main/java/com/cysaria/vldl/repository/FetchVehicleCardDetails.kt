/*
 * Gets full vehicle card details for one chassis number from the vehicle license service, with
 * request headers built from the caller's auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ManageVehicleCardDetailFullResponse
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.network.VehicleLicenseService
import retrofit2.Response

internal suspend fun fetchVehicleCardDetails(
    service: VehicleLicenseService,
    licencingAuth: LicensingAuth,
    chassisNumber: String
): Response<ManageVehicleCardDetailFullResponse> {
    // The chassis number is forwarded as given, with no blank or format check before the call.
    return service.getVehicleCardDetails(licencingAuth.toHeadersMap(), chassisNumber)
}
