/*
 * Screen data for the payment summary: title, loading flag, total amount and an optional item
 * list, which is null by default.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary

import com.cysaria.vldl.dao.plates.plateReplacement.PaymentItemDetail

internal data class PaymentSummaryContentState(
    val screenTitle: String,
    val isLoading: Boolean = false,
    val totalAmount: String,
    val paymentItemDetails: List<PaymentItemDetail>? = null,
)
