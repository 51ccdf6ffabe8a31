/*
 * Groups payment lines with an Int title and an optional nullable total.
 */
package com.cysaria.common.utils.vldl

data class PaymentSummaryData(
    val title: Int = 0,
    val paymentSummaryItems: List<PaymentSummaryItem>,
    val totalAmount: Double? = null,
)
