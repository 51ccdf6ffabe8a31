/*
 * Gets the certificate emirates list from the vehicle license service, with request headers built
 * from the caller's auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.vldl.network.VehicleLicenseService
import retrofit2.Response

internal suspend fun fetchCertificateEmirates(
    service: VehicleLicenseService,
    licensingAuth: LicensingAuth
): Response<List<VehicleLicenseCertificateCountryListResponse>> {
    // Items use the same country-list type as the countries call, and the Response is returned
    // without any status check.
    return service.getVehicleLicenseCertificateEmirates(licensingAuth.toHeadersMap())
}
