/*
 * Lookup criteria of fine number, passport number and Emirates ID, each nullable so callers can
 * fill any subset; Moshi leaves out null fields by default.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFineListForPublicTransportFineRequest(
    @Json(name = "fineNo") val fineNo: String?,
    @Json(name = "passportNo") val passportNo: String?,
    @Json(name = "emiratesId") val emiratesId: String?
)
