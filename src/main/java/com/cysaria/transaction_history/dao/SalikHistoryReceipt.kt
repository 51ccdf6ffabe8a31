/*
 * Holds one receipt: the amount paid, the channel, a date string and a numeric ID.
 */
package com.cysaria.transaction_history.dao

data class SalikHistoryReceipt(

    val amountPaid: Double,
    val channel: String,
    val transactionDate: String,
    val transactionID: Int,

    )
