/*
 * Wraps one nullable code read from the JSON key "code", passable between Android components as a
 * Parcelable.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlateCodeLoadCustomerJourney(
    @Json(name = "code")
    val code: String? = null,
): Parcelable
