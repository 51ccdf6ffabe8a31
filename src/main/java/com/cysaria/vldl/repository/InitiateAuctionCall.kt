/*
 * Forwards an auction reference number to the plates service and returns its Retrofit response
 * unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.auction.InitiateAuctionResponse
import retrofit2.Response

internal suspend fun PlatesRepository.initiateAuctionCall(auctionRefNo: Int): Response<InitiateAuctionResponse> {
    return service.initiateAuction(auctionRefNo = auctionRefNo)
}
