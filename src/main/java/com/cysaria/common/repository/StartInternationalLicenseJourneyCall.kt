/*
 * Starts an international licence journey through the repository's service and returns the raw
 * Retrofit response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

suspend fun VLDLCommonRepository.startInternationalLicenseJourneyCall(
    guestLicencingAuth: LicensingAuth
): Response<ResponseStartJourney> {
    // The guest auth travels as request headers, built by toHeadersMap at call time.
    return service.startInternationalLicenseJourney(guestLicencingAuth.toHeadersMap())
}
