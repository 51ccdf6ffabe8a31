/*
 * Holds one transaction row as five nullable strings, each defaulting to null.
 */
package com.cysaria.common.utils.pdfUtils

data class TopUpParkingTransactionRecord(
    val mobileNo: String? = null,
    val date: String? = null,
    val transactionID: String? = null,
    val amount: String? = null,
    val status: String? = null,
)
