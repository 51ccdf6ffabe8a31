/*
 * Cancels a vehicle-licence renewal payment by turning the licensing auth into a header map and
 * sending the cancelPaymentRequest string as the payment reference.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap

import retrofit2.Response

suspend fun VLDLCommonRepository.cancelRenewVLJourney(licencingAuth: LicensingAuth,cancelPaymentRequest : String): Response<Unit> {
    return service.cancelPaymentRenewVL(
        licenseAuthHeaders = licencingAuth.toHeadersMap(),
        reference = cancelPaymentRequest,
    )
}
