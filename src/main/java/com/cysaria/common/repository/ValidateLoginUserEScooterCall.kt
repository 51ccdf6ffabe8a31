/*
 * Runs the service's logged-in user e-scooter validation with no arguments and returns its
 * response as is.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import retrofit2.Response

suspend fun VLDLCommonRepository.validateLoginUserEScooterCall(): Response<ValidateLoginUserForIssueEScooterPermit> =
    service.validateLoginUserEScooter()
