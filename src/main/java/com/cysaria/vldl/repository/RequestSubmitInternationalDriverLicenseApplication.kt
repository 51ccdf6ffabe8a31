/*
 * Submits an international driver licence application by sending the request with auth headers to
 * the repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.submit.SubmitLicenseRequest
import retrofit2.Response

/**
 * The body type is Unit?, so success is judged by the Response status and not by a body.
 */
suspend fun DriverLicenseRepository.requestSubmitInternationalDriverLicenseApplication(
    guestLicensingAuth: LicensingAuth,
    submitRequest: SubmitLicenseRequest
): Response<Unit?> =
    service.submitInternationalDriverLicenseApplication(
        guestLicensingAuth.toHeadersMap(),
        submitRequest
    )
