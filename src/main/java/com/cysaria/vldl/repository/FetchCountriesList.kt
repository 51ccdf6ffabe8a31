/*
 * Gets the certificate country list from the vehicle license service, with request headers built
 * from the caller's auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.vldl.network.VehicleLicenseService
import retrofit2.Response

internal suspend fun fetchCountriesList(
    service: VehicleLicenseService,
    licensingAuth: LicensingAuth
): Response<List<VehicleLicenseCertificateCountryListResponse>> {
    // The item type matches the emirates call, so both lists can feed the same handling; the
    // Response is returned unchecked.
    return service.getVehicleLicenseCertificateCountries(licensingAuth.toHeadersMap())
}
