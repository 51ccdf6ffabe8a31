/*
 * Holds a map zone reply, a type and a feature list, named by annotations for both Moshi and Gson.
 */
package com.cysaria.parking.dao.parking

import com.google.gson.annotations.SerializedName
import com.cysaria.common.dao.Feature
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapZoneResponse (
     @SerializedName("type") val type: String? = null,
     @SerializedName("features") val features: List<Feature>? = emptyList()

)
