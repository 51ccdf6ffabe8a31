/*
 * Takes a payment outcome and a payment reference and wraps them in the summary and web view data
 * types. Each is built on first access.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit

import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.vldl.learningPermits.payment.webview.DrivingLearningPermitsPaymentWebViewData
import com.cysaria.vldl.learningPermits.paymentSummary.DrivingLearningPermitsPaymentSummaryData

internal class TempData(
    paymentResultStatus: PaymentResultStatus,
    resultStatusMessage: String?,
    rtaPaymentReference: String?,
) {
    /**
     * The lazy delegate builds each object once and returns that same instance on later reads. The
     * summary only gets the reference, while the status and message go into the web view data.
     */
    val paymentSummaryData: DrivingLearningPermitsPaymentSummaryData by lazy {
        DrivingLearningPermitsPaymentSummaryData(
            rtaPaymentReference = rtaPaymentReference,
        )
    }

    val paymentWebViewData: DrivingLearningPermitsPaymentWebViewData by lazy {
        DrivingLearningPermitsPaymentWebViewData(
            paymentResultStatus = paymentResultStatus,
            resultStatusMessage = resultStatusMessage,
        )
    }
}
