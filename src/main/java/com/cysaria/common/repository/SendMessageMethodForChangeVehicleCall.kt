/*
 * Sends a SendMessageRequest to the service's sendMessageForChangeVehicleOwnerShip when call() is
 * awaited and returns the Response unchanged.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.SendMessageRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SendMessageResponse
import retrofit2.Response

internal class SendMessageMethodForChangeVehicleCall(
    private val repository: VLDLCommonRepository,
    private val payload: SendMessageRequest
) {
    /**
     * Suspends until the service replies, and creating the object sends nothing.
     */
    suspend fun call(): Response<SendMessageResponse> =
        repository.service.sendMessageForChangeVehicleOwnerShip(payload)
}
