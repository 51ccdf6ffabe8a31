/*
 * Loads the auction for a basket reference number and passes a null reference straight to the
 * service.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.auction.LoadBasketAuctionResponse
import retrofit2.Response

suspend fun PlatesRepository.loadBasketAuction(basketRefNo: String?): Response<LoadBasketAuctionResponse>{
    return service.loadBasketAuction(basketRefNo)
}
