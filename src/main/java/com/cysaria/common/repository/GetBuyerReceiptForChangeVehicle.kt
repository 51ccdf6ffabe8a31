/*
 * Fetches the buyer receipt for a vehicle ownership change by reference number, returning the
 * Retrofit response without checking its status.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.ReceiptSellVehicleResponse
import retrofit2.Response

suspend fun VLDLCommonRepository.getBuyerReceiptForChangeVehicle(referenceNo:String): Response<ReceiptSellVehicleResponse> =
    service.getBuyerReceiptForChangeVehicle(referenceNo = referenceNo)
