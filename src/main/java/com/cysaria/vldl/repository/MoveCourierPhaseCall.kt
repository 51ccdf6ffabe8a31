/*
 * Chooses the service endpoint that moves a journey's basket to the courier phase, and returns the
 * Retrofit response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.dao.plates.plateReplacement.LoadBasketRequest
import retrofit2.Response

suspend fun PlatesRepository.fetchMoveCourierPhase(journeyType: PlateManagementJourneyType,request:LoadBasketRequest): Response<CreateJourneyPlateReplacementResponse> {
    return when(journeyType){
        // Only ADD_THIRD_PLATE_NUMBER uses the third-plate endpoint, and every other journey type
        // falls to the general one.
        PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER ->
            service.moveCourierPhaseThirdPlate(request)
        else ->service.moveCourierPhase(request)
    }
}
