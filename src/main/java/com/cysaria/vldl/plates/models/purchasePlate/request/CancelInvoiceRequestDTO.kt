/*
 * Holds two reference strings, applicationRefNo and serviceRequestRefNo, for JSON through a
 * Moshi-generated adapter; either may be null.
 */
package com.cysaria.vldl.plates.models.purchasePlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelInvoiceRequestDTO(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String? = null,
    @Json(name = "serviceRequestRefNo")
    val serviceRequestRefNo: String? = null,
)
