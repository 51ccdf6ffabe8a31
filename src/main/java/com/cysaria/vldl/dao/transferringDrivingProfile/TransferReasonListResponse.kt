/*
 * Moshi model for a list of transfer reasons, read from the JSON field domainValues into reasons.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferReasonListResponse(
    @Json(name = "domainValues")
    val reasons: List<TransferReasonResponse>?
)
