/*
 * Pairs a parking purchase request with an InitiatePurchase value in one payload.
 */
package com.cysaria.common.dao

data class ParkingInitiatePurchaseHolidayRequest(
    val initiateModelRequest: ParkingInitiatePurchaseRequest,
    val initiatePurchaseVp: InitiatePurchase
)
