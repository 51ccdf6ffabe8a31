/*
 * Carries the paging parameters for a pending trips request.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both ints are required, and this class does no range checks on them.
 */
@JsonClass(generateAdapter = true)
data class PendingTripsRequest(
    @Json(name = "pageId")
    val pageId: Int,
    @Json(name = "pageSize")
    val pageSize: Int
)
