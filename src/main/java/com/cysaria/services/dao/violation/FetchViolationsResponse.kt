/*
 * Parses one page of violation results together with an overall count.
 */
package com.cysaria.services.dao.violation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * totalViolationsCount is read from JSON rather than taken from the list size, and list entries
 * may be null.
 */
@JsonClass(generateAdapter = true)
data class FetchViolationsResponse(
    @Json(name = "totalViolationsCount")
    val totalViolationsCount: Int,
    @Json(name = "violations")
    val violations: List<Violation?>
): Serializable
