/*
 * Keeps at most one payment summary in a process-wide singleton; each save overwrites the previous
 * one, and reset returns it to null.
 */
package com.cysaria.vldl.plates.utils

import com.cysaria.common.dao.platesFeature.PaymentSummaryArgument

object TransferServiceManager {
    internal var paymentSummary:
        PaymentSummaryArgument? = null

    fun savePaymentSummary(
        summary: PaymentSummaryArgument
    ) {
        this.paymentSummary = summary
    }

    fun getPaymentSummary(): PaymentSummaryArgument? {
        return paymentSummary
    }

    fun reset() {
        this.paymentSummary = null
    }
}
