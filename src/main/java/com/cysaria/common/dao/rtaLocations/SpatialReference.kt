/*
 * Moshi maps the JSON keys latestWkid and wkid here; missing keys stay null.
 */
package com.cysaria.common.dao.rtaLocations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpatialReference(
    @Json(name = "latestWkid") val latestWkid: Int? = null,
    @Json(name = "wkid") val wkid: Int? = null
)
