/*
 * Holds a license summary mapped to JSON by Moshi, with each property bound to the JSON key of the
 * same name; every field is nullable and defaults to null, so a missing key leaves its property
 * null.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

/**
 * Dates stay as raw strings; insurance, mortgage and purpose details are nested types mapped the
 * same way.
 */
data class LicenseSummary(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "firstIssueDate")
    val firstIssueDate: String? = null,
    @Json(name = "issueDate")
    val issueDate: String? = null,
    @Json(name = "expiryDate")
    val expiryDate: String? = null,
    @Json(name = "mortgage")
    val mortgage: Boolean? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "renewable")
    val renewable: Boolean? = null,
    @Json(name = "beforeExpiredDays")
    val beforeExpiredDays: Int? = null,
    @Json(name = "insuranceSummaryInfo")
    val insuranceSummaryInfo: InsuranceSummaryInfo? = null,
    @Json(name = "mortgageSummaryInfo")
    val mortgageSummaryInfo: MortgageSummaryInfo? = null,
    @Json(name = "vehiclePurpose")
    val vehiclePurpose: VehiclePurpose? = null
)
