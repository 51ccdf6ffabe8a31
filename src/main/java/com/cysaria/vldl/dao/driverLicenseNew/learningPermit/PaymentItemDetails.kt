/*
 * Holds one payment line item as Moshi decodes it from JSON: amounts, codes, reference numbers and
 * flags, with the service it belongs to nested as a ServiceDetails object.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null; the separate main and isMain keys fill separate properties, which nothing here
 * reconciles.
 */
@JsonClass(generateAdapter = true)
data class PaymentItemDetails(
    @Json(name = "sourceSystemCode") val sourceSystemCode: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "originalAmount") val originalAmount: Double? = null,
    @Json(name = "exemptedAmount") val exemptedAmount: Double? = null,
    @Json(name = "amountDue") val amountDue: Double? = null,
    @Json(name = "amountDueType") val amountDueType: String? = null,
    @Json(name = "internalInvoiceNo") val internalInvoiceNo: String? = null,
    @Json(name = "main") val main: Boolean? = null,
    @Json(name = "serviceDetails") val serviceDetails: ServiceDetails? = null,
    @Json(name = "serviceRequestRefNo") val serviceRequestRefNo: String? = null,
    @Json(name = "isMain") val isMain: Boolean? = null,
    @Json(name = "appRefNo") val appRefNo: String? = null,
    @Json(name = "exempted") val exempted: Boolean? = null,
    @Json(name = "useAddedDescription") val useAddedDescription: Boolean? = null
)
