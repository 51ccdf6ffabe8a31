/*
 * Carries the knowledge, yard and road test statuses; Moshi sets each one to null when the JSON
 * omits or nulls it.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DrivingTestInfo(
    @Json(name = "knowledge") val knowledge: TestStatus?,
    @Json(name = "yard") val yard: TestStatus?,
    @Json(name = "road") val road: TestStatus?,
) : Parcelable
