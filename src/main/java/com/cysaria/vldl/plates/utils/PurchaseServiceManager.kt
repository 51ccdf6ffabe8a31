/*
 * Keeps a single process-wide payment summary that callers build up over several steps and clear
 * with reset. Writes are synchronized on the object, and the field is volatile so reads see the
 * latest value.
 */
package com.cysaria.vldl.plates.utils

object PurchaseServiceManager {
    @Volatile
    var paymentSummary: PaymentManager? = null
        private set

    fun savePaymentSummary(summary: PaymentManager) {
        synchronized(this) {
            // Non-null fields of the new summary replace stored ones, and nulls keep the old
            // values. isRequestPayment is not merged, so it keeps its stored value. When nothing
            // is stored, the given summary is kept as is.
            val updatedSummary = paymentSummary?.copy(
                basketReferenceNo = summary.basketReferenceNo ?: paymentSummary?.basketReferenceNo,
                rtaPaymentReference = summary.rtaPaymentReference ?: paymentSummary?.rtaPaymentReference,
                applicationRefNo = summary.applicationRefNo ?: paymentSummary?.applicationRefNo,
                receiptData = summary.receiptData ?: paymentSummary?.receiptData,
                sptrn = summary.sptrn ?: paymentSummary?.sptrn
            ) ?: summary

            paymentSummary = updatedSummary
        }
    }

    fun reset() {
        synchronized(this) {
            paymentSummary = null
        }
    }
}
