/*
 * Moshi model for one violation clause with only nullable strings, including the amount;
 * FineInquiryResponse joins the clauses' names into its description.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FineViolationClause(
    @Json(name = "ViolationNo")
    val violationNo: String?,
    @Json(name = "ViolationName")
    val violationName: String?,
    @Json(name = "ViolationFineAmount")
    val violationFineAmount: String?,
    @Json(name = "FineNumber")
    val fineNumber: String?,
)
