/*
 * Holds a violation's code and description, each defaulting to null, and can be put in a Bundle or
 * Intent as a Parcelable.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json

@Parcelize
data class Violation(
    @Json(name = "code")
    val code: String? = null,

    @Json(name = "description")
    val description: String? = null,
) : Parcelable
