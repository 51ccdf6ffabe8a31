/*
 * Request body sent as JSON to ask for a certificate download, with both fields required and
 * non-null.
 */
package com.cysaria.common.dao.vldl.downloadCertificate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The property transactionIdOrRtaPaymentRef is written under the JSON key transactionId, so either
 * value goes out under that one key.
 */
@JsonClass(generateAdapter = true)
data class DownloadCertificatePdfRequestBody(
    @Json(name = "serviceCode")
    val serviceCode: Int,

    @Json(name = "transactionId")
    val transactionIdOrRtaPaymentRef: String,
)
