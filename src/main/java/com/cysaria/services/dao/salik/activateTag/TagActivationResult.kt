/*
 * Moshi JSON model of a tag activation reply, with a request ID and the request and activation
 * times kept as raw strings.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagActivationResult(
    @Json(name = "tagActivationRequestId")
    val tagActivationRequestId: Int?,
    @Json(name = "tagActivationRequestTime")
    val tagActivationRequestTime: String? = null,
    @Json(name = "tagActivationTime")
    val tagActivationTime: String?
)
