/*
 * Sends a visitor profile to the guest-mode e-scooter onboarding call without any licensing auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestEmirates

import retrofit2.Response

/**
 * Returns the raw Retrofit Response, so callers check its status and body themselves.
 */
internal suspend fun VehicleLicenseRepository.emiratesIdOnBoardingDetailsGuestModeEScooterCall(
    visitorUser: TrpProfileRequestEmirates
): Response<VisitorDetailsOnBoardingResponse> =
    this.service.getEmiratesIdOnBoardingDetailsGuestModeEScooter(visitorUser)
