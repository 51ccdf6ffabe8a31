package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The emirate a vehicle is transferred to: its code and the name the review screen shows.
 */
@Parcelize
data class TransferDestination(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name")
    val name: String? = null
) : Parcelable
