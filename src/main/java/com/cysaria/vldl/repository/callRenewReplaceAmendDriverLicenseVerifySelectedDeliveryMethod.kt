/*
 * Sends the user's selected delivery method to the verify endpoint for the renew, replace or amend
 * journey chosen by action. Only the endpoint differs between branches, and the headers and body
 * are identical.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceDriverLicenseRequestBody
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import retrofit2.Response

/**
 * Response<Unit> carries no body, so the caller can judge the outcome only from the HTTP status of
 * the returned Response.
 */
suspend fun callRenewReplaceAmendDriverLicenseVerifySelectedDeliveryMethod(
    repository: RenewReplaceDriverLicenseRepository,
    action: DriverLicenseAction,
    licensingAuth: LicensingAuth,
    requestBody: RenewReplaceDriverLicenseRequestBody.VerifyDeliveryMethodRequest
): Response<Unit> = when (action) {
    // Headers are rebuilt from licensingAuth on every call, so whatever values it holds at call
    // time are sent.
    DriverLicenseAction.Renew -> repository.service.callRenewDriverLicenseVerifySelectedDeliveryMethod(
        licensingAuth.toHeadersMap(), requestBody
    )

    DriverLicenseAction.Replace -> repository.service.callReplaceDriverLicenseVerifySelectedDeliveryMethod(
        licensingAuth.toHeadersMap(), requestBody
    )

    DriverLicenseAction.Amend -> repository.service.callAmendDriverLicenseVerifySelectedDeliveryMethod(
        licensingAuth.toHeadersMap(), requestBody
    )
}
