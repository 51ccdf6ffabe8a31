/*
 * Describes one fine or fee entry, mapped from JSON under the names in its Json annotations.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

/**
 * Every field is nullable, so code reading a fine must handle absent amounts, codes and the main
 * and exempted flags.
 */
data class FineDetail(
    @Json(name = "sourceSystemCode")
    val sourceSystemCode: String?,

    @Json(name = "code")
    val code: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "originalAmount")
    val originalAmount: Double?,

    @Json(name = "exemptedAmount")
    val exemptedAmount: Double?,

    @Json(name = "amountDue")
    val amountDue: Double?,

    @Json(name = "amountDueType")
    val amountDueType: String?,

    @Json(name = "internalInvoiceNo")
    val internalInvoiceNo: String?,

    @Json(name = "main")
    val main: Boolean?,

    @Json(name = "serviceDetails")
    val serviceDetails: ServiceDetails?,

    @Json(name = "serviceRequestRefNo")
    val serviceRequestRefNo: String?,

    @Json(name = "exempted")
    val exempted: Boolean?,
)
