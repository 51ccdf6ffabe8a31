/*
 * Describes one document entry parsed by Moshi, with the allowed extensions kept as a single
 * string and mandatory kept as a string rather than a Boolean.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is required; referenceNo and maxSize must be JSON numbers that fit an Int, or
 * parsing fails.
 */
@JsonClass(generateAdapter = true)
data class DocumentInfo(
    @Json(name = "referenceNo") val referenceNo: Int,
    @Json(name = "documentCode") val documentCode: String,
    @Json(name = "documentName") val documentName: String,
    @Json(name = "allowedExtensions") val allowedExtensions: String,
    @Json(name = "maxSize") val maxSize: Int,
    @Json(name = "type") val type: String,
    @Json(name = "mandatory") val mandatory: String
)
