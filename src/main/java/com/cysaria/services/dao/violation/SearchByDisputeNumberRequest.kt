/*
 * Request body for searching disputes by dispute number, paged through pageId and pageSize.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With Moshi's default settings, fields left null are omitted from the written JSON.
 */
@JsonClass(generateAdapter = true)
data class SearchByDisputeNumberRequest(
    @Json(name = "disputeNumber")
    val disputeNumber: String? = null,
    @Json(name = "pageId")
    val pageId: Int? = null,
    @Json(name = "pageSize")
    val pageSize: Int? = null
)
