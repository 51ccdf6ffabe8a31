/*
 * Describes a colour by its code, name and numeric sequence, all optional and parcelable.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A key missing from the JSON leaves that field null.
 */
@Parcelize
data class Color(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "sequence")
    val sequence: Int? = null
) : Parcelable
