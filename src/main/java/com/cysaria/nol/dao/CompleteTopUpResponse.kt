package com.cysaria.nol.dao

/**
 * String fields default to empty, but they stay nullable. A payload with explicit nulls can still
 * leave them null.
 */
data class CompleteTopUpResponse(
    /**
     * The payment status of the transaction.
     */
    var paymentStatus: String? = "",
    /**
     * The payment transaction number.
     */
    var transactionNumber: String? = "",
    /**
     * The date that the payment is made.
     */
    var date: String? = "",
    /**
     * NOL card topup balance change details object.
     */
    var topupBalanceChange: BalanceChange? = null,
    var tagId: String? = null
)
