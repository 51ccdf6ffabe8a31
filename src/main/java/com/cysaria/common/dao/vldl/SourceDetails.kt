/*
 * Holds code, name and referenceNo read from JSON by a generated Moshi adapter, each defaulting to
 * null, and can be Java-serialized.
 */
package com.cysaria.common.dao.vldl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SourceDetails(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "referenceNo")
    val referenceNo: String? = null
) : Serializable
