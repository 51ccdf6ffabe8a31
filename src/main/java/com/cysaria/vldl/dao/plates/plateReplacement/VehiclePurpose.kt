/*
 * A code-and-name pair decoded by Moshi as VehicleInfo's vehiclePurpose; either field may be null.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehiclePurpose(
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: String?
)
