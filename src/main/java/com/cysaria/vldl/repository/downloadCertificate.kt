/*
 * Requests a certificate download, passing the licencing auth type, the auth payload and the
 * request body to the service in that order.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.request.CertificateRequest
import com.cysaria.vldl.plates.models.transferPlate.response.CertificateResponse
import retrofit2.Response

/**
 * Both auth strings are forwarded exactly as given, and the Response is returned unchanged.
 */
suspend fun PlatesRepository.downloadCertificate(
    licencingAuthType: String,
    licencingAuthPayload: String,
    request: CertificateRequest,
): Response<CertificateResponse> = service.downloadCertificate(
    licencingAuthType,
    licencingAuthPayload,
    request,
)
