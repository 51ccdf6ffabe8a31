/*
 * Posts a UAE Pass validation request for a vehicle license certificate, sending the licensing
 * auth as headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary.VehicleLicenseCertificateValidateUAEPassRequest
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The body comes back unparsed as a raw ResponseBody, which the caller must read and close.
 */
suspend fun VehicleLicenseRepository.postVehicleLicenseCertificateValidateUaePass(
    licensingAuth: LicensingAuth,
    postRequest: VehicleLicenseCertificateValidateUAEPassRequest
): Response<ResponseBody> =
    service.postVehicleLicenseCertificateValidateUaePass(licenseAuthHeaders = licensingAuth.toHeadersMap(), postRequest)
