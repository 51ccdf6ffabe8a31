/*
 * Wraps the amount string, unparsed, in an EPayParkingRequest before calling
 * parkingServices.rechargeEPay.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.EPayParkingRequest

internal suspend fun ParkingRepository.rechargeEPay(amount: String) = parkingServices.rechargeEPay(
    EPayParkingRequest(
        amount = amount
    )
)
