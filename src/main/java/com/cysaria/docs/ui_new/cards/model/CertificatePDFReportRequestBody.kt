/*
 * Holds the JSON body fields serviceCode, transactionId and a nullable applicationRefNo,
 * serialized by a Moshi-generated adapter.
 */
package com.cysaria.docs.ui_new.cards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CertificatePDFReportRequestBody(
    @Json(name = "serviceCode")
    val serviceCode: Int,
    @Json(name = "transactionId")
    val transactionId: Int,
    @Json(name = "applicationRefNo")
    val applicationRefNo: String?
)
