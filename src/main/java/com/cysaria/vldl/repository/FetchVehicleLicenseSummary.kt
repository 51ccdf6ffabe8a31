/*
 * Gets the certificate summary for one application reference from the vehicle license service,
 * with request headers built from the caller's auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary.VehicleLicenseCertificateSummaryResponse
import com.cysaria.vldl.network.VehicleLicenseService
import retrofit2.Response

internal suspend fun fetchVehicleLicenseSummary(
    service: VehicleLicenseService,
    licensingAuth: LicensingAuth,
    applicationReferenceNo: String
): Response<VehicleLicenseCertificateSummaryResponse> {
    // The reference must be non-null here, unlike the eligibility call, which turns a null into an
    // empty string; the Response is returned unchecked.
    return service.getVehicleLicenseSummary(licensingAuth.toHeadersMap(), applicationReferenceNo)
}
