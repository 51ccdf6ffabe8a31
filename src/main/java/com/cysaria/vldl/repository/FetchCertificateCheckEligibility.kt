/*
 * Calls the vehicle license service's certificate eligibility check for one application reference
 * and country code, with request headers built from the caller's auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCheckEligibilityResponse
import com.cysaria.vldl.network.VehicleLicenseService
import retrofit2.Response

internal suspend fun fetchCertificateCheckEligibility(
    service: VehicleLicenseService,
    licensingAuth: LicensingAuth,
    applicationReferenceNo: String?,
    countryCode: String?
): Response<VehicleLicenseCertificateCheckEligibilityResponse> {
    // A null reference or country is sent as an empty string. The Response comes back unchecked,
    // so the caller must read its status and body.
    return service.getVehicleLicenseCertificateCheckEligibility(
        licensingAuth.toHeadersMap(),
        applicationReferenceNo.orEmpty(),
        countryCode.orEmpty()
    )
}
