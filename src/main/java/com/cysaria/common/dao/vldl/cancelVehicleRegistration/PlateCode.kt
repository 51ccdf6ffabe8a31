/*
 * Pairs a plate code with a name, both read from same-named JSON keys and passable as a
 * Parcelable.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlateCode(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name")
    val name: String? = null
): Parcelable
