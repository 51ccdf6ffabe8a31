/*
 * Exposes the repository's pod permits request, already wrapped as a NetworkResult, to other code
 * in this module.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.GetPodPermitsCardsResponse
import com.cysaria.common.network.NetworkResult

internal suspend fun ParkingRepositoryCommon.requestPodPermitsFlow(): NetworkResult<GetPodPermitsCardsResponse> {
    return getPodPermitsFlowRequest()
}
