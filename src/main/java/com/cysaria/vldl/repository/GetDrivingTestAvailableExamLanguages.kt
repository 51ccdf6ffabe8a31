/*
 * Fetches the exam languages offered for the driving test as a list, with the licensing auth
 * converted by toHeadersMap and passed as licenseAuthHeaders.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.drivingTestScheduling.GetAppointmentLanguageResponse
import retrofit2.Response

suspend fun DriverLicenseRepository.getDrivingTestAvailableExamLanguages(
    licensingAuth: LicensingAuth
): Response<List<GetAppointmentLanguageResponse>> {
    return service.getDrivingTestAvailableExamLanguages(
        licenseAuthHeaders = licensingAuth.toHeadersMap()
    )
}
