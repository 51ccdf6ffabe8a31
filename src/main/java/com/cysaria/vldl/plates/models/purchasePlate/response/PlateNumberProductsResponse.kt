/*
 * Decodes a list of plate products along with the basket and wish-list counts.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The counts stay null rather than zero when the response leaves them out.
 */
@JsonClass(generateAdapter = true)
data class PlateNumberProductsResponse(
    @Json(name = "basketCount")
    val basketCount: Int? = null,
    @Json(name = "wishListCount")
    val wishListCount: Int? = null,
    @Json(name = "plateNumberProducts")
    val plateNumberProducts: List<PlateProduct>? = null,
)
