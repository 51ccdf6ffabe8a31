/*
 * Fetches delivery dates for a transaction, delivery type and area by forwarding all five
 * arguments to the repository's service in the order received.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.courier.DeliveryTypeDatesResponse
import retrofit2.Response

/**
 * An HTTP error comes back as an unsuccessful Response rather than an exception.
 */
suspend fun AramexRepository.getDeliveryDates(
    transactionId: String,
    deliveryType: String,
    area: String,
    licencingAuthType: String,
    licencingAuthPayload: String,
): Response<DeliveryTypeDatesResponse> =
    service.getDeliveryDates(
        transactionId,
        deliveryType,
        area,
        licencingAuthType,
        licencingAuthPayload
    )
