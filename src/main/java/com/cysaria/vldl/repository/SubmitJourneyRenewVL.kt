/*
 * Submits a renewal basket through the repository's service with headers derived from the optional
 * licensing auth.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.vehicle.BasketJourneyRequest
import com.cysaria.vldl.dao.vehicle.SubmitJourneyResponse
import retrofit2.Response

suspend fun VehicleLicenseRepository.submitJourneyRenewVL(
    licencingAuth: LicensingAuth?,
    basketRequest: BasketJourneyRequest
): Response<SubmitJourneyResponse> {
    return service.submitJourneyRenewVL(
        licenseAuthHeaders = licencingAuth.toHeadersMap(),
        basket = basketRequest
    )
}
