/*
 * Loads the driver's details for the renew, replace or amend journey chosen by action. All three
 * endpoints return the same response type, so callers can read the result without knowing which
 * action produced it.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceAmendDriverLicenseDriverInfoResponse
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import retrofit2.Response

suspend fun getRenewReplaceAmendDriverLicenseDriverInfo(
    repository: RenewReplaceDriverLicenseRepository,
    action: DriverLicenseAction,
    licensingAuth: LicensingAuth
): Response<RenewReplaceAmendDriverLicenseDriverInfoResponse> = when (action) {
    // Branches differ only in the service method called, and each one builds headers from
    // licensingAuth.
    DriverLicenseAction.Renew -> repository.service.getRenewDriverLicenseDriverInfo(
        licensingAuth.toHeadersMap()
    )
    DriverLicenseAction.Replace -> repository.service.getReplaceDriverLicenseDriverInfo(
        licensingAuth.toHeadersMap()
    )
    DriverLicenseAction.Amend -> repository.service.getAmendDriverLicenseDriverInfo(
        licensingAuth.toHeadersMap()
    )
}
