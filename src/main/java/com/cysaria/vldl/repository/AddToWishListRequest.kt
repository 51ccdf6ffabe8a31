/*
 * Passes a plate number ID positionally to the service's wish-list call.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.addToWishListRequest(
    plateNumberId: String,
) = service.addToWishList(
    plateNumberId,
)
