/*
 * Request body for creating a pay-in-centre transaction. The Kotlin property names differ from the
 * JSON keys "applicationReferenceNo" and "transactionId".
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayInCenterCreateTransactionRequestBody(
    @Json(name = "applicationReferenceNo") val appReferenceNo:String,
    @Json(name = "transactionId") val rtaPaymentReference:String
)
