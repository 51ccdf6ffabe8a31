/*
 * Carries a code, day and time as raw strings; each is null when its JSON key is absent.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeDetails(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "day")
    val day: String? = null,
    @Json(name = "time")
    val time: String? = null
): Parcelable
