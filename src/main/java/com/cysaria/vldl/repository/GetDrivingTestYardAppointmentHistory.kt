/*
 * Fetches the yard appointment history of the driving test application identified by referenceNo,
 * using headers built from the caller's licensing auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.drivingTestScheduling.GetYardResultsResponse
import retrofit2.Response

suspend fun DriverLicenseRepository.getDrivingTestYardAppointmentHistory(
    licensingAuth: LicensingAuth,
    referenceNo: String
): Response<GetYardResultsResponse> {
    return service.getDrivingTestYardAppointmentHistory(
        licenseAuthHeaders = licensingAuth.toHeadersMap(),
        referenceNo
    )
}
