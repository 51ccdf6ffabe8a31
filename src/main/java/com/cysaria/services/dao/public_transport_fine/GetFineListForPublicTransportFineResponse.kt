/*
 * Lookup result holding a nullable list of PublicFinesResponse entries and a nullable fee total,
 * so callers must handle either key being absent.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFineListForPublicTransportFineResponse(
    @Json(name = "publicFines") val publicFines: List<PublicFinesResponse>?,
    @Json(name = "totalKnowledgeInnovationFees") val totalKnowledgeInnovationFees: Double?
)
