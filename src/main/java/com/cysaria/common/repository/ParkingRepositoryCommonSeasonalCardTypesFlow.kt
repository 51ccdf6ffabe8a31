/*
 * Forwards a file number to the repository's seasonal card types request and returns its
 * NetworkResult without further handling.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.GetSeasonalCardsResponse
import com.cysaria.common.network.NetworkResult

internal suspend fun ParkingRepositoryCommon.requestSeasonalCardTypesFlow(
    fileNumber: String
): NetworkResult<GetSeasonalCardsResponse> {
    return getSeasonalCardTypeFlowRequest(fileNumber)
}
