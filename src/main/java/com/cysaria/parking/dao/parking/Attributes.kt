package com.cysaria.parking.dao.parking

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

/**
 * Gson reads PARCEL_ID via SerializedName; the Moshi adapter has no matching name annotation.
 */
@JsonClass(generateAdapter = true)
data class Attributes(
    @SerializedName("PARCEL_ID")
    val parcelId: String
)
