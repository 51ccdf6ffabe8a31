/*
 * Describes a transaction participant by type, nationality, eid number and a nested summary,
 * decoded through a generated Moshi adapter and parcelable.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.cysaria.common.dao.vldl.Nationality

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize needs Nationality and SummaryInfo to be parcelable too, or this class will not build.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class UserDetails(
    @Json(name = "participantType")
    val participantType: String?,

    @Json(name = "nationality")
    val nationality: Nationality?,

    @Json(name = "eidNumber")
    val eidNumber: String?,

    @Json(name = "summaryInfo")
    val summaryInfo: SummaryInfo?


): Parcelable
