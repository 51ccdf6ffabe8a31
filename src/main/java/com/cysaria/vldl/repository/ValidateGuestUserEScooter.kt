/*
 * Asks the service to validate a guest user for the e-scooter permit flow, passing the auth type
 * and payload (as token) through unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import retrofit2.Response

suspend fun VehicleLicenseRepository.validateGuestUserEScooter(
    licencingAuthType: String,
    licencingAuthPayload: String
): Response<ValidateLoginUserForIssueEScooterPermit> {
    return service.validateGuestUserEScooter(
        licencingAuthType = licencingAuthType,
        token = licencingAuthPayload
    )
}
