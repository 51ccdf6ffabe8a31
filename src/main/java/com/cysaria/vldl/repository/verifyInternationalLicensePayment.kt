/*
 * Asks the driver license service to verify an international license payment, sending the guest
 * auth as a header map alongside the request body.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.payment.verify.InternationalDrivingLicenseVerifyRequest
import com.cysaria.vldl.network.DriverLicenseService

import retrofit2.Response

/**
 * The Retrofit response is returned as is, so callers check its status and body themselves; being
 * suspend, it runs inside a coroutine.
 */
suspend fun verifyInternationalLicensePayment(
    service: DriverLicenseService,
    guestLicensingAuth: LicensingAuth,
    requestBody: InternationalDrivingLicenseVerifyRequest
): Response<DrivingLicenseInvoiceSummaryResponse> =
    service.verifyInternationalLicensePayment(
        guestLicensingAuth.toHeadersMap(),
        requestBody
    )
