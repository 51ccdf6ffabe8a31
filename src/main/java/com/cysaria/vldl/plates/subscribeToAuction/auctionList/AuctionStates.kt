/*
 * Immutable snapshot of the auction list screen, combining loading and error flags with display
 * text and the fetched auctions.
 */
package com.cysaria.vldl.plates.subscribeToAuction.auctionList

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.plates.models.auction.OpenPublishAuctionsResponse

/**
 * Every field defaults, so AuctionStates() is idle, error-free and empty.
 */
data class AuctionStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val auctionImage: String = "",
    val auctionTitle: String = "",
    val auctionDateTime: String = "",
    val plateNumber: String = "",
    val insuranceFee: String = "",
    val subscriptionFee: String = "",
    val auctionList: List<OpenPublishAuctionsResponse> = emptyList()
)
