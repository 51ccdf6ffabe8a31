/*
 * Holds one group of fines read from JSON by a Moshi-generated adapter, with summary totals beside
 * the VehicleViolation list.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Totals are stored as parsed, not computed from violations, and each field defaults to null when
 * its key is missing.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class UnPayableFines(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "totalAmount")
    val totalAmount: Double? = null,
    @Json(name = "totalBlackPoints")
    val totalBlackPoints: Double? = null,
    @Json(name = "totalCount")
    val totalCount: Int? = null,
    @Json(name = "violations")
    val violations: List<VehicleViolation>? = null
) : Parcelable
