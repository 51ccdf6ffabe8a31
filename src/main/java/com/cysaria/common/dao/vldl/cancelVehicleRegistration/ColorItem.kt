/*
 * Carries the same sequence and code as Color, without the name, both nullable and parcelable.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorItem (

    @Json(name = "sequence")
    val sequence: Int? = null,

    @Json(name = "code")
    val code: String? = null
): Parcelable
