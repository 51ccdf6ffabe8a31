/*
 * Fetches the delivery types for a transaction by passing its id and the licensing auth values
 * straight to the repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.courier.DeliveryTypeResponse
import retrofit2.Response

suspend fun AramexRepository.getDeliveryTypes(
    transactionId: String,
    licencingAuthType: String,
    licencingAuthPayload: String,
): Response<DeliveryTypeResponse> =
    service.getDeliveryTypes(transactionId, licencingAuthType, licencingAuthPayload)
