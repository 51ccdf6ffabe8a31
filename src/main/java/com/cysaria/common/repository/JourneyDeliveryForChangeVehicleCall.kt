/*
 * Binds a journey type and code at construction; each call of the object from a coroutine passes
 * both, in that order, to the repository's service and returns its Response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetJourneyDeliveryMethodResponse
import retrofit2.Response

class JourneyDeliveryForChangeVehicleCall(private val repository: VLDLCommonRepository,
                                          private val journeyType:String,
                                          private val journeyCode:String) {

    suspend operator fun invoke(): Response<GetJourneyDeliveryMethodResponse> {
        return repository.service.getJourneyDeliveryChangeVehicleOwnerShip(journeyType,journeyCode);
    }

}
