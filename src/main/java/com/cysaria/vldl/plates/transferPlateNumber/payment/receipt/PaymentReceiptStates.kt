/*
 * Holds the UI state for the transfer payment receipt, covering loading, error and receipt
 * details.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.receipt

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity

/**
 * Every field has a default, so PaymentReceiptStates() gives a blank state and copy can change
 * only the fields that update.
 */
data class PaymentReceiptStates(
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
    val document: String = "",
    val email: String = "",
    val applicationReferenceNo: String = "",
    val isReserved: Boolean = false,
    val plateInfo: PlatesInfo? = null,
    val listPlateInfo: List<PlatesInfo>? = null
)
