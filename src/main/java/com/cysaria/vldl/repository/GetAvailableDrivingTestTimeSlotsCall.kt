/*
 * Fetches available time slots for a driving test. Auth headers are rebuilt from LicensingAuth on
 * each invoke() and passed with the stored request.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotRequest
import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotResponse
import retrofit2.Response

class GetAvailableDrivingTestTimeSlotsCall (
    private val repository: DriverLicenseRepository,
    private val licensingAuth: LicensingAuth,
    private val request: GetAvailableTimeSlotRequest
) {
    suspend operator fun invoke(): Response<List<GetAvailableTimeSlotResponse>> {
        // toHeadersMap() runs at call time, not at construction, so the headers reflect whatever
        // licensingAuth yields when the request is made.
        return repository.service.getAvailableDrivingTestTimeSlots(
            licenseAuthHeaders = licensingAuth.toHeadersMap(),
            request = request
        )
    }
}
