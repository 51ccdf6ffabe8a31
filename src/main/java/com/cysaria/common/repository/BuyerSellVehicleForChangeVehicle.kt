/*
 * Forwards the buyer's sell-vehicle step for an ownership change, keyed by reference number, and
 * returns the service's raw Response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.BuyerSellVehicleResponse

import retrofit2.Response

suspend fun VLDLCommonRepository.buyerSellVehicleForChangeVehicle(referenceNo: String): Response<BuyerSellVehicleResponse> {
    return service.buyerSellVehicleForChangeVehicle(referenceNo)
}
