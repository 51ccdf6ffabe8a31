/*
 * Validates the logged-in user for e-scooter permits through a service call that takes no
 * arguments, so this function supplies no auth values.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import retrofit2.Response

suspend fun VehicleLicenseRepository.validateLoginUserEScooter(

): Response<ValidateLoginUserForIssueEScooterPermit> {
    return service.validateLoginUserEScooter()
}
