/*
 * Fetches the model year lookup list, sending the licensing auth as headers and returning the raw
 * Retrofit response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateModelYearLookupResponse
import retrofit2.Response

/**
 * Unlike the make and model lookups, this one takes a non-null auth.
 */
suspend fun VehicleLicenseRepository.getVehicleLicenseVehicleLookUpVehicleYear(licensingAuth: LicensingAuth): Response<List<VehicleLicenseCertificateModelYearLookupResponse>> {
    return service.getVehicleLicenseVehicleLookUpYEAR(
        licensingAuth.toHeadersMap()
    )
}
