/*
 * Suspending ParkingRepository extension that passes type to parkingServices.getPermitType and
 * returns its Retrofit response unchanged.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.GetPermitTypeResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchPermitType(
    type: String
): Response<List<GetPermitTypeResponse>> {
    return parkingServices.getPermitType(type)
}
