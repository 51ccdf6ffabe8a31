/*
 * Submits a driving test appointment by sending the request with auth headers to the repository's
 * service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.drivingTestScheduling.SubmitAppointmentRequest
import com.cysaria.vldl.dao.drivingTestScheduling.SubmitAppointmentResponse
import retrofit2.Response

/**
 * The request is passed through unchanged, and a SubmitAppointmentResponse is read from the
 * Response body after checking its status.
 */
suspend fun DriverLicenseRepository.requestSubmitDrivingTestAppointment(
    licensingAuth: LicensingAuth,
    request: SubmitAppointmentRequest
): Response<SubmitAppointmentResponse> =
    service.submitDrivingTestAppointment(licensingAuth.toHeadersMap(), request)
