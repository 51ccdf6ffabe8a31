/*
 * Cancels a journey by its application reference, picking the cancel endpoint by journey type, and
 * returns a Retrofit response with no body.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import retrofit2.Response

suspend fun PlatesRepository.cancelPlateReplacementJourney(
    journeyType: PlateManagementJourneyType,
    applicationRefNo: String
): Response<Unit> {

    // This when has no else, so it must cover every enum value, and a new type will not compile
    // until it is routed here. Only CHANGE_PLATE_NUMBER uses changePlateCancelJourney.
    return when (journeyType) {
        PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> {
            service.plateReplacementCancelJourney(applicationRefNo)
        }
        PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> {
            service.changePlateCancelJourney(applicationRefNo)
        }
        PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> {
            service.plateReplacementCancelJourney(applicationRefNo)
        }
        PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> {
            service.plateReplacementCancelJourney(applicationRefNo)
        }
    }
}
