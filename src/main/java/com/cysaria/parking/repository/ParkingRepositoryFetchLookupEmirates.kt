/*
 * Delegates to the parking service to fetch emirate lookups for one category id.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.EmirateLookUpResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchLookupEmirates(categoryId: Int):Response<List<EmirateLookUpResponse>>{
    return parkingServices.getLookupEmirates(categoryId)
}
