/*
 * Submits a licence renewal journey with its invoice request to the repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.createinvoice.CreateRenewInvoiceRequest
import retrofit2.Response

/**
 * The auth type and payload go as two separate strings, not a header map from LicensingAuth, and
 * the Response has no body.
 */
suspend fun DriverLicenseRepository.requestSubmitRenewDLJourney(
    createAppRequest: CreateRenewInvoiceRequest,
    licencingAuthType: String,
    licencingAuthPayload: String
): Response<Unit> =
    service.submitRenewDLJourney(createAppRequest, licencingAuthType, licencingAuthPayload)
