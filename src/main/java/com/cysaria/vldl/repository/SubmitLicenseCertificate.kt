/*
 * Sends the chosen licence certificate type to the service, turning the optional licensing auth
 * into header values and returning the raw Retrofit response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateResponse
import retrofit2.Response

suspend fun VehicleLicenseRepository.updateSelectedLicenseCertificateType(
    licensingAuth: LicensingAuth?,
    request: VehicleLicenseCertificateSelectCertificateRequest
): Response<VehicleLicenseCertificateSelectCertificateResponse> {
    // Retrofit returns non-2xx replies inside the Response instead of throwing, so callers must
    // check isSuccessful before reading the body.
    return service.submitLicenseCertificate(
        licenseAuthHeaders = licensingAuth.toHeadersMap(),
        request = request
    )
}
