/*
 * Holds the UI state of the receipt for a renewed reserved plate. It pairs loading and error flags
 * with receipt details kept as strings. Every field has a default, such as an empty string or an
 * empty PlatesInfo, so a fresh instance shows blanks.
 */
package com.cysaria.vldl.plates.managePlate.payment.receipt

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity

data class RenewReservedPlateReceiptStates(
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
    val platesInfo: PlatesInfo = PlatesInfo(),
    val email: String = "",
    val basketRefNo: String = "",
    val expiryDate: String = "",
    val reservationPeriod: String = "",
    val rtaPaymentRefNo: String = "",
)
