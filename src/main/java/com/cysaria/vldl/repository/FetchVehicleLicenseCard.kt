/*
 * Sends a vehicle card request to the vehicle license service and returns its card response, with
 * request headers built from the caller's auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardRequest
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardResponse
import com.cysaria.vldl.network.VehicleLicenseService
import retrofit2.Response

internal suspend fun fetchVehicleLicenseCard(
    service: VehicleLicenseService,
    licencingAuth: LicensingAuth,
    vehicleCardRequest: VehicleCardRequest
): Response<VehicleCardResponse> {
    // The request object is passed through untouched, so the caller must fill it before this call;
    // the Response is returned unchecked.
    return service.getVehicleLicenseCard(licencingAuth.toHeadersMap(), vehicleCardRequest)
}
