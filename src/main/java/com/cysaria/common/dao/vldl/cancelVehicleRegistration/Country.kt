/*
 * Wraps one optional country code, null when absent, so it can be parcelled.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Country (

    @Json(name = "code")
    val code: String? = null
): Parcelable
