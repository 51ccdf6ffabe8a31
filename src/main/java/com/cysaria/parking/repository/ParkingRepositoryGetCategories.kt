/*
 * Fetches the category lookup list from parkingServices with no input and returns the Response
 * untouched.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.CategoriesLookUpResponse
import retrofit2.Response

suspend fun ParkingRepository.getCategories(): Response<List<CategoriesLookUpResponse>> {
    return parkingServices.getCategories()
}
