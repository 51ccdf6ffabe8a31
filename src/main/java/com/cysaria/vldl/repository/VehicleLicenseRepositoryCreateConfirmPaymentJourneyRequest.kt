/*
 * Forwards a confirm-payment journey request to the service, converting licensing auth to headers.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.network.model.VehicleLicenseCertificateRequestBody

/**
 * Null auth reaches toHeadersMap unchecked because it takes a nullable receiver.
 */
suspend fun VehicleLicenseRepository.createConfirmPaymentJourneyRequest(
    licensingAuth: LicensingAuth?,
    requestBody: VehicleLicenseCertificateRequestBody.ConfirmPaymentJourneyRequest
) = service.createServiceConfirmPaymentJourneyRequest(licensingAuth.toHeadersMap(), requestBody)
