/*
 * Fetches eligibility from the repository's service, which is read anew on each invoke, and
 * returns the Response without checking its status.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.VehicleRegistrationEligibility
import retrofit2.Response

internal class CheckEligibilityCall(
    private val repository: VehicleRegistrationPossessionNonRegisterRepository
) {
    suspend operator fun invoke(): Response<VehicleRegistrationEligibility> =
        repository.service.checkEligibility()
}
