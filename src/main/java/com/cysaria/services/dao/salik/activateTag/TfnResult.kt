/*
 * Holds the "tfnlist" JSON array of UserTFN entries; the list is non-nullable, so a missing or
 * null array makes parsing throw.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TfnResult(
    @Json(name = "tfnlist") val trafficFileNumberList: List<UserTFN>,
)
