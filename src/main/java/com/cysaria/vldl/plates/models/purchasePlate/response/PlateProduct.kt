/*
 * Pairs one plate category with the plate numbers listed under it.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.cysaria.common.dao.platesFeature.PlateCategory
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Neither field is nullable or has a default, so the generated adapter throws when either key is
 * missing or null.
 */
@JsonClass(generateAdapter = true)
data class PlateProduct(
    @Json(name = "plateCategory")
    val plateCategory: PlateCategory,
    @Json(name = "plateNumberList")
    val plateNumberList: List<PlateNumber>,
)
