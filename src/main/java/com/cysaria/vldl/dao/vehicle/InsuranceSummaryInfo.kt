/*
 * Carries one insurance policy's summary; the start and expiry dates stay as unparsed strings, and
 * the type and insurer are nested objects.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter requires all five fields.
 */
@JsonClass(generateAdapter = true)
data class InsuranceSummaryInfo(
    @Json(name = "policyNumber") val policyNumber: String ,
    @Json(name = "insuranceType") val insuranceType : InsuranceType,
    @Json(name = "startDate") val startDate : String,
    @Json(name = "expiryDate") val expiryDate : String ,
    @Json(name = "insuranceCompany")val insuranceCompany : InsuranceCompany
)
