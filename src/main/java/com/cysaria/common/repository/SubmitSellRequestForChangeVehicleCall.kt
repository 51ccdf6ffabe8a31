/*
 * Submits a vehicle ownership sell request by reference number and returns the service's Retrofit
 * response unchanged, so callers check status and body.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import retrofit2.Response

suspend fun VLDLCommonRepository.submitSellRequestForChangeVehicleCall(
    referenceNo: String
): Response<JourneyInfoForVehicleOwnershipTransferResponse> =
    service.submitSellRequestForChangeVehicle(referenceNo)
