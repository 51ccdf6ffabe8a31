/*
 * Picks one of three service-center endpoints by journey type, wraps that call in the repository's
 * safeApiCall, and emits one result into the caller's flow collector.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.plates.plateReplacement.ServiceCenterResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches service centers based on [PlateManagementJourneyType] and emits the result.
 * Other journey types emit nothing.
 */
internal suspend fun FlowCollector<NetworkResult<List<ServiceCenterResponse>>>.emitServiceCenters(
    journeyType: PlateManagementJourneyType,
    repository: PlatesRepository,
    applicationRefNo: String
) {
    // All three endpoints receive the same application reference, and each branch's safeApiCall
    // must produce the NetworkResult list type that emit expects.
    val result = when (journeyType) {
        PlateManagementJourneyType.REPLACE_OR_LOST_PLATE ->
            repository.safeApiCall { repository.service.getServiceCenter(applicationRefNo) }

        PlateManagementJourneyType.CHANGE_PLATE_NUMBER ->
            repository.safeApiCall { repository.service.getChangePlateServiceCenter(applicationRefNo) }

        PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER ->
            repository.safeApiCall { repository.service.getAddThirdPlateServiceCenter(applicationRefNo) }

        else -> return
    }
    // Reached only for the three listed journey types, because the else branch returns from the
    // whole function and so emits neither data nor an error.
    emit(result)
}
