package com.cysaria.common.dao

/**
 * Every field is optional; grace period and fee details stay null until set.
 */
data class MultiStoryBundle (
    val mscpVpid: String = "",
    val ticketNo: String ="",
    val amount: String = "",
    val paymentTxnId: String = "",
    val gracePeriod: String? = null,
    val feePaidResponse: PaymentDetailsBundleMSCP? = null
)
