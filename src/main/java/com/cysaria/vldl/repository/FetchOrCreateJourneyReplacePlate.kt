/*
 * Chooses the service call that loads a plate-management journey by journey type and returns its
 * Retrofit response unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import retrofit2.Response

@Suppress("NotImplementedDeclaration")
suspend fun PlatesRepository.fetchOrCreateJourneyReplacePlate(
    journeyType: PlateManagementJourneyType,
    forceCreate: Boolean,
    chassisNumber: String
): Response<CreateJourneyPlateReplacementResponse> = when (journeyType) {
    // Only this branch reads forceCreate: true creates a new journey for the chassis, while false
    // fetches the active one.
    PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> if (forceCreate) {
        service.createJourneyReplacePlate(chassisNumber)
    } else {
        service.getActiveJourneyReplacePlate(chassisNumber)
    }

    PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> {
        service.loadActiveJourneyChangePlate(chassisNumber)
    }

    PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> {
        // Sends neither the chassis number nor forceCreate.
        service.loadActiveJourneyAddThirdPlate()
    }

    PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> {
        // TODO : Implementation needed in future.
        throw NotImplementedError()
    }
}
