/*
 * Wraps a list of key/value entries under the JSON field "CustomDictionaryEntry" for Moshi
 * serialization.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DictionaryRequest(
    @Json(name = "CustomDictionaryEntry") val entries: List<CustomDictionaryEntry>
)
