/*
 * Moshi reads one plate center into this holder: its location, opening times and distance. It is
 * also Parcelable, so a parsed center can be passed between Android components.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so LocationName and TimeDetails must themselves be
 * parcelable. lat, lng and distance arrive as strings and need converting before any numeric use.
 */
@Parcelize
data class GetPlateCenterListResponse(
    @Json(name = "tradeLicenseNumber")
    val tradeLicenseNumber: String? = null,

    @Json(name = "lat")
    val lat: String? = null,

    @Json(name = "lng")
    val lng: String? = null,

    @Json(name = "locationNameLocal")
    val locationNameLocal: String? = null,

    @Json(name = "locationName")
    val locationName: LocationName? = null,

    @Json(name = "times")
    val times: List<TimeDetails>? = null,

    @Json(name = "distance")
    val distance: String? = null,
) : Parcelable
