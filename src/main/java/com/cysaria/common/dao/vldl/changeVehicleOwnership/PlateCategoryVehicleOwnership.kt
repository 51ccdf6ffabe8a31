/*
 * Models a plate category decoded from JSON by a Moshi-generated adapter, holding a code, a name
 * and a nested plate code.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a missing or null JSON key decodes to null instead of failing the
 * parse.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PlateCategoryVehicleOwnership(
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "plateCode")
    val plateCode: PlateCodeVehicleOwnership?
):Parcelable
