/*
 * Immutable state for the payment summary screen, where the checkbox starts unchecked.
 */
package com.cysaria.services.fines.pay_public_fines.payment_summary

data class PaymentSummaryForPublicTransportFinesViewState(
    val isCheckBoxChecked: Boolean = false
)
