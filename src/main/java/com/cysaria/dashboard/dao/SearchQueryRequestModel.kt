/*
 * Moshi maps each field to the JSON key in its @Json annotation; only query must be given, while
 * channel, sortBy, topN and language have fixed defaults.
 */
package com.cysaria.dashboard.dao

import com.squareup.moshi.Json

data class SearchQueryRequestModel(
    @Json(name = "query")
    val query: String,
    @Json(name = "channel")
    val channel: String = "rta Dubai",
    @Json(name = "sortBy")
    val sortBy: String = "score",
    @Json(name = "topN")
    val topN: Int = 10,
    @Json(name = "language")
    val language: String = "auto",
)
