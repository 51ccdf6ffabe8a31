/*
 * Paging, sort and filter fields for a fines query, each bound by Moshi to a JSON key of the same
 * name.
 */
package com.cysaria.services.dao.salik.fines

import com.squareup.moshi.Json

/**
 * Both page fields default to 0, and every filter defaults to null, which Moshi leaves out of the
 * JSON unless it is set to serialize nulls.
 */
data class FineFilterRequest(
    @Json(name = "pageSize")
    val pageSize: Int = 0,
    @Json(name = "pageNo")
    val pageNo: Int = 0,
    @Json(name = "fineType")
    val fineType: String? = null,
    @Json(name = "plateCategory")
    val plateCategory: String? = null,
    @Json(name = "plateCode")
    val plateCode: String? = null,
    @Json(name = "plateNo")
    val plateNo: String? = null,
    @Json(name = "sourceCode")
    val sourceCode: String? = null,
    @Json(name = "searchKey")
    val searchKey: String? = null,
    @Json(name = "sortBy")
    val sortBy: String? = null,
    @Json(name = "sortDirection")
    val sortDirection: String? = null
)
