/*
 * Sends the final submission of a renew, replace or amend driver licence journey to the service
 * endpoint that matches the action, and returns the raw Retrofit Response, so callers must check
 * the status themselves.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceAmendDriverLicenseSubmitRequest
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import retrofit2.Response

/**
 * The when has no else branch, so any new DriverLicenseAction value stops this from compiling
 * until it gets an endpoint here.
 */
suspend fun callRenewReplaceAmendDriverLicenseReplaceSubmit(
    repository: RenewReplaceDriverLicenseRepository,
    action: DriverLicenseAction,
    licensingAuth: LicensingAuth,
    requestBody: RenewReplaceAmendDriverLicenseSubmitRequest
): Response<Unit> = when (action) {
    // Each branch builds headers from licensingAuth and passes the same body through unchanged.
    DriverLicenseAction.Renew -> repository.service.callRenewDriverLicenseSubmitJourney(
        licensingAuth.toHeadersMap(), requestBody
    )

    DriverLicenseAction.Replace -> repository.service.callReplaceDriverLicenseSubmitJourney(
        licensingAuth.toHeadersMap(), requestBody
    )

    DriverLicenseAction.Amend -> repository.service.callAmendDriverLicenseSubmitJourney(
        licensingAuth.toHeadersMap(), requestBody
    )
}
