/*
 * Fetches available driving-test dates. invoke() converts the stored LicensingAuth to headers and
 * forwards the stored request, returning a list of GetKnowledgeAvailableDaysResponse entries
 * wrapped in a Retrofit Response.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.drivingTestScheduling.GetKnowledgeAvailableDaysRequest
import com.cysaria.vldl.dao.drivingTestScheduling.GetKnowledgeAvailableDaysResponse
import retrofit2.Response

class GetAvailableDrivingTestDatesCall (private val repository: DriverLicenseRepository, private val licensingAuth: LicensingAuth, private val request: GetKnowledgeAvailableDaysRequest) {
    /**
     * HTTP error statuses come back inside the Response rather than as exceptions, so callers must
     * check it before reading the list.
     */
    suspend operator fun invoke(): Response<List<GetKnowledgeAvailableDaysResponse>> {
        return repository.service.getAvailableDrivingTestDates(
            licenseAuthHeaders = licensingAuth.toHeadersMap(), request = request
        )
    }
}
