/*
 * Returns the service's loadWishList Retrofit response directly, with no arguments or checks.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.purchasePlate.response.LoadWishLisResponse
import retrofit2.Response

suspend fun PlatesRepository.fetchWishList(): Response<LoadWishLisResponse> {
    return service.loadWishList()
}
