/*
 * Fetches the city entries for one country and delivery type by forwarding both, plus the
 * licensing auth values, to the repository's service in the same order.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.aramex.DeliveryTypeCityResponse
import retrofit2.Response

suspend fun AramexRepository.getDeliveryCountriesArea(
    deliveryType: String, countryCode: String,
    licencingAuthType: String,
    licencingAuthPayload: String,
): Response<List<DeliveryTypeCityResponse>> =
    service.getDeliveryCountriesArea(
        deliveryType, countryCode,
        licencingAuthType, licencingAuthPayload
    )
