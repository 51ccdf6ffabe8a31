/*
 * Holds a SetDeliveryMethodRequest until call() sends it to
 * setDeliveryMethodForChangeVehicleOwnerShip through the repository's service.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SetDeliveryMethodRequest
import retrofit2.Response

internal class SetDeliveryMethodForChangeVehicleCall(
    private val repository: VLDLCommonRepository,
    private val payload: SetDeliveryMethodRequest
) {
    /**
     * Any reply body is a JourneyInfoForVehicleOwnershipTransferResponse, and the caller checks
     * the Response status before using it.
     */
    suspend fun call(): Response<JourneyInfoForVehicleOwnershipTransferResponse> =
        repository.service.setDeliveryMethodForChangeVehicleOwnerShip(payload)
}
