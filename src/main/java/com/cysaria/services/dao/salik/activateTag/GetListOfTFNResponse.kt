/*
 * Reply envelope for the traffic file number list: a response code and description wrapping a
 * TfnResult payload.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields are non-null.
 */
@JsonClass(generateAdapter = true)
data class GetListOfTFNResponse(
    @Json(name = "responseCode")
    val responseCode: String,
    @Json(name = "responseDescription")
    val responseDescription: String,
    @Json(name = "result")
    val result: TfnResult
)
