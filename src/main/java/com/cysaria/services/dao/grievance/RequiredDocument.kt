/*
 * Moshi-mapped document entry whose key and description are non-null, so a missing or null value
 * fails parsing.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequiredDocument(
    @Json(name = "key")
    val key: String,
    @Json(name = "description")
    val description: String
)
