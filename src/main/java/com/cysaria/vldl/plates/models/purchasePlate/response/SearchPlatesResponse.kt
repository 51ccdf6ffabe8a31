/*
 * Carries plate search results, read from JSON through a generated Moshi adapter.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.cysaria.common.dao.platesFeature.PlateNumberProduct
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys absent from the JSON keep these defaults, 0 and empty lists, but an explicit null still
 * makes either list null.
 */
@JsonClass(generateAdapter = true)
data class SearchPlatesResponse(
    @Json(name = "basketCount") val basketCount: Int = 0,
    @Json(name = "mostSearchedPlateNumbers") val mostSearchedPlateNumbers: List<String>? = emptyList(),
    @Json(name = "plateNumberProducts") val plateNumberProducts: List<PlateNumberProduct>? = emptyList(),
    @Json(name = "wishListCount") val wishListCount: Int = 0
)
