/*
 * Single-field request body that sends one transaction number under the JSON key transactionNo.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadPaymentReceiptForPublicTransportFineRequest(@Json(name = "transactionNo") val transactionNo: String)
