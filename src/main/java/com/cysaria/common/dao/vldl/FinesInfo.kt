/*
 * Holds violation and fine flags, their counts and the total fine amount, parsed from JSON by a
 * generated Moshi adapter and Parcelable; any field may be null.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FinesInfo(
    @Json(name = "hasViolation") val hasViolation: Boolean?,
    @Json(name = "noOfViolations") val noOfViolations: Int?,
    @Json(name = "hasFines") val hasFines: Boolean?,
    @Json(name = "noOfFines") val noOfFines: Int?,
    @Json(name = "finesTotalAmount") val finesTotalAmount: Int?
) : Parcelable
