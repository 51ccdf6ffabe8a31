/*
 * Fetches licence card details through the repository's service, passing no auth headers, request
 * or other arguments.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.DriverLicenseCardDetailsResponse
import retrofit2.Response

class GetDriverCardDetailsCall (
    private val repository: DriverLicenseRepository
) {
    suspend operator fun invoke(): Response<DriverLicenseCardDetailsResponse> {
        return repository.service.driverLicenseCardDetails()
    }
}
