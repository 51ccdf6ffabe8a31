/*
 * Models the JSON reply to an ownership-change transaction, with references, amount and time kept
 * as unparsed strings plus a nested Invoice.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

/**
 * Unlike its sibling classes it is not Parcelable, so it cannot go into a Bundle as is.
 */
data class TransactionResponseForChangeVehicleOwnership(
    @Json(name = "journeyRefNo")
    val journeyRefNo: String?,
    @Json(name = "invoiceNumber")
    val invoiceNumber: String?,
    @Json(name = "transactionAmount")
    val transactionAmount: String?,
    @Json(name = "serviceTransactionTime")
    val serviceTransactionTime: String?,

    @Json(name = "rtaPaymentReference")
    val rtaPaymentReference: String?,
    @Json(name = "invoice")
    val invoice: Invoice?,
    @Json(name = "sptrn")
    val sptrn: String?
)
