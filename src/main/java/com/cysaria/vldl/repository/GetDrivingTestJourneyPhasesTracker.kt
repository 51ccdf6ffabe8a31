/*
 * Fetches the driving test journey's phase tracker for the authenticated caller; unlike the
 * phase-history and yard-history lookups, it takes no reference number.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.drivingTestScheduling.GetApplicationPhaseTrackerResponse
import retrofit2.Response

suspend fun DriverLicenseRepository.getDrivingTestJourneyPhasesTracker(
    licensingAuth: LicensingAuth
): Response<GetApplicationPhaseTrackerResponse> {
    return service.getDrivingTestJourneyPhasesTracker(licenseAuthHeaders = licensingAuth.toHeadersMap())
}
