/*
 * Holds buyer lookup fields for a plate transfer as JSON.
 */
package com.cysaria.vldl.plates.models.transferPlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each field defaults to null, and Moshi leaves null fields out when writing unless serializeNulls
 * is set, so unset fields stay out of the body.
 */
@JsonClass(generateAdapter = true)
data class BuyerDetailsRequestDTO(
    @Json(name = "applicationReferenceNo") val applicationReferenceNo: String? = null,
    @Json(name = "nationalId") val nationalId: String? = null,
    @Json(name = "mobileNumber") val mobileNumber: String? = null,
    @Json(name = "searchMode") val searchMode: String? = null,
    @Json(name = "buyerType") val buyerType: String? = null,
    @Json(name = "tradeLicenseNumber") val tradeLicenseNumber: String? = null,
    @Json(name = "tradeLicenseSource") val tradeLicenseSource: String? = null
)
