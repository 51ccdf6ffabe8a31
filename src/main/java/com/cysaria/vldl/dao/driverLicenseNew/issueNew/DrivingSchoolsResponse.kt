/*
 * Wraps the driving school list response. Both fields are nullable, and firstAvailableInstitute
 * defaults to null when the JSON omits it.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DrivingSchoolsResponse(
    @Json(name = "drivingInstituteList") val drivingInstituteList: List<DrivingInstituteResponse>?,
    @Json(name = "firstAvailableInstitute") val firstAvailableInstitute: Map<String, String>? = null
) : Parcelable
