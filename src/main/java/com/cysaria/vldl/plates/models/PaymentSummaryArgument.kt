/*
 * Groups payment summary data for plates into one value; every field is nullable and defaults to
 * null, so callers set only the fields that apply.
 */
package com.cysaria.vldl.plates.models

import com.cysaria.vldl.plates.models.transferPlate.response.PaymentItemDetail
import com.cysaria.common.dao.platesFeature.PlatesInfo

/**
 * totalAmount is an Int, and date, expiryDate and reservationPeriod are plain strings; nothing
 * here parses or validates them.
 */
data class PaymentSummaryArgument(
    val platesInfo: PlatesInfo? = null,
    val totalAmount: Int? = null,
    val items: List<PaymentItemDetail>? = null,
    val applicationReferenceNo: String? = null,
    val rtaPaymentReference: String? = null,
    val transactionNumber: String? = null,
    val date: String? = null,
    val listPlate: List<PlatesInfo>? = null,
    val isReservedPayment: Boolean? = null,
    val basketRefNo: String? = null,
    val invoiceNo: String? = null,
    val reservationPeriod: String? = null,
    val expiryDate: String? = null
)
