/*
 * Gets the list of vehicle license certificate types from the service, with request headers built
 * from the caller's auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateInfo
import com.cysaria.vldl.network.VehicleLicenseService
import retrofit2.Response

internal suspend fun fetchCertificateTypes(
    service: VehicleLicenseService,
    licensingAuth: LicensingAuth
): Response<List<VehicleLicenseCertificateInfo>> {
    // No check or mapping happens here; the caller must handle a failed Response or a missing
    // body.
    return service.getVehicleLicenseCertificateTypes(licensingAuth.toHeadersMap())
}
