/*
 * Forwards a plate number ID to the service's add-to-basket call and returns whatever that call
 * produces.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.addPlateToBasketRequest(
    plateNumberId: String
) = service.addToBasket(
    plateNumberId = plateNumberId
)
