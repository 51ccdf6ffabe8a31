/*
 * Describes one collection centre decoded from JSON, with both names, code, map link, info text
 * and coordinates.
 */
package com.cysaria.vldl.dao.internationalDriver.centre

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The id defaults to null, and latitude and longitude stay as strings.
 */
@JsonClass(generateAdapter = true)
data class ResponseCollectionCentreItem(
@Json(name = "id")
val id: Int?=null,
    @Json(name = "arabicName")
private val arabicName: String?,
    @Json(name = "englishName")
val englishName: String?,
    @Json(name = "centerCode")
val centerCode: Int?,
    @Json(name = "mapUrl")
val mapUrl: String?,
    @Json(name = "centerInfo")
val centerInfo: String?,
    @Json(name = "lng")
val longitude: String?,
    @Json(name = "lat")
val latitude: String?
) : Serializable {
    /**
     * A null choice gives an empty string, e.g. an Arabic request with no arabicName.
     */
    fun getLocalizedName(isArabic: Boolean): String =
        (if (isArabic) arabicName else englishName).orEmpty()

}
