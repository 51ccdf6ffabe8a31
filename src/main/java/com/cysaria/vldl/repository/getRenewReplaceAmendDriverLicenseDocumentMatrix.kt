/*
 * Loads the document matrix for the replace or amend journey chosen by action, using headers built
 * from licensingAuth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import retrofit2.Response

/**
 * Unlike the other calls here, licensingAuth is nullable and is handed to toHeadersMap unchanged.
 */
suspend fun getRenewReplaceAmendDriverLicenseDocumentMatrix(
    repository: RenewReplaceDriverLicenseRepository,
    action: DriverLicenseAction,
    licensingAuth: LicensingAuth?
): Response<ResponseDocumentMatrix> = when (action) {
    // Renew throws before any request is sent, so callers should pass only Replace or Amend.
    DriverLicenseAction.Renew -> throw IllegalAccessException("DocumentMatrix not supported for Renew DL service")
    DriverLicenseAction.Replace -> repository.service.callReplaceDriverLicenseGetDocumentMatrix(
        licensingAuth.toHeadersMap()
    )

    DriverLicenseAction.Amend -> repository.service.callAmendDriverLicenseGetDocumentMatrix(
        licensingAuth.toHeadersMap()
    )
}
