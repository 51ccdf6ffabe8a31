/*
 * Summarises one license record from JSON: dates, status and renewal flags, plus nested insurance,
 * mortgage and vehicle-purpose objects, in a form that can be parcelled between Android
 * components. Dates stay raw strings with no parsing or validation.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The generated adapter maps each property to the key of the same name; absent or null keys give
 * null, and only printedRemarks also has a Kotlin default.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class LicenseSummary constructor(
    @Json(name = "id")
    val id: Int?,

    @Json(name = "firstIssueDate")
    val firstIssueDate: String?,

    @Json(name = "issueDate")
    val issueDate: String?,

    @Json(name = "expiryDate")
    val expiryDate: String?,

    @Json(name = "mortgage")
    val mortgage: Boolean?,

    @Json(name = "status")
    val status: String?,

    @Json(name = "renewable")
    val renewable: Boolean?,

    @Json(name = "beforeExpiredDays")
    val beforeExpiredDays: Int?,

    @Json(name = "insuranceSummaryInfo")
    val insuranceSummaryInfo: InsuranceSummaryInfo?,

    @Json(name = "mortgageSummaryInfo")
    val mortgageSummaryInfo: MortgageSummaryInfo?,

    @Json(name = "vehiclePurpose")
    val vehiclePurpose: Source?,

    @Json(name = "printedRemarks")
    val printedRemarks: String? = null

) : Parcelable
