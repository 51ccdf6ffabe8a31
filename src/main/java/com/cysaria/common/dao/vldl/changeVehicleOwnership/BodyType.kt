/*
 * Models a body type as a single nullable Name, read from JSON by Moshi.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership


import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be put in a Bundle.
 */
@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class BodyType(
  @Json(name = "name")
  val name: Name?
) : Parcelable
