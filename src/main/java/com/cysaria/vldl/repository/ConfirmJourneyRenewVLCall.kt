/*
 * Confirms a renew-VL journey through the service; the response carries no typed body.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestRenewVL
import retrofit2.Response

internal suspend fun PaymentRepository.confirmJourneyRenewVLCall(
    licensingAuth: LicensingAuth,
    confirmJourneyRequest: ConfirmJourneyRequestRenewVL
): Response<Unit> {
    // LicensingAuth is converted to a headers map on each call before forwarding.
    val licensingAuthHeaders = licensingAuth.toHeadersMap()
    return service.confirmJourneyRenewVL(licensingAuthHeaders, confirmJourneyRequest)
}
