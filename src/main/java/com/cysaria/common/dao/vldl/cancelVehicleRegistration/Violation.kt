/*
 * Carries a violation's code and description from JSON via Moshi as a Parcelable; both default to
 * null.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Violation(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "description")
    val description: String? = null
) : Parcelable
