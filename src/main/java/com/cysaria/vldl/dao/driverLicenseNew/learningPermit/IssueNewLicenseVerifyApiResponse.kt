/*
 * Moshi model of the verify response, nesting payer, payment and item details; because every
 * property is nullable with a null default, missing keys decode as null.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IssueNewLicenseVerifyApiResponse(

    @Json(name = "invoiceSummary") val invoiceSummary: InvoiceSummary? = null,

    @Json(name = "payerDetails") val payerDetails: PayerDetails? = null,

    @Json(name = "paymentDetails") val paymentDetails: PaymentDetails? = null,

    @Json(name = "paymentItemDetails") val paymentItemDetails: List<PaymentItemDetails?>? = null,

    @Json(name = "businessAction") val businessAction: String? = null,

    @Json(name = "allowedPayEWallet") val allowedPayEWallet: Boolean? = null
)
