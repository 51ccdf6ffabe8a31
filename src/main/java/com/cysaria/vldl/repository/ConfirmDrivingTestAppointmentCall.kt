/*
 * Wraps one driving-test appointment confirmation as a callable object. The repository, auth and
 * request are fixed at construction, and each invoke() sends them through the repository's
 * service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.drivingTestScheduling.ConfirmAppointmentRequest
import com.cysaria.vldl.dao.drivingTestScheduling.ConfirmAppointmentResponse
import retrofit2.Response

class ConfirmDrivingTestAppointmentCall(private val repository: DriverLicenseRepository,
                                        private val licensingAuth: LicensingAuth,
                                        private val request: ConfirmAppointmentRequest) {
    /**
     * The LicensingAuth is turned into a header map on every call, so headers are rebuilt each
     * time invoke() runs.
     */
    suspend operator fun invoke(): Response<ConfirmAppointmentResponse> {
        return repository.service.confirmDrivingTestAppointment(
            licenseAuthHeaders = licensingAuth.toHeadersMap(),
            request = request
        )
    }
}
