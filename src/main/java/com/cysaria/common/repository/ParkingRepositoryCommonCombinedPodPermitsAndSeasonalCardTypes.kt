/*
 * Merges the results of two already-started requests, one for pod permits and one for seasonal
 * card types, into a single parking-types result that is emitted once into a flow.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.GetPodPermitsCardsResponse
import com.cysaria.common.dao.GetSeasonalCardsResponse
import com.cysaria.common.dao.ParkingTypesResponseModel
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.toGenericErrorResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<NetworkResult<ParkingTypesResponseModel>>.emitCombinedPodPermitsAndSeasonalCardTypes(
    podPermitsCards: Deferred<NetworkResult<GetPodPermitsCardsResponse>>,
    seasonalCardTypes: Deferred<NetworkResult<GetSeasonalCardsResponse>>
) {
    // Both are awaited in turn, so a slow request on either side holds back the single emission.
    val podPermitsCardsResponse = podPermitsCards.await()
    val getSeasonalCardsResponse = seasonalCardTypes.await()
    // A combined result is emitted as long as at least one of the two requests succeeded
    val response = if (
        podPermitsCardsResponse is NetworkResult.Success
        || getSeasonalCardsResponse is NetworkResult.Success
    ) {
        // Each side contributes whatever its data holds, possibly null, so a success can carry
        // just one list.
        val podPermitsCardsListResponse =
            podPermitsCardsResponse.data?.getApplicationsWithDetails?.applications
        val seasonalCardsList = getSeasonalCardsResponse.data?.seasonalCardsListResponse
        val combinedResponse = ParkingTypesResponseModel(
            podPermitsCardsListResponse,
            seasonalCardsList
        )
        NetworkResult.Success(combinedResponse)
    } else {
        // When both fail, only the pod permits error is emitted and the seasonal cards error is
        // dropped.
        podPermitsCardsResponse.toGenericErrorResult()
    }
    emit(response)
}
