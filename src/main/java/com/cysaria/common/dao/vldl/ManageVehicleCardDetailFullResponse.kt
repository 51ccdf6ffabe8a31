/*
 * A Moshi-generated adapter reads the JSON "vehicle" and "customerInfo" keys into this Parcelable
 * response, and either field may be null.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ManageVehicleCardDetailFullResponse(
    @Json(name = "vehicle") val vehicleLicense: VehicleLicenseResponse?,
    @Json(name = "customerInfo") val customerInfo: CustomerInfo?
): Parcelable
