package com.cysaria.parking.dao.parking

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Gson and Moshi read the JSON key PARCEL_ID into parcelId through these annotations.
 */
@JsonClass(generateAdapter = true)
data class FieldAliases(
    @SerializedName("PARCEL_ID")
    @Json(name = "PARCEL_ID")
    val parcelId: String
)
