/*
 * Groups the values of a plate payment summary in one immutable data object, where every field is
 * nullable and defaults to null.
 */
package com.cysaria.common.dao.platesFeature

/**
 * Both lists and their elements may be null, so each needs a check before use.
 */
data class PaymentSummaryArgument(
    val platesInfo: PlatesInfo? = null,
    val totalAmount: Int? = null,
    val items: List<PaymentItemDetail?>? = null,
    val applicationReferenceNo: String? = null,
    val rtaPaymentReference: String? = null,
    val transactionNumber: String? = null,
    val date: String? = null,
    val listPlate: List<PlatesInfo?>? = null,
    val isReservedPayment:Boolean? = null,
    val basketRefNo: String? = null,
    val invoiceNo: String? = null,
    val reservationPeriod: String? = null,
    val expiryDate: String? = null,
)
