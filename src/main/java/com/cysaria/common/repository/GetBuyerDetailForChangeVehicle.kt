/*
 * Looks up buyer details for a vehicle ownership change, sending the request as the body and
 * returning the response as is.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetBuyerDetailRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetBuyerDetailResponse
import retrofit2.Response

suspend fun VLDLCommonRepository.getBuyerDetailForChangeVehicle(payload: GetBuyerDetailRequest): Response<GetBuyerDetailResponse> =
    service.getBuyerDetailForChangeVehicle(requestBody = payload)
