/*
 * Pairs a list of header strings with a list of transaction records, both empty by default.
 */
package com.cysaria.common.utils.pdfUtils

data class TopUpParkingTransactionPdf(
    val header: List<String> = emptyList(),
    val value: List<TopUpParkingTransactionRecord> = emptyList(),
)
