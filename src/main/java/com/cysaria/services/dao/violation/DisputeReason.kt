/*
 * Describes one dispute reason as JSON through a Moshi-generated adapter, and is Serializable so
 * it can be passed whole.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Nullable fields defaulting to null let absent or null keys parse.
 */
@JsonClass(generateAdapter = true)
data class DisputeReason(
    @Json(name = "disputeReasonID") val disputeReasonID: Int? = null,
    @Json(name = "reasonDescription") val reasonDescription: String? = null,
    @Json(name = "violationType") val violationType: String? = null
): Serializable
