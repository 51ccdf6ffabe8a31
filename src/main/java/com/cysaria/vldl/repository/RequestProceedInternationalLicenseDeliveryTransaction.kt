/*
 * Moves an international licence courier delivery transaction forward by sending the request body
 * and auth headers to the repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.courier.ProceedDeliveryTransactionCourierResponse
import com.cysaria.vldl.dao.internationalDriver.courier.RequestCreateDeliveryTransactionCourier
import retrofit2.Response

/**
 * The auth becomes headers and the request goes as the body unchanged, and the Response carries a
 * ProceedDeliveryTransactionCourierResponse for callers to check.
 */
suspend fun DriverLicenseRepository.requestProceedInternationalLicenseDeliveryTransaction(
    guestLicensingAuth: LicensingAuth,
    proceedDeliveryRequest: RequestCreateDeliveryTransactionCourier
): Response<ProceedDeliveryTransactionCourierResponse> =
    service.proceedInternationalLicenseDeliveryTransaction(
        guestLicensingAuth.toHeadersMap(),
        proceedDeliveryRequest
    )
