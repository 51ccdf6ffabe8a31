/*
 * Gets the vehicle color lookup list from the vehicle license service, with request headers built
 * from the caller's auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse
import com.cysaria.vldl.network.VehicleLicenseService
import retrofit2.Response

internal suspend fun fetchVehicleLookUpColor(
    service: VehicleLicenseService,
    licensingAuth: LicensingAuth
): Response<List<VehicleLicenseCertificateLookUpResponse>> {
    // The call takes no filter, so the whole list comes back; a failed status stays inside the
    // returned Response.
    return service.getVehicleLicenseVehicleLookUpColor(licensingAuth.toHeadersMap())
}
