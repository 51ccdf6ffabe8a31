/*
 * Carries the payment summary values, built from a summary response or a bare payment reference;
 * both routes fill gaps with empty text or zero.
 */
package com.cysaria.vldl.learningPermits.paymentSummary

import com.cysaria.common.dao.vldl.DrivingLearningPermitsSummaryResponse

data class DrivingLearningPermitsPaymentSummaryData(
    val journeyRefNo: String,
    val rtaPaymentReference: String,
    val invoiceNumber: String,
    val totalAmount: Double
) {
    /**
     * Used when only a reference is known; a null reference becomes an empty string.
     */
    constructor(rtaPaymentReference: String?) : this(
        journeyRefNo = "",
        rtaPaymentReference = rtaPaymentReference.orEmpty(),
        invoiceNumber = "",
        totalAmount = 0.0
    )
}

/**
 * A null paymentDetails gives empty strings and a 0.0 total rather than failing.
 */
fun DrivingLearningPermitsSummaryResponse.toDrivingLearningPermitsPaymentSummaryData(): DrivingLearningPermitsPaymentSummaryData {
    return DrivingLearningPermitsPaymentSummaryData(
        journeyRefNo = paymentDetails?.journeyRefNo.orEmpty(),
        rtaPaymentReference = paymentDetails?.rtaPaymentReference.orEmpty(),
        invoiceNumber = paymentDetails?.invoiceNumber.orEmpty(),
        totalAmount = paymentDetails?.totalAmountDue ?: 0.0
    )
}
