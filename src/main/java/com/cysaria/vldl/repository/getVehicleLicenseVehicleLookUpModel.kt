/*
 * Fetches the vehicle models for one make, sending the auth as headers and the make code as the
 * second service argument.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse
import retrofit2.Response

suspend fun VehicleLicenseRepository.getVehicleLicenseVehicleLookUpModel(licensingAuth: LicensingAuth?,makeCode: String): Response<List<VehicleLicenseCertificateLookUpResponse>> {
    // makeCode is passed on unchanged, with no blank check here.
    return service.getVehicleLicenseVehicleLookUpModel(
        licensingAuth.toHeadersMap(),makeCode
    )
}
