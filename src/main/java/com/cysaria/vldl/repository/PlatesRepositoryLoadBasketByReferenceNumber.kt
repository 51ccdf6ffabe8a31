/*
 * Loads a basket by its reference number, passes a null reference through, and returns the same
 * response type as loadActiveBaskets.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.purchasePlate.response.LoadActiveBasketResponse
import retrofit2.Response

suspend fun PlatesRepository.loadBasketByReferenceNumber(basketRefNo: String? ): Response<LoadActiveBasketResponse>{
    return service.loadBasketByReferenceNumber(basketRefNo)
}
