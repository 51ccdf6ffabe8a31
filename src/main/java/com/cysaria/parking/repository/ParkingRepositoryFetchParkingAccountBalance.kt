/*
 * Returns the parking service's account balance response as is; the call takes no arguments.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.ParkingAccountBalanceResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchParkingAccountBalance() : Response<ParkingAccountBalanceResponse> {
    return  parkingServices.getParkingAccountBalance()
}
