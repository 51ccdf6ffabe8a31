/*
 * Holds the outcome of a payment step: a result status and an optional message that is null unless
 * the creator supplies one.
 */
package com.cysaria.vldl.learningPermits.payment.webview

import com.cysaria.common.payment.common.PaymentResultStatus

data class DrivingLearningPermitsPaymentWebViewData(
  val paymentResultStatus: PaymentResultStatus,
  val resultStatusMessage: String? = null,
)
