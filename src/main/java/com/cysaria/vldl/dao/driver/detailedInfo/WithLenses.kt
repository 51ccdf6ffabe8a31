/*
 * Parcelable Moshi model pairing a current and a new boolean state.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Either state stays null when the JSON omits it.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WithLenses(
    @Json(name = "currentState") val currentState: Boolean?=null,
    @Json(name = "newState") val newState: Boolean?=null
) : Parcelable
