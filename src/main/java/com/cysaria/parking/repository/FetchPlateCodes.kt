/*
 * Suspending ParkingRepository extension that forwards categoryId and emirateId, in that order, to
 * parkingServices.getPlateCodes and returns its Retrofit response unchanged.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.PlateCodeLookUpResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchPlateCodes(
    categoryId: Int,
    emirateId: Int
): Response<List<PlateCodeLookUpResponse>> {
    return parkingServices.getPlateCodes(categoryId, emirateId)
}
