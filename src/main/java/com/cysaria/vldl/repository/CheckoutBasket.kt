/*
 * Passes the argument-free checkout call through to the repository's service, returning its
 * Retrofit response.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.purchasePlate.response.LoadActiveBasketResponse
import retrofit2.Response

suspend fun PlatesRepository.checkoutBasket(): Response<LoadActiveBasketResponse> {
    return service.checkoutBasket()
}
