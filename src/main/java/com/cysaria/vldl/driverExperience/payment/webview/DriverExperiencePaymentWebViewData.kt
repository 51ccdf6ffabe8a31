/*
 * Carries a payment status onward, plus an optional message that defaults to null.
 */
package com.cysaria.vldl.driverExperience.payment.webview

import com.cysaria.common.payment.common.PaymentResultStatus

data class DriverExperiencePaymentWebViewData(
    val paymentResultStatus: PaymentResultStatus,
    val resultStatusMessage: String? = null
)
