/*
 * Wraps PaymentDetailView in a lambda with a LazyItemScope receiver, so the payment details can be
 * passed as the content of a lazy list item.
 */
package com.cysaria.services.fines.pay_public_fines.payment_summary

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cysaria.services.navigation.public_transport_fines.PaymentSummaryForPublicTransportFinesViewExtra

internal fun paymentDetailItem(
    extra: PaymentSummaryForPublicTransportFinesViewExtra
): @Composable LazyItemScope.() -> Unit = {
    PaymentDetailView(extra)
}
