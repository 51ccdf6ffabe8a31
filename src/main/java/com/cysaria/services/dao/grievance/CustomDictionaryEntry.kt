/*
 * Moshi-serialized key/value pair, read and written under the JSON names "Key" and "Value".
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomDictionaryEntry(
    @Json(name = "Key") val key: String,
    @Json(name = "Value") val value: String
)
