/*
 * Cancels a renew-VL journey through the service; the response carries no typed body.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import retrofit2.Response

internal suspend fun PaymentRepository.cancelRenewVLJourneyCall(
    licencingAuth: LicensingAuth,
    cancelPaymentRequest: String
): Response<Unit> {
    // Auth travels as a headers map, not as separate type and payload strings.
    val licensingAuthHeaders = licencingAuth.toHeadersMap()
    return service.cancelPaymentRenewVL(licensingAuthHeaders, cancelPaymentRequest)
}
