/*
 * Keeps payment outcome values and builds the payment summary data and the payment web view data
 * from them when first needed.
 */
package com.cysaria.vldl.navigation.driverExperience

import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.vldl.driverExperience.payment.webview.DriverExperiencePaymentWebViewData
import com.cysaria.vldl.driverExperience.paymentSummary.DriverExperiencePaymentSummaryData

/**
 * Temporary holder for the payment summary and payment web view data.
 */
internal class TempData(
    paymentResultStatus: PaymentResultStatus,
    resultStatusMessage: String?,
    rtaPaymentReference: String?
) {
    /**
     * Each lazy builds its object on first read from the constructor values and returns that same
     * instance afterwards.
     */
    val paymentSummaryData by lazy { DriverExperiencePaymentSummaryData(rtaPaymentReference) }
    val paymentWebViewData by lazy { DriverExperiencePaymentWebViewData(paymentResultStatus, resultStatusMessage) }
}
