/*
 * Carries a vehicle purpose's code and name from JSON via Moshi; both default to null.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehiclePurpose(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name")
    val name: String? = null
) : Parcelable
