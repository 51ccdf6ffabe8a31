/*
 * Holds a parking activity table for a PDF: column headers plus rows.
 */
package com.cysaria.common.utils.pdfUtils

data class ParkingActivityTransactionPdf(
    val header: List<String> = emptyList(),
    val value: List<ParkingActivityTransactionRecord> = emptyList()
)
