/*
 * Turns the green points request into a cold Flow that emits one NetworkResult each time it is
 * collected.
 */
package com.cysaria.dashboard.more.greenpoints

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GreenPointsRepository(private val greenPointsService: GreenPointService) :BaseApiResponse(){
    /**
     * Because of flowOn(Dispatchers.IO), the request runs off the collector's thread, and each new
     * collection sends a new request.
     */
    fun getGreenPoint(): Flow<NetworkResult<GreenPointsResponse>> = flow {
        // safeApiCall, inherited from BaseApiResponse, turns the Retrofit response into a
        // NetworkResult.
        val response = safeApiCall {
            greenPointsService.getUserPoint()
        }
        emit(response)
    }.flowOn(Dispatchers.IO)
}
