/*
 * Holds a decoded request-plate reply: application details plus basket and wish-list counts.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any key absent from the JSON leaves its field null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class LoadRequestPlateResponse(
    @Json(name = "applicationInfo") val applicationInfo: ApplicationInfo? = null,
    @Json(name = "basketCount") val basketCount: Int? = null,
    @Json(name = "wishListCount") val wishListCount: Int? = null
)
