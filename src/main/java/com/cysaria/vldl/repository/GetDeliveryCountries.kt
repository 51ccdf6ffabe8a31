/*
 * Fetches the delivery countries for a delivery type by passing the type and the licensing auth
 * values straight to the repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import retrofit2.Response

/**
 * The caller checks the list's status and body.
 */
suspend fun AramexRepository.getDeliveryCountries(
    deliveryType: String,
    licencingAuthType: String,
    licencingAuthPayload: String,
): Response<List<DeliveryTypeCountriesResponse>> =
    service.getDeliveryCountries(deliveryType, licencingAuthType, licencingAuthPayload)
