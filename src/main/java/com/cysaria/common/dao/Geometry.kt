/*
 * Holds a geometry's type name and an optional three-level list of coordinates, mapped for both
 * Moshi and Gson.
 */
package com.cysaria.common.dao

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Geometry(
        @SerializedName("type")
        val type: String,
        @SerializedName("coordinates")
        val coordinates: List<List<List<Double>>>?
)
