/*
 * Fetches the delivery methods for a journey, identified by journeyCode together with journeyType.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.dao.GetJourneyDeliveryMethodResponse

import retrofit2.Response

/**
 * licensingAuth is non-null here and is turned into a map by toHeadersMap before the service call.
 */
internal suspend fun VehicleLicenseRepository.journeyDeliveryCall(
    licensingAuth: LicensingAuth,
    journeyCode: String,
    journeyType: String
): Response<GetJourneyDeliveryMethodResponse> =
    this.service.getJourneyDelivery(
        licensingAuth.toHeadersMap(),
        journeyCode,
        journeyType
    )
