/*
 * Buyer lookup fields parsed by Moshi; each is nullable and defaults to null, so absent keys still
 * parse and buyerExists can be true, false or null.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyerDetailsResponse(
    @Json(name = "buyerExists") val buyerExists: Boolean? = null,
    @Json(name = "mobileNumber") val mobileNumber: String? = null,
    @Json(name = "buyerName") val buyerName: String? = null
)
