/*
 * Summarises one vehicle license: issue and expiry dates as strings, status, renewal flags, and
 * nested insurance, mortgage and purpose data, all decoded from JSON by a Moshi-generated adapter.
 */
package com.cysaria.vldl.dao.vehicle

import com.cysaria.common.dao.vldl.MortgageSummaryInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * printedRemarks and mortgageSummaryInfo become null when absent. insuranceSummaryInfo accepts
 * null. Every non-null field, such as vehiclePurpose, must appear in the JSON.
 */
@JsonClass(generateAdapter = true)
data class LicenseSummary (

    @Json(name = "id") val id : Int,
    @Json(name = "firstIssueDate") val firstIssueDate : String,
    @Json(name = "issueDate") val issueDate : String,
    @Json(name = "expiryDate") val expiryDate : String,
    @Json(name = "mortgage") val mortgage : Boolean,
    @Json(name = "status") val status : String,
    @Json(name = "renewable") val renewable : Boolean,
    @Json(name = "beforeExpiredDays") val beforeExpiredDays : Int,
    @Json(name = "printedRemarks") val printedRemarks : String? = null,
    @Json(name = "insuranceSummaryInfo") val insuranceSummaryInfo : InsuranceSummaryInfo?,
    @Json(name = "mortgageSummaryInfo") val mortgageSummaryInfo : MortgageSummaryInfo? =null,
    @Json(name = "vehiclePurpose") val vehiclePurpose: VehiclePurposeNew
)
