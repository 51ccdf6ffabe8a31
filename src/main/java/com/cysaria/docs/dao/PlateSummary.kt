/*
 * Groups optional plate-number and metal-plate details; both default to null, so the JSON may omit
 * either or both.
 */
package com.cysaria.docs.dao

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PlateSummary (
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetails?=null,
    @Json(name = "metalPlateDetails")
    val metalPlateDetails: MetalPlateDetails?=null
):Parcelable
