/*
 * Groups the back, next and info click callbacks for the payment summary.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary

internal data class PaymentSummaryActions(
    val onBack: () -> Unit,
    val onNext: () -> Unit,
    val onInfoClick: () -> Unit
)
