/*
 * Forwards a send-for-payment request to the service, converting licensing auth to headers as the
 * confirm-payment call does.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.network.model.VehicleLicenseCertificateRequestBody

/**
 * Null auth is passed straight to toHeadersMap.
 */
suspend fun VehicleLicenseRepository.createSendForPaymentRequest(
    licensingAuth: LicensingAuth?,
    requestBody: VehicleLicenseCertificateRequestBody.SendForPaymentRequest
) = service.createServiceSendForPaymentRequest(licensingAuth.toHeadersMap(), requestBody)
