/*
 * Maps a JSON entry that pairs a length value with plate category, plate code and plate emirate
 * ids; each missing key yields null.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehiclePlateLengthResponse(
    @Json(name = "length")
    val length: Int? = null,
    @Json(name = "plateCategoryId")
    val plateCategoryId: Int? = null,
    @Json(name = "plateCodeId")
    val plateCodeId: Int? = null,
    @Json(name = "plateEmirateId")
    val plateEmirateId: Int? = null,
)
