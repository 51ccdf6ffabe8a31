/*
 * Models a plate category read from JSON by Moshi, linking a category code, its name and a plate
 * code.
 */
package com.cysaria.docs.dao

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PlateCategory(
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: Description,
    @Json(name = "plateCode")
    val plateCode: PlateCode
): Parcelable
