/*
 * Immutable state for the auction payment receipt screen. It holds loading and error flags with
 * optional error details, receipt fields kept as display strings that default to empty, and a list
 * of plate numbers.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.receipt

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.network.ErrorEntity

data class ReceiptAuctionStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val error: String? = null,
    val totalAmount: String = "",
    val dateTime: String = "",
    val transactionId: String = "",
    val ticketNumber: String = "",
    val plateCount: String = "",
    val receiptFile: String = "",
    val plateNumber: List<PlateNumber> = emptyList(),
    val email: String = "",
    val basketRefNo: String = "",
    val auctionName: String = ""
)
