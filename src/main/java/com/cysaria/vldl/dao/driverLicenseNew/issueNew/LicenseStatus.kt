/*
 * Nullable status value and description, read from JSON through a generated Moshi adapter and
 * parcelable between Android components.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LicenseStatus(
    @Json(name = "value") val value : String?,
    @Json(name = "description") val description : String?
): Parcelable
