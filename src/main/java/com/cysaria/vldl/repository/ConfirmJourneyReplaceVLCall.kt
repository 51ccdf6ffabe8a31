/*
 * Confirms a replace-VL journey, passing auth type and payload before the request, and returns a
 * response with no typed body.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequest
import retrofit2.Response

internal suspend fun PaymentRepository.confirmJourneyReplaceVLCall(
    licencingAuthType: String,
    licencingAuthPayload: String,
    confirmJourneyRequest: ConfirmJourneyRequest
): Response<Unit> {
    return service.confirmJourneyReplaceVL(licencingAuthType, licencingAuthPayload, confirmJourneyRequest)
}
