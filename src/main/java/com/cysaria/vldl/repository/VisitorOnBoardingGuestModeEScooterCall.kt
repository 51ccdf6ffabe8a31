/*
 * Captures a visitor user and the repository, so invoking the object passes that user to the
 * service's guest-mode onboarding method.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.VisitorOnBoardingResponse
import com.cysaria.vldl.dao.e_scooter_request.VisitorUser

import retrofit2.Response

class VisitorOnBoardingGuestModeEScooterCall(
    private val repository: VehicleLicenseRepository,
    private val visitorUser: VisitorUser
) {

    /**
     * Must run inside a coroutine; the Response goes back to the caller without any checks.
     */
    suspend operator fun invoke(): Response<VisitorOnBoardingResponse> {
        return repository.service.visitorOnBoardingGuestModeEScooter(visitorUser)
    }
}
