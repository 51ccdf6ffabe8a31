/*
 * Decodes JSON keys code, name and plateCode into nullable fields via a Moshi-generated adapter;
 * absent keys leave them null.
 */
package com.cysaria.vldl.plates.models.managePlate

import com.cysaria.common.dao.platesFeature.PlateCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateCategory(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "plateCode")
    val plateCode: PlateCode? = null
)
