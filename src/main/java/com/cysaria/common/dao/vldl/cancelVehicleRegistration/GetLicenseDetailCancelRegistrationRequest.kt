/*
 * Carries a license number and driver type that a Moshi-generated adapter writes to JSON under
 * those same key names.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to an empty string, not null, so the JSON always carries both keys.
 */
@Parcelize
@JsonClass(generateAdapter=true)
data class GetLicenseDetailCancelRegistrationRequest(
    @Json(name = "licenseNumber")
    val licenseNumber: String ="",
    @Json(name = "driverType")
    val driverType: String=""
) : Parcelable
