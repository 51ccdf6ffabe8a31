/*
 * Sends a guest-mode visitor profile request to the service and returns its onboarding-details
 * response untouched.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileVisitorRequest
import retrofit2.Response

/**
 * No auth headers are attached; only the request body is sent.
 */
suspend fun VehicleLicenseRepository.getVisitorOnBoardingDetailsGuestModeEScooter(visitorUser: TrpProfileVisitorRequest): Response<VisitorDetailsOnBoardingResponse> {
    return service.getVisitorOnBoardingDetailsGuestModeEScooter(
        visitorUser
    )
}
