package com.cysaria.parking.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.ModifyPodRequest
import com.cysaria.parking.dao.parking.SubmitPermitResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Sends the new plate list of a people-of-determination permit (ModifyPodPermitScreenViewModel); the reply names
 * the modified application.
 */
fun ParkingRepository.updatePodPermitRequest(request: ModifyPodRequest): Flow<NetworkResult<SubmitPermitResponse>> = flow {
    emit(safeApiCall { parkingServices.modifyPodPermit(request) })
}.flowOn(Dispatchers.IO)
