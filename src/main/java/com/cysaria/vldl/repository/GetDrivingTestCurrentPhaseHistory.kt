/*
 * Fetches the current phase history of the driving test application identified by referenceNo.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.drivingTestScheduling.GetCurrentPhaseHistoryResponse
import retrofit2.Response

suspend fun DriverLicenseRepository.getDrivingTestCurrentPhaseHistory(
    licensingAuth: LicensingAuth,
    referenceNo: String
): Response<GetCurrentPhaseHistoryResponse> {
    // referenceNo follows the named argument positionally, which Kotlin only accepts while the
    // named argument stays in its declared position.
    return service.getDrivingTestCurrentPhaseHistory(
        licenseAuthHeaders = licensingAuth.toHeadersMap(),
        referenceNo
    )
}
