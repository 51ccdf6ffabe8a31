/*
 * Carries a payment receipt's text fields, its plate numbers and an optional auction name.
 */
package com.cysaria.vldl.plates.utils

import com.cysaria.common.dao.platesFeature.PlateNumber

data class ReceiptData(
    val totalAmount: String,
    val ticketNumber: String,
    val transactionId: String,
    val dateTime: String,
    val plateNumber: List<PlateNumber>,
    val auctionName: String? = null
)
