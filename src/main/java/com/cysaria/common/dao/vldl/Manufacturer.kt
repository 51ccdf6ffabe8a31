/*
 * Holds a vehicle maker's name with nested Model and Origin, read from JSON by a generated Moshi
 * adapter and sent around as a Parcelable.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Manufacturer(
    @Json(name = "name") val name: String?,
    @Json(name = "model") val model: Model?,
    @Json(name = "origin") val origin: Origin?
): Parcelable
