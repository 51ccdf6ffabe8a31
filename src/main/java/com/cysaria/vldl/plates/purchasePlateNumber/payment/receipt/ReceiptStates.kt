/*
 * Immutable state holding loading and error flags, receipt details kept as display strings, the
 * plate numbers, and whether a payment request is paid.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.receipt

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.network.ErrorEntity

/**
 * Every field has a default, so ReceiptStates() is the blank starting state, and changes are made
 * with copy().
 */
data class ReceiptStates(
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
    val plateNumber: List<PlateNumber> = listOf(),
    val email: String = "",
    val basketRefNo: String = "",
    val isPaymentRequestPaid: Boolean = false
)
