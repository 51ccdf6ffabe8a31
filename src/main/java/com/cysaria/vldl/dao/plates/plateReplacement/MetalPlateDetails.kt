/*
 * Carries metal plate choices through JSON via Moshi: the logo type, the front and back plate
 * sizes and an extra-plate flag.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.cysaria.common.utils.constants.plateFeature.PlateLogo
import com.cysaria.common.utils.constants.plateFeature.PlateSize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with no default, so Kotlin callers must pass all four, using null where
 * a value is unknown.
 */
@JsonClass(generateAdapter = true)
data class MetalPlateDetails(
    @Json(name = "plateLogoType") val plateLogoType: PlateLogo?,
    @Json(name = "frontPlateSize") val frontPlateSize: PlateSize?,
    @Json(name = "backPlateSize") val backPlateSize: PlateSize?,
    @Json(name = "hasExtraPlate") val hasExtraPlate: Boolean?
)
