/*
 * Pairs one enroll request with the repository's service and defers the call until the object is
 * invoked like a function.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.eScooter.ProfileResponse
import com.cysaria.common.dao.vldl.eScooter.VisitorEnrollRequest

import retrofit2.Response

class VisitorEnrollCall(
    private val repository: VehicleLicenseRepository,
    private val request: VisitorEnrollRequest
) {
    /**
     * Suspends, so it needs a coroutine; the Retrofit Response comes back as is, leaving status
     * and body checks to the caller.
     */
    suspend operator fun invoke(): Response<ProfileResponse> {
        return repository.service.visitorEnroll(request)
    }
}
