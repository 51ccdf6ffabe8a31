/*
 * Suspends to fetch the active basket auction from the service, leaving status and body checks to
 * callers.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.auction.ActiveBasketAuctionResponse
import retrofit2.Response

suspend fun PlatesRepository.loadActiveBasketAuction(): Response<ActiveBasketAuctionResponse> {
    return service.loadActiveBasketAuction()
}
