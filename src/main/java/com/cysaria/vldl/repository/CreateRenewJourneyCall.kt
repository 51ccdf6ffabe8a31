/*
 * Starts a renew journey by calling the repository's service with only the raw auth type and
 * payload strings; no request object is passed.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.createrenewjourney.CreateRenewJourney
import retrofit2.Response

class CreateRenewJourneyCall (
    private val repository: DriverLicenseRepository,
    private val licencingAuthType: String,
    private val licencingAuthPayload: String) {
    suspend operator fun invoke(): Response<CreateRenewJourney> {
        return repository.service.createRenewJourney(licencingAuthType, licencingAuthPayload)
    }
}
