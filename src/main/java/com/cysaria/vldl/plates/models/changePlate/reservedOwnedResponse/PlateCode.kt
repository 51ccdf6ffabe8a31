/*
 * A code and name pair parsed from JSON; toPlateInfoDataForPMS reads only the code.
 */
package com.cysaria.vldl.plates.models.changePlate.reservedOwnedResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateCode(
    @Json(name = "code") val code: String?=null,
    @Json(name = "name") val name: String?=null
)
