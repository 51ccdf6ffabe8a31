/*
 * Carries a no-objection record through Moshi JSON: its code, id, reference number and permitted
 * plate count. Issue and expiry dates stay plain strings, so their format is never checked here.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NocDetails(
    @Json(name = "nocCode") val nocCode: Int?,
    @Json(name = "issueDate") val issueDate: String?,
    @Json(name = "expiryDate") val expiryDate: String?,
    @Json(name = "noOfPlates") val noOfPlates: Int?,
    @Json(name = "nocReferenceNo") val nocReferenceNo: String?,
    @Json(name = "nocId") val nocId: Int?
)
