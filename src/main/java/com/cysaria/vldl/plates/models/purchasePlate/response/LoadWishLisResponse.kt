/*
 * Decoded response that carries a list of plate numbers along with an email and a mobile number.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a key missing from the JSON decodes as null.
 */
@JsonClass(generateAdapter = true)
data class LoadWishLisResponse(
    @Json(name = "plateNumberInfoList")
    val plateNumberInfoList: List<PlateNumber>? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "mobileNo")
    val mobileNo: String? = null,
)
