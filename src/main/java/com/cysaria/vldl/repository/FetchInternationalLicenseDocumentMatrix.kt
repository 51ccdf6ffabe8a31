/*
 * Fetches the document matrix for an international licence application by delegating to the
 * repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import retrofit2.Response

/**
 * The auth travels only as headers, and the whole Response comes back so callers check the status.
 */
suspend fun DriverLicenseRepository.fetchInternationalLicenseDocumentMatrix(
    guestLicensingAuth: LicensingAuth
): Response<ResponseDocumentMatrix> =
    service.getInternationalLicenseDocumentMatrix(guestLicensingAuth.toHeadersMap())
