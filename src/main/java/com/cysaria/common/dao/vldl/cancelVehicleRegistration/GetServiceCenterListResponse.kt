/*
 * Holds one service center entry decoded by Moshi and parcels it for passing between Android
 * components. Every field defaults to null when its key is absent.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.cysaria.common.dao.vldl.changeVehicleOwnership.TimeDetails

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Coordinates and distance arrive as strings, so callers must parse them before any arithmetic.
 */
@Parcelize
data class GetServiceCenterListResponse(
    @Json(name = "tradeLicenseNumber") val tradeLicenseNumber: String? = null,
    @Json(name = "lat") val lat: String? = null,
    @Json(name = "lng") val lng: String? = null,
    @Json(name = "locationName") val locationName: String? = null,
    @Json(name = "times") val times:List<TimeDetails>? = null,
    @Json(name = "distance") val distance: String? = null,
    @Json(name = "corporateArabicName") val corporateArabicName: String? = null,
    @Json(name = "corporateEnglishName") val corporateEnglishName: String? = null
):Parcelable
