/*
 * Fetches active baskets through the service's loadActiveBasket call and hands back its Response
 * without inspecting it.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.purchasePlate.response.LoadActiveBasketResponse
import retrofit2.Response

suspend fun PlatesRepository.loadActiveBaskets(): Response<LoadActiveBasketResponse> {
    return service.loadActiveBasket()
}
